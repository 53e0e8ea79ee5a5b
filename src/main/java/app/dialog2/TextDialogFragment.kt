/*
 * Shows a compact, undimmed dialog with one text view, a wrap-content width and a height taken
 * from a dimension resource. The shown text lives in the hint field, which starts as a default
 * string resource read through AppContext. setupViews writes the hint when the view is built, and
 * setHint replaces it later. Back-cancel follows the constructor flag, while touching outside
 * never dismisses it.
 */
package app.dialog2

import ViewBindings2.TextDialogBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import com.app.mobile.ui.core.R
import app.util.AppContext
import util2.StringTable

class TextDialogFragment(private val cancelable:Boolean=true):BaseBindingDialogFragment<TextDialogBinding>(){
    /**
     * AppContext.context must be set before this dialog is constructed, or the !! throws
     * NullPointerException.
     */
    private var defaultHint=AppContext.context!!.getString(R.string.default_hint)
    private var hint:String=defaultHint

    override fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * getDimension returns pixels as a Float; toInt drops any fraction.
     */
    override fun getHeight(): Int = resources.getDimension(R.dimen.text_dialog_height).toInt()

    override fun getDimAmount(): Float = 0f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TextDialogBinding = TextDialogBinding.inflate(requireContext().getSystemService(StringTable.decode("", "")) as LayoutInflater,container,false)

    override fun setupViews() {
        setCancelableOutside(false)
        isCancelable=cancelable
        binding.textView.text=hint
    }

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    override fun shouldTrackEvents(): Boolean =false

    // An empty text falls back to the default hint; the view is updated once the dialog is resumed.
    fun setHint(hintText:String){
        // The value is stored first, so if the view has not been built yet, setupViews still shows
        // the latest hint.
        hint=if(hintText.isEmpty()) defaultHint else hintText
        // The coroutine waits until the lifecycle reaches RESUMED before it touches binding, so a
        // call made before show is deferred rather than failing.
        lifecycleScope.launchWhenResumed {
            binding.textView.text=hint
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        }catch (_:Exception){}
    }
}
