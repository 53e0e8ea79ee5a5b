/*
 * Groups four count settings; loadLevels takes passTimes as the reward interval.
 */
package crossword.model

data class CrosswordConfig(
    val freeTimes: Int,
    val awardedTimes: Int,
    val increaseTimes: Int,
    val passTimes: Int
)
