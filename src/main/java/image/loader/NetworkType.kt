package image.loader

/** The kind of the active network, as NetworkUtils reads it. */
enum class NetworkType {
    NONE, WIFI, CELLULAR
}
