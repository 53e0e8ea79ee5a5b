package statusbar

typealias StatusBarHelper = app.ui.StatusBarHelper
typealias StatusBarUtils = app.ui.StatusBarHelper
