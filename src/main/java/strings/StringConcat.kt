package strings

/** Joins two parts of a message. */
object StringConcat {
    fun concat(first: Any?, second: Any?) = "$first$second"
}
