package crossword.model

/** Where a level of the crossword's level strip stands against the player's current level. */
enum class LevelStatus {
    UNANSWERED,
    CURRENT,
    ANSWERED
}
