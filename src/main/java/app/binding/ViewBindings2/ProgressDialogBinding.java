// View binding for layout abvb2_progress_dialog, written by hand as the build has no view binding generator.
package app.binding.ViewBindings2;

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
 * Holds the amount text, progress bar, percent text and the close and confirm controls of the
 * abvb2_progress_dialog layout. bind finds them by id once.
 */
public final class ProgressDialogBinding implements ViewBinding {
  /**
   * The FrameLayout root, which getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountText;

  /**
   * The bar whose progress the percent text beside it describes in words.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Private, so only bind creates instances.
   */
  private ProgressDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView amountText, @NonNull ProgressBar progressBar, @NonNull TextView percentText, @NonNull ImageView closeButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.progressBar = progressBar;
    this.percentText = percentText;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater make layout params for the root without
    // attaching it; the check below attaches it on request.
    View root = inflater.inflate(R.layout.abvb2_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // The layout's root must be a FrameLayout for this cast. findChildViewById searches only the
    // root's descendants, not the root itself.
    return new ProgressDialogBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.amountText),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.progressBar),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.percentText),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.confirmButton));
  }
}
