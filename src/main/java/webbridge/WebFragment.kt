/*
 * Hosts a WebAgent-driven page inside a fragment. initViews builds the agent with the fragment's
 * container, chrome and view clients, an error handler, strict security mode and a JavaScript
 * bridge, then loads a page. The agent's lifecycle is fed from the fragment's pause, resume and
 * destroy callbacks. Page events come back through the WebPageListener methods and are passed on
 * to one registered listener, but only while the fragment is resumed. Members that touch the agent
 * first check that it has been built, since initViews may not have run yet.
 */
package webbridge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import base.BaseBindingFragment
import databinding.WebFragmentBinding
import ads.fullscreen.ErrorWebViewClient
import fullscreen.FullscreenWebViewClient
import ads.fullscreen.WebKeys
import ads.fullscreen.WebPageListener
import util.StringTable
import webagent.WebAgent

open class WebFragment : BaseBindingFragment<WebFragmentBinding>(), WebPageListener {
    override val pageName: String
        get() = StringTable.decode("", "")
    lateinit var agent: WebAgent
    /**
     * Only one listener is kept; a later setPageListener or setWebPageListener call replaces the
     * earlier one.
     */
    private var pageListener: WebPageListener? = null


    override val isTrackingEnabled: Boolean
        get() = false

    /**
     * Events that arrive while the fragment is paused, or while no listener is set, are dropped
     * rather than queued.
     */
    override fun onError(e: Exception) {
        if (isResumed) {
            if (pageListener != null) pageListener!!.onError(e)
        }
    }

    override fun onPageStarted(url: String?) {
        if (isResumed) {
            if (pageListener != null) pageListener!!.onPageStarted(url)
        }
    }

    override fun onTitleReceived(title: String?) {
        if (isResumed) {
            if (pageListener != null) pageListener!!.onTitleReceived(title)
        }
    }

    override fun onPageFinished(url: String?) {
        if (isResumed) {
            if (pageListener != null) pageListener!!.onPageFinished(url)
        }
    }

    @CallSuper
    override fun initViews() {
        val arguments = this.arguments
        var channelAd = 0
        if (arguments != null) {
            // Stays 0 when the fragment has no arguments or the key is absent.
            channelAd = arguments.getInt(StringTable.decode("", ""))
        }

        // -1 is MATCH_PARENT, so the web view fills webRoot in both directions.
        val websdk = WebAgent.createFor(this)
            .setContainer(this.binding.webRoot, FrameLayout.LayoutParams(-1, -1))
            .build()

        val builder = websdk.setWebChromeClient(FileChooserChromeClient(this, requireActivity()))
            .setWebViewClient(
                FullscreenWebViewClient(
                    requireActivity(),
                    channelAd,
                    this,
                    this.binding.layout
                )
            )
            .setErrorHandler(ErrorWebViewClient())
            .setSecurityType(WebAgent.SecurityMode.STRICT_CHECK)
        builder.addJavascriptInterface(
            StringTable.decode("", ""),
            WebUserInfoBridge()
        )
        agent = builder.create().ready().go(
            StringTable.decode("", "")
        )
    }

    /**
     * Silently ignored when called before initViews has built the agent.
     */
    fun putAgentValue(key: String, value: Any) {
        if (::agent.isInitialized) {
            agent.jsAccess.putValue(key, value)
        }
    }

    val isAgentReady: Boolean
        get() = ::agent.isInitialized && agent.isReady()

    fun setPageListener(pageListener: WebPageListener) {
        this.pageListener = pageListener
    }

    fun setWebPageListener(pageListener: WebPageListener) = setPageListener(pageListener)

    // true when the page took the back press (went back a step)
    fun isWebReady(): Boolean = isAgentReady && agent.back()

    @CallSuper
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebFragmentBinding {
        return WebFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * The isInitialized checks in these callbacks keep lifecycle calls away from an agent that
     * initViews never built.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::agent.isInitialized) {
            agent.lifecycle.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        if (::agent.isInitialized) {
            agent.lifecycle.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::agent.isInitialized) {
            agent.lifecycle.onResume()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String, mode: Int, postData: ByteArray?): WebFragment = WebFragment().apply {
            arguments = Bundle().apply {
                putString(WebKeys.KEY_1, url)
                putInt(WebKeys.KEY_2, mode)
                putByteArray(WebKeys.KEY_3, postData)
            }
        }
    }
}

typealias WebPageFragment = WebFragment
