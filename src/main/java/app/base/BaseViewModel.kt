package app.base

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/** The base of the app's view models; a screen without its own uses this one. */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    fun getString(@StringRes resId: Int): String = getApplication<Application>().getString(resId)
}
