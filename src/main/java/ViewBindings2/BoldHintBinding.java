// View binding for layout vb2_bold_hint, written by hand as the build has no view binding generator.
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
 * Holds a FrameLayout root and one TextView with id hintText.
 */
public final class BoldHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView hintText;

  private BoldHintBinding(@NonNull FrameLayout rootView, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoldHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless and detached; the root's layout_ attributes go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoldHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the result the layout root rather than parent; a requested attach
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.vb2_bold_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoldHintBinding bind(@NonNull View rootView) {
    // The cast needs a FrameLayout root. The lookup searches below it and stores null when
    // hintText is absent, or throws ClassCastException when that view is not a TextView.
    return new BoldHintBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.hintText));
  }
}
