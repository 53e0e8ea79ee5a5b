// View binding for layout w2_withdraw_level_item, written by hand as the build has no view binding generator.
package ViewBindings2;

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
 * Unlike the other bindings in this package, this layout's root is a LinearLayout, so getRoot and
 * the bind cast use that type. Next to the two TextViews it exposes a plain View named divider.
 */
public final class WithdrawLevelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final View divider;

  private WithdrawLevelItemBinding(@NonNull LinearLayout rootView, @NonNull TextView levelText, @NonNull TextView percentText, @NonNull View divider) {
    this.rootView = rootView;
    this.levelText = levelText;
    this.percentText = percentText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the LinearLayout root gets container LayoutParams only when added
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawLevelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the root's layout_ attributes. With attachToParent
    // true, addView on a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.w2_withdraw_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawLevelItemBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here. The divider is looked up
    // as a plain View, so a view of any type with that id fits.
    return new WithdrawLevelItemBinding((LinearLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.levelText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.percentText),
        ViewBindings.<View>findChildViewById(rootView, R.id.divider));
  }
}
