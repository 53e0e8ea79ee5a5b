/*
 * Shows a non-focusable tip popup at the top of an activity, built from a layout with a logo,
 * picture, title and description, and keeps the latest tip in a companion field. The companion's
 * show dismisses any earlier tip, builds a new one and fills its views from resource ids, and
 * displayCurrent then displays it; showOnCurrentActivity does both steps for the tracked current
 * activity. display anchors the popup to the decor view, retrying once after 200 ms if that view
 * has no window token, and schedules an automatic dismiss after 5000 ms.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.ActivityTracker
import app.base.PopupHelper
import com.app.mobile.ui.core.R

class TipPopup(context: Context) {

    /**
     * The handler uses the main looper, so the retry and auto-dismiss run on the UI thread;
     * dismiss removes all of its pending callbacks.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private var popup: PopupHelper? = null
    private var clickView: View

    private var logoView: ImageView
    private var picView: ImageView
    private var titleView: TextView
    private var descView: TextView

    init {
        popup = PopupHelper(context, -1, -1, R.layout.popup_tip)
        popup?.popupWindow?.isFocusable = false
        popup?.popupWindow?.isOutsideTouchable = false
        popup?.popupWindow?.animationStyle = R.style.TipPopupAnimation
        // The !! makes construction throw if the layout lacks tip_container; the click listener
        // goes on this container, and its context resolves the string ids.
        clickView = popup?.contentView?.findViewById(R.id.tip_container)!!

        logoView = popup!!.contentView.findViewById<ImageView>(R.id.tip_logo)!!
        picView = popup!!.contentView.findViewById<ImageView>(R.id.tip_pic)!!
        titleView = popup!!.contentView.findViewById<TextView>(R.id.tip_title)!!
        descView = popup!!.contentView.findViewById<TextView>(R.id.tip_desc)!!
    }

    fun dismiss() {
        popup?.dismiss()
        handler?.removeCallbacksAndMessages(null)
        // Clears the companion reference, so the next show does not dismiss this tip again.
        instance = null
    }

    fun setClickListener(listener: View.OnClickListener?) {
        clickView.setOnClickListener(listener)
    }

    fun setDescription(resId: Int) {
        descView.text = clickView.context.getString(resId)
    }

    fun setLogo(resId: Int) {
        // A zero id keeps the layout's default logo, while setPic hides the picture for zero.
        if (resId != 0) {
            logoView.setImageResource(resId)
        }
    }

    fun setPic(resId: Int) {
        if (resId == 0) {
            picView.visibility = View.GONE
        } else {
            picView.setImageResource(resId)
        }
    }

    fun setTitle(resId: Int) {
        titleView.text = clickView.context.getString(resId)
    }
    
    fun display(activity: Activity) {
        val decorView = activity.window.decorView
        if (decorView.windowToken == null) {
            // Decor view is not attached yet; try again shortly
            handler?.postDelayed({
                // The retry happens only once: if the view is still detached or the activity is
                // finishing after 200 ms, the tip is never shown, though the auto-dismiss still
                // runs.
                showIfAttached(decorView, activity)
            }, 200)
        } else {
            popup?.showAtTop(decorView, 0, 0)
        }
        // Hide the tip automatically after five seconds
        handler?.postDelayed({
            // This timer is set in both branches and starts at the call, so after a retry the tip
            // stays visible for about 4.8 s.
            dismiss()
        }, 5000)
    }

    fun tryShow(view: View, activity: Activity) {
        if (view.windowToken != null && !activity.isFinishing) {
            popup?.showAtTop(view, 0, 0)
        }
    }

    fun showIfAttached(view: View, activity: Activity) {
        if (view.windowToken != null && !activity.isFinishing) {
            popup?.showAtTop(view, 0, 0)
        }
    }

    companion object {
        private var instance: TipPopup? = null
        
        fun show(activity: Activity, logoResId: Int, picResId: Int, titleResId: Int, descResId: Int, clickListener: View.OnClickListener?) {
            if (activity.isFinishing) return
            instance?.dismiss()
            instance = TipPopup(activity)
            if(instance?.popup == null){
                instance?.dismiss()
                return
            }
            instance?.setClickListener(clickListener)
            instance?.setLogo(logoResId)
            instance?.setPic(picResId)
            instance?.setTitle(titleResId)
            instance?.setDescription(descResId)
        }
        
        /**
         * Does nothing unless show has created an instance first.
         */
        fun displayCurrent(activity: Activity) {
            instance?.display(activity)
        }
        
        fun clear() {
            // Drops the reference without dismissing the popup or cancelling its timers.
            instance = null
        }

        fun showOnCurrentActivity(
            logoResId: Int,
            picResId: Int,
            titleResId: Int,
            descResId: Int,
            clickListener: View.OnClickListener?
        ) {
            val activity = ActivityTracker.instance.getCurrentActivity()
            if (activity != null && !activity.isFinishing) {
                instance?.dismiss()
                instance = TipPopup(activity)
                if(instance?.popup == null){
                    instance?.dismiss()
                    return
                }
                instance?.setClickListener(clickListener)
                instance?.setLogo(logoResId)
                instance?.setPic(picResId)
                instance?.setTitle(titleResId)
                instance?.setDescription(descResId)
                
                instance?.display(activity)
            }
        }
    }
}
