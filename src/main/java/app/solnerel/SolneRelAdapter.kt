package app.solnerel

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.util2.StringTable
import C333ooC0ooo.A0oo760oAoo_2
import CccCcc5792c.A434ccccc5A_2
import Cj7116jjjCj.A132vv2vAvv_2
import com.app.mobile.ui.core.R
import com.music.mob.ui.solnerel.SolneRelPlayerActivity
import databinding.ActivitySignInBinding

class SolneRelAdapter(context: Context) : BaseBindingAdapter<SolneRel, ActivitySignInBinding>(
    context
) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ActivitySignInBinding {
        return (ActivitySignInBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun bind(viewBinding: ActivitySignInBinding, data: SolneRel?) {
        val view = viewBinding.image
        val imageLoader = A0oo760oAoo_2.A129A0ooooo(view.context)
        val requestBuilder = A434ccccc5A_2.A0oo42oooA_2(view.context)
        requestBuilder.A129A0ooooo_4 = data?.img1
        val targetBuilder = requestBuilder.CC1ttt444tt(view)
        val radius = context.resources.getDimension(R.dimen.corner_radius)
        // rounded corners with the same radius on all four corners
        targetBuilder.Cc599ccCcc(A132vv2vAvv_2(radius, radius, radius, radius))
        imageLoader.A0oo760oAoo(targetBuilder.A187jj7Ajjj())
        viewBinding.title.text = data?.title
        viewBinding.time.text = data?.time
        viewBinding.root.setOnClickListener { openPlayer(this,data,it) }
    }

    companion object{
        fun openPlayer(it: SolneRelAdapter, data: SolneRel?, view: View) {
            val intent = Intent(it.context, SolneRelPlayerActivity::class.java)
            intent.putExtra(StringTable.decode("", ""), data?.let { it1 ->
                itemToJson(
                    it1
                )
            }.toString())
            it.context.startActivity(intent)
        }
    }
}
