/*
 * Lets this package use toast.ToastUtils under the same name.
 */
package app.award.viewmodel

typealias ToastUtils = toast.ToastUtils
