package app.text

// The decompiled forms of string templates: the pieces in order.
object TextJoiner {
    @JvmStatic
    fun format(head: StringBuilder, middle: String, tail: Any?): String = head.append(middle).append(tail).toString()

    @JvmStatic
    fun join(a: String?, b: String?, c: String?): String = a + b + c
}
