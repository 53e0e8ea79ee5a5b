// View binding for layout w2_ad_reward, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Holds ten child views under a FrameLayout root, among them two FrameLayouts, adContainer and
 * adFrame, and a LottieAnimationView.
 */
public final class AdRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * Looked up by R.id.adContainer, separate from adFrame's id, so the two fields hold different
   * views when both are found.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView doneView;

  @NonNull
  public final TextView totalText;

  /**
   * A view under R.id.animationView that is not a LottieAnimationView makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout adFrame;

  /**
   * Four TextView, two ImageView and two FrameLayout parameters share types, so the compiler
   * cannot catch a swapped argument among them; bind's order is what puts each view in its field.
   */
  private AdRewardBinding(@NonNull FrameLayout rootView, @NonNull TextView confirmButton, @NonNull ImageView closeButton, @NonNull FrameLayout adContainer, @NonNull TextView progressText, @NonNull ProgressBar progressBar, @NonNull TextView hintText, @NonNull ImageView doneView, @NonNull TextView totalText, @NonNull LottieAnimationView animationView, @NonNull FrameLayout adFrame) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
    this.adContainer = adContainer;
    this.progressText = progressText;
    this.progressBar = progressBar;
    this.hintText = hintText;
    this.doneView = doneView;
    this.totalText = totalText;
    this.animationView = animationView;
    this.adFrame = adFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result; with no parent, the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so root is the inflated FrameLayout. The addView below runs only on request
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.w2_ad_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdRewardBinding bind(@NonNull View rootView) {
    // Each lookup scans the root's direct children in index order and takes the first subtree
    // containing the id; a miss gives null, stored without a check.
    return new AdRewardBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.confirmButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.progressText),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.progressBar),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.hintText),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.doneView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.totalText),
        ViewBindings.<LottieAnimationView>findChildViewById(rootView, R.id.animationView),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adFrame));
  }
}
