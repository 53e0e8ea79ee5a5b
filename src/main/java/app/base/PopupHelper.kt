/*
 * Wraps a PopupWindow around a layout inflated from layoutId, made focusable and dismissible by
 * outside touches, and listens for its own dismissal. Every show method acts only when the popup
 * is not already showing. The drop-down variants first shrink a MATCH_PARENT height to the space
 * below the anchor. dimActivityWindow lowers the host window's alpha to 0.4, and onDismiss sets it
 * back to 1.0. Both steps run only while the weakly held context is still an Activity.
 */
package app.base

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import java.lang.ref.WeakReference

class PopupHelper(context: Context, width: Int, heigth: Int, layoutId: Int) : ValueAnimator.AnimatorUpdateListener, PopupWindow.OnDismissListener{

    /**
     * Held weakly so the helper does not keep the activity alive; once it is collected, the
     * context getter returns null and the dim and restore steps do nothing.
     */
    private val contextRef = WeakReference(context)
    /**
     * Inflated with no parent, so the layout's root params are not resolved against a container;
     * the window size comes from the constructor arguments instead.
     */
    val contentView = LayoutInflater.from(context).inflate(layoutId, null)
    val popupWindow = PopupWindow(contentView,width,heigth)
    private val context get() = contextRef.get()

    init {
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setOnDismissListener(this)
    }

    fun dismiss(){
        if(popupWindow.isShowing)
            popupWindow.dismiss()
    }

    fun adjustHeight(view: View){
        // Fixed heights are kept. Example: a screen 2000 px tall with the anchor's visible bottom
        // at 300 gives a popup height of 1700.
        if(popupWindow.height== ViewGroup.LayoutParams.MATCH_PARENT){
            val rect = Rect()
            view.getGlobalVisibleRect(rect)
            val height = view.resources.displayMetrics.heightPixels
            popupWindow.height=height-rect.bottom
        }
    }

    fun dimActivityWindow() {
        try {
            val activity = context as? Activity
            if(activity!=null) {
                val params = activity.window.attributes
                params.alpha = 0.4F
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                activity.window.attributes = params
            }
        }catch (e:Exception){

        }
    }

    fun showCenter(parent:View,width:Int,height:Int){
        if(!popupWindow.isShowing){
            popupWindow.setBackgroundDrawable(null)
            popupWindow.showAtLocation(parent, Gravity.CENTER, width,height)
        }
    }

    //展示在顶部
    fun showAtTop(parent:View,width:Int,height:Int){
        if(!popupWindow.isShowing){
            popupWindow.setBackgroundDrawable(null)
            popupWindow.showAtLocation(parent, Gravity.TOP or Gravity.CENTER_HORIZONTAL, width,height)
        }
    }

    //展示在某view底部
    fun showAsDropDown(parent:View){
        if(!popupWindow.isShowing){
            // Must run before showing, because the height adjustment targets the anchor about to
            // be used.
            adjustHeight(parent)
            popupWindow.showAsDropDown(parent)
        }
    }

    //展示在某view底部
    fun showAsDropDownOffset(parent: View, width: Int, height: Int){
        if(!popupWindow.isShowing){
            adjustHeight(parent)
            popupWindow.showAsDropDown(parent, width, height)
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
    }

    override fun onDismiss() {
        try {
            val activity = context as? Activity
            if(activity != null) {
                val params = activity.window.attributes
                params.alpha = 1.0f
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                activity.window.attributes = params
            }
        }catch (e:Exception){

        }
    }
}
