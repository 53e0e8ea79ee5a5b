// View binding for layout w2_wallet_list_item, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Exposes the container, label, selectedMark, badgeText and valueText views of w2_wallet_list_item
 * as final fields, resolved by id when bind runs on an inflated or existing root.
 */
public final class WalletListItem implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView selectedMark;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView valueText;

  /**
   * Private, so instances come only from bind, which supplies every view it looked up.
   */
  private WalletListItem(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull TextView label, @NonNull ImageView selectedMark, @NonNull TextView badgeText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
    this.selectedMark = selectedMark;
    this.badgeText = badgeText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletListItem inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; whoever adds the root to a list or container provides its LayoutParams
    // then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletListItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for LayoutParams at inflate time, then attaches with addView when asked. A
    // null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.w2_wallet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletListItem bind(@NonNull View rootView) {
    // A root other than FrameLayout fails the cast with ClassCastException; getRoot later returns
    // this same view.
    return new WalletListItem((FrameLayout) rootView,
        ViewBindings.<LinearLayout>findChildViewById(rootView, R.id.container),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.label),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.selectedMark),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.badgeText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.valueText));
  }
}
