// View binding for layout gma_dialog_novice_award, written by hand as the build has no view binding generator.
package app.databinding;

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
import com.app.mobile.ui.core.R;

/**
 * Binds gma_dialog_novice_award: a root FrameLayout with one ImageView and one TextView under it,
 * both fixed by bind.
 */
public final class DialogNoviceAwardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView rotateView;

  @NonNull
  public final TextView actionButton;

  /**
   * Copies the root and the two children into final fields without checks.
   */
  private DialogNoviceAwardBinding(@NonNull FrameLayout rootView, @NonNull ImageView rotateView, @NonNull TextView actionButton) {
    this.rootView = rootView;
    this.rotateView = rotateView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoviceAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the caller must add getRoot to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoviceAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs, rather than
    // parent.
    View root = inflater.inflate(R.layout.gma_dialog_novice_award, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoviceAwardBinding bind(@NonNull View rootView) {
    // The two children have different types, and the explicit type arguments name each one. The
    // root cast throws ClassCastException if the layout root is not a FrameLayout.
    return new DialogNoviceAwardBinding((FrameLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.rotateView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.actionButton));
  }
}
