/*
 * Binds each RemittingBean step to a row and drives the steps forward one after another. A step
 * with status 2 gets the running icon and a timed animator. When that animator ends, the step
 * becomes 3 and the next one becomes 2, and notifyDataSetChanged rebinds the list so the next step
 * starts its own animator. Status 1, status 3 and any other value only set a static icon.
 */
package app.dialog2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.base.BaseBindingAdapter
import app.util2.StringTable
import ViewBindings2.ItemStatusBinding
import com.app.mobile.ui.core.R

class StatusAdapter(context: Context) : BaseBindingAdapter<RemittingBean, ItemStatusBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemStatusBinding {
        return ItemStatusBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(viewBinding: ItemStatusBinding, data: RemittingBean) {
        viewBinding.titleText.text = data.title

        when (data.status) {
            2 -> {
                viewBinding.statusIcon.setImageDrawable(context.getDrawable(R.drawable.ic_status_running))
                animateStep(viewBinding.statusIcon, items.indexOf(data))
            }

            1 -> viewBinding.statusIcon.setImageDrawable(context.getDrawable(R.drawable.ic_status_waiting))
            3 -> viewBinding.statusIcon.setImageDrawable(context.getDrawable(R.drawable.ic_status_done))
            else -> viewBinding.statusIcon.setImageDrawable(context.getDrawable(R.drawable.ic_status_waiting))
        }
    }

    fun animateStep(image: ImageView, stepIndex: Int) {
        val rotate = ObjectAnimator.ofFloat(image, StringTable.Decoder.decode("", ""), 0f, 360f).apply {
            duration = 1000 // 设置动画时长
            interpolator = LinearInterpolator() // 设置匀速插值器
            // Five repeats mean six one-second runs, so each step stays running for about six
            // seconds before onAnimationEnd fires.
            repeatCount = 5 // 设置重复次数为5次

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // 动画结束时更新状态为成功（3）
                    items[stepIndex].status = 3

                    // 找到下一步（如果有）
                    if (stepIndex < 2) {
                        // The index limit of 2 assumes three steps; the last step only turns to 3,
                        // which ends the chain.
                        items[stepIndex + 1].status = 2 // 激活下一个步骤
                    }

                    // Rebinding draws the finished icon and starts the animator of the step just
                    // set to 2.
                    notifyDataSetChanged()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        rotate.start()
    }

}
