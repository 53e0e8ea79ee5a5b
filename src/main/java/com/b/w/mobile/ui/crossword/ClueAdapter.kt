/*
 * Fills one ItemWordBinding per CrossLevelData: the level number as text, the answered background
 * only for ANSWERED, the selected state only for CURRENT, half opacity only for UNANSWERED, and a
 * star under the number when reward is true.
 */
package com.b.w.mobile.ui.crossword

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import crossword.model.CrossLevelData
import crossword.model.LevelStatus
import databinding.ItemWordBinding

/** The crossword's level strip: the block of levels around the current one, answered ones marked, reward levels starred. */
class ClueAdapter(context: Context) : BaseBindingAdapter<CrossLevelData, ItemWordBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemWordBinding =
        ItemWordBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(binding: ItemWordBinding, item: CrossLevelData) {
        binding.wordText.text = item.levelInt.toString()
        binding.itemLayout.setBackgroundResource(
            if (item.levelStatus == LevelStatus.ANSWERED) R.drawable.drawableAnswer else R.drawable.drawableItem09
        )
        // Each view property is set for every status, so a reused binding carries nothing over
        // from its previous item.
        binding.itemLayout.isSelected = item.levelStatus == LevelStatus.CURRENT
        binding.itemLayout.alpha = if (item.levelStatus == LevelStatus.UNANSWERED) 0.5f else 1f
        // The fourth slot is the bottom drawable, and 0 removes it.
        binding.wordText.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, 0, if (item.reward) android.R.drawable.star_on else 0
        )
    }
}
