/*
 * A card-flipping mini-game screen that shows nine cards in a three-column grid. When the view
 * model's count is above zero, tapping a card prepares the view model and opens a task fragment as
 * a dialog. Only if that fragment's reward listener fired before the dialog closed does the next
 * card flip, 700 ms later. The checkbox is mirrored with the view model: user changes go out
 * through setChecked, and the checked flow sets the checkbox. initViews also loads two ad slots,
 * one into the root layout and one into a frame that is shown on load and hidden on close or
 * error.
 */
package app.flop.fragment

import ad.base.AdEventListener
import ad.base.AdFlyweight
import ad.base.Args
import app.error.ApiError
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ads.DialogUtil
import app.award.viewmodel.ToastUtils
import app.base.ActivityTracker
import app.base.BaseBindingFragment
import app.base.GridSpacingItemDecoration
import app.util.ToastHelper
import app.util.AdRuntime as ViewHelper
import app.util2.StringTable
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createTaskFragment
import com.app.mobile.ui.flop.FlopAdapter
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import ui.binding.ListItemBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 抽牌小游戏
 */
class FlopFragment : BaseBindingFragment<ListItemBinding>(), FlopListener {

    private val viewModel by viewModels<AppConfigParser>()

    /**
     * Lazy, so requireContext runs only on first use, in initViews or advanceFlop, after the
     * fragment is attached. The fragment passes itself as the FlopListener, so card taps reach
     * onFlopClick.
     */
    private val adapterLazy: FlopAdapter by lazy {
        FlopAdapter(
            requireContext(), this
        )
    }

    /**
     * When the count is zero, this only shows a toast and opens no dialog. Any other value,
     * including null, takes the dialog path.
     */
    override fun onFlopClick(index: Int) {
        if (viewModel.count.value == 0) {
            ToastUtils.show("", "", ToastHelper.DEFAULT)
        } else {
            // launchWhenResumed holds the block while the fragment is not resumed, so prepare and
            // the dialog run only in the resumed state.
            lifecycleScope.launchWhenResumed {
                viewModel.prepare()
                val fragment = createTaskFragment(StringTable.lookup("", ""))
                // The reward listener sets this captured flag and the dismiss listener reads it,
                // so closing the dialog without a reward never advances a card.
                var watchComplete = false
                fragment.setOnRewardListener {
                    watchComplete = true
                }
                // 看完奖励后关闭弹窗，延迟翻下一张牌
                fragment.setOnDialogDismissListener {
                    if (watchComplete) {
                        lifecycleScope.launchWhenResumed {
                            // The 700 ms pause lets the dialog finish closing before the next card
                            // changes.
                            delay(700)
                            advanceFlop(index)
                        }
                    }
                }
                val manager = childFragmentManager
                DialogUtil.showDialog("", "", manager, "", "", fragment, manager)
            }
        }
    }

    override val pageName: String get() {
        return StringTable.lookup("", "")
    }

    override fun initViews() {
        // Slot 1020 loads only when canShowAd allows it. Once loaded, it is shown into rootLayout
        // only while ActivityTracker reports a current activity, and then requestAd is called for
        // the same slot.
        if (AdSlotManager.instance.canShowAd(1020, 0, 0)) {
            AdSlotManager.instance.loadAd(
                1020, listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {

                        ActivityTracker.instance.getCurrentActivity()?.let {
                            adFlyweight.show(
                                requireActivity(), binding.rootLayout, null)
                            AdSlotManager.instance.requestAd(1020)
                        }
                    }

                    override fun onAdFailed() {
                    }
                }, scope = lifecycleScope
            )
        }

