// View binding for layout adb_dialog_reward_ad, written by hand as the build has no view binding generator.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Binds adb_dialog_reward_ad: a root FrameLayout and nineteen child views. Seven are plain View,
 * five are TextView, four are FrameLayout, two are ImageView and one is a ProgressBar. They are
 * found once in bind and held in final fields that never change after construction.
 */
public final class DialogRewardAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View, like six other fields here, so any view class under this id is
   * accepted without a type check.
   */
  @NonNull
  public final View flagView;

  @NonNull
  public final TextView rewardButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View loadingView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final FrameLayout pulseLayer;

  @NonNull
  public final FrameLayout coinGroup;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final View glowView;

  @NonNull
  public final View sparkView;

  @NonNull
  public final View rayView;

  @NonNull
  public final View coinBg;

  @NonNull
  public final View badgeView;

  /**
   * Same type as coinText, so only the id used in bind separates these two text fields.
   */
  @NonNull
  public final TextView coinNumber;

  @NonNull
  public final TextView progressHint;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView actionButton;

  /**
   * Twenty parameters, the root first, copied unchanged. Parameter order must match the argument
   * list in bind exactly, since runs of same-typed parameters, such as the five plain Views from
   * glowView to badgeView, would still compile if reordered.
   */
  private DialogRewardAdBinding(@NonNull FrameLayout rootView, @NonNull View flagView, @NonNull TextView rewardButton, @NonNull ImageView closeButton, @NonNull FrameLayout adContainer, @NonNull View loadingView, @NonNull FrameLayout contentLayout, @NonNull TextView coinText, @NonNull FrameLayout pulseLayer, @NonNull FrameLayout coinGroup, @NonNull ImageView coinIcon, @NonNull View glowView, @NonNull View sparkView, @NonNull View rayView, @NonNull View coinBg, @NonNull View badgeView, @NonNull TextView coinNumber, @NonNull TextView progressHint, @NonNull ProgressBar progressBar, @NonNull TextView actionButton) {
    this.rootView = rootView;
    this.flagView = flagView;
    this.rewardButton = rewardButton;
    this.closeButton = closeButton;
    this.adContainer = adContainer;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.coinText = coinText;
    this.pulseLayer = pulseLayer;
    this.coinGroup = coinGroup;
    this.coinIcon = coinIcon;
    this.glowView = glowView;
    this.sparkView = sparkView;
    this.rayView = rayView;
    this.coinBg = coinBg;
    this.badgeView = badgeView;
    this.coinNumber = coinNumber;
    this.progressHint = progressHint;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching; layout_ attributes on the root then have
    // no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself. Attaching is done by
    // hand below so bind still receives that root.
    View root = inflater.inflate(R.layout.adb_dialog_reward_ad, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardAdBinding bind(@NonNull View rootView) {
    // Each lookup searches beneath rootView for one id and feeds the matching constructor slot in
    // order. Where the type argument is narrower than View, the value passed to a typed parameter
    // is cast, so a view of another class under such an id throws ClassCastException here. The
    // seven View-typed slots accept anything. The root itself must be a FrameLayout.
    return new DialogRewardAdBinding((FrameLayout) rootView,
        ViewBindings.<View>findChildViewById(rootView, R.id.flagView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.rewardButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer),
        ViewBindings.<View>findChildViewById(rootView, R.id.loadingView),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.contentLayout),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.coinText),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.pulseLayer),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.coinGroup),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.coinIcon),
        ViewBindings.<View>findChildViewById(rootView, R.id.glowView),
        ViewBindings.<View>findChildViewById(rootView, R.id.sparkView),
        ViewBindings.<View>findChildViewById(rootView, R.id.rayView),
        ViewBindings.<View>findChildViewById(rootView, R.id.coinBg),
        ViewBindings.<View>findChildViewById(rootView, R.id.badgeView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.coinNumber),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.progressHint),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.progressBar),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.actionButton));
  }
}
