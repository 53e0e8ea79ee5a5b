/*
 * Makes toast.ToastUtils usable under the app.toast package.
 */
package app.toast

typealias ToastUtils = toast.ToastUtils
