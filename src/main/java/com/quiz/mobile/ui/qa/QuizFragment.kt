/*
 * Shows a two-option question, puts the correct and the wrong answer on the two buttons in random
 * order, and reacts to taps. initViews prepares the question database and starts collectors for
 * the view model's pass count and selected question. It then sets a config and asks the view model
 * to load a question, which the question collector draws. A tap on the button tagged as correct
 * reports an event and shows a dialog whose reward or dismissal raises the pass count; any other
 * tap shakes the button and plays a sound.
 */
package com.quiz.mobile.ui.qa

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.DialogUtil
import animations.createShakeAnimator
import app.base.BaseBindingFragment
import app.base.DialogDismissListener
import app.dialog.RewardListener
import app.events.EventReporter
import app.qa.QAConfig as QaConfig
import app.qa.QaViewModel
import app.quiz.databinding.QuizBinding
import app.quiz.db.QuestionDatabaseSource
import app.sound.SoundPlayer as SoundEffects
import app.sound.SoundPlayer
import app.util2.StringTable
import com.app.mobile.ui.core.createDialog

class QuizFragment : BaseBindingFragment<QuizBinding>(), View.OnClickListener {

    private val viewModel: QaViewModel by viewModels()
    override val pageName: String
        get() = StringTable.decode("", "")

    /**
     * Created on first access; it is paused in onPause and released in onDestroy.
     */
    private val helper:SoundPlayer by lazy {
        SoundPlayer()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): QuizBinding {
        return QuizBinding.inflate(inflater, container, false)
    }

    override fun initViews() {

        val context = requireContext()

        // Runs before the view model is asked to load a question.
        QuestionDatabaseSource.initialize(context)

        // Scoped to the view lifecycle, so collection ends when the view is destroyed; each
        // emitted pass count is formatted into the score text.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.passCountState.collect { score ->
                binding.scoreText.text = getString(R.string.scoreFormat, score)
            }
        }

        binding.optionA.setOnClickListener(this)
        binding.optionB.setOnClickListener(this)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.selectedConfigState.collect { question ->
                if (question != null) {
                    binding.questionText.text = question.question
                    // Yields 1 or 2: with 1 the correct answer goes on option A and the wrong one
                    // on B, with 2 the reverse.
                    val rnds = (1..2).random()
                    if (rnds == 1) {
                        bindCorrectAnswer(binding.optionA, question.answerCorrect)
                        bindWrongAnswer(binding.optionB, question.answerIncorrect)
                    } else {
                        bindCorrectAnswer(binding.optionB, question.answerCorrect)
                        bindWrongAnswer(binding.optionA, question.answerIncorrect)
                    }
                }
            }
        }

        // The config is set first, then the load is requested.
        viewModel.updateConfig(QaConfig(5))
        viewModel.loadSelectedConfig()
    }

    private fun bindCorrectAnswer(button: Button, answerCorrect: String) {
        button.setBackgroundResource(R.drawable.answerButtonBackground)
        button.text = answerCorrect
        // onClick tells the answers apart only by comparing the view tag with this same decode
        // call, so both places must stay in step.
        button.tag = StringTable.decode("", "")
    }

    private fun bindWrongAnswer(button: Button, answerIncorrect: String) {
        button.setBackgroundResource(R.drawable.answerButtonBackground)
        button.text = answerIncorrect
        button.tag = ""
    }

    override fun onClick(v: View) {

        if (v.tag == StringTable.decode("", "")) {

            EventReporter.trackError(StringTable.decode("", ""), eventInfo = mapOf((StringTable.decode("", "") to viewModel.passCount)))

            v.setBackgroundResource(R.drawable.answerSelectedBackground)
            // The pass is credited only once, whether by the reward or by the dismissal
            var rewarded = false
            // rewarded is a new local for each correct tap and is shared by both listeners below.
            val dialog = createDialog(StringTable.decode("", ""))
            dialog.setOnRewardListener(object :RewardListener{
                override fun onReward() {
                    if(!rewarded) {
                        rewarded = true
                        viewModel.incrementPassCount()
                    }
                }
            })
            dialog.setOnDialogDismissListener(object :DialogDismissListener{
                override fun onActivity(activity: FragmentActivity) {
                    if(!rewarded) {
                        rewarded = true
                        viewModel.incrementPassCount()
                    }
                }
            })
            DialogUtil.showDialog("", "", childFragmentManager, "", "",dialog,childFragmentManager)
        } else {

            EventReporter.trackError(StringTable.decode("", ""))

            // Feedback for a wrong answer: the tapped button shakes and the wrong-answer sound
            // plays.
            createShakeAnimator(v, 0.9f, 1.1f, 10f, 1000L).start()
            SoundEffects.play(com.app.mobile.ui.core.R.raw.wrongAnswerSound)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the lazily created player when the fragment itself is destroyed, not just its
        // view.
        helper.release()
    }

    override fun onPause() {
        super.onPause()
        helper.pause()
    }
}
