/*
 * Gathers permission bookkeeping and small view, text, animation and navigation helpers. AdRuntime
 * forwards to other app helpers and checks and requests two permissions whose names are decoded
 * when the object loads. It stores a request time for each permission and request flags in
 * PreferenceStore, so callers can tell whether a request was already made or whether a day has
 * passed since the last one. isRequestExpired only returns false after recordRequestTime has been
 * called. The top-level extensions keep no state of their own and each acts only on its receiver.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.prefs.PreferenceStore
import app.time.EventTracker
import app.util2.StringDecoder
import app.base.GridSpacingItemDecoration
import app.util2.StringTable
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object AdRuntime {
    // The app helpers that callers reach through AdRuntime
    val AppContext get() = app.util.AppContext
    /**
     * Null whenever AppContext holds no context, which makes mainPackageName null as well.
     */
    val context get() = app.util.AppContext.context
    val mainPackageName get() = app.util.AppContext.context?.packageName
    val ToastHelper get() = app.util.ToastHelper
    val TimeUtils get() = app.util.TimeUtils
    val ViewUtils get() = app.util.ViewUtils
    val FormatUtil get() = app.util.FormatUtil
    val CountdownTimer get() = app.util.CountdownTimer
    fun setVisible(view: View?) = view.setVisible()
    fun setGone(view: View?) = view.setGone()
    fun setInvisible(view: View?) = view.setInvisible()
    fun windowFocusFlow(view: View) = view.windowFocusFlow()
    // the status bar's height, which screens keep their top content below
    fun getStatusBarHeight(context: Context) = StatusBarUtils.getStatusBarHeight(context).toFloat()
    fun setLightStatusBar(activity: Activity, darkIcons: Boolean) = StatusBarUtils.setLightStatusBar(activity, darkIcons)

    /**
     * Passed to requestPermissions, so the answer arrives in the activity's
     * onRequestPermissionsResult with this code (0x11, which is 17).
     */
    const val REQUEST_CODE = 0x11
    /**
     * 86,400,000 ms, which fits in an Int and is compared against a Long difference in
     * isRequestExpired.
     */
    const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000
    @JvmField
    val allFilesRequestedKey: String = StringDecoder.decode("", "")
    @JvmField
    val requestTimeKeyFormat: String = StringDecoder.decode("", "")
    @JvmField
    val primaryPermission: String = StringDecoder.decode("", "")
    @JvmField
    val secondaryPermission: String = StringDecoder.decode("", "")

    @JvmField
    val secondaryRequestedKey: String = StringDecoder.decode("", "")

    /**
     * Wraps the platform check, which is false both before the first request and after a permanent
     * refusal, so on its own it cannot tell those two cases apart.
     */
    fun shouldShowRationale(activity: Activity, permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    fun shouldShowPrimaryRationale(activity: Activity): Boolean {
        return shouldShowRationale(activity, primaryPermission)
    }

    fun shouldShowSecondaryRationale(activity: Activity): Boolean {
        return shouldShowRationale(activity, secondaryPermission)
    }

    // True once at least a day has passed since the last recorded request for this permission.
    fun isRequestExpired(permission: String): Boolean {
        val now = EventTracker.instance.currentTimeMillis()
        val prefs = PreferenceStore.getPreferences()
        val key = String.format(requestTimeKeyFormat, permission)
        // A missing key reads as 0, so a permission with no recorded time counts as expired: with
        // now at 90,000,000 the difference already exceeds ONE_DAY_MILLIS.
        val savedMillis = prefs.getLong(key, 0L)
        return now - savedMillis >= ONE_DAY_MILLIS
    }

    fun wasAllFilesRequested(): Boolean {
        return PreferenceStore.getPreferences().getBoolean(allFilesRequestedKey, false)
    }

    fun hasPrimaryPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, primaryPermission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * From Android 11 (R) on this is always true; below that it depends on secondaryPermission
     * being granted.
     */
    fun hasLegacyStorageAccess(context: Context): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
            ContextCompat.checkSelfPermission(context, secondaryPermission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Unlike hasLegacyStorageAccess, on R and later this needs all-files access through
     * isExternalStorageManager, which is granted in system settings and not through a runtime
     * dialog; below R it checks secondaryPermission.
     */
    fun hasStorageAccess(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(context, secondaryPermission) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun wasSecondaryRequested(): Boolean {
        return PreferenceStore.getPreferences().getBoolean(secondaryRequestedKey, false)
    }

    /**
     * Records nothing, so callers that rely on isRequestExpired must call recordRequestTime
     * themselves.
     */
    fun requestPrimaryPermission(activity: Activity) {
        ActivityCompat.requestPermissions(activity, arrayOf(primaryPermission), REQUEST_CODE)
    }

    fun recordRequestTime(permission: String) {
        val prefs = PreferenceStore.getPreferences()
        val key = String.format(requestTimeKeyFormat, permission)
        prefs.putLong(key, EventTracker.instance.currentTimeMillis())
    }

    /**
     * Sets the flag that wasAllFilesRequested reads; nothing here clears it.
     */
    fun markAllFilesRequested() {
        PreferenceStore.getPreferences().putBoolean(allFilesRequestedKey, true)
    }
}

/**
 * Applies the same spacing in both directions; RecyclerView adds up the offsets of all its
 * decorations, so each extra call stacks another spacing.
 */
fun RecyclerView.addGridSpacing(spanCount: Int, spacing: Int) {
  addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, spacing, false))
}

