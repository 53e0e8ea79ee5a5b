// View binding for layout w2_item_wallet_v2, written by hand as the build has no view binding generator.
package app.databinding;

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
 * Holds the container and three text views of a wallet item. The root must be a FrameLayout, since
 * bind casts to it.
 */
public final class ItemWalletV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout nested under the FrameLayout root, not the root itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView badgeText;

  private ItemWalletV2Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull TextView percentText, @NonNull TextView labelText, @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.container = container;
    this.percentText = percentText;
    this.labelText = labelText;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only for layout parameters. Attaching happens through addView when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemWalletV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.w2_item_wallet_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the four children by ID and passes each result straight to the constructor. The
   * lookup order matches the parameters: container, percentText, labelText, badgeText.
   */
  @NonNull
  public static ItemWalletV2Binding bind(@NonNull View rootView) {
    return new ItemWalletV2Binding((FrameLayout) rootView,
        ViewBindings.<LinearLayout>findChildViewById(rootView, R.id.container),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.percentText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.labelText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.badgeText));
  }
}
