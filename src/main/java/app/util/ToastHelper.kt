/*
 * Wraps a toast library so that text and string-resource toasts appear at the top of the screen,
 * and shows custom-layout toasts through the platform Toast.
 */
package app.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.app.mobile.ui.core.R
import toast.ToastStyle
import toast.ToastUtils
import toaststyle.ToastCallback

object ToastHelper {

    /**
     * This runs on the first access of ToastHelper, which installs the callback and then sets top
     * gravity. The vertical offset comes from a dimension resource, so AppContext must already be
     * set.
     */
    init {
        ToastCallback().apply {
            ToastUtils.init(this)
        }.run {
            ToastUtils.setGravity(Gravity.TOP, 0, AppContext.getContext().resources.getDimension(R.dimen.toast_offset_y).toInt(), 0f, 0f)
        }
    }

    fun showResText(@StringRes textRes: Int) {
        ToastUtils.showRes(textRes)
    }

    fun showText(text: String?) {
        ToastUtils.showText(text)
    }

    val DEFAULT = ToastStyle.DEFAULT
    fun show(text: String?) = showText(text)
    /**
     * These keyed, styled overloads all pass their arguments straight to ToastUtils.show.
     */
    fun show(text: String, key: String, style: Any?) = ToastUtils.show(text, key, style)
    fun showToast(text: String?) = showText(text)
    fun showToast(text: String, key: String, style: Any?) = ToastUtils.show(text, key, style)
    fun showText(text: String, key: String, style: Any?) = ToastUtils.show(text, key, style)
    fun showShortToast(text: String, key: String, style: Any?) = ToastUtils.show(text, key, style)
    fun showError(text: String?) = showText(text)

    /**
     * Bypasses ToastUtils, so this toast is centred and ignores the top gravity and the callback.
     */
    fun showLayout(context: Context, @LayoutRes resId: Int) {
        Toast(context).apply {
            setView(LayoutInflater.from(context).inflate(resId,null))
            setGravity(Gravity.CENTER,0,0)
        }.show()
    }
}
