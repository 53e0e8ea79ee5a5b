package app.chat.model

/** Asks for the reward of a red-packet message that the user tapped, at its position in the list. */
interface RewardRequester {
    fun requestReward(messageId: Int, position: Int)
}