/**
 * SpannableString copies the current text together with its spans, and the strike-through covers
 * it from end to end; text set later replaces it.
 */
fun TextView.setStrikeThrough() {
  val text = this.text
  val string = SpannableString(text)
  string.setSpan(StrikethroughSpan(), 0, text.length, SPAN_EXCLUSIVE_EXCLUSIVE)
  this.text = string
}

/** Enlarges the touch area of this view by [size] pixels on every side, via its parent. */
fun View.expandTouchArea(size: Int = 20) {
  // The view must already have a View parent, or this cast throws.
  val parentView = parent as View
  // Posted so the parent has finished layout and getHitRect returns real bounds.
  parentView.post { setExpandedTouchDelegate(this, size, parentView) }
}

/**
 * A parent holds a single touch delegate, so each call replaces the previous one and only the last
 * enlarged child of that parent keeps its larger area. For example, a hit rect of
 * (100,100,140,140) with 20 becomes (80,80,160,160).
 */
fun setExpandedTouchDelegate(view: View, tappingArea: Int, delegateView: View) {
  val bounds = Rect()
  view.getHitRect(bounds)
  bounds.top -= tappingArea
  bounds.bottom += tappingArea
  bounds.left -= tappingArea
  bounds.right += tappingArea
  val touchDelegate = TouchDelegate(bounds, view)
  delegateView.touchDelegate = touchDelegate
}

/**
 * Reads a private Activity field by reflection, treats its value as an ActivityInfo and sets its
 * screenOrientation to unspecified. Any reflection failure is printed and ignored, leaving the
 * orientation unchanged.
 */
fun <T: Activity> T.lockScreenOrientation() {
  try {
    val field = Activity::class.java.getDeclaredField(StringTable.Decoder.decode("", ""))
    field.isAccessible = true
    val activityInfo = field.get(this) as ActivityInfo
    activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    field.isAccessible = false
  } catch (e: Exception) {
    e.printStackTrace()
  }
}

/**
 * Adds 0.5 but keeps a Float, so nothing is rounded: 30 px at scaledDensity 3.0 gives 10.5.
 */
fun Float.pxToSp(context: Context): Float {
  return this / context.resources.displayMetrics.scaledDensity + 0.5f
}

fun Float.spToPx(context: Context): Float {
  return this * context.resources.displayMetrics.scaledDensity + 0.5f
}

