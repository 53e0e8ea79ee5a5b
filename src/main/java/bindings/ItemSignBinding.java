// View binding for layout gm_item_sign, written by hand as the build has no view binding generator.
package bindings;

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
 * Holds the views of layout gm_item_sign: the FrameLayout root, plus a FrameLayout and a TextView
 * found among its children.
 */
public final class ItemSignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout signView;

  @NonNull
  public final TextView actionView;

  private ItemSignBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout signView, @NonNull TextView actionView) {
    this.rootView = rootView;
    this.signView = signView;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout parameters. attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.gm_item_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignBinding bind(@NonNull View rootView) {
    // The lookups go straight into the constructor without a check, so bind does not throw for a
    // missing child; that child's field is then null. Only the cast of the root to FrameLayout can
    // fail here.
    return new ItemSignBinding((FrameLayout) rootView,
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.signView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.actionView));
  }
}
