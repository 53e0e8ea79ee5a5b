/*
 * Shows seven fixed daily sign-in rewards, one row each, and marks the days already signed in. The
 * list goes to the base adapter at construction, and bind fills each row and dims the days up to
 * selectedDay. Callers change that day through setSelectedDay so that all rows refresh.
 */
package app.reward

import ViewBindings2.ItemSignInBinding
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import app.util2.StringTable

/**
 * 签到adapter
 */
class SignInAdapter(context: Context) : BaseBindingAdapter<SignInData, ItemSignInBinding>(context) {

    val signInItems = arrayListOf(
        SignInData(1, StringTable.decode("", "")),
        SignInData(2, StringTable.decode("", "")),
        SignInData(3, StringTable.decode("", "")),
        SignInData(4, StringTable.decode("", "")),
        SignInData(5, StringTable.decode("", "")),
        SignInData(6, StringTable.decode("", "")),
        SignInData(7, StringTable.decode("", ""))
    )

    // Days up to and including this one are shown as already signed in
    @JvmField
    var selectedDay = 0

    init {
        setItems(signInItems)
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemSignInBinding {
        return ItemSignInBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(viewBinding: ItemSignInBinding, item: SignInData) {
        // The row position comes from an equality lookup; index 6, the seventh day, gets the check
        // icon and bonus text instead of the gift.
        val position = items.indexOf(item)
        viewBinding.dayText.text =
            item.day.toString() + StringTable.decode("", "")
        if (position == 6) {
            viewBinding.giftIcon.setInvisible()
            viewBinding.checkIcon.setVisible()
            viewBinding.bonusText.setVisible()
        } else {
            viewBinding.checkIcon.setInvisible()
            viewBinding.giftIcon.setVisible()
            viewBinding.bonusText.setInvisible()
        }
        viewBinding.moneyText.text = item.money
        // With selectedDay 3, days 1 to 3 are half transparent and show the badge, while days 4 to
        // 7 stay opaque; the initial 0 marks none.
        if (item.day <= selectedDay) {
            viewBinding.itemLayout.alpha = 0.5f
            viewBinding.doneBadge.setVisible()
        } else {
            viewBinding.itemLayout.alpha = 1.0f
            viewBinding.doneBadge.setGone()
        }
    }

    /**
     * 设置被选中的元素
     */
    fun setSelectedDay(dayIndex: Int) {
        this.selectedDay = dayIndex
        // Every row is rebound, since each one depends on selectedDay.
        notifyDataSetChanged()
    }

    fun styleMoney(str: String): SpannableString {
        val span = SpannableString(str)
        val size = str.length
        // Enlarges all but the last character to 20 dip, so for a 4-character string the span
        // covers indices 0 to 2.
        span.setSpan(
            AbsoluteSizeSpan(20, true),
            0,
            size - 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return span
    }


}
