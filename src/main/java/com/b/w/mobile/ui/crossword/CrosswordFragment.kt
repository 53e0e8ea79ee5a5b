/*
 * Runs a crossword-style guessing screen. It loads the idiom databases, binds a keyboard of letter
 * options, a clue list and a grid view, and mirrors the view model's state flows into texts and
 * view visibility. A tapped option reaches onValue, which checks it against the grid's matched
 * letter. A right pick opens a dialog whose reward or dismissal reveals the answer once, and a
 * wrong pick plays an error animation and sound. The grid's end-of-answer animation and each
 * closed hint ad trigger loadLevels, which feeds fresh clues and options back through the
 * collectors set up in initViews.
 */
package com.b.w.mobile.ui.crossword

import ad.base.ShowCallback as AdCallback
import ad.base.AdFlyweight
import ad.base.ArgChecks as ArgsChecker
import app.error.ApiError
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import android.animation.Animator
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.ActivityCallback
import base.BaseBindingFragment
import app.base.ValueCallback
import com.app.mobile.ui.core.R as CoreR
import com.app.mobile.ui.core.createDialog
import databinding.CrosswordBinding
import app.dialog.RewardListener
import app.ads.DialogUtil
import app.events.EventReporter
import data.crossword.db.IdiomDatabaseLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import crossword.model.CrosswordViewModel
import crossword.model.CrosswordConfig
import crossword.model.WordClickAdapter
import app.screen.ScreenLock
import app.sound.SoundEffects
import app.sound.SoundPlayer
import strings.StringTable
import toast.ToastUtils
import util.AdRuntime
import app.util.setGone as hide
import app.util.setVisible as show

/**
 * Implements ValueCallback so the keyboard adapter can hand taps to onValue, and AnimEndListener
 * so the grid view can call onAnimEnd once its answer animation finishes.
 */
