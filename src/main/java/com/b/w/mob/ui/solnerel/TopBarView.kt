package com.b.w.mob.ui.solnerel

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/** The player's title bar: a back button that closes the screen and the title in the middle. */
class TopBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val backButton = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_media_previous)
        setPadding(24, 24, 24, 24)
    }
    private val titleView = TextView(context).apply {
        textSize = 17f
        setSingleLine()
    }

    init {
        addView(backButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        reset()
    }

    /** Back to the plain bar: no title, the back button closes the screen that holds the bar. */
    fun reset() {
        titleView.text = null
        backButton.setOnClickListener { findActivity(context)?.finish() }
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    private fun findActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
