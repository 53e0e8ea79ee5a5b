/*
 * Holds the recall notification interval and a nullable list of nullable style entries. It
 * overrides equals, hashCode and toString using those two fields, so two configs with the same
 * interval and equal style lists compare as equal and hash alike.
 */
package app.base

/**
 * 召回通知配置数据模型。
 *
 * @param interval 通知间隔
 * @param styles 通知样式配置列表，可为空
 */
data class RecallNotificationConfigData(
    val interval: Int,
    val styles: List<RecallNotificationStyleData?>?
) {
    fun getIntervalValue(): Int {
        return interval
    }

    fun getStyleList(): List<RecallNotificationStyleData?>? {
        return styles
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        
        if (other !is RecallNotificationConfigData) return false
        
        if (interval != other.interval) return false
        // List equality compares elements in order, so the same styles in a different order make
        // the configs unequal.
        if (styles != other.styles) return false
        
        return true
    }

    override fun hashCode(): Int {
        var result = interval.hashCode()
        // A null list adds 0. For example, interval 5 with null styles gives 31 * 5 + 0 = 155.
        result = 31 * result + (styles?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RecallNotificationConfigData(" +
                "interval=$interval, " +
                "styles=$styles)"
    }
}
