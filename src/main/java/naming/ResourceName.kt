package naming

/** Names a numbered resource: the prefix followed by the index (a cell's id name in a grid, say). */
object ResourceName {
    @JvmStatic
    fun of(prefix: String, index: Int): String = prefix + index
}