class CrosswordFragment : BaseBindingFragment<CrosswordBinding>(), ValueCallback<String>,
   MatchGridView.AnimEndListener {

    private val viewModel: CrosswordViewModel by viewModels<CrosswordViewModel>()
    /**
     * Built lazily because requireContext only works once the fragment is attached; setting the
     * listener to this fragment routes every option tap into onValue.
     */
    private val keyboardAdapter: WordClickAdapter by lazy {
        WordClickAdapter(requireContext()).apply {
            listener = this@CrosswordFragment
        }
    }
    /**
     * Shared by the timeout sound in the hint-count collector; it is paused in onPause and
     * released in onDestroy.
     */
    private val soundPlayer: SoundPlayer by lazy {
        SoundPlayer()
    }
    private val clueAdapter: ClueAdapter by lazy {
        ClueAdapter(requireContext())
    }
    /**
     * One instance serves both the awarded-times text and the hint button, so both views take the
     * same ad-backed hint path.
     */
    private val hintClickListener: HintClickListener by lazy {
        HintClickListener()
    }

    override val pageName: String
        get() = StringTable.lookup("", "")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CrosswordBinding {
        return CrosswordBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        soundPlayer.release()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        soundPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume with false, so it is reapplied each time the screen comes back to
        // the foreground.
        ScreenLock.lockScreen(requireActivity(), false)
    }

    override fun initViews() {
        // Loads the databases before loadLevels is called further down in this method.
        IdiomDatabaseLoader.loadDatabases(requireContext())
        binding.freeTimesText.typeface =
            Typeface.createFromAsset(requireContext().assets, StringTable.lookup("", ""))
        binding.freeTimesText.paint.isFakeBoldText = true

        binding.keyboardRecycler.adapter = keyboardAdapter
        binding.clueRecycler.adapter = clueAdapter
        binding.animView.setAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Restarts the animation 1500 ms after it ends, which gives a repeating loop with a
            // pause; the coroutine runs in lifecycleScope, so the loop stops once that scope is
            // cancelled.
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(1500)
                    binding.animView.startAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        binding.animView.startAnimation()
        binding.animView.setOnClickListener {
            val dt = createDialog(
                StringTable.lookup("", "")
            )
            DialogUtil.showDialog(
                "",
                "",
                this.getChildFragmentManager(),
                "",
                "",
                dt,
                this.getChildFragmentManager()
            )
        }

        // Registers this fragment so the grid view calls onAnimEnd, which then loads the next
        // level.
        binding.gridView.setOnAnswerRightAnimEndListener(this)

        // Each collector is launched before applyConfig and loadLevels run, so the state those
        // calls emit is already being observed.
        lifecycleScope.launchWhenCreated {
            viewModel.configState.collect {
                // A null config is skipped; otherwise the free-times count fills both the plain
                // text and the formatted awarded text.
                it?.let {
                    binding.freeTimesText.text = it.freeTimes.toString()
                    binding.awardedTimesText.text = getString(R.string.awardedTimesFormat, it.freeTimes)
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.hintCountState.collect { times ->
                binding.countdownText.text = getString(R.string.countdownFormat, times)
                // Zero hints left swaps the keyboard and hint button for the awarded text and
                // timer; any other count reverses this. The timeout sound plays only while the
                // fragment is visible.
                if (times == 0) {
                    if (isVisible) {
                        soundPlayer.play(CoreR.raw.timeoutSound, 0)
                    }
                    binding.awardedTimesText.show()
                    binding.timerView.show()
                    binding.keyboardRecycler.hide()
                    binding.hintButton.hide()
                } else {
                    binding.awardedTimesText.hide()
                    binding.timerView.hide()
                    binding.keyboardRecycler.show()
                    binding.hintButton.show()
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.revealCountState.collect { count ->
                binding.scoreText.text = getString(R.string.scoreFormat, count)
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.clueState.collect {
                // Both halves of the pair must be non-null here, because the non-null assertions
                // throw on null.
                it?.let { pair ->
                    binding.gridView.setWords(pair.first!!, pair.second!!)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.optionsState.collect { options ->
                if (!options.isNullOrEmpty()) {
                    // Appends the grid's matched letter, so the correct choice is always offered;
                    // for example options a, b, c plus matched d give four letters in shuffled
                    // order. The add call changes the emitted list itself.
                    options.add(binding.gridView.matchedLetter)
                    keyboardAdapter.setData((options.shuffled()), true)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.levelsState.collect { levels ->
                if (!levels.isNullOrEmpty()) {
                    clueAdapter.setData(levels, true)
                }
            }
        }
        // Applied before loadLevels so that the first load runs with this config.
        viewModel.applyConfig(CrosswordConfig(20, 20, 10, 5))
        viewModel.loadLevels()
        binding.awardedTimesText.setOnClickListener(hintClickListener)
        binding.hintButton.setOnClickListener(hintClickListener)

    }

    /**
     * Fires when the grid's answer animation ends and loads the next level's clues and options.
     */
    override fun onAnimEnd() {
        viewModel.loadLevels()
    }

    override fun onValue(value: String) {
        // The grid's matched letter is the correct answer, and the tapped option is compared with
        // it as a plain string.
        if (value == binding.gridView.matchedLetter) {
            EventReporter.trackError(
                StringTable.lookup("", ""),
                eventInfo = mapOf(
                    StringTable.lookup("", "") to viewModel.currentIndex
                )
            )
            // Either the reward or the dismissal reveals the answer, but only once
            var isGiftGeted = false
            // Both listeners capture the same local flag, so whichever of reward or dismissal
            // fires first reveals the answer, and the other then does nothing.
            val braodcastListener = object : RewardListener {
                override fun onReward() {
                    if (!isGiftGeted) {
                        isGiftGeted = true
                        binding.gridView.showAnswer(value, lifecycleScope)
                    }
                }
            }
            val activityListener = object : ActivityCallback {

                override fun onActivity(activity: FragmentActivity) {
                    if (!isGiftGeted) {
                        isGiftGeted = true
                        binding.gridView.showAnswer(value, lifecycleScope)
                    }
                }

            }
            val dialog = createDialog(
                StringTable.lookup("", "")
            )
                .apply {
                    setOnRewardListener(braodcastListener)
                    setOnDialogDismissListener(activityListener)
                }

            dialog.show(
                childFragmentManager,
                StringTable.lookup("", "")
            )
            // Advances right after showing the dialog, without waiting for the reward or the
            // dismissal.
            viewModel.nextQuestion()
        } else {
            // A wrong pick changes no state; it only shakes the grid and plays the error sound
            // once.
            EventReporter.trackError(
                StringTable.lookup("", "")
            )
            binding.gridView.animateAnswer()
            SoundEffects.playOnce(CoreR.raw.errorSound)
        }
    }

    /**
     * Inner class so it can reach the view model, the binding and the fragment's lifecycleScope.
     */
    inner class HintClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            EventReporter.trackError(
                StringTable.lookup("", "")
            )
            // With no reveals left, the user gets a toast and no ad is requested.
            if (viewModel.revealCountState.value == 0) {
                ToastUtils.showToast(
                    "",
                    "",
                    AdRuntime.ToastHelper
                )
                return
            }
            // Shows a loading hint that both onAdLoaded and onAdFailed clear through
            // hideHostLoading.
            setSearchHintText(
                StringTable.lookup("", "")
            )
            // The ad load is tied to lifecycleScope, so it ends with the fragment's lifecycle.
            AdSlotManager.getLazyInstance().loadAd(
                2000,
                listener = object : AdLoadListener {

                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        hideHostLoading()
                        adFlyweight.show(
                            requireActivity(),
                            binding.adContainer,
                            object : AdCallback {
                                override fun onAdClicked() {
                                }

                                override fun onAdShown() {

                                }

                                override fun onAdError(adError: ApiError) {
                                    ToastUtils.showToast(
                                        "",
                                        "",
                                        AdRuntime.ToastHelper
                                    )
                                }

                                // The reveal count is spent and levels reload only once the ad
                                // closes, not when it is shown or clicked.
                                override fun onAdClosed(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String, price: Long, adActivityTime: Long, requestId: String,
                                ) {
                                    ArgsChecker.checkArgs(
                                        "",
                                        "",
                                        uuid,
                                        "",
                                        "",
                                        adId,
                                        "",
                                        "",
                                        requestId
                                    )

                                    ToastUtils.showToast(
                                        "",
                                        "",
                                        AdRuntime.ToastHelper
                                    )
                                    // Consuming before reloading means the reload sees the lowered
                                    // reveal count, which the score text then shows.
                                    viewModel.consumeRevealCount()
                                    viewModel.loadLevels()
                                }

                            })
                    }

                    // On a failed load the reveal count stays as it was; the user only sees a
                    // toast.
                    override fun onAdFailed() {
                        hideHostLoading()
                        ToastUtils.showToast(
                            "",
                            "",
                            AdRuntime.ToastHelper
                        )
                    }
                },
                scope = lifecycleScope
            )

        }
    }

}
