// View binding for layout w2_dialog_dismiss, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Binds w2_dialog_dismiss: a FrameLayout root whose one bound child is the dismissButton TextView.
 */
public final class DialogDismissBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dismissButton;

  private DialogDismissBinding(@NonNull FrameLayout rootView, @NonNull TextView dismissButton) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDismissBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDismissBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only sets layout params; attaching is left to addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.w2_dialog_dismiss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDismissBinding bind(@NonNull View rootView) {
    // Finds R.id.dismissButton below the root and wraps both in a new holder.
    return new DialogDismissBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.dismissButton));
  }
}
