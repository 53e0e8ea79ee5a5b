// View binding for layout w2_fragment_empower, written by hand as the build has no view binding generator.
package app.databinding.ViewBindings2;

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
 * Binds a FrameLayout-rooted layout with two TextViews, cancelButton and confirmButton, set once
 * in the private constructor.
 */
public final class FragmentEmpowerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  private FragmentEmpowerBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmpowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then attaches through addView only when asked, so the
   * binding's root is the inflated view rather than parent.
   */
  @NonNull
  public static FragmentEmpowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.w2_fragment_empower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up cancelButton and then confirmButton by ID below the root and passes what comes back
   * to the constructor. The cast requires the layout root to be a FrameLayout.
   */
  @NonNull
  public static FragmentEmpowerBinding bind(@NonNull View rootView) {
    return new FragmentEmpowerBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.cancelButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.confirmButton));
  }
}
