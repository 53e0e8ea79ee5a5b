/*
 * Holds the recall shortcut switch value and a nullable list of nullable shortcut entries. It
 * overrides equals, hashCode and toString with both fields. toString labels the switch value
 * "switch".
 */
package app.base

/**
 * 召回快捷方式配置数据模型。
 * @param switchState 开关状态
 * @param shortcutList 快捷入口列表
 */
data class RecallShortcutConfigData(
    val switchState: Int,
    val shortcutList: List<RecallShortcutData?>?
) {

    fun getSwitchValue(): Int {
        return switchState
    }

    fun getShortcuts(): List<RecallShortcutData?>? {
        return shortcutList
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RecallShortcutConfigData) return false

        if (switchState != other.switchState) return false
        // A null list equals only another null list.
        if (shortcutList != other.shortcutList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = switchState.hashCode()
        // For example, a switch value of 1 with a null list gives 31 * 1 + 0 = 31.
        result = 31 * result + (shortcutList?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "RecallShortcutConfigData(switch=$switchState, shortcutList=$shortcutList)"
    }

}
