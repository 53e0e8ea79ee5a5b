/*
 * Carries a response's status, code, message and data, and passes message and data to checkParams
 * on construction.
 */
package app.train

import ad.base.checkParams

data class TimeTableBean(
    val status: Int,
    val code: Int,
    val message: String,
    val data: String
) {
    init {
        checkParams(
            "",
            "",
            message,
            "AVASAA==\n",
            "",
            data
        )
    }
}
