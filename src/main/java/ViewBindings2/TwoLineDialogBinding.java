// View binding for layout vb2_two_line_dialog, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Binds vb2_two_line_dialog: a FrameLayout root holding a title TextView and a content TextView.
 */
public final class TwoLineDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  /**
   * Both text parameters are TextViews, so their order here and in bind must match, or the title
   * and content fields are exchanged without a compile error.
   */
  private TwoLineDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoLineDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoLineDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root proper LayoutParams while keeping
    // the returned view the dialog root.
    View root = inflater.inflate(R.layout.vb2_two_line_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoLineDialogBinding bind(@NonNull View rootView) {
    // A non-FrameLayout root makes this cast throw. titleText and contentText are resolved under
    // the root's children.
    return new TwoLineDialogBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.titleText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.contentText));
  }
}
