/*
 * Binds each SolneRel to a MusicItemBinding row by loading img1 with rounded corners and showing
 * title and time. Tapping a row turns the item into JSON with itemToJson. It then starts
 * SolneRelPlayerActivity with that JSON text as an intent extra, under a key from
 * StringTable.decode.
 */
package app.solnerel

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.util2.StringTable
import coil.load
import coil.transform.RoundedCornersTransformation
import com.app.mobile.ui.core.R
import com.b.w.mob.ui.solnerel.SolneRelPlayerActivity
import databinding.MusicItemBinding

class SolneRelAdapter(context: Context) : BaseBindingAdapter<SolneRel?, MusicItemBinding>(
    context
) {

    override fun createBinding(parent: ViewGroup, viewType: Int): MusicItemBinding {
        return (MusicItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun bind(viewBinding: MusicItemBinding, data: SolneRel?) {
        val view = viewBinding.image
        // The radius is read from resources on every bind, and getDimension returns it in pixels.
        val radius = context.resources.getDimension(R.dimen.corner_radius)
        view.load(data?.img1) {
            // rounded corners with the same radius on all four corners
            transformations(RoundedCornersTransformation(radius, radius, radius, radius))
        }
        viewBinding.title.text = data?.title
        viewBinding.time.text = data?.time
        // The listener passes this adapter so that openPlayer can reach its context.
        viewBinding.root.setOnClickListener { openPlayer(this,data,it) }
    }

    companion object{
        fun openPlayer(it: SolneRelAdapter, data: SolneRel?, view: View) {
            val intent = Intent(it.context, SolneRelPlayerActivity::class.java)
            // When data is null, the let yields null, and toString turns it into the text "null"
            // for the extra.
            intent.putExtra(StringTable.decode("", ""), data?.let { it1 ->
                itemToJson(
                    it1
                )
            }.toString())
            it.context.startActivity(intent)
        }
    }
}
