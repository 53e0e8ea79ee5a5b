// View binding for layout adb_dialog_coin_reward, written by hand as the build has no view binding generator.
package app.databinding;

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
 * Binds adb_dialog_coin_reward: a root FrameLayout holding two FrameLayouts, two ImageViews and
 * two TextViews, set once by bind via the private constructor.
 */
public final class DialogCoinRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * One of two FrameLayout children, alongside adContainer; both are also the same type as the
   * root.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvTotalCoin;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Stores arguments unchanged. Each type appears twice among the six children, so only the order
   * in bind keeps, for example, tvCoinNum and tvTotalCoin from trading places.
   */
  private DialogCoinRewardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout, @NonNull ImageView ivLight, @NonNull ImageView ivClose, @NonNull TextView tvCoinNum, @NonNull TextView tvTotalCoin, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivLight = ivLight;
    this.ivClose = ivClose;
    this.tvCoinNum = tvCoinNum;
    this.tvTotalCoin = tvTotalCoin;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach the result anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root, not parent, and bind searches beneath
    // that root.
    View root = inflater.inflate(R.layout.adb_dialog_coin_reward, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinRewardBinding bind(@NonNull View rootView) {
    // Results go to the constructor in its declared order; every lookup searches under rootView
    // for one id. A non-FrameLayout root fails the cast with ClassCastException.
    return new DialogCoinRewardBinding((FrameLayout) rootView,
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.contentLayout),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.ivLight),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.ivClose),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tvCoinNum),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tvTotalCoin),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer));
  }
}
