/*
 * Holds one fixed flag that marks whether the user is a novice.
 */
package app.dialog

/**
 * 新手标识
 */

class NoviceState(@JvmField val isNovice: Boolean) {

    /**
     * Returns the same value as the public field.
     */
    fun isNovice() = isNovice
}
