package toaststyle

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** How the app's toasts look and where they stand: a plain Toast, shown on the main thread, at the gravity set last. */
open class ToastCallback {
    private var gravity = 0
    private var xOffset = 0
    private var yOffset = 0
    private var horizontalMargin = 0f
    private var verticalMargin = 0f

    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int, horizontalMargin: Float, verticalMargin: Float) {
        this.gravity = gravity
        this.xOffset = xOffset
        this.yOffset = yOffset
        this.horizontalMargin = horizontalMargin
        this.verticalMargin = verticalMargin
    }

    open fun show(context: Context, text: CharSequence, duration: Int) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, text, duration).apply {
                if (gravity != 0) setGravity(gravity, xOffset, yOffset)
                setMargin(horizontalMargin, verticalMargin)
            }.show()
        }
    }
}
