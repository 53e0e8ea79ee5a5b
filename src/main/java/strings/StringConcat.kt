package strings

// The decompiled form of a string template "$a$b".
object StringConcat {
    @JvmStatic
    fun concat(a: String?, b: Any?): String = a + b
}
