package app.base

import androidx.annotation.StringRes
import app.util.AppContext

/** The app's resources, read through the application context. */
object ResourceHelper {
    fun getString(@StringRes id: Int): String = AppContext.getContext().getString(id)
}

typealias AppResources = ResourceHelper
