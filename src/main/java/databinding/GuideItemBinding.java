// View binding for layout gma_guide_item, written by hand as the build has no view binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Wraps layout gma_guide_item with three text views under a LinearLayout root. Instances come only
 * from inflate or bind.
 */
public final class GuideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  /**
   * All three text fields are typed TextView, so any TextView subclass in the layout fits. A view
   * of another class with one of these ids makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView clickView;

  private GuideItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView hintView, @NonNull TextView clickView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.hintView = hintView;
    this.clickView = clickView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The call returns the inflated root rather than the parent, as bind needs. Attaching happens
    // through addView and throws if parent is null.
    View root = inflater.inflate(R.layout.gma_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideItemBinding bind(@NonNull View rootView) {
    // Lookups search only below the root. An absent id produces null, which reaches the field
    // unchecked.
    return new GuideItemBinding((LinearLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.titleView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.hintView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.clickView));
  }
}