        binding.recyclerView.adapter = adapterLazy
        // The three matches the nine-card layout, which gives three rows. The same grid_spacing
        // dimension is passed for both spacing arguments.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3, resources.getDimension(R.dimen.grid_spacing).toInt(), resources.getDimension(
                    R.dimen.grid_spacing
                ).toInt(), false
            )
        )

        // The board starts as nine unflipped STILLNESS cards. advanceFlop resubmits this same list
        // to reset the board.
        adapterLazy.submitItems(
            listOf(
                FlopItem(false, FlopState.STILLNESS),
                FlopItem(false, FlopState.STILLNESS),
                FlopItem(false, FlopState.STILLNESS),
                FlopItem(false, FlopState.STILLNESS),
                FlopItem(false, FlopState.STILLNESS),
                FlopItem(false, FlopState.STILLNESS),
                FlopItem(false, FlopState.STILLNESS),
                FlopItem(false, FlopState.STILLNESS),
                FlopItem(false, FlopState.STILLNESS),
            ), true
        )

        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerView.itemAnimator = null

        // This block is not gated on resume, unlike the collectors below. startSequence runs about
        // 100 ms after the items are submitted.
        lifecycleScope.launch {
            delay(100)
            adapterLazy.startSequence()
        }

        // 状态变更监听
        lifecycleScope.launchWhenResumed {
            // Setting isChecked here also fires the checkbox listener, which sends the same value
            // back through setChecked.
            viewModel.checked.collect {
                binding.checkBox.isChecked = it
            }
        }

        // launchWhenCreated keeps the badge updating in the created state too; a count of 3 shows
        // as "3".
        lifecycleScope.launchWhenCreated {
            viewModel.count.collect {
                binding.badge.text = it.toString()
            }
        }

        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchChanged(buttonView, isChecked)
        }

        // Slot 1040 is requested with its width taken from feed_ad_width and a height argument of
        // 0.
        AdSlotManager.instance.loadAd(
            1040, resources.getDimension(R.dimen.feed_ad_width).toInt(), 0, object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    // The frame becomes visible before the ad is shown in it, and onAdClosed or
                    // onAdError hides it again.
                    ViewHelper.setVisible(binding.frame)

                    adFlyweight.show(
                        requireActivity(), binding.frame, object : AdEventListener {
                            override fun onAdClicked() {

                            }

                            override fun onAdClosed(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                // The closed ad's uuid, adId and requestId go to Args.checkArgs
                                // before the frame is hidden.
                                Args.checkArgs(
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

                                ViewHelper.setGone(binding.frame)
                            }

                            override fun onAdError(adError: ApiError) {
                                ViewHelper.setGone(binding.frame)
                            }

                            override fun onAdShown() {

                            }
                        })

                }

                override fun onAdFailed() {
                }
            }, lifecycleScope
        )

    }

    /**
     * This does nothing unless the checkbox is checked. If every item reports flopped, all nine
     * cards are reset. Otherwise the card after index is set to FLOP, wrapping at the end: with
     * nine items, index 8 goes to 0 and index 3 goes to 4.
     */
    fun advanceFlop(index: Int) {
        if (binding.checkBox.isChecked) {
            val items = adapterLazy.items
            val all = items.all { it.flopped }
            if (all) {
                adapterLazy.submitItems(
                    listOf(
                        FlopItem(false, FlopState.STILLNESS),
                        FlopItem(false, FlopState.STILLNESS),
                        FlopItem(false, FlopState.STILLNESS),
                        FlopItem(false, FlopState.STILLNESS),
                        FlopItem(false, FlopState.STILLNESS),
                        FlopItem(false, FlopState.STILLNESS),
                        FlopItem(false, FlopState.STILLNESS),
                        FlopItem(false, FlopState.STILLNESS),
                        FlopItem(false, FlopState.STILLNESS),
                    ), true
                )
            } else {
                val idx = if (index == items.size - 1) 0 else index + 1
                items[idx].state = FlopState.FLOP
                // Only the changed row is rebound, not the whole list.
                adapterLazy.notifyItemChanged(idx)
            }
        }

    }

    private fun onSwitchChanged(button: CompoundButton, checked: Boolean) {
        // The view model's checked flow then feeds this value back to the checkbox collector in
        // initViews.
        viewModel.setChecked(checked)
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ListItemBinding {
        // attachToParent is false because the fragment returns this root view and the framework
        // attaches it.
        return ListItemBinding.inflate(inflater, container, false)
    }

}
