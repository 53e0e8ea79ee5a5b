/*
 * A function object that inflates a view binding through LayoutBindings with the activity's layout
 * inflater, producing a new binding on each call.
 */
package app.splash

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.splash.LayoutBindings

class ViewBindingInflater(
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return LayoutBindings.inflate(activity.layoutInflater)
    }
}
