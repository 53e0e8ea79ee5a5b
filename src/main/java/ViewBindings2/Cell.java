// View binding for layout vb2_cell, written by hand as the build has no view binding generator.
package ViewBindings2;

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

public final class Cell implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView closeButton;

  private Cell(@NonNull FrameLayout rootView, @NonNull TextView countText, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.countText = countText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Cell inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching, so the inflated view is
    // detached and the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Cell inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a given parent supply layout params without adding
    // the view; the addView below does the attaching, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.vb2_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Cell bind(@NonNull View rootView) {
    // The root is cast straight to FrameLayout, which throws ClassCastException for any other view
    // type; both children are then looked up by id below that root.
    return new Cell((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countText),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton));
  }
}
