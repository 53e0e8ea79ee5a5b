package app.base

/** The app's remote config (AppConfigManager fetches it; parseSettings reads it from JSON). */
data class AdConfig(
    val timestamp: Long,
    val enabled: Boolean,
    val visible: Boolean,
    val title: String?,
    val subtitle: String?,
    val count: Int,
    val dimensions: Dimensions?,
    val adConfig: RecallNotificationConfigData?,
    val shortcutConfig: RecallShortcutConfigData?,
    val recentNotification: WidgetConfig?,
    val splashEnabled: Boolean = false,
    val mapAppKey: String? = null,
    val appId: String? = null,
    // the withdraw amounts (cents) the wallet offers by default
    val amounts: List<Int>? = null
) {
    // the same parts under the names that their readers use
    val widgetConfig get() = recentNotification
    val widget get() = recentNotification
    val recallShortcut get() = shortcutConfig
    val recallShortcutConfig get() = shortcutConfig
    val notificationConfig get() = adConfig
}

/** The reward and coin figures of the remote config. */
data class Dimensions(
    val topPadding: Int,
    val bottomPadding: Int,
    val leftPadding: Int,
    val rightPadding: Int,
    val radius: Int,
    val corners: List<Int>?,
    val columns: Int
)

/** The home-screen widget of the remote config: its type (1 = shown), name, click limit, image and extras. */
data class WidgetConfig(
    val type: Int,
    val name: String,
    val maxClicks: Int,
    val imageUrl: String,
    val action: String,
    val extras: Map<String, String>
)

typealias StyleData = WidgetConfig
typealias WidgetConfigData = WidgetConfig

/** A launcher shortcut of the remote config. */
data class RecallShortcutData(
    val name: String,
    val label: String,
    val type: Int,
    val action: String,
    val data: String,
    val extras: Map<String, String>?
) {
    // the same fields under the names that ShortcutHelper uses
    val id get() = name
    val threshold get() = type
    val launchMode get() = action
    val iconUrl get() = data
    val extraFlags get() = extras
}

typealias RecallShortcutItem = RecallShortcutData
typealias ShortcutConfig = RecallShortcutData
