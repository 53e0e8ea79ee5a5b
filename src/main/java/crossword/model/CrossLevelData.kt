/*
 * Describes one level's number, its answered state and whether it carries a reward.
 */
package crossword.model

data class CrossLevelData(
    val levelInt: Int,
    val levelStatus: LevelStatus,
    val reward: Boolean
)
