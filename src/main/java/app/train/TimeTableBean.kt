package app.train

import ad.base.ParamValidator

data class TimeTableBean(
    val status: Int,
    val code: Int,
    val message: String,
    val data: String
) {
    init {
        ParamValidator.checkParams(
            "",
            "",
            message,
            "AVASAA==\n",
            "",
            data
        )
    }
}
