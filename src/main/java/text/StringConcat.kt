package text

// The decompiled form of a string template "$a$b".
object Formatter {
    @JvmStatic
    fun format(a: String?, b: Any?): String = a + b
}
