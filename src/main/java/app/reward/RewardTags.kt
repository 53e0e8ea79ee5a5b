/*
 * Holds a single tag string for the reward code.
 */
package app.reward

import app.util2.StringTable

object RewardTags {
    val TAG: String =StringTable.decode("", "")
}
