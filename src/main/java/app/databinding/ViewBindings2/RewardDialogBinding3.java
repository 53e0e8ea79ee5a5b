// View binding for layout w2_reward_dialog3, written by hand as the build has no view binding generator.
package app.databinding.ViewBindings2;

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
 * Binds the w2_reward_dialog3 layout: a FrameLayout root with eleven children, including a
 * ProgressBar, a Lottie LottieAnimationView and a FrameLayout named adContainer. All children are
 * public final fields set once in the private constructor.
 */
public final class RewardDialogBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView countdownView;

  @NonNull
  public final TextView totalText;

  /**
   * Because the constructor parameter is typed LottieAnimationView, the value found at this ID is
   * type-checked when bind passes it in. A view of another type there makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final FrameLayout adContainer;

  private RewardDialogBinding3(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull ImageView closeButton, @NonNull TextView confirmButton, @NonNull TextView countText, @NonNull ProgressBar progressBar, @NonNull TextView hintText, @NonNull TextView countdownView, @NonNull TextView totalText, @NonNull LottieAnimationView animationView, @NonNull TextView hourText, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.countText = countText;
    this.progressBar = progressBar;
    this.hintText = hintText;
    this.countdownView = countdownView;
    this.totalText = totalText;
    this.animationView = animationView;
    this.hourText = hourText;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root has no container to resolve its layout params against and is
   * not attached.
   */
  @NonNull
  public static RewardDialogBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.w2_reward_dialog3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All eleven lookups run inside the constructor argument list, left to right in field order.
   * Each generic type argument is checked as its value is passed to the matching parameter, so a
   * mismatched view type at any ID fails here.
   */
  @NonNull
  public static RewardDialogBinding3 bind(@NonNull View rootView) {
    return new RewardDialogBinding3((FrameLayout) rootView,
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.rootLayout),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.confirmButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countText),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.progressBar),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.hintText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countdownView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.totalText),
        ViewBindings.<LottieAnimationView>findChildViewById(rootView, R.id.animationView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.hourText),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer));
  }
}
