/*
 * Carries an error code plus optional code and state strings.
 */
package app.wxlogin

data class WechatLoginMessage constructor(val errorCode: Int, val code: String?, val stateStr: String?) {
    val state: String? get() = stateStr
}
