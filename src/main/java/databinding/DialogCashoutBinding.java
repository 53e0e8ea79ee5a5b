// View binding for layout w2_dialog_cashout, written by hand as the build has no view binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.airbnb.lottie.LottieAnimationView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Holds the FrameLayout root of w2_dialog_cashout and ten child views: buttons, texts, a progress
 * bar and an animation view. Instances come only from inflate or bind.
 */
public final class DialogCashoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * rootLayout is separate from rootView. findChildViewById searches only below the root, so this
   * must be a descendant; if only the root carries this id, the field is null.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView closeButton;

  /**
   * claimButton is typed TextView, so a Button or any other TextView subclass fits. A view outside
   * that hierarchy makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView claimButton;

  /**
   * The lookup's result is cast to Lottie's LottieAnimationView, so the layout must declare that
   * class or a subclass for this id.
   */
  @NonNull
  public final LottieAnimationView adView;

  @NonNull
  public final TextView resetText;

  /**
   * progressBar is a standard ProgressBar. Its range and value are left to whoever uses the
   * binding, since this class sets neither.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView hintView;

  private DialogCashoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull ImageView closeButton, @NonNull TextView claimButton, @NonNull LottieAnimationView adView, @NonNull TextView resetText, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView totalText, @NonNull TextView tipText, @NonNull TextView hintView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.claimButton = claimButton;
    this.adView = adView;
    this.resetText = resetText;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.totalText = totalText;
    this.tipText = tipText;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root and the parent's layout
    // params still apply. attachToParent with a null parent then fails at addView.
    View root = inflater.inflate(R.layout.w2_dialog_cashout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashoutBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout or the cast throws. Each lookup returns null for an absent
    // id, and that null is stored without a check.
    return new DialogCashoutBinding((FrameLayout) rootView,
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.rootLayout),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.claimButton),
        ViewBindings.<LottieAnimationView>findChildViewById(rootView, R.id.adView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.resetText),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.progressBar),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.progressText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.totalText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tipText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.hintView));
  }
}
