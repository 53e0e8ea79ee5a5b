// View binding for layout vb2_reward_dialog, written by hand as the build has no view binding generator.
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
 * Wraps one inflated vb2_reward_dialog tree: the FrameLayout root plus ten descendants fetched by
 * id once, in bind, and held as public final fields so callers need no repeated findViewById
 * calls. The constructor is private, so every instance comes from inflate or bind.
 */
public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView claimButton;

  @NonNull
  public final TextView coinDisplay;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final FrameLayout scaleLayer;

  @NonNull
  public final ImageView pulseImage;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * Takes the views by position in exactly the order bind supplies them. Several neighbouring
   * parameters share a type, such as claimButton and coinDisplay or adContainer and adLayout, so
   * reordering only one side still compiles but binds each field to the other view.
   */
  private RewardDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull TextView claimButton, @NonNull TextView coinDisplay, @NonNull FrameLayout contentView, @NonNull FrameLayout scaleLayer, @NonNull ImageView pulseImage, @NonNull LottieAnimationView lottieView, @NonNull TextView countdownText, @NonNull FrameLayout adContainer, @NonNull FrameLayout adLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.claimButton = claimButton;
    this.coinDisplay = coinDisplay;
    this.contentView = contentView;
    this.scaleLayer = scaleLayer;
    this.pulseImage = pulseImage;
    this.lottieView = lottieView;
    this.countdownText = countdownText;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params generated from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies LayoutParams for the
    // root, and attaching is done by hand below so that inflate still returns the layout's own
    // root, which bind casts, instead of the parent.
    View root = inflater.inflate(R.layout.vb2_reward_dialog, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which therefore needs a non-null parent; with null,
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout or the cast throws ClassCastException. findChildViewById
    // searches each direct child of the root and that child's descendants, never the root itself,
    // and each field takes the first match for its id.
    return new RewardDialogBinding((FrameLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.claimButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.coinDisplay),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.contentView),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.scaleLayer),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.pulseImage),
        ViewBindings.<LottieAnimationView>findChildViewById(rootView, R.id.lottieView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countdownText),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adLayout));
  }
}
