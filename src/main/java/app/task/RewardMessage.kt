/*
 * Immutable value that carries a coin count and is compared and hashed by that count.
 */
package app.task

data class RewardMessage(val coinNum: Int)
