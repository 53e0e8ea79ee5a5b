// View binding for layout vb2_reward_listener, written by hand as the build has no view binding generator.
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
 * Binds vb2_reward_listener: a FrameLayout root and seven descendants, namely a nested rootLayout
 * frame, a LinearLayout card, three images, an amount label and a withdraw TextView, all resolved
 * once in bind.
 */
public final class RewardListener implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A view below the root found by id, distinct from the private rootView that getRoot returns,
   * since the lookup skips the root.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * The order mirrors bind. topImage, bottomImage and closeButton are ImageViews, and amountText
   * and withdrawButton are TextViews, so misordering same-typed arguments compiles but crosses the
   * fields.
   */
  private RewardListener(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull LinearLayout card, @NonNull ImageView topImage, @NonNull TextView amountText, @NonNull ImageView bottomImage, @NonNull TextView withdrawButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.card = card;
    this.topImage = topImage;
    this.amountText = amountText;
    this.bottomImage = bottomImage;
    this.withdrawButton = withdrawButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardListener inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardListener inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for the root's LayoutParams. With attachToRoot false, the
    // returned view is the FrameLayout root that bind expects.
    View root = inflater.inflate(R.layout.vb2_reward_listener, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardListener bind(@NonNull View rootView) {
    // The cast needs a FrameLayout root. Each field holds the first match for its id below the
    // root's direct children.
    return new RewardListener((FrameLayout) rootView,
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.rootLayout),
        ViewBindings.<LinearLayout>findChildViewById(rootView, R.id.card),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.topImage),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.amountText),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.bottomImage),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.withdrawButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton));
  }
}
