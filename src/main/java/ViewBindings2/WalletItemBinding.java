// View binding for layout w2_wallet_item_binding, written by hand as the build has no view binding generator.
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
 * Gives typed fields for the six views of w2_wallet_item_binding that bind looks up by id under
 * its FrameLayout root; getRoot returns that same root for adding to a container.
 */
public final class WalletItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  private WalletItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout itemRoot, @NonNull TextView hint, @NonNull TextView amount, @NonNull LinearLayout container, @NonNull TextView label, @NonNull TextView value) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.hint = hint;
    this.amount = amount;
    this.container = container;
    this.label = label;
    this.value = value;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: no parent and no attach, so the root carries no container
    // LayoutParams until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting LayoutParams for the root. The
    // attach happens by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.w2_wallet_item_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletItemBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a FrameLayout. Ids such as container and label
    // also appear in WalletListItem's layout, but each lookup searches only rootView's
    // descendants.
    return new WalletItemBinding((FrameLayout) rootView,
        ViewBindings.<LinearLayout>findChildViewById(rootView, R.id.itemRoot),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.hint),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.amount),
        ViewBindings.<LinearLayout>findChildViewById(rootView, R.id.container),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.label),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.value));
  }
}
