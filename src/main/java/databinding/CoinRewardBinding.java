// View binding for layout db_coin_reward, written by hand as the build has no view binding generator.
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
 * Holds direct references to the views of layout db_coin_reward so callers avoid repeated lookups.
 * The constructor is private, so instances come only from the static inflate and bind factories.
 */
public final class CoinRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView coinGlow;

  @NonNull
  public final ImageView coinShine;

  @NonNull
  public final FrameLayout layer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final FrameLayout adContainer;

  private CoinRewardBinding(@NonNull FrameLayout rootView, @NonNull ImageView coinIcon, @NonNull ImageView coinGlow, @NonNull ImageView coinShine, @NonNull FrameLayout layer, @NonNull ImageView closeButton, @NonNull TextView coinText, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.coinGlow = coinGlow;
    this.coinShine = coinShine;
    this.layer = layer;
    this.closeButton = closeButton;
    this.coinText = coinText;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies layout
    // params, and the call returns the inflated root rather than the parent, which is the view
    // bind needs. The explicit addView below then does the attaching.
    View root = inflater.inflate(R.layout.db_coin_reward, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinRewardBinding bind(@NonNull View rootView) {
    // Casting the root throws ClassCastException if the layout's root is not a FrameLayout.
    // findChildViewById searches only below the root and returns null when no child has the id.
    // Here that null goes straight into the field, unchecked.
    return new CoinRewardBinding((FrameLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.coinIcon),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.coinGlow),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.coinShine),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.layer),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.coinText),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer));
  }
}
