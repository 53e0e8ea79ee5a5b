// View binding for layout gm_dialog_sign_confirm, written by hand as the build has no view binding generator.
package ViewBindings2;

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
 * Holds the FrameLayout root of gm_dialog_sign_confirm and four children: closeButton,
 * remainingText, progressBar and confirmButton, two of them TextViews and the others an ImageView
 * and a ProgressBar.
 */
public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView confirmButton;

  /**
   * Parameter order must match the argument order in bind, as the two TextViews are the same type
   * and a swap would still compile.
   */
  private ConfirmDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull TextView remainingText, @NonNull ProgressBar progressBar, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.remainingText = remainingText;
    this.progressBar = progressBar;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent give layout params without adding the
    // view; the conditional addView does that instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.gm_dialog_sign_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // Each child is found by its id below the root; the root cast throws ClassCastException if the
    // view is not a FrameLayout.
    return new ConfirmDialogBinding((FrameLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.remainingText),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.progressBar),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.confirmButton));
  }
}
