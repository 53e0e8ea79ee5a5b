// View binding for layout vb2_item_status, written by hand as the build has no view binding generator.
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

/**
 * Binds the FrameLayout root of vb2_item_status to a title TextView and a status ImageView. The
 * constructor is private, so bind is the only way to create it.
 */
public final class ItemStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView statusIcon;

  private ItemStatusBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText, @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form that delegates with no parent and no attaching.
   */
  @NonNull
  public static ItemStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields parent-based layout params while still
    // returning the inflated root.
    View root = inflater.inflate(R.layout.vb2_item_status, parent, false);
    // A null parent here would fail, so callers must supply one whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatusBinding bind(@NonNull View rootView) {
    // Both ids are looked up beneath rootView, whose cast requires a FrameLayout root.
    return new ItemStatusBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.titleText),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.statusIcon));
  }
}
