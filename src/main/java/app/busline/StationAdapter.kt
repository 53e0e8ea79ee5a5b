/*
 * Binds nullable StationLocation items into the POI row layout, showing name and address. The
 * row's copy control puts the item's address on the clipboard and then shows a toast.
 */
package app.busline

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.util2.StringTable
import toast.ToastUtils
import app.ui.binding.PoiItemBinding

class StationAdapter(context: Context) : BaseBindingAdapter<StationLocation?, PoiItemBinding>(context) {
    override fun createBinding(parent: ViewGroup, viewType: Int): PoiItemBinding {
        val viewBinding: PoiItemBinding =
            PoiItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return viewBinding
    }

    override fun bind(viewBinding: PoiItemBinding, data: StationLocation?) {
        viewBinding.nameView.setText(data?.name)
        viewBinding.addressView.setText(data?.address)
        // Clears the phone field explicitly, so a recycled row never keeps text from an item bound
        // earlier.
        viewBinding.telView.setText("")
        viewBinding.copyView.setOnClickListener { v: View? ->
            copyPoiName(
                data
            )
        }
    }

    /**
     * Copies the station's address, not its name, as both clip label and text; a null item yields
     * null text.
     */
    private fun copyPoiName(data: StationLocation?) {
        val clipboard =
            context.getSystemService(StringTable.mto("", "")) as ClipboardManager
        //创建一个新的文本clip对象
        val clip = ClipData.newPlainText(data?.address, data?.address)
        //把clip对象放在剪贴板中
        clipboard.setPrimaryClip(clip)
        ToastUtils.showToast(StringTable.mto("", ""))
    }
}
