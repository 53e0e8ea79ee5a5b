package app.effects

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The content view that ui.binding.FrameBinding binds (same name as unrelated classes in other packages). */
class AppConfigParser @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
