/*
 * Drives a lucky-draw grid of nine cash cells. The amounts are fixed at construction.
 * startLuckyDraw runs a ValueAnimator whose frames walk clockwise around the eight outer cells,
 * publishing each cell index to highlightIndex. It stops on the cell that holds the requested
 * amount, then calls the supplied listener.
 */
package app.ui.reward

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Application
import android.view.animation.AccelerateDecelerateInterpolator
import app.base.BaseViewModel
import app.dialog2.ActionListener
import kotlinx.coroutines.flow.MutableStateFlow

class LuckyDrawViewModel(application: Application) : BaseViewModel(application) {
    val cashItems = MutableStateFlow<List<LuckyDrawWithdrawData>>(ArrayList())
    /**
     * Starts at -1, which matches no cell, so nothing is highlighted before the first draw.
     */
    val highlightIndex = MutableStateFlow(-1)

    // 3x3 slot sequence (center cell omitted):
    // [0,1,2]
    // [7,_,3]
    // [6,5,4]
    private val slotOrder = listOf(0, 1, 2, 5, 8, 7, 6, 3)

    init {
        cashItems.value = mutableListOf<LuckyDrawWithdrawData>().apply {
            add(0, LuckyDrawWithdrawData(2000, true))
            add(1, LuckyDrawWithdrawData(100, true))
            add(2, LuckyDrawWithdrawData(0, true))
            add(3, LuckyDrawWithdrawData(30, true))
            add(4, LuckyDrawWithdrawData(0, false))
            add(5, LuckyDrawWithdrawData(200, true))
            add(6, LuckyDrawWithdrawData(300, true))
            add(7, LuckyDrawWithdrawData(1000, true))
            add(8, LuckyDrawWithdrawData(0, true))
        }
    }

    fun startLuckyDraw(endCashNum: Int, luckyDrawCallback: ActionListener) {
        val resultIndex = if (endCashNum != 0) {
            // The first match wins; an amount not in the list gives -1, so the animation ends at
            // 31 and stops on cell 3.
            cashItems.value.indexOf(cashItems.value.firstOrNull { it.cashNum == endCashNum })
        } else {
            // Zero is held by both cells 2 and 8, so either may become the stop cell.
            listOf(2, 8).random()
        }
        // Animate cycles + target in sequence-space, then map to cell index.
        val currentSequence = slotOrder.indexOf(resultIndex)
        val loops = slotOrder.size * 4
        // Example: 300 is cell 6 at ring position 6, so the value ends at 32 + 6 = 38, giving four
        // full laps and then 38 % 8 = 6, which is cell 6.
        val animator = ValueAnimator.ofInt(loops + currentSequence)
        animator.addUpdateListener { animation ->
            val rawFrame = animation.animatedValue as Int
            highlightIndex.value = slotOrder[rawFrame % slotOrder.size]
        }
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 4000L
        animator.addListener(AnimatorEndListener(luckyDrawCallback))
        animator.start()
    }

    fun onLuckyDrawEnd(endCashNum: Int) {
    }

    class AnimatorEndListener(private val callback: ActionListener) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            callback.onAction()
        }
    }
}
