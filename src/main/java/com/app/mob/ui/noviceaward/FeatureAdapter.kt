/*
 * Supplies a fixed list of four feature rows, each pairing an icon with a text. Each row is bound
 * by setting its image and label from that item's resource ids.
 */
package com.app.mob.ui.noviceaward

import databinding.FeatureItemBinding
import app.award.viewmodel.NoviceAwardStepData
import app.base.BaseBindingAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

class FeatureAdapter(context: Context) :
    BaseBindingAdapter<NoviceAwardStepData, FeatureItemBinding>(context) {

    init {
        // The four items are set once when the adapter is constructed, in the order listed here.
        setItems(
            listOf(
                NoviceAwardStepData(
                    R.drawable.ic_novice_feature_1,
                    R.string.novice_feature_text_1
                ),
                NoviceAwardStepData(
                    R.drawable.ic_novice_feature_2,
                    R.string.novice_feature_text_2
                ),
                NoviceAwardStepData(
                    R.drawable.ic_novice_feature_3,
                    R.string.novice_feature_text_3
                ),
                NoviceAwardStepData(
                    R.drawable.ic_novice_feature_4,
                    R.string.novice_feature_text_4
                )
            )
        )
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): FeatureItemBinding {
        // Passing false for attachToParent leaves attaching the row view to the parent.
        return FeatureItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * Both fields are resource ids, so the image and text are resolved from resources each time a
     * row is bound.
     */
    override fun bind(viewBinding: FeatureItemBinding, data: NoviceAwardStepData) {
        viewBinding.iconView.setImageResource(data.iconRes)
        viewBinding.labelView.setText(data.textRes)
    }
}
