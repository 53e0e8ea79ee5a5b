package app.busline

/** How a main-screen tab is marked (TabInfo.tabAdorn); FunctionMapper gives every tab NORMAL. */
enum class FunctionType {
    NORMAL
}
