// View binding for layout db_guide, written by hand as the build has no view binding generator.
package databinding;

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
 * Wraps layout db_guide: a FrameLayout root with one image child.
 */
public final class GuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is filled by a search below the root only. If the layout's root itself carries this
   * id, the field is null.
   */
  @NonNull
  public final ImageView guideButton;

  private GuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView guideButton) {
    this.rootView = rootView;
    this.guideButton = guideButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back directly. addView attaches it only
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.db_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBinding bind(@NonNull View rootView) {
    // The cast requires a FrameLayout root. A missing guideButton id yields null, and that null is
    // stored without a check.
    return new GuideBinding((FrameLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.guideButton));
  }
}
