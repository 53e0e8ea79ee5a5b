// View binding for layout vb2_dialog_reward_ad, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.app.mobile.ui.core.R;

/**
 * Binds vb2_dialog_reward_ad: a FrameLayout root with three TextViews for countdown, skip and
 * reward, a LottieAnimationView, three ImageViews and two FrameLayouts, pulseLayer and layout.
 */
public final class DialogRewardAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView rewardText;

  /**
   * Found by R.id.animationView; the only Lottie view in this binding.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView imageView;

  /**
   * leftImage and rightImage, together with imageView, are all ImageViews, so bind keeps them
   * apart purely by argument order.
   */
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final FrameLayout pulseLayer;

  /**
   * A FrameLayout child found by R.id.layout, distinct from the root and from pulseLayer.
   */
  @NonNull
  public final FrameLayout layout;

  /**
   * Nine children, with three TextViews, three ImageViews and two FrameLayouts sharing types; a
   * reordered argument in bind would compile yet bind a field to the wrong view.
   */
  private DialogRewardAdBinding(@NonNull FrameLayout rootView, @NonNull TextView countdownText, @NonNull TextView skipButton, @NonNull TextView rewardText, @NonNull LottieAnimationView animationView, @NonNull ImageView imageView, @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull FrameLayout pulseLayer, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.countdownText = countdownText;
    this.skipButton = skipButton;
    this.rewardText = rewardText;
    this.animationView = animationView;
    this.imageView = imageView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.pulseLayer = pulseLayer;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params; attaching is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.vb2_dialog_reward_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardAdBinding bind(@NonNull View rootView) {
    // Nine lookups by id below the root in constructor order; the root cast throws
    // ClassCastException if the view is not a FrameLayout.
    return new DialogRewardAdBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countdownText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.skipButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.rewardText),
        ViewBindings.<LottieAnimationView>findChildViewById(rootView, R.id.animationView),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.imageView),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.leftImage),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.rightImage),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.pulseLayer),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.layout));
  }
}
