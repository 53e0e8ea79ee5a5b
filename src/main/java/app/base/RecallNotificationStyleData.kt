/*
 * Describes one recall notification style, and every field may be null. The getters return the
 * stored fields unchanged. The overrides of equals, hashCode and toString use all eight fields in
 * declaration order, so two styles are equal only when every field matches, with null matching
 * only null.
 */
package app.base

/**
 * 召回通知样式数据模型。
 *
 * @param alias 样式别名，可为空
 * @param iconUrl 通知图标的URL地址，可为空
 * @param interval 通知间隔，可为空
 * @param weight 样式权重，可为空
 * @param target 通知跳转目标，可为空
 * @param scene 场景列表，可为空
 * @param titleList 通知标题列表，可为空
 * @param contentList 通知内容列表，可为空
 */
data class RecallNotificationStyleData(
    val alias: String?,
    val iconUrl: String?,
    val interval: Int?,
    val weight: Int?,
    val target: String?,
    val scene: List<String>?,
    val titleList: List<String>?,
    val contentList: List<String>?
) {
    fun getAliasText(): String? {
        return alias
    }

    fun getIconUrlText(): String? {
        return iconUrl
    }

    fun getIntervalValue(): Int? {
        return interval
    }

    fun getWeightValue(): Int? {
        return weight
    }

    fun getTargetText(): String? {
        return target
    }

    fun getSceneList(): List<String>? {
        return scene
    }

    fun getTitles(): List<String>? {
        return titleList
    }

    fun getContentItems(): List<String>? {
        return contentList
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        
        if (other !is RecallNotificationStyleData) return false
        
        // `!=` here is Kotlin's null-safe equality, so two null fields count as equal.
        if (alias != other.alias) return false
        if (iconUrl != other.iconUrl) return false
        if (interval != other.interval) return false
        if (weight != other.weight) return false
        if (target != other.target) return false
        // The scene, title and content lists compare element by element in order, so the same
        // entries in a different order make the styles unequal.
        if (scene != other.scene) return false
        if (titleList != other.titleList) return false
        if (contentList != other.contentList) return false
        
        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0. If every field is null, each step computes 31 * 0 + 0, so the
        // hash is 0.
        var result = alias?.hashCode() ?: 0
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        // Int.hashCode() is the value itself, so for a null alias and iconUrl, an interval of 3
        // gives 31 * 0 + 3 = 3.
        result = 31 * result + (interval?.hashCode() ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (target?.hashCode() ?: 0)
        result = 31 * result + (scene?.hashCode() ?: 0)
        result = 31 * result + (titleList?.hashCode() ?: 0)
        result = 31 * result + (contentList?.hashCode() ?: 0)
        return result
    }

    /**
     * Null fields print as the text "null", and the lists print through their own toString.
     */
    override fun toString(): String {
        return "RecallNotificationStyleData(" +
                "alias=$alias, " +
                "iconUrl=$iconUrl, " +
                "interval=$interval, " +
                "weight=$weight, " +
                "target=$target, " +
                "scene=$scene, " +
                "titleList=$titleList, " +
                "contentList=$contentList)"
    }
}
