package MccMcc795c

/** The hidden-string table (app.util2.StringTable) under the name that the format helpers use. */
object A544oooo0oA_2 {
    @JvmStatic fun A0oo42oooA(text: String, key: String) = app.util2.StringTable.decode(text, key)
}
