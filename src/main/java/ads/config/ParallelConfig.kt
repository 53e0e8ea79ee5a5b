/*
 * Holds a parallel size, a parallel time and an optional AdInfo waterfall.
 */
package ads.config

data class ParallelConfig(
    val parallelSize: Int,
    val parallelTime: Int,
    val waterfall: List<AdInfo>?,
)
