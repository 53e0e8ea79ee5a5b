/*
 * Wraps a nullable list of SolneRel entries, whose items may be null.
 */
package app.solnerel

data class SolneRelList(
    val ylist: List<SolneRel?>?
)
