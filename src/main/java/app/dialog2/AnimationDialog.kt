/*
 * Shows a full-screen, dimmed dialog that plays an animated image from a raw resource. The back
 * button can close it, but a touch outside cannot. setupViews builds a Coil ImageLoader with a
 * decoder for animated frames and loads the resource into the image view. show first commits a
 * removal of this fragment and then adds it again through the base show. Any exception there is
 * caught and only printed.
 */
package app.dialog2

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.base.BaseBindingDialogFragment
import app.util2.StringTable
import ViewBindings2.AnimationDialogBinding
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.load
import com.app.mobile.ui.core.R

class AnimationDialog : BaseBindingDialogFragment<AnimationDialogBinding>() {

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    override fun shouldTrackEvents(): Boolean = false

    override fun getDimAmount(): Float = 0.85f

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = AnimationDialogBinding.inflate(inflater, container, false)

    override fun setupViews() {
        setCancelableOutside(false)
        setCancelable(true)
        // Animated image decoding: platform ImageDecoder on API 28+, GIF decoder below
        val decoderFactory = if (Build.VERSION.SDK_INT >= 28) {
            ImageDecoderDecoder.Factory()
        } else {
            GifDecoder.Factory()
        }
        // This loader exists only for this one load and carries the chosen decoder as its extra
        // component.
        val imageLoader = ImageLoader.Builder(requireContext())
            .components(ComponentRegistry.Builder().add(decoderFactory).build())
            .build()
        binding.image.load(R.raw.dialog_animation, imageLoader)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            //如果当前Activity已存在, 将之前的 fragment 移除
            ft.remove(this)
            // The removal is committed in its own transaction before super.show adds the dialog in
            // a second one.
            ft.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
