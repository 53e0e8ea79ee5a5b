package com.fenbetec.mobile.ui.pwheel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import com.app.mobile.ui.core.R
import grid.GridItem
import ui.binding.ImageBinding

/** The wheel's prize cells: a won prize is marked; tapping one not yet won offers its reward video. */
class WheelAdapter(context: Context, private val fragment: WheelFragment) : BaseBindingAdapter<GridItem, ImageBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ImageBinding =
        ImageBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(binding: ImageBinding, item: GridItem) {
        binding.imageView.setImageResource(if (item.won) R.drawable.ic_value_selected else R.drawable.ic_value_unselected)
        binding.imageView.setOnClickListener {
            if (!item.won) fragment.showRewardAd(items.indexOf(item))
        }
    }

    // every prize takes one column of the grid
    fun getSpanSize(id: Int): Int = 1
}
