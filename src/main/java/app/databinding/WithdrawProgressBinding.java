// View binding for layout w2_withdraw_progress, written by hand as the build has no view binding generator.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Binds the w2_withdraw_progress layout: a FrameLayout root with seven children. These are a title
 * TextView, a close ImageView, a withdraw TextView, a progress TextView and ProgressBar, a max
 * TextView and an ad FrameLayout, all set once by the private constructor.
 */
public final class WithdrawProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final FrameLayout adContainer;

  private WithdrawProgressBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText, @NonNull ImageView closeButton, @NonNull TextView withdrawButton, @NonNull TextView progressText, @NonNull ProgressBar progressBar, @NonNull TextView maxText, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.withdrawButton = withdrawButton;
    this.progressText = progressText;
    this.progressBar = progressBar;
    this.maxText = maxText;
    this.adContainer = adContainer;
  }

  /**
   * Returns the view passed to bind, which is the inflated layout root even when inflate has
   * attached it to a parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only for layout params, and the separate addView call makes
   * attachment depend on attachToParent alone. A null parent with attachToParent true throws
   * NullPointerException.
   */
  @NonNull
  public static WithdrawProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.w2_withdraw_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the seven children in declaration order below the root and hands them to the
   * constructor as found. The root must be a FrameLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public static WithdrawProgressBinding bind(@NonNull View rootView) {
    return new WithdrawProgressBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.titleText),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.withdrawButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.progressText),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.progressBar),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.maxText),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer));
  }
}
