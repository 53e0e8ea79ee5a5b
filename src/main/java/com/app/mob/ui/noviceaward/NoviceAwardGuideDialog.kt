/*
 * Shows a full-screen guide dialog that cannot be cancelled and slides its content up from below.
 * It greets the user by nickname and lists three day options: 3, 7 and 14. Tapping a row's click
 * area reports an event with that day, stores the day through NoviceAwardPrefs, starts
 * NoviceAwardActivity, plays a click sound and removes this dialog. GuideAdapter is an inner class
 * so its click handler can reach the enclosing dialog, its activity and its fragment manager.
 */
package com.app.mob.ui.noviceaward

import databinding.ActivitySignInBinding
import databinding.GuideItemBinding
import app.award.viewmodel.NoviceAwardPrefs
import app.base.BaseBindingAdapter
import app.base.BaseBindingDialogFragment
import app.events.EventReporter
import app.sound.SoundPlayer
import app.util.lockScreenOrientation
import userinfo.DeviceInfo
import strings.StringTable
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup

class NoviceAwardGuideDialog : BaseBindingDialogFragment<ActivitySignInBinding>() {

    /**
     * One row per offered day: title and hint are string resource ids, and day is the value
     * recorded and stored when the row is tapped.
     */
    data class NoviceAwardGuide2Data(val titleRes: Int, val hintRes: Int, val day: Int)

    inner class GuideAdapter(context: Context) :
        BaseBindingAdapter<NoviceAwardGuide2Data, GuideItemBinding>(context) {

        init {
            setItems(
                listOf(
                    NoviceAwardGuide2Data(R.string.novice_guide_day3_title, R.string.novice_guide_day3_hint, 3),
                    NoviceAwardGuide2Data(R.string.novice_guide_day7_title, R.string.novice_guide_day7_hint, 7),
                    NoviceAwardGuide2Data(R.string.novice_guide_day14_title, R.string.novice_guide_day14_hint, 14)
                )
            )
        }

        override fun createBinding(
            parent: ViewGroup,
            viewType: Int
        ): GuideItemBinding {
            return GuideItemBinding.inflate(LayoutInflater.from(context), parent, false)
        }

        override fun bind(viewBinding: GuideItemBinding, data: NoviceAwardGuide2Data) {
            // If the marker is absent, indexOf returns -1, so the end is 0 and the span is empty;
            // with the marker at index 4 the span covers indices 0 to 4.
            val ss = SpannableString(getString(data.titleRes))
            // Colour the title from its start up to and including the first marker
            ss.setSpan(
                ForegroundColorSpan(Color.parseColor(StringTable.decode("", ""))),
                0,
                ss.indexOf(StringTable.decode("", "")) + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            viewBinding.titleView.text = ss
            viewBinding.hintView.setText(data.hintRes)
            viewBinding.clickView.setOnClickListener {
                EventReporter.trackError(
                    StringTable.decode("", ""),
                    eventInfo = mapOf(StringTable.decode("", "") to data.day)
                )
                // The day is stored before the activity is started, so it is already saved when
                // that launch happens.
                NoviceAwardPrefs.setDayMode(data.day)
                context.startActivity(Intent(context, NoviceAwardActivity::class.java))
                SoundPlayer.play(com.app.mobile.ui.core.R.raw.click_sound)
                // Removing this dialog through a transaction on the activity's fragment manager
                // closes it, and commitAllowingStateLoss lets the commit go ahead even after the
                // activity has saved its state.
                val ft = requireActivity().supportFragmentManager.beginTransaction()
                ft.remove(this@NoviceAwardGuideDialog)
                ft.commitAllowingStateLoss()
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivitySignInBinding {
        return ActivitySignInBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        requireActivity().lockScreenOrientation()
        // Neither an outside tap nor the back action cancels it; in this code only a row's click
        // handler removes it.
        setCancelableOutside(false)
        setCancelable(false)
        // Slide the content in from below
        val animator = ValueAnimator.ofFloat(
            resources.getDimension(com.app.mobile.ui.core.R.dimen.guide_slide_offset),
            0f
        )
        animator.addUpdateListener {
            binding.contentView.translationY = it.animatedValue as Float
        }
        // Over 700 ms, translationY moves from the offset dimension down to 0, so the content ends
        // at its laid-out position.
        animator.duration = 700
        animator.start()
        // If no user info is available yet, the nickname text is set to null.
        binding.nicknameText.text = DeviceInfo.userInfoFlow.value?.nickname
        binding.recyclerView.adapter = GuideAdapter(requireContext())
    }

    override fun getAnalyticsName(): String {
        return StringTable.decode("", "")
    }

    /**
     * Zero asks for no dimming behind the dialog.
     */
    override fun getDimAmount(): Float {
        return 0f
    }

    /**
     * MATCH_PARENT for both width and height makes the dialog fill the space it is given.
     */
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
}
