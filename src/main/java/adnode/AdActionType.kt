package adnode

/** What happened to an ad, as it is reported. */
enum class AdActionType {
    LOAD, LOADED, SHOW, CLICK, CLOSE;

    // the code a task report carries
    val typeCode: Int get() = ordinal
}
