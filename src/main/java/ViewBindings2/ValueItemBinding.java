// View binding for layout vb2_value_item, written by hand as the build has no view binding generator.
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
 * Binds one vb2_value_item row: a FrameLayout root with a value TextView and two ImageViews, badge
 * and selectIcon.
 */
public final class ValueItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView selectIcon;

  /**
   * badge and selectIcon are both ImageViews, so their order here must match bind exactly, or each
   * field gets the other image.
   */
  private ValueItemBinding(@NonNull FrameLayout rootView, @NonNull TextView valueText, @NonNull ImageView badge, @NonNull ImageView selectIcon) {
    this.rootView = rootView;
    this.valueText = valueText;
    this.badge = badge;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against a parent without attaching lets an item root take that parent's
    // LayoutParams while the caller decides when it is added.
    View root = inflater.inflate(R.layout.vb2_value_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValueItemBinding bind(@NonNull View rootView) {
    // Requires a FrameLayout root; the three children are looked up beneath it, not on the root.
    return new ValueItemBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.valueText),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.badge),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.selectIcon));
  }
}
