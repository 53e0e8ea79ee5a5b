/*
 * Each call inflates a new ActivityCoinBinding through the activity's layout inflater and returns
 * it typed only as ViewBinding.
 */
package app.ads2

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.databinding.ActivityCoinBinding

class ViewBindingInitializer(
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflater = activity.layoutInflater
        return ActivityCoinBinding.inflate(inflater)
    }
}
