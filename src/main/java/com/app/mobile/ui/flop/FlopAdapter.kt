/*
 * Shows each FlopItem as a card image and passes an idle shake animation from card to card until
 * the cards are flipped open. startSequence marks the first card STANDBY. bind then reacts to each
 * item's state: STILLNESS builds that item's shake animator once, STANDBY starts it, and FLOP
 * simulates a tap. When a shake ends or is cancelled, advanceFrom hands STANDBY to the next card
 * that is not flipped or running, wrapping around the list. A tap runs startFlop's four-step
 * animation, marks the item RUNNING, and then sets it flopped and STILLNESS and reports its index
 * to the listener.
 */
package com.app.mobile.ui.flop

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.flop.fragment.FlopItem
import app.flop.fragment.FlopListener
import app.flop.fragment.FlopState
import util.StringTable
import animations.createShakeAnimator
import ui.binding.ImageBinding as FlopItemBinding

class FlopAdapter(ctx: Context, private val flopListener: FlopListener) :
    BaseBindingAdapter<FlopItem, FlopItemBinding>(ctx) {

    private var started = false

    /** Starts the idle chain at the first card; only the first call has an effect. */
    fun startSequence() {
        if (started) return
        started = true
        // On an empty list, started is still set, so a later call does nothing even after items
        // arrive.
        if (items.isNotEmpty()) {
            // first card goes to STANDBY so its idle animation plays
            items[0].state = FlopState.STANDBY
            // Rebinding position 0 lets bind's state switch see STANDBY.
            notifyItemChanged(0)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): FlopItemBinding {
        return FlopItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(viewBinding: FlopItemBinding, data: FlopItem) {
        // ===== 1) base visual state =====
        viewBinding.imageView.isEnabled = !data.flopped
        if (data.flopped) viewBinding.imageView.setImageResource(R.drawable.ic_flop_opened)
        else viewBinding.imageView.setImageResource(R.drawable.ic_flop_closed)

        // ===== 2) click listener =====
        viewBinding.imageView.setOnClickListener {
            startFlop(viewBinding, data, this, it)
        }

        // ===== 3) state-driven chain =====
        when (data.state) {
            FlopState.STILLNESS -> {
                // Create the idle animation once; when it ends the next card takes over
                if (data.idleAnimator == null) {
                    data.idleAnimator = createShakeAnimator(viewBinding.imageView, 0.9f, 1.1f, 10f, 1000L)
                        .apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}
                                // End and cancel both pass the chain on, so cancelling the shake
                                // when a card is tapped also moves STANDBY to another card.
                                override fun onAnimationEnd(animation: Animator) {
                                    data.state = FlopState.STILLNESS
                                    advanceFrom(data)
                                }
                                override fun onAnimationCancel(animation: Animator) {
                                    data.state = FlopState.STILLNESS
                                    advanceFrom(data)
                                }
                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                        }
                }
            }
            FlopState.STANDBY -> {
                // Play the idle animation of a card that is not flipped yet
                if (!data.flopped) data.idleAnimator?.start()
            }
            FlopState.FLOP -> {
                // FLOP runs the same flip as a tap
                viewBinding.imageView.performClick()
            }
            else -> {}
        }
    }

    /**
     * For example, with three cards and current at index 2, idx becomes 3, which equals size, so
     * it wraps to 0. If card 0 is flipped, the search recurses on to card 1.
     */
    private fun advanceFrom(current: FlopItem) {
        // nothing left to advance to once every card is flipped
        if (items.all { it.flopped }) {
            return
        }
        // If current is not in items, indexOf returns -1 and the search starts at index 0.
        val nextIndex = (items.indexOf(current) + 1).let { idx ->
            if (idx == items.size) 0 else idx // wrap around to the first card
        }
        val next = items[nextIndex]
        if (!next.flopped && next.state != FlopState.RUNNING) {
            next.state = FlopState.STANDBY          // next card plays its idle animation
            notifyItemChanged(nextIndex)
        } else {
            // skip cards that are already flipped or running
            advanceFrom(next)
        }
    }

    companion object {
        /**
         * Lives in the companion, so the adapter is passed in to reach items and flopListener.
         */
        private fun startFlop(
            binding: FlopItemBinding,
            item: FlopItem,
            adapter: FlopAdapter,
            view: View?
        ) {
            // Animates the property named by StringTable.decode from 0 to 720 over 1100 ms.
            val flipAnimator = ObjectAnimator.ofFloat(binding.imageView, StringTable.decode("", ""), 0f, 720f)
                .apply { duration = 1100L }
            val scaleUpAnimator = ValueAnimator.ofFloat(1f, 1.12f).apply {
                duration = 500L
                addUpdateListener { animation -> applyScaleUp(binding, animation) }
            }
            // When this animator ends, the image switches to the opened drawable before the final
            // scale-down.
            val resetRotation = ObjectAnimator.ofFloat(binding.imageView, StringTable.decode("", ""), 0f, -360f)
                .apply {
                    duration = 550L
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            binding.imageView.setImageResource(R.drawable.ic_flop_opened)
                        }
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }
            val scaleDownAnimator = ValueAnimator.ofFloat(1.12f, 1f).apply {
                duration = 500L
                addUpdateListener { animation -> applyScaleDown(binding, animation) }
            }

            // The steps run one after another for 1100 + 500 + 550 + 500 = 2650 ms in total.
            val all = AnimatorSet().apply {
                playSequentially(flipAnimator, scaleUpAnimator, resetRotation, scaleDownAnimator)
            }

            all.start()
            // stop idle if any
            item.idleAnimator?.cancel()
            // Resets the view's scale and rotation right after the set starts.
            binding.imageView.scaleX = 1f
            binding.imageView.scaleY = 1f
            binding.imageView.rotation = 0f
            // RUNNING makes advanceFrom skip this card while it flips.
            item.state = FlopState.RUNNING

            all.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    item.flopped = true
                    item.state = FlopState.STILLNESS
                    // disable this card and report its index
                    binding.imageView.setEnabled(false)
                    // The index is looked up when the flip finishes, not when it starts.
                    adapter.flopListener.onFlopClick(adapter.items.indexOf(item))
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        /**
         * The cast holds because ValueAnimator.ofFloat yields Float values. The same value goes to
         * both axes so the card scales evenly.
         */
        private fun applyScaleUp(binding: FlopItemBinding, it: ValueAnimator) {
            val v = it.animatedValue as Float
            binding.imageView.scaleX = v
            binding.imageView.scaleY = v
        }

        private fun applyScaleDown(binding: FlopItemBinding, it: ValueAnimator) {
            val v = it.animatedValue as Float
            binding.imageView.scaleX = v
            binding.imageView.scaleY = v
        }
    }
}
