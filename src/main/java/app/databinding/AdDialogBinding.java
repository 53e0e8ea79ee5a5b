// View binding for layout adb_ad_dialog, written by hand as the build has no view binding generator.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.app.mobile.ui.core.R;

/**
 * Binds adb_ad_dialog: the root FrameLayout and eleven child views, two of them
 * LottieAnimationView from the Lottie library. All are set once by bind through the private
 * constructor.
 */
public final class AdDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rlContent;

  @NonNull
  public final LottieAnimationView rewardIcon;

  @NonNull
  public final FrameLayout iconLayout;

  /**
   * Same type as rewardIcon, so only the id used in bind tells the two apart.
   */
  @NonNull
  public final LottieAnimationView rewardView;

  @NonNull
  public final FrameLayout pulseLayer;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView goldPercentText;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView btnReceive;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Stores the arguments exactly as given and does no lookup or check of its own. What each field
   * holds therefore depends entirely on the argument order in bind.
   */
  private AdDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rlContent, @NonNull LottieAnimationView rewardIcon, @NonNull FrameLayout iconLayout, @NonNull LottieAnimationView rewardView, @NonNull FrameLayout pulseLayer, @NonNull View overlayView, @NonNull TextView goldPercentText, @NonNull View bgView, @NonNull TextView btnReceive, @NonNull TextView countdownText, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.rewardIcon = rewardIcon;
    this.iconLayout = iconLayout;
    this.rewardView = rewardView;
    this.pulseLayer = pulseLayer;
    this.overlayView = overlayView;
    this.goldPercentText = goldPercentText;
    this.bgView = bgView;
    this.btnReceive = btnReceive;
    this.countdownText = countdownText;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, leaving it to the caller to place getRoot in a window
    // or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent. Attaching happens
    // only on request below and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.adb_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDialogBinding bind(@NonNull View rootView) {
    // Arguments follow the constructor order: four FrameLayouts, two LottieAnimationViews, two
    // plain Views and three TextViews. Same-typed neighbours such as btnReceive and countdownText
    // would compile if swapped, yet bind each other's view. The root cast fails with
    // ClassCastException for a non-FrameLayout root.
    return new AdDialogBinding((FrameLayout) rootView,
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.rlContent),
        ViewBindings.<LottieAnimationView>findChildViewById(rootView, R.id.rewardIcon),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.iconLayout),
        ViewBindings.<LottieAnimationView>findChildViewById(rootView, R.id.rewardView),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.pulseLayer),
        ViewBindings.<View>findChildViewById(rootView, R.id.overlayView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.goldPercentText),
        ViewBindings.<View>findChildViewById(rootView, R.id.bgView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.btnReceive),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countdownText),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer));
  }
}
