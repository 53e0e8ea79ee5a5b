/*
 * Base fragment that inflates its view through the subclass's createBinding and then calls
 * initViews once the view exists. On each resume it sets or clears the window's
 * screenshot-blocking flag according to SwitchState.isEnabled, records the resume time, and
 * reports a show event. On each pause it reports a hide event with the time since that resume. The
 * helper methods pass loading and hint requests to the hosting activity only when it is a
 * HostActivity, and do nothing otherwise. Subclasses that override isTrackingEnabled to false skip
 * every event report.
 */
package app.base

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.events.EventReporter
import app.util.SwitchState
import app.util2.StringTable

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws, which is why hideKeyboard checks
     * isInitialized first.
     */
    lateinit var binding: VB //创建页面布局实体
    /**
     * Uses elapsedRealtime, so wall-clock changes between resume and pause do not skew the
     * reported duration.
     */
    private var resumeTimeMillis = 0L

    /**
     * Prefix for every event name, e.g. "home" yields "home_create", "home_show" and "home_hide".
     */
    abstract val pageName:String

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun onInitialized() {}

    /**
     * Reads the nullable activity, so this does nothing after detach, unlike the show and hint
     * helpers, which throw via requireActivity.
     */
    fun hideHostLoading() {
        (activity as? HostActivity)?.apply { hideLoading() }
    }
    fun showHostLoading(){
        (requireActivity() as? HostActivity)?.apply { showLoading() }
    }

    fun hideKeyboard() {
        if (::binding.isInitialized) {
            context?.let {
                val imm: InputMethodManager =
                    it.getSystemService(StringTable.decode("", "")) as InputMethodManager
                // HIDE_NOT_ALWAYS leaves the keyboard up if the user explicitly opened it.
                imm.hideSoftInputFromWindow(binding.root.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    fun resetHostState() {
        (activity as? HostActivity)?.apply { showHintDialog() }
    }

    fun setSearchHintRes(hintTextRes: Int) {
        (requireActivity() as? HostActivity)?.apply {
            showHintResourceIn(hintTextRes, requireActivity().supportFragmentManager)
        }
    }

    fun setSearchHintText(hintText: String = "") {
        (requireActivity() as? HostActivity)?.apply {
            showHintText(hintText, requireActivity().supportFragmentManager)
        }
    }

    open val isSearchVisible: Boolean get() = false
    open val isTrackingEnabled : Boolean get() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if(isTrackingEnabled) {
            EventReporter.trackSearch("${pageName}_create")
        }
        initViews()
    }

    override fun onResume() {
        super.onResume()
        if(SwitchState.isEnabled) {
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }else{
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        resumeTimeMillis = SystemClock.elapsedRealtime()
        if(isTrackingEnabled) {
            EventReporter.trackRefresh("${pageName}_show")
        }
    }

    override fun onPause() {
        super.onPause()
        if(isTrackingEnabled) {
            // Example: resumed at 10000 ms and paused at 13500 ms gives 3500.
            val durationMillis = SystemClock.elapsedRealtime() - resumeTimeMillis
            EventReporter.trackShare(
                "${pageName}_hide", durationMillis
            )
        }
    }

    abstract fun initViews()

}
