// View binding for layout gma_feature_item, written by hand as the build has no view binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Wraps layout gma_feature_item, exposing its icon and label views next to the LinearLayout root.
 */
public final class FeatureItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  private FeatureItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView, @NonNull TextView labelView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Using a null parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The call returns the inflated root because attachToRoot is false. addView below attaches it
    // only when asked, and throws if parent is null.
    View root = inflater.inflate(R.layout.gma_feature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureItemBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout. An icon or label id missing from the layout yields null,
    // and that null is stored as is.
    return new FeatureItemBinding((LinearLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.iconView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.labelView));
  }
}
