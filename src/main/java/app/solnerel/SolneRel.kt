/*
 * Defines one entry with title, time, two images, mp3Url and level.
 */
package app.solnerel

data class SolneRel(
    val title: String?,
    val time: String?,
    val img1: String?,
    val img2: String?,
    val mp3Url: String?,
    val level: String?
)