/**
 * Reads an int array by reflection from a static field and obtains styled attributes for it. It
 * then invokes a static ActivityInfo method that takes the TypedArray and returns that method's
 * Boolean. If any step throws, the result is false.
 */
fun <T: Activity> T.getFontScale(): Boolean {
  var result = false
  try {
    val styleable = Class.forName(StringTable.Decoder.decode("", "")).getField(StringTable.Decoder.decode("", "")).get(null)
    val typedArray = this.obtainStyledAttributes(styleable as IntArray)
    val builder = ActivityInfo::class.java.getMethod(StringTable.Decoder.decode("", ""), TypedArray::class.java)
    builder.isAccessible = true
    result = builder.invoke(null, typedArray) as Boolean
    builder.isAccessible = false
  } catch (e: Exception) {
    e.printStackTrace()
  }
  return result
}

/**
 * Null receivers are ignored, so these three can be called on views that may be absent.
 */
fun View?.setVisible() {
  this?.visibility = View.VISIBLE
}

fun View?.setGone() {
  this?.visibility = View.GONE
}

fun View?.setInvisible() {
  this?.visibility = View.INVISIBLE
}

/**
 * False for both INVISIBLE and GONE.
 */
fun View.isVisible(): Boolean {
  return this.visibility == View.VISIBLE
}

fun View.isGone(): Boolean {
  return this.visibility == View.GONE
}

/**
 * Starts T with a plain explicit intent that carries no extras.
 */
inline fun <reified T: AppCompatActivity> AppCompatActivity.startActivitySupport() {
  startActivity(Intent(this, T::class.java))
}

inline fun <reified T: AppCompatActivity> Context.startActivitySupport() {
  startActivity(Intent(this, T::class.java))
}

/**
 * requireContext throws if the fragment is not attached.
 */
inline fun <reified T: AppCompatActivity> Fragment.startActivitySupport() {
  startActivity(Intent(requireContext(), T::class.java))
}

/**
 * Colours and bolds the text after the first startStr up to the last endStr: for "a[bc]d" with "["
 * and "]", start is 2 and end is 4, covering "bc". If endStr is absent, end is -1 and setSpan
 * throws.
 */
