// View binding for layout vb2_item_sign_in, written by hand as the build has no view binding generator.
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
 * Caches the FrameLayout root of vb2_item_sign_in and seven child views: two TextViews, three
 * ImageViews, another TextView and a nested FrameLayout. It is built only through bind.
 */
public final class ItemSignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView bonusText;

  @NonNull
  public final TextView moneyText;

  /**
   * A FrameLayout found under id itemLayout. It is a separate view from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final ImageView doneBadge;

  private ItemSignInBinding(@NonNull FrameLayout rootView, @NonNull TextView dayText, @NonNull ImageView giftIcon, @NonNull ImageView checkIcon, @NonNull TextView bonusText, @NonNull TextView moneyText, @NonNull FrameLayout itemLayout, @NonNull ImageView doneBadge) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.giftIcon = giftIcon;
    this.checkIcon = checkIcon;
    this.bonusText = bonusText;
    this.moneyText = moneyText;
    this.itemLayout = itemLayout;
    this.doneBadge = doneBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot, for example as a list item,
   * itself.
   */
  @NonNull
  public static ItemSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. attachToRoot false keeps the inflated view as the return
    // value.
    View root = inflater.inflate(R.layout.vb2_item_sign_in, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignInBinding bind(@NonNull View rootView) {
    // Seven lookups in constructor order. dayText, bonusText and moneyText share a type, so a
    // misplaced argument would compile but bind the wrong view.
    return new ItemSignInBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.dayText),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.giftIcon),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.checkIcon),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.bonusText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.moneyText),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.itemLayout),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.doneBadge));
  }
}
