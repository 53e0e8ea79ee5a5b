package app.ui

import androidx.annotation.StringRes
import app.util.AppContext

/** Resource text outside an activity, through the app context. */
object ResourceHelper {
    fun getString(@StringRes id: Int): String = AppContext.getContext().getString(id)
}