fun String.paintBetween(startStr: String, endStr: String, color: Int): SpannableStringBuilder {
  val start = indexOf(startStr) + startStr.length
  val end = lastIndexOf(endStr)
  val sp = SpannableStringBuilder(this)
  sp.setSpan(ForegroundColorSpan(color), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
  sp.setSpan(StyleSpan(Typeface.BOLD), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
  return sp
}

/**
 * As with any Activity Result registration, this must run before the owner reaches STARTED, for
 * example as a field initializer or in onCreate.
 */
fun AppCompatActivity.resultLauncher(callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> {
  return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    callback(it)
  }
}

fun Fragment.resultLauncher(callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> {
  return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    callback(it)
  }
}

/**
 * Resolves the colour against this context's theme, so theme-dependent colours follow the current
 * theme.
 */
fun Context.currentColor(resId: Int): Int {
  return resources.getColor(resId, theme)
}

/**
 * The property name is decoded on each call. The animator comes back unstarted and sweeps from 0
 * to 360 over 1500 ms at constant speed, repeating forever when repeat is true and playing once
 * otherwise.
 */
fun View.getRotateAnimator(repeat: Boolean = true): ObjectAnimator {
  val animator = ObjectAnimator.ofFloat(this, StringTable.Decoder.decode("", ""), 0.0f, 360.0f).setDuration(1500)
  if (repeat) {
    animator.repeatCount = ObjectAnimator.INFINITE
    animator.repeatMode = ObjectAnimator.RESTART
  }
  animator.interpolator = LinearInterpolator()
  return animator
}

/**
 * Performs the same sweep as getRotateAnimator, but sets rotation directly from the update
 * listener instead of naming a property.
 */
fun View.getSpinAnimator(repeat: Boolean = true): ValueAnimator {
  val animator = ValueAnimator.ofFloat(0.0f, 360.0f).setDuration(1500)
  animator.interpolator = LinearInterpolator()
  if (repeat) {
    animator.repeatCount = ObjectAnimator.INFINITE
    animator.repeatMode = ObjectAnimator.RESTART
  }
  animator.addUpdateListener {
    this.rotation = it.animatedValue as Float
  }
  return animator
}

/**
 * Animates scaleX and scaleY together through 1.0, 1.05, 1.0, 0.95 and 1.0, a pulse of up to 5%
 * either way, with one cycle per animDuration.
 */
fun View.getAlphaAnimator(repeat: Boolean = true, animDuration: Long = 2000): ValueAnimator {
  val animator = ValueAnimator.ofFloat(1.0f, 1.05f, 1.0f, 0.95f, 1.0f).setDuration(animDuration)
  if (repeat) {
    animator.repeatCount = ObjectAnimator.INFINITE
    animator.repeatMode = ObjectAnimator.RESTART
  }
  animator.interpolator = LinearInterpolator()
  animator.addUpdateListener {
    val scale = it.animatedValue as Float
    this.scaleX = scale
    this.scaleY = scale
  }
  return animator
}

/**
 * A repeatCount of 1 plays the -10, 0, 10, 0 sequence twice, 1000 ms in all; the property name is
 * decoded on each call.
 */
fun View.getShakeAnimator(): ValueAnimator {
  val animator = ObjectAnimator.ofFloat(this, StringTable.Decoder.decode("", ""), -10f, 0f, 10f, 0f).setDuration(500)
  animator.interpolator = AccelerateDecelerateInterpolator()
  animator.repeatCount = 1
  animator.repeatMode = ObjectAnimator.RESTART
  return animator
}

/**
 * Shows the dialog only when the fragment already has a context that is an AppCompatActivity;
 * otherwise it silently does nothing.
 */
fun DialogFragment.checkShowDialog(tag: String = StringTable.Decoder.decode("", "")) {
  if (context != null && context is AppCompatActivity) {
    show((context as AppCompatActivity).supportFragmentManager, tag)
  }
}

/**
 * Underlines only the first occurrence. The text is rebuilt from its plain string, so any spans
 * already on it are dropped. Nothing changes when the text or targetText is empty, or when
 * targetText is absent.
 */
fun TextView.addUnderLineInfo(targetText: String) {
  val s = this.text.toString()
  if (s.isNotEmpty()) {
    if (s.contains(targetText) && targetText.isNotEmpty()) {
      val sp = SpannableString(s)
      val start = s.indexOf(targetText)
      val end = start + targetText.length
      sp.setSpan(UnderlineSpan(), start, end,0)
      this.text = sp
    }
  }
}

/**
 * Uses the system display metrics rather than the app's, and rounds by adding 0.5 before
 * truncating: 10 at density 2.75 gives 28.0, so 28.
 */
fun Int.toPx(): Int {
  return (Resources.getSystem().displayMetrics.density * this + 0.5f).toInt()
}

/**
 * Uses the same formula without truncation, so the 0.5 offset stays in the result.
 */
fun Float.toPx(): Float {
  return Resources.getSystem().displayMetrics.density * this + 0.5f
}

/** Emits the window focus state of this view until the flow is cancelled. */
fun View.windowFocusFlow(): Flow<Boolean> = callbackFlow {
  // Emits only changes, never the current focus state. Each collector registers its own listener,
  // and awaitClose removes that listener when collection stops.
  val listener = ViewTreeObserver.OnWindowFocusChangeListener { trySend(it) }
  viewTreeObserver.addOnWindowFocusChangeListener(listener)
  awaitClose {
    viewTreeObserver.removeOnWindowFocusChangeListener(listener)
  }
}
