/*
 * Shows a dialog with the remaining count from QuotaManager, coloring that number and a second
 * decoded marker within the formatted text. A pulse animation on pulseView also runs. Each of the
 * three buttons reports an event through EventReporter and then dismisses. Only the confirm button
 * also runs onDismissAction. The pulse animator is kept in scaleAnimator so that onDestroyView can
 * cancel it.
 */
package app.checkin

import android.animation.ValueAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.base.BaseBindingDialogFragment
import app.events.EventReporter
import app.checkin.QuotaManager
import app.util.setInvisible
import app.util2.StringTable
import com.app.mobile.ui.core.R
import ViewBindings2.DialogVideoCountBinding

class VideoCountDialog : BaseBindingDialogFragment<DialogVideoCountBinding>() {

    /**
     * Read only when confirm is tapped, so it must be assigned before then. It defaults to a
     * no-op, so confirm also works when no caller sets it.
     */
    var onDismissAction: () -> Unit = {}
    private var scaleAnimator: ValueAnimator? = null

    companion object {
        @JvmStatic
        fun newInstance() = VideoCountDialog()
    }

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogVideoCountBinding {
        return DialogVideoCountBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.animationView.setAnimation(StringTable.decode("", ""))
        binding.animationView.setImageAssetsFolder(StringTable.decode("", ""))

        val remainingCount = QuotaManager.remainingCount()

        // A count of zero or below skips formatting and makes countText invisible.
        if (remainingCount > 0) {
            showVideoCount(remainingCount, requireContext())
        } else {
            binding.countText.setInvisible()
        }

        binding.closeButton.setOnClickListener {
            EventReporter.trackErrorDefault(StringTable.decode("", ""))
            dismiss()
        }

        binding.confirmButton.setOnClickListener {
            EventReporter.trackErrorDefault(StringTable.decode("", ""))
            dismiss()
            // The callback runs only after dismiss is requested. The close and cancel buttons
            // never invoke it.
            onDismissAction()
        }

        binding.cancelButton.setOnClickListener {
            EventReporter.trackErrorDefault(StringTable.decode("", ""))
            dismiss()
        }

        startPulseAnimation()
    }

    // Endlessly scales the view down to 80% and back.
    fun startPulseAnimation() {
        // Each 600 ms cycle goes from 1.0 to 0.8 and back to 1.0. Because every cycle starts and
        // ends at 1.0, RESTART loops without a visible jump.
        scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f).apply {
            duration = 600L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                binding.pulseView.scaleX = scale
                binding.pulseView.scaleY = scale
            }
        }
        scaleAnimator?.start()
    }

    // the pulse goes with the view
    override fun onDestroyView() {
        super.onDestroyView()
        // The update listener writes to pulseView through binding on every frame, so it has to
        // stop once the view is gone. The safe call also covers the case where the animator was
        // never created.
        scaleAnimator?.cancel()
    }

    /**
     * The formatted description must contain both the count and the marker text, because each span
     * starts at its string's indexOf position.
     */
    fun showVideoCount(videoCnt: Int, context: Context) {
        val description = String.format(StringTable.decode("", ""), videoCnt.toString())
        val countStr = videoCnt.toString()
        val extraStr = StringTable.decode("", "")

        // Two separate span objects are needed because a single span instance attached twice would
        // only move to the second range.
        val highlightColor = ForegroundColorSpan(
            ResourcesCompat.getColor(context.resources, R.color.text_highlight, context.theme)
        )
        val extraColor = ForegroundColorSpan(
            ResourcesCompat.getColor(context.resources, R.color.text_highlight, context.theme)
        )

        // Colors the count and the second marker text inside the description.
        val spannable = SpannableString(description)
        // indexOf returns only the first match. For a count of 12, countStr is "12", and the span
        // covers two characters from the first "12" in the description.
        val countStart = description.indexOf(countStr)
        val extraStart = description.indexOf(extraStr)

        // With INCLUSIVE_INCLUSIVE, any text inserted at either edge would take the color too. The
        // text here is set once and not edited afterward.
        spannable.setSpan(highlightColor, countStart, countStart + countStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(extraColor, extraStart, extraStart + extraStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        binding.countText.text = spannable
    }
}
