/*
 * Shows a full-screen, non-cancelable loading overlay that plays an enter animation, requests an
 * ad, and then either opens the reward activity or loads and shows an ad in its own layout.
 * setupViews wires everything: the enter animator's end starts the button and logo loops and the
 * slot-2001 request, a countdown auto-clicks the action button, and an event subscription
 * dismisses the dialog. Ad results come back through the AdLoadListener and ShowCallback
 * overrides. The dialog is the listener for both loading and showing, so onAdClosed records the
 * task position and a matching TaskCompletedMessage later closes everything.
 */
package app.dialog

import animations.createDialogEnterAnimator
import animations.createSettleAnimator
import ViewBindings2.DialogAdLoadingBinding
import ad.base.AdFlyweight
import ad.base.ShowCallback as AdListener
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.ads.DialogUtil
import app.base.BaseBindingDialogFragment
import app.effects.TextUpdateListener
import app.error.ApiError
import eventbus.EventBus
import eventbus.EventBus as Subscriber
import app.events.EventReporter
import app.ads2.RewardDialogActivity
import app.util2.StringDecoder
import app.task.TaskCenter
import app.task.reward.TaskCompletedMessage
import app.format.StringFormatter.format
import app.util.AppContext as ContextHolder
import app.util.CountdownTimer
import toast.ToastUtils as ToastUtil
import app.util.setVisible
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createRewardAd
import server.task.AdRecord

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Build it with newInstance, because setupViews calls requireArguments and would throw without a
 * bundle.
 */
