/*
 * Older names for app.base classes; both activity names mean one class.
 */
package base

typealias BaseActivity = app.base.BaseActivity
typealias BaseBindingActivity = app.base.BaseActivity
typealias BaseBindingFragment<VB> = app.base.BaseBindingFragment<VB>
