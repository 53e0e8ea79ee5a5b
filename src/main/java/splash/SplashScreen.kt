package splash

import ad.base.AdCallback
import ad.AdFlyweight
import ad.AdLogger
import ad.AdShowListener
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.app.mobile.ui.core.currentUiMode
import app.dialog.BoldHintDialogFragment
import app.error.ApiError
import events.EventNameBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ads.loader.AdLoadListener
import app.log.Logging
import strings.StringTable
import app.events.EventReporter
import util.setGone
import util.setVisible

/**
 * 开屏页：加载额外开屏广告，根据加载结果展示广告或直接进入主页。
 *
 * @see [SplashExtraAdCallback] 额外开屏广告加载回调
 */
class SplashScreen : AppCompatBaseActivity(), AdShowListener {

    /** 额外开屏广告实体，由 [SplashExtraAdCallback] 在加载成功时写入 */
    private var adFlyweight: AdFlyweight? = null

    /**
     * 返回当前的开屏广告实体。
     */
    private fun getCurrentAdOf(): AdFlyweight? {
        return adFlyweight
    }

    /**
     * 创建提示弹窗实例。
     */
    class TrackerFactoryLambda : () -> BoldHintDialogFragment {
        override fun invoke(): BoldHintDialogFragment {
            return BoldHintDialogFragment.Companion.getInstance(
                StringTable.decode("", ""),
                StringTable.decode("", "")
            )
        }
    }

    /**
     * 额外开屏广告加载结果：true 成功，false 失败，null 尚无结果。
     */
    val observeExtraSplashState = MutableStateFlow<Boolean?>(null)

    /**
     * 额外开屏广告加载回调：上报结果、保存广告实体并更新 [observeExtraSplashState]，最后执行 [onFinish]。
     */
    inner class SplashExtraAdCallback(private val onFinish: () -> Unit) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            EventReporter.trackEvent(EventNameBuilder.build(eventName, "_extra_splash_ad_load_success"))
            this@SplashScreen.adFlyweight = adFlyweight
            observeExtraSplashState.value = true
            onFinish()
        }

        override fun onAdLoadFailed() {
            EventReporter.trackEvent(EventNameBuilder.build(eventName, "_extra_splash_ad_load_fail"))
            observeExtraSplashState.value = false
            onFinish()
        }
    }

    /**
     * 收集额外开屏广告状态：成功则展示广告，失败则直接进入主页。
     */
    inner class SplashStateCollector : FlowCollector<Boolean?> {

        override suspend fun emit(value: Boolean?) {
            handleExtraSplashState(value)
        }

        suspend fun handleExtraSplashState(value: Boolean?) {
            Logging
                .tag(StringTable.decode("", ""))
                .log("extraSplashState:" + value)
            when (value) {
                true -> {
                    binding.extraSplashAdContainer.setVisible()
                    adFlyweight?.show(this@SplashScreen, binding.extraSplashAdContainer, SplashAdListener())
                }

                false -> {
                    binding.splashPlaceholder.setGone()
                    finishSplashAndNavigate()
                }

                null -> {

                }
            }
        }

        /**
         * 额外开屏广告的展示回调。
         */
        inner class SplashAdListener : AdShowListener {
            override fun onAdShown() {
                EventReporter.trackDefault(EventNameBuilder.build(eventName, "_extra_splash_ad_click"))
                setAdLoaded(true)
            }

            override fun onAdExposed() {
                binding.splashAdContainer.setGone()
                binding.splashPlaceholder.setGone()
                EventReporter.trackExposure(EventNameBuilder.build(eventName, "_extra_splash_ad_show"))
                if (adFlyweight is AdCallback) {
                    // 展示 5 秒后关闭广告
                    lifecycleScope.launch {
                        delay(5000L)
                        (getCurrentAdOf() as AdCallback?)?.close()
                    }
                }
            }

            override fun onAdBidResult(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                AdLogger.log("", "", uuid, "", "", adId, "", "", requestId)
                binding.extraSplashAdContainer.setGone()
                EventReporter.trackPage(EventNameBuilder.build(eventName, "_extra_splash_ad_close"))
                finishSplashAndNavigate()
            }

            override fun onAdError(adError: ApiError) {
                binding.splashPlaceholder.setGone()
                finishSplashAndNavigate()
            }
        }
    }

    // 在生命周期内渐显开屏广告容器并展示广告
    private fun SplashScreen.observeSplashState(adFlyweight: AdFlyweight) {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(
                if (currentUiMode() == StringTable.decode("", ""))
                    Lifecycle.State.CREATED
                else {
                    Lifecycle.State.STARTED
                }
            ) {
                ViewCompat.animate(binding.splashAdContainer)
                    .alpha(1.0f)
                    .setDuration(400L)
                    .start()
                adController.onSplashAdShow()
                adFlyweight.show(this@SplashScreen, binding.splashAdContainer, this@SplashScreen)
            }
        }
    }
}
