package app.ads2

/** Outcome of a withdraw check or request. */
enum class WithdrawErrorCode {
    SUCCESS, FAILED, START_WITHDRAW, COIN_DISCONTENT, VIEW_COUNT_DISCONTENT, LOGIN_DAY_DISCONTENT
}