class AdLoadingDialog : BaseBindingDialogFragment<DialogAdLoadingBinding>(),
	AdLoadListener, AdListener {

	private var rewarded = false
	private var inline = false
	/**
	 * Filled in setupViews and cancelled in onDestroyView; it stays empty until setupViews runs.
	 */
	private var animators = emptyList<Animator>()


	override fun getAnalyticsName(): String {
		// rewarded is checked before inline, so when both flags are set the rewarded name wins.
		return when {
			rewarded -> StringDecoder.decode("", "")
			inline -> StringDecoder.decode("", "")
			else -> StringDecoder.decode("", "")
		}
	}

	override fun onAdLoaded(adFlyweight: AdFlyweight) {
		hideLoading()

		// This dialog is passed as the show callback, so closing the ad lands in onAdClosed.
		adFlyweight.show(requireActivity(), binding.layout, this)
	}

	override fun onAdClicked() {

	}

	override fun onAdShown() {

	}

	override fun onAdError(adError: ApiError) {
		val text = StringDecoder.decode("", "")
		ToastUtil.toast(text)
		// Unlike onAdFailed, this path leaves the action button unclickable, so neither the user
		// nor the countdown can retry.
		hideHint()
		hideLoading()
	}

	override fun onAdFailed() {
		val text = StringDecoder.decode("", "")
		ToastUtil.toast(text)
		// Making the button clickable again lets the user retry, and lets the countdown's
		// completion click it if it has not finished yet.
		binding.actionButton.isClickable = true

		hideLoading()
	}

	override fun onAdClosed(
		uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long,
		requestId: String
	) {
		hideLoading()
		showHintTextIn(StringDecoder.decode("", ""))
		// The recorded position is what the TaskCompletedMessage handler in setupViews compares
		// against before it dismisses the dialog.
		TaskCenter.recordTaskPosition(
			StringDecoder.decode("", ""),
			AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
		)
	}

	override fun getDimAmount(): Float {
		// Zero dim plus MATCH_PARENT width and height makes the dialog an undimmed full-screen
		// overlay.
		return 0f
	}

	override fun getWidth(): Int {
		return ViewGroup.LayoutParams.MATCH_PARENT
	}

	override fun getHeight(): Int {
		return ViewGroup.LayoutParams.MATCH_PARENT
	}

	override fun setupViews() {
		val arguments = requireArguments()
		this.rewarded = arguments.getBoolean(StringDecoder.decode("", ""), false)
		this.inline = arguments.getBoolean(StringDecoder.decode("", ""), false)

		setCancelableOutside(false)
		isCancelable = false

		val views = arrayOf<View>(binding.actionButton)
		val viewsAnimator = createSettleAnimator(*views)

		// A single value animates from 0 to 360, so the logo makes one full turn every 3000 ms and
		// restarts forever.
		val logoRotation = ValueAnimator.ofFloat(360.0f).apply {
			addUpdateListener {
				binding.logoView.rotation = it.animatedValue as Float
			}
			interpolator = LinearInterpolator()
			duration = 3000
			repeatMode = ValueAnimator.RESTART
			repeatCount = ValueAnimator.INFINITE
		}

		val dialogAnimator = createDialogEnterAnimator(binding.layer)
		dialogAnimator.addListener(object : Animator.AnimatorListener {
			override fun onAnimationStart(animation: Animator) {

			}

			// The loops and the slot-2001 request wait until the enter animation ends. If
			// onDestroyView cancels the enter animator, they still start here and are then
			// cancelled, because they come later in the list.
			override fun onAnimationEnd(animation: Animator) {
				// Start animating the action button.
				viewsAnimator.start()
				// Start the loading animation.
				logoRotation.start()
				// Request the ad for slot 2001.
				AdSlotManager.instance.requestAd(2001)

			}

			override fun onAnimationCancel(animation: Animator) {

			}

			override fun onAnimationRepeat(animation: Animator) {

			}
		})
		dialogAnimator.start()
		animators = listOf(dialogAnimator, viewsAnimator, logoRotation)


		// The 250 ms delay lets the progress text start after the enter animation is under way. It
		// counts from 0 to 6.66 over 1200 ms, speeding up toward the end.
		lifecycleScope.launch {
			delay(250)

			val updateListener = TextUpdateListener(
				binding.progressText,
				format("%1$01.", StringDecoder.decode("", ""), "")
			)
			ValueAnimator.ofFloat(0f, 6.66f).setDuration(1200).apply {
				interpolator = AccelerateInterpolator()
				addUpdateListener(updateListener)
			}.start()
		}

		// Count down once per second; when done, show the close button and trigger the action button.
		var second = 4
		// second is read and then decremented on each emission, so the first tick shows 4 and the
		// next shows 3.
		CountdownTimer.ticker(
			period = 1.toDuration(DurationUnit.SECONDS),
			count = second
		)
			.onEach {
				binding.countdownText.text = getString(R.string.countdown_seconds, second)
				second--
			}
			.onCompletion {
				binding.closeButton.setVisible()
				setCancelableOutside(false)
				isCancelable = false
				// isClickable doubles as an "already clicked" flag, because the click listener
				// clears it. A user click before the end prevents a second click here.
				if (binding.actionButton.isClickable) {
					binding.actionButton.performClick()
				}
			}
			.launchIn(lifecycleScope)

		binding.actionButton.setOnClickListener { v ->
			v.isClickable = false

			if (rewarded) {
				// Report the click.
				EventReporter.trackError(StringDecoder.decode("", ""))
				// Close the dialog.
				dismissAllowingStateLoss()

				RewardDialogActivity.start(
					ContextHolder.context!!, false, 0,
					StringDecoder.decode("", ""), true
				)

			} else {
				// Report the click.
				EventReporter.trackError(StringDecoder.decode("", ""))
				notifyActivityTertiary()

				val instance = AdSlotManager.instance
				// The dialog itself is the load listener, so results arrive in onAdLoaded,
				// onAdFailed or onAdError. Passing lifecycleScope ties the load to this dialog's
				// lifecycle.
				instance.loadAd(2000, listener = this@AdLoadingDialog, scope = lifecycleScope)

			}
		}

		binding.closeButton.setOnClickListener {
			// Close the dialog.
			dismissAllowingStateLoss()
		}

		EventBus.ServiceLocator.getService(Subscriber::class.java).subscribe(
			this,
			TaskCompletedMessage::class.java.getName(),
			Lifecycle.State.STARTED,
			Dispatchers.Main.immediate,
			false
		) { event: TaskCompletedMessage ->
			if (event.taskPosition == StringDecoder.decode("", "")) {
				// Only an event whose taskPosition matches is handled. It shows the reward dialog
				// and then dismisses this one.
				createRewardAd(event.taskReward).also { rewardDialog ->
					DialogUtil.showDialog("", "", requireActivity().supportFragmentManager, "", "", rewardDialog, requireActivity().supportFragmentManager)
				}

				hideLoading()
				hideHint()
				dismissAllowingStateLoss()
			}

		}
	}

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAdLoadingBinding {
		return DialogAdLoadingBinding.inflate(inflater, container, false)
	}

	// the loops go with the view: an enter animation still running ends (and starts them) before they stop
	override fun onDestroyView() {
		super.onDestroyView()
		animators.forEach { it.cancel() }
	}

	companion object {


		/**
		 * isO is read back as rewarded and isOAttach as inline in setupViews.
		 */
		fun newInstance(isO: Boolean, isOAttach: Boolean): AdLoadingDialog {
			val dialog = AdLoadingDialog()
			val arguments = Bundle()
			arguments.putBoolean(StringDecoder.decode("", ""), isO)
			arguments.putBoolean(StringDecoder.decode("", ""), isOAttach)
			dialog.arguments = arguments
			return dialog
		}
	}

}
