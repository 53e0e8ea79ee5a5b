/*
 * Lets callers use app.userinfo.UserInfoCache under the name UserInfoManager.
 */
package app.account

typealias UserInfoManager = app.userinfo.UserInfoCache
