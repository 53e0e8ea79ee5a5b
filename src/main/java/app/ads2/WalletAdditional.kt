package app.ads2

data class WalletAdditional(val flag: String?, val viewCount: Int, val needViewCount: Int,
                            val loginDay: Int, val needLoginDays: Int, val canWithDraw: Boolean) {
    // the name the withdraw dialog reads it by
    val enabled: Boolean get() = canWithDraw


}
