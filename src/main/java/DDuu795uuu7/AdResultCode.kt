package DDuu795uuu7

// Result codes of the ad reports: 1 is success, these lead the code of a failure.
enum class AdResultCode(val status: Int) {
    AD_REQUEST_FAILURE(2),
    AD_RENDER_FAILURE(3),
}
