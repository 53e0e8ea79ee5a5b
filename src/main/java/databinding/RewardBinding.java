// View binding for layout db_reward, written by hand as the build has no view binding generator.
package databinding;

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
 * Holds the FrameLayout root and twenty-two views looked up under it by id. Each is kept in a
 * public final field that the private constructor sets once.
 */
public final class RewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final TextView claimButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * NoviceAwardBinding also looks up R.id.container; each binding searches only under the root it
   * was given.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Found by R.id.layout below the root. The search skips the root, so this field is never the
   * same object as rootView.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView countdownText;

  /**
   * Typed TextView, so whatever sits under R.id.clickView must extend TextView, as a Button does.
   */
  @NonNull
  public final TextView clickView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView rewardText;

  /**
   * The ProgressBar ids differ across these bindings: this one and TaskItemBinding use
   * R.id.progressBar, while NoviceAwardBinding uses R.id.progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout scaleLayer;

  /**
   * Declared as plain View, so bind accepts any widget class under R.id.timerView, and callers
   * need their own cast to reach subclass methods.
   */
  @NonNull
  public final View timerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView rewardView;

  /**
   * Also plain View, as are buttonView, closeView and hintView. Unlike the typed fields, these
   * lookups can never throw ClassCastException.
   */
  @NonNull
  public final View progressView;

  @NonNull
  public final View buttonView;

  @NonNull
  public final View closeView;

  @NonNull
  public final View hintView;

  @NonNull
  public final ImageView coinImage;

  /**
   * Twenty-three parameters, many of the same type. bind's argument list must follow this order
   * exactly, because swapping two FrameLayout or TextView arguments still compiles but binds the
   * wrong views.
   */
  private RewardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout overlay, @NonNull TextView claimButton, @NonNull ImageView closeButton, @NonNull FrameLayout container, @NonNull FrameLayout adContainer, @NonNull FrameLayout layout, @NonNull TextView countdownText, @NonNull TextView clickView, @NonNull TextView countText, @NonNull TextView rewardText, @NonNull ProgressBar progressBar, @NonNull FrameLayout scaleLayer, @NonNull View timerView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ImageView iconView, @NonNull TextView rewardView, @NonNull View progressView, @NonNull View buttonView, @NonNull View closeView, @NonNull View hintView, @NonNull ImageView coinImage) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.claimButton = claimButton;
    this.closeButton = closeButton;
    this.container = container;
    this.adContainer = adContainer;
    this.layout = layout;
    this.countdownText = countdownText;
    this.clickView = clickView;
    this.countText = countText;
    this.rewardText = rewardText;
    this.progressBar = progressBar;
    this.scaleLayer = scaleLayer;
    this.timerView = timerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.rewardView = rewardView;
    this.progressView = progressView;
    this.buttonView = buttonView;
    this.closeView = closeView;
    this.hintView = hintView;
    this.coinImage = coinImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object bind received, narrowed to FrameLayout by the cast done there;
    // getRoot never looks anything up.
    return rootView;
  }

  @NonNull
  public static RewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only lets the inflater build LayoutParams for the root. Attaching
    // happens afterwards through addView, so a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.db_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardBinding bind(@NonNull View rootView) {
    // All twenty-two lookups run unconditionally. A missing id leaves its field null, and a view
    // whose class differs from the generic argument throws ClassCastException before the
    // constructor runs.
    return new RewardBinding((FrameLayout) rootView,
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.overlay),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.claimButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.container),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.layout),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countdownText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.clickView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.rewardText),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.progressBar),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.scaleLayer),
        ViewBindings.<View>findChildViewById(rootView, R.id.timerView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.titleView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.subtitleView),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.iconView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.rewardView),
        ViewBindings.<View>findChildViewById(rootView, R.id.progressView),
        ViewBindings.<View>findChildViewById(rootView, R.id.buttonView),
        ViewBindings.<View>findChildViewById(rootView, R.id.closeView),
        ViewBindings.<View>findChildViewById(rootView, R.id.hintView),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.coinImage));
  }
}
