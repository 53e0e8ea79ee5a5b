package app.ads

import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import ads.loader.AdManager2
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.ActivityCallback
import app.base.BaseBindingDialogFragment
import app.navigation.Navigator
import app.util2.StringTable
import com.app.mobile.ui.core.createBindingDialog
import kotlinx.coroutines.flow.Flow

abstract class BaseAdBindingFragment : Fragment() {

    protected abstract val binding: ViewBinding

    protected suspend fun observeOpenFlag(flag: Flow<Boolean>) {
        flag.collect { shouldOpen ->
            if (shouldOpen) {
                Navigator.open(requireActivity(), true)
            }
        }
    }

    protected fun createAdListener(): AdLoadListener = object : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            AdManager2.getInstance().report(1020)
            // The ad is shown in the root view only once the fragment is resumed
            lifecycleScope.launchWhenResumed {
                adFlyweight.show(requireActivity(), binding.root as ViewGroup, null)
            }
        }

        override fun onAdFailed() {}
    }

    protected fun createNextAdListener(): AdLoadListener = object : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            AdManager2.getInstance().report(1020)
            lifecycleScope.launchWhenResumed {
                adFlyweight.show(requireActivity(), binding.root as ViewGroup, null)
            }
        }

        override fun onAdFailed() {}
    }

    protected fun createDialogBinder(): (BaseBindingDialogFragment<*>) -> Pair<ActivityCallback, AdLoadListener> =
        { dialog ->
            val callback = object : ActivityCallback {
                override fun onActivity(activity: FragmentActivity) {
                    val content = createBindingDialog(StringTable.decode("", ""))
                    val manager = dialog.requireActivity().supportFragmentManager
                    showAdDialog("", "", manager, "", "", content, manager)
                }
            }
            val listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    AdManager2.getInstance().report(1020)
                    lifecycleScope.launchWhenResumed {
                        adFlyweight.show(requireActivity(), binding.root as ViewGroup, null)
                    }
                }

                override fun onAdFailed() {}
            }
            callback to listener
        }
}
