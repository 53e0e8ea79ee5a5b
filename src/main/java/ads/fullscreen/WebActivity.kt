/*
 * Hosts a web page fragment under a title bar and builds it from a URL, a mode and optional POST
 * bytes taken from the launching intent. initViews pushes the title bar below the status bar,
 * creates the fragment, registers this activity as its listener and adds it to the container. When
 * a boolean extra is true, it also loads an ad into the ad container. The fragment's callbacks
 * then hide the progress indicator, set the title and report errors. The companion helpers build
 * the intent that starts this screen.
 */
package ads.fullscreen

import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import ads.loader.AdManager2
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.award.viewmodel.ToastUtils
import app.base.BaseViewModel
import app.base.ScopeProvider
import app.log.Logging
import app.util.AdRuntime
import app.util2.StringTable
import com.app.mobile.ui.core.R
import databinding.BaseBindingFragment
import app.util.StatusBarUtils as StatusBarUtil
import kotlin.LazyThreadSafetyMode
import webbridge.WebPageFragment

class WebActivity : ScopeProvider(), WebPageListener {

    override fun getScreenName(): String = StringTable.getString("", "")

    /**
     * Analytics is switched off for this screen, though the view model is still handed out as the
     * analytics object.
     */
    override fun isAnalyticsEnabled(): Boolean = false

    override fun getAnalytics(): BaseViewModel = viewModel


    /**
     * Inflated once on first access; synchronized lazy means concurrent first reads share a single
     * binding.
     */
    override val binding: BaseBindingFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BaseBindingFragment.inflate(layoutInflater)
    }
    private val viewModel: BaseViewModel by viewModels()
    /**
     * Stays null until initViews runs; onBackPressed asks it whether the page can consume the
     * press.
     */
    private var fragment: WebPageFragment? = null

    override fun initViews() {
        showHint(StringTable.getString("", ""))
        (binding.titleBar.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0,
            StatusBarUtil.getStatusBarHeight(this),
            0,
            0
        )
        StatusBarUtil.setStatusBar(this, -1, true)
        binding.titleBar.setup()


        val url: String? = intent.getStringExtra(StringTable.getString("", ""))
        // A missing mode extra falls back to MODE_0.
        val mode: Int = intent.getIntExtra(StringTable.getString("", ""), WebKeys.MODE_0)

        val postData: ByteArray? = intent.getByteArrayExtra(StringTable.getString("", ""))

        // A missing URL is passed on as an empty string.
        fragment = WebPageFragment.newInstance(url = url?: "", mode, postData)
        fragment!!.setWebPageListener(this)
        // Commits even if the activity's state is already saved, accepting that the transaction
        // may be lost on state restore.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment!!).commitAllowingStateLoss()

        Logging.log("aaaaa${binding.titleBar.background}")

        // The ad loads only when this extra is present and true, because a missing extra reads as
        // false.
        if (intent.getBooleanExtra(StringTable.getString("", ""), false)) {
            // Loading runs in lifecycleScope, so it is cancelled when the activity is destroyed.
            AdManager2.instance.loadAd(1020, listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    adFlyweight.show(this@WebActivity, binding.adContainer, null)
                }

                // A failed ad load is ignored.
                override fun onAdFailed() {

                }
            }
                , scope = lifecycleScope
                )
        }
    }

    override fun onPageStarted(url: String?) {
    }

    override fun onPageFinished(url: String?) {
        hideProgress()
    }

    override fun onError(e: Exception) {
        ToastUtils.report("", "", AdRuntime)
    }

    override fun onTitleReceived(title: String?) {
        binding.titleBar.setTitle(title)
    }

    override fun onBackPressed() {
        // The fragment gets the back press first; otherwise the activity handles it.
        if (fragment?.isWebReady() != true) {
            // Runs when the fragment is null or isWebReady returns false, since `!= true` treats
            // both the same way.
            super.onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String, needInternal: Boolean = false, byteArray: ByteArray? = null) {
            context.startActivity(newIntent(context, url, needInternal, byteArray))
        }

        @JvmStatic
        fun newIntent(context: Context, url: String, needInternal: Boolean = false, byteArray: ByteArray? = null): Intent {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(StringTable.getString("", ""), url)
            intent.putExtra(StringTable.getString("", ""), needInternal)
            intent.putExtra(StringTable.getString("", ""), byteArray)
            return intent
        }
    }
}
