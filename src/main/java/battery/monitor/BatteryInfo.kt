/*
 * Holds one battery reading and derives figures from capacity and current; each derived value is
 * recomputed on every read, so changing a var changes them.
 */
package battery.monitor

open class BatteryInfo(
    var health: Int,
    var temperature: Float,
    var voltage: Int,
    var capacity: Double,
    var total: Int,
    var current: Int,
    var status: Int
) {
    val unitScale400: Float
        get() = capacityRatio * 400

    /**
     * Capacity cancels out, so each currentPerN is 30 * current / N: capacity 3000 and current 50
     * give 1500 / 400 = 3.75; capacity 0 gives 0/0, which is NaN.
     */
    val currentPer400: Float
        get() = chargedAmount / unitScale400

    val currentPer250: Float
        get() = chargedAmount / unitScale250

    // Capacity relative to a 3000 reference
    val capacityRatio: Float
        get() = capacity.toFloat() / 3000

    /**
     * capacity / 100 * current, e.g. 3000 / 100 * 50 = 1500.
     */
    val chargedAmount: Float
        get() = capacity.toFloat() / 100 * current

    val unitScale250: Float
        get() = capacityRatio * 250

    val unitScale320: Float
        get() = capacityRatio * 320

    val currentPer320: Float
        get() = chargedAmount / unitScale320

    val unitScale350: Float
        get() = capacityRatio * 350

    val currentPer350: Float
        get() = chargedAmount / unitScale350
}
