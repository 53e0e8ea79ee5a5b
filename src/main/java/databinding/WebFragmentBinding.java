/*
 * Binds the tools_fragment_web layout to typed fields. inflate loads the layout and hands its root
 * to bind, which looks up the two FrameLayout children by id and keeps them with the root. A
 * caller that already has the inflated root calls bind directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;

/** Binding of layout tools_fragment_web. */
public final class WebFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout webRoot;

  @NonNull
  public final FrameLayout layout;

  private WebFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout webRoot, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.webRoot = webRoot;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's layout params apply to the
    // root; the root is added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.tools_fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebFragmentBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the exception names the first view found missing,
    // checking webRoot before layout.
    int id;
    missingId: {
      id = R.id.webRoot;
      FrameLayout webRoot = ViewBindings.findChildViewById(rootView, id);
      if (webRoot == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      return new WebFragmentBinding((FrameLayout) rootView, webRoot, layout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
