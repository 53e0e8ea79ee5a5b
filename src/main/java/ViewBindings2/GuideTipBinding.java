// View binding for layout w2_guide_tip, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Binds the FrameLayout root of w2_guide_tip with a LinearLayout and a TextView beneath it.
 * Instances are built only by bind.
 */
public final class GuideTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout beneath the root. The root itself is never a candidate for this lookup.
   */
  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final TextView tipText;

  private GuideTipBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout tipLayout, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.tipLayout = tipLayout;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so that the inflated view, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.w2_guide_tip, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideTipBinding bind(@NonNull View rootView) {
    // Looks up the two ids beneath rootView and passes them in the order the constructor declares.
    return new GuideTipBinding((FrameLayout) rootView,
        ViewBindings.<LinearLayout>findChildViewById(rootView, R.id.tipLayout),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tipText));
  }
}
