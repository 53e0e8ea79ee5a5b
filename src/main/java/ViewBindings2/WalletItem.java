// View binding for layout w2_wallet_item, written by hand as the build has no view binding generator.
package ViewBindings2;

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
 * Holds the root FrameLayout of w2_wallet_item and the four child views found in it by id, so
 * callers reach them as fields once bind has run.
 */
public final class WalletItem implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView withdrawButton;

  @NonNull
  public final ImageView checkIcon;

  private WalletItem(@NonNull FrameLayout rootView, @NonNull TextView amountText, @NonNull TextView countText, @NonNull ImageView withdrawButton, @NonNull ImageView checkIcon) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.countText = countText;
    this.withdrawButton = withdrawButton;
    this.checkIcon = checkIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletItem inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's LayoutParams from, so its
    // layout_ attributes take effect only once a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root LayoutParams for that
    // parent. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.w2_wallet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletItem bind(@NonNull View rootView) {
    // The root must be a FrameLayout or the cast throws ClassCastException; each child is searched
    // for by id among rootView's descendants.
    return new WalletItem((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.amountText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countText),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.withdrawButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.checkIcon));
  }
}
