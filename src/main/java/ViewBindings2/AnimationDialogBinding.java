// View binding for layout vb2_animation_dialog, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Holds a FrameLayout root and one ImageView with id image.
 */
public final class AnimationDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always a descendant of the root, never the root, since the lookup skips rootView.
   */
  @NonNull
  public final ImageView image;

  private AnimationDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view whose root layout_ attributes are ignored for lack of a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; a later addView needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.vb2_animation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimationDialogBinding bind(@NonNull View rootView) {
    // rootView must be a FrameLayout; a missing image id yields null.
    return new AnimationDialogBinding((FrameLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.image));
  }
}
