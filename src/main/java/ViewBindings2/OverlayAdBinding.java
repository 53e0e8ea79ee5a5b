// View binding for layout w2_overlay_ad, written by hand as the build has no view binding generator.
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
 * Binds the FrameLayout root of w2_overlay_ad with one child. Instances are created only by bind.
 */
public final class OverlayAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Despite its name, this is bound as a ProgressBar, so the element with id effectPlayer must be
   * a ProgressBar or a subclass.
   */
  @NonNull
  public final ProgressBar effectPlayer;

  private OverlayAdBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar effectPlayer) {
    this.rootView = rootView;
    this.effectPlayer = effectPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent. The returned view is the inflated root.
    View root = inflater.inflate(R.layout.w2_overlay_ad, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayAdBinding bind(@NonNull View rootView) {
    // The cast requires a FrameLayout root.
    return new OverlayAdBinding((FrameLayout) rootView,
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.effectPlayer));
  }
}
