/*
 * Routes the app's toast requests to one ToastCallback, taking a Context from the Application
 * given to init or else from AppContext. Every entry point ends in showText, showLong, showRes or
 * the three-argument show, which first decodes its text through StringTable. All of these end in
 * the private show, which drops the request when there is no context or the text is null or empty.
 * The gravity lives in the callback itself, so setGravity acts on whichever callback is held at
 * that moment. The two init overloads set separate fields and can be called in either order.
 */
package toast

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import app.util.AppContext
import app.util2.StringTable
import toaststyle.ToastCallback

/** The look a caller asks a toast for; the app has one. */
object ToastStyle {
    /**
     * DEFAULT is the ToastStyle object itself, so callers can pass it as the style argument, which
     * the three-argument forms of ToastUtils ignore.
     */
    @JvmField val DEFAULT = this
}

/**
 * Shows the app's toasts through the ToastCallback given to init. The forms `show(text, key, style)` take a hidden
 * string (decoded by StringTable) and a style or context that the toast does not need.
 */
object ToastUtils {
    /**
     * A plain ToastCallback is used until init(callback) replaces it. A replacement starts from
     * its own gravity, not from the one given to the callback before it.
     */
    private var callback = ToastCallback()
    /**
     * This stays null until init(application) runs; context() then falls back to AppContext.
     */
    private var application: Context? = null

    fun init(callback: ToastCallback) { this.callback = callback }
    fun init(application: Application) { this.application = application }

    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int, horizontalMargin: Float, verticalMargin: Float) =
        callback.setGravity(gravity, xOffset, yOffset, horizontalMargin, verticalMargin)

    fun showText(text: CharSequence?) = show(text, Toast.LENGTH_SHORT)
    fun showLong(text: CharSequence?) = show(text, Toast.LENGTH_LONG)
    /**
     * With no context the id is never resolved and nothing is shown.
     */
    fun showRes(@StringRes id: Int) { context()?.let { showText(it.getString(id)) } }

    private fun context() = application ?: AppContext.context?.applicationContext
    private fun show(text: CharSequence?, duration: Int) {
        // Having no context drops the toast without an error.
        val context = context() ?: return
        // Null or empty text is skipped, so a decode that yields "" shows nothing.
        if (!text.isNullOrEmpty()) callback.show(context, text, duration)
    }

    /**
     * Toaster returns this same object, so ToastUtils.Toaster.show(...) behaves like
     * ToastUtils.show(...).
     */
    val Toaster get() = this
    fun show(text: CharSequence?) = showText(text)
    fun show(@StringRes id: Int) = showRes(id)
    /**
     * The style is ignored. The text and key are decoded first, then shown for Toast.LENGTH_SHORT.
     */
    fun show(text: String, key: String, style: Any?) = showText(StringTable.decode(text, key))
    fun showToast(text: CharSequence?) = showText(text)
    fun showToast(@StringRes id: Int) = showRes(id)
    /**
     * Each overload below that takes (text, key, style) goes through the decoding show above. The
     * others go through showText or showRes.
     */
    fun showToast(text: String, key: String, style: Any?) = show(text, key, style)
    fun showText(text: String, key: String, style: Any?) = show(text, key, style)
    fun showShortToast(text: String, key: String, style: Any?) = show(text, key, style)
    fun showError(text: CharSequence?) = showText(text)
    fun showError(text: String, key: String, style: Any?) = show(text, key, style)
    fun showResText(@StringRes id: Int) = showRes(id)
    fun showResText(text: String, key: String, style: Any?) = show(text, key, style)
    fun toast(text: CharSequence?) = showText(text)
    fun toast(text: String, key: String, style: Any?) = show(text, key, style)
    fun report(text: String, key: String, style: Any?) = show(text, key, style)
    fun StringFormats(text: CharSequence?) = showText(text)
}
