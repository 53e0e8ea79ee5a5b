/*
 * Hosts a settings fragment in a container screen with a white transparent status bar and a close
 * button that finishes the activity. initViews sets up the status bar, moves and wires the close
 * button, then adds the fragment only if the container is empty.
 */
package app.util2

import android.graphics.Color
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import app.base.BaseViewModel
import app.busline.SettingsFragment
import app.databinding.ActivityContainerBinding
import app.util.StatusBarUtils
import neo.android.ctscroge.tjb.R

class SettingsActivity : BaseActivity() {

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityContainerBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<BaseViewModel>()

    override fun getScreenName(): String =
        StringTable.text("", "")

    override fun getAnalytics(): BaseViewModel = viewModel

    override fun initViews() {
        StatusBarUtils.setTransparentStatusBar(this, Color.WHITE, true)

        // Push the close button below the status bar
        (binding.closeButton.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Top margin is the status bar height plus standard_16. For example, a 72px status bar
            // and a 48px dimension give a 120px top margin and a 48px start margin.
            setMargins(
                resources.getDimension(R.dimen.standard_16).toInt(),
                StatusBarUtils.getStatusBarHeight(this@SettingsActivity)
                        + resources.getDimension(R.dimen.standard_16).toInt(), 0, 0
            )
        }

        binding.closeButton.setOnClickListener {
            finish()
        }

        // After recreation the fragment manager restores the existing fragment, so this check
        // prevents stacking a second copy.
        if (supportFragmentManager.findFragmentById(R.id.main) == null)
            // The add still runs after state has been saved, but it can be lost if the activity is
            // then recreated.
            supportFragmentManager.beginTransaction()
                .add(R.id.main, SettingsFragment(), StringTable.text("", ""))
                .commitAllowingStateLoss()
    }

}
