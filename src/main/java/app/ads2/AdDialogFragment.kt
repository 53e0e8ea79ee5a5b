/*
 * Shows a dimmed dialog with a close button and an image picked by an integer type, then loads an
 * ad into a container two seconds after the views are set up. newInstance puts the type in the
 * arguments, and setupViews reads it back under the same key. Both clicks report an event tagged
 * with the type and forward to optListener. When the ad arrives, the container is shown and
 * another ad is requested for slot 1040 at a second size. The container is hidden again when the
 * ad reports an error or is closed.
 */
package app.ads2

import ad.base.ArgChecks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import ad.base.AdFlyweight
import ad.base.AdListener
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.base.BaseBindingDialogFragment
import app.error.ApiError
import app.events.EventReporter
import app.util.AdRuntime
import app.util.setGone
import app.util.setVisible
import app.util2.StringTable
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ViewBindings2.AdDialogBinding2

class AdDialogFragment : BaseBindingDialogFragment<AdDialogBinding2>() {

    /**
     * Set in setupViews. Any value other than 1 selects the second image.
     */
    var adType: Int = 0

    @JvmField
    var optListener: OptListener? = null

    override fun getAnalyticsName(): String {
        return StringTable.decode("", "")
    }

    override fun getDimAmount(): Float {
        return 0.85f
    }

    override fun setupViews() {
        // With no arguments or no stored key this gives 1, so the first image is used;
        // newInstance(2) gives 2 and the second image.
        adType = arguments?.getInt(StringTable.decode("", ""), 1) ?: 1

        binding.closeButton.setOnClickListener {
            // The event name is the analytics name plus "click_close_" plus the type, so type 2
            // ends in "click_close_2".
            EventReporter.trackLogin(getAnalyticsName() + "click_close_" + adType)
            optListener?.cancel()
        }
        if (adType == 1){
            binding.optImage.setImageResource(R.drawable.opt_image_type_one)
        } else{
            binding.optImage.setImageResource(R.drawable.opt_image_type_other)
        }
        binding.optImage.setOnClickListener {
            EventReporter.trackLogin(getAnalyticsName() + "click_opt" + adType)
            optListener?.onOpt()
        }
        // 延迟加载广告
        lifecycleScope.launch {
            // Runs in lifecycleScope, so if that scope is cancelled within the two seconds, loadAd
            // is never called.
            delay(2000L)
            loadAd()
        }
    }

    /**
     * Until a listener is set, both clicks only report their event, because of the safe calls.
     */
    fun setOptListener(listener: OptListener) {
        optListener = listener
    }

    fun loadAd() {
        // The dimension values are truncated to whole pixels. lifecycleScope is handed to the
        // loader along with the callback.
        AdSlotManager.instance.loadAd(1040, resources.getDimension(R.dimen.dialog_ad_width).toInt(), resources.getDimension(R.dimen.dialog_ad_height).toInt(), object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                binding.firstLayout.setVisible()
                // AdRuntime.context is dereferenced with !!, so a null context throws here.
                AdSlotManager.instance.requestAd(1040, AdRuntime.context!!.resources.getDimension(R.dimen.next_ad_width).toInt()
                    , AdRuntime.context!!.resources.getDimension(R.dimen.next_ad_height).toInt())
                adFlyweight.show(requireActivity(), binding.firstLayout, object : AdListener {
                    override fun onAdClicked() = Unit

                    override fun onAdShown() = Unit

                    override fun onAdError(adError: ApiError) {
                        binding.firstLayout.setGone()
                    }

                    override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        ArgChecks.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                        binding.firstLayout.setGone()
                    }
                })
            }

            // On failure the container keeps the visibility given by the layout.
            override fun onAdFailed() = Unit
        }, lifecycleScope)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AdDialogBinding2 {
        return AdDialogBinding2.inflate(inflater, container, false)
    }

    interface OptListener {
        fun onOpt()
        fun cancel()
    }

    fun newInstance(type: Int): AdDialogFragment {
        val fragment = AdDialogFragment()
        val args = Bundle()
        // Uses the same key that setupViews reads, so the new fragment starts with this type.
        args.putInt(StringTable.decode("", ""), type)
        fragment.arguments = args
        return fragment
    }
}
