package app.util2

/**
 * The app's hidden strings. Their table is not shipped with the code, so every form hands back its first argument.
 * The same table stands under the other names and forms that callers use.
 */
object StringTable {
    @JvmStatic fun decode(text: String, key: String): String = text
    @JvmStatic fun lookup(text: String, key: String) = decode(text, key)
    @JvmStatic fun get(text: String, key: String) = decode(text, key)
    @JvmStatic fun getString(text: String, key: String) = decode(text, key)
    @JvmStatic fun decrypt(text: String, key: String) = decode(text, key)
    @JvmStatic fun value(text: String, key: String) = decode(text, key)
    @JvmStatic fun text(text: String, key: String) = decode(text, key)
    @JvmStatic fun resolve(text: String, key: String) = decode(text, key)
    @JvmStatic fun decodeString(text: String, key: String) = decode(text, key)
    @JvmStatic fun mto(text: String, key: String) = decode(text, key)
    @JvmStatic fun d(text: String, key: String) = decode(text, key)
    operator fun invoke(text: String, key: String) = decode(text, key)

    @JvmField val decoder = this
    @JvmField val errors = this
    @JvmField val Decoder = this
    @JvmField val Lookup = this
    @JvmField val Texts = this
    @JvmField val Strings = this
    @JvmField val StringLookup = this

    // the hidden strings that the chat screen reads as properties
    @JvmField val chat_screen = decode("", "")
    @JvmField val chat_reward = decode("", "")
    @JvmField val group_key = decode("", "")
    @JvmField val group_type = decode("", "")
    @JvmField val res_path = decode("", "")
}

typealias Strings = StringTable
typealias StringTableLookup = StringTable
typealias StringCipher = StringTable
