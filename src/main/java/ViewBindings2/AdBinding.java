// View binding for layout vb2_ad, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Both the root and its one bound child, id layout, are FrameLayouts.
 */
public final class AdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always a different view from rootView, since the lookup skips the root even if it carries the
   * same id.
   */
  @NonNull
  public final FrameLayout layout;

  private AdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root. With attachToParent true, the root is added
    // to parent afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.vb2_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBinding bind(@NonNull View rootView) {
    // An absent id yields a null layout field.
    return new AdBinding((FrameLayout) rootView,
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.layout));
  }
}
