/*
 * Shows a full-screen, undimmed progress dialog with an amount, a three-step status list and an
 * endlessly spinning icon. setupViews fills the lazily built StatusAdapter with three
 * RemittingBean steps, the first running and the rest waiting, and the adapter then advances the
 * steps on its own. The icon animator is kept in a field so that onDestroyView can cancel it.
 */
package app.dialog2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment
import app.util2.StringTable
import ViewBindings2.DialogProgressBinding

class ProgressDialogFragment2(private val cancelable: Boolean = false) :
    BaseBindingDialogFragment<DialogProgressBinding>() {

    /**
     * If there are no arguments, the amount is 1332; if the arguments lack the key, it is 0.
     */
    private val amount by lazy {
        arguments?.getInt(StringTable.Decoder.decode(
            "",
            ""
        ), 0) ?: 1332
    }

    private val items = lazy {
        listOf(
            RemittingBean(2, StringTable.Decoder.decode("", "")),
            RemittingBean(1, StringTable.Decoder.decode("", "")),
            RemittingBean(1, StringTable.Decoder.decode("", ""))
        )
    }

    /**
     * This is lazy because requireActivity throws until the fragment is attached, and the first
     * read happens in setupViews.
     */
    private val adapter = lazy { StatusAdapter(requireActivity()) }
    private var rotation: Animator? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogProgressBinding {
        // The inflater parameter is unused; a LayoutInflater is fetched from the context's system
        // services under a decoded name.
        return DialogProgressBinding.inflate(requireContext().getSystemService(StringTable.Decoder.decode("", "")) as LayoutInflater, container, false)
    }

    override fun getAnalyticsName(): String = StringTable.Decoder.decode("", "")

    override fun getDimAmount(): Float = 0f

    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun shouldTrackEvents(): Boolean = false

    override fun setupViews() {
        setCancelableOutside(false)
        setCancelable(cancelable)
        // The amount is divided by 100, so 1332 is shown as 13.32.
        binding.amountText.text = (amount / 100F).toString()
        adapter.value.setItems(items.value, true)
        binding.recyclerView.adapter = adapter.value

        startRotation(image = binding.loadingIcon)
    }


    fun startRotation(image: ImageView) {
        val rotate = ObjectAnimator.ofFloat(image, StringTable.Decoder.decode("", ""), 0f, 360f).apply {
            duration = 1000 // 设置动画时长为1秒
            interpolator = LinearInterpolator() // 设置匀速插值器
            repeatCount = ObjectAnimator.INFINITE // 设置无限循环
        }
        rotate.start()
        rotation = rotate
    }

    // the endless rotation goes with the view
    override fun onDestroyView() {
        super.onDestroyView()
        rotation?.cancel()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Removing this fragment first lets show add it again; any exception here is swallowed, so
        // a failed show leaves no dialog and no crash.
        try {
            manager.beginTransaction().also {
                it.remove(this).commit()
                super.show(manager, tag)
            }
        } catch (e: Exception) {
        }
    }
}
