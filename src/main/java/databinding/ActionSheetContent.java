// View binding for layout db_action_sheet_content, written by hand as the build has no view binding generator.
package databinding;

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
 * Holds the FrameLayout root of db_action_sheet_content and five of its views, each looked up once
 * in bind; instances come only from bind and the inflate methods.
 */
public final class ActionSheetContent implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView helpText;

  private ActionSheetContent(@NonNull FrameLayout rootView, @NonNull TextView amountText, @NonNull TextView levelText, @NonNull TextView withdrawButton, @NonNull ImageView closeButton, @NonNull TextView helpText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.levelText = levelText;
    this.withdrawButton = withdrawButton;
    this.closeButton = closeButton;
    this.helpText = helpText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionSheetContent inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height from the XML have no parent to
    // read them, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionSheetContent inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives root the parent's kind of layout params,
    // which addView then keeps; attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.db_action_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionSheetContent bind(@NonNull View rootView) {
    // findChildViewById searches the views below rootView, not rootView itself; the cast needs the
    // root to be a FrameLayout, and the layout must hold all five ids.
    return new ActionSheetContent((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.amountText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.levelText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.withdrawButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.helpText));
  }
}
