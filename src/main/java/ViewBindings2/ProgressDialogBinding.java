// View binding for layout vb2_progress_dialog, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Binds the FrameLayout root of vb2_progress_dialog and its one ProgressBar. Instances come only
 * from inflate or bind.
 */
public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under id progressBar, with a capital B. LoadingDialogBinding and
   * ProgressLoadingDialogBinding use progressbar instead.
   */
  @NonNull
  public final ProgressBar progressBar;

  private ProgressDialogBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives layout params. attachToRoot false returns the inflated root itself.
    View root = inflater.inflate(R.layout.vb2_progress_dialog, parent, false);
    // A non-null parent is needed whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // Succeeds only when the root is a FrameLayout, because of this cast.
    return new ProgressDialogBinding((FrameLayout) rootView,
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.progressBar));
  }
}
