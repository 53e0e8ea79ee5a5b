package app.ads

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/** The home function sheet's animation: a Lottie view under the member names that HomeFuncSheetFragment calls. */
class FuncSheetAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LottieAnimationView(context, attrs) {
    fun CjCjj556jj7(assetName: String) = setAnimation(assetName)

    fun C2341vCvvvv(imageFolder: String) = setImageAssetsFolder(imageFolder)

    fun CtttCt7571t(count: Int) = setRepeatCount(count)

    fun A434ccccc5A(listener: Animator.AnimatorListener) = addAnimatorListener(listener)

    fun ObnoTia() = playAnimation()
}
