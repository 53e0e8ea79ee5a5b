package app.callback

// The decompiled form of a string template "$prefix$code".
object AdCallback {
    @JvmStatic
    fun withCode(prefix: String, code: Int): String = prefix + code
}
