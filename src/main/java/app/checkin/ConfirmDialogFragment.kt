/*
 * Shows how much is left to reach 10000 from a stored amount and animates a progress bar and its
 * label up to that amount. The stored amount is read once, when the fragment is constructed, and
 * both the remaining-amount text and the animation are derived from it. setupViews sizes the bar
 * from the screen width before it starts the animation, because the label's travel distance
 * depends on that width. The confirm button reports an event, runs the caller's callback and then
 * dismisses the dialog.
 */
package app.checkin

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import Analytics.PreferenceStore
import app.util.AppUtils
import ViewBindings2.ConfirmDialogBinding
import app.base.BaseBindingDialogFragment
import app.events.EventReporter
import util2.StringTable

class ConfirmDialogFragment : BaseBindingDialogFragment<ConfirmDialogBinding>() {

    /**
     * The default does nothing, so the caller must assign this before the confirm button is tapped
     * for the tap to have any effect.
     */
    var onConfirm: () -> Unit = {}
    /**
     * This is read at construction rather than when views are built, so a change to the stored
     * value while this instance lives is not seen; 7990 is used when nothing is stored.
     */
    private val alreadyRead: Long = PreferenceStore.getInstance()
        .getLong(StringTable.lookup("", ""), 7990L)
    /**
     * With the default, 10000 - 7990 = 2010; nothing clamps the result, so a stored value above
     * 10000 gives a negative amount.
     */
    private val remaining: Long = 10000L - alreadyRead
    /**
     * This fallback is used for the label translation when no context is attached during
     * setupViews.
     */
    private var progressBarWidth = 50f

    override fun getAnalyticsName(): String = StringTable.lookup("", "")

    override fun setupViews() {
        context?.let {
            val screenWidth = AppUtils.getScreenWidth(it)
            // The bar is taken to span 70% of the screen, so a 1080 px screen gives 756 px.
            progressBarWidth = screenWidth * 0.7f
        }
        binding.closeButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            EventReporter.trackError(StringTable.lookup("", ""))
            onConfirm.invoke()
            dismiss()
        }
        binding.remainingText.text = String.format(
            StringTable.lookup("", ""),
            QuotaManager.formatMoney(remaining)
        )
        // This runs last so progressBarWidth already holds the screen-based width when the
        // translation is computed.
        startProgressAnimation()
    }

    fun startProgressAnimation() {
        val alreadyReadMoney = alreadyRead
        if (alreadyReadMoney == 0L) return
        // Integer division drops the remainder: 7990 gives 79, and any amount below 100 gives 0,
        // which leaves the bar and label in place.
        val steps = (alreadyReadMoney / 100).toInt()
        val maxPercent = steps
        val progressAnimator = ValueAnimator.ofInt(0, maxPercent).apply {
            duration = 800
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Int
                binding.progressBar.progress = progress
            }
        }
        // Moves the label along with the filled part of the progress bar.
        val textTranslation = progressBarWidth * maxPercent * 0.01f
        // With 79 steps and a 756 px bar, textTranslation is 756 * 79 * 0.01, about 597 px.
        val textAnimator = ObjectAnimator.ofFloat(
            binding.remainingText,
            StringTable.lookup("", ""),
            0f,
            textTranslation
        ).apply {
            duration = 800
            addUpdateListener { }
        }
        // Both animators last 800 ms and start together, so the bar fill and the label movement
        // stay in step.
        AnimatorSet().apply {
            playTogether(progressAnimator, textAnimator)
            start()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(inflater, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance(): ConfirmDialogFragment {
            return ConfirmDialogFragment()
        }
    }
}
