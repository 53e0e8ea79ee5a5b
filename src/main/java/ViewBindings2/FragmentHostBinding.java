// View binding for layout vb2_fragment_host, written by hand as the build has no view binding generator.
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
 * Pairs the FrameLayout root of vb2_fragment_host with one FrameLayout child. Callers reach it
 * only through inflate or bind.
 */
public final class FragmentHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the child found under id R.id.Df3241ffffD in bind. Its name is not taken from that id.
   */
  @NonNull
  public final FrameLayout container;

  private FragmentHostBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false takes layout params from the parent and
    // still returns the inflated view.
    View root = inflater.inflate(R.layout.vb2_fragment_host, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHostBinding bind(@NonNull View rootView) {
    return new FragmentHostBinding((FrameLayout) rootView,
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.Df3241ffffD));
  }
}
