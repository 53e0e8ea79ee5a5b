// View binding for layout vb2_ad_dialog, written by hand as the build has no view binding generator.
package ViewBindings2;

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
 * Holds nineteen child views: three LottieAnimationView, four TextView and twelve typed only as
 * View, all reachable as final fields once inflate or bind returns.
 */
public final class AdDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any widget class under R.id.ringView binds without a cast failure;
   * callers needing the methods of its own class must cast it themselves.
   */
  @NonNull
  public final View ringView;

  /**
   * If R.id.hintView names a view other than a LottieAnimationView, bind throws
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView hintView;

  @NonNull
  public final View spinView;

  @NonNull
  public final View cardView;

  @NonNull
  public final View checkView;

  @NonNull
  public final View slideView;

  @NonNull
  public final View closeView;

  @NonNull
  public final LottieAnimationView fadeView;

  @NonNull
  public final View guideView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView autoClaimText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView claimButton;

  @NonNull
  public final LottieAnimationView introView;

  @NonNull
  public final View bannerView;

  @NonNull
  public final View topView;

  @NonNull
  public final View middleView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View tipView;

  /**
   * Parameters follow field order, and several runs of View parameters sit side by side, so
   * swapping two of them in bind still compiles and silently puts views in the wrong fields.
   */
  private AdDialogBinding(@NonNull FrameLayout rootView, @NonNull View ringView, @NonNull LottieAnimationView hintView, @NonNull View spinView, @NonNull View cardView, @NonNull View checkView, @NonNull View slideView, @NonNull View closeView, @NonNull LottieAnimationView fadeView, @NonNull View guideView, @NonNull TextView progressText, @NonNull TextView autoClaimText, @NonNull TextView countdownText, @NonNull TextView claimButton, @NonNull LottieAnimationView introView, @NonNull View bannerView, @NonNull View topView, @NonNull View middleView, @NonNull View bottomView, @NonNull View tipView) {
    this.rootView = rootView;
    this.ringView = ringView;
    this.hintView = hintView;
    this.spinView = spinView;
    this.cardView = cardView;
    this.checkView = checkView;
    this.slideView = slideView;
    this.closeView = closeView;
    this.fadeView = fadeView;
    this.guideView = guideView;
    this.progressText = progressText;
    this.autoClaimText = autoClaimText;
    this.countdownText = countdownText;
    this.claimButton = claimButton;
    this.introView = introView;
    this.bannerView = bannerView;
    this.topView = topView;
    this.middleView = middleView;
    this.bottomView = bottomView;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received; every bound view lies below it.
    return rootView;
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout_ attributes go unused and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's FrameLayout; a requested attach then adds it to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.vb2_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDialogBinding bind(@NonNull View rootView) {
    // Nineteen lookups, each over the root's direct children in order. The first child subtree
    // holding an id wins, none match the root itself, and an id found nowhere is passed through as
    // null.
    return new AdDialogBinding((FrameLayout) rootView,
        ViewBindings.<View>findChildViewById(rootView, R.id.ringView),
        ViewBindings.<LottieAnimationView>findChildViewById(rootView, R.id.hintView),
        ViewBindings.<View>findChildViewById(rootView, R.id.spinView),
        ViewBindings.<View>findChildViewById(rootView, R.id.cardView),
        ViewBindings.<View>findChildViewById(rootView, R.id.checkView),
        ViewBindings.<View>findChildViewById(rootView, R.id.slideView),
        ViewBindings.<View>findChildViewById(rootView, R.id.closeView),
        ViewBindings.<LottieAnimationView>findChildViewById(rootView, R.id.fadeView),
        ViewBindings.<View>findChildViewById(rootView, R.id.guideView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.progressText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.autoClaimText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countdownText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.claimButton),
        ViewBindings.<LottieAnimationView>findChildViewById(rootView, R.id.introView),
        ViewBindings.<View>findChildViewById(rootView, R.id.bannerView),
        ViewBindings.<View>findChildViewById(rootView, R.id.topView),
        ViewBindings.<View>findChildViewById(rootView, R.id.middleView),
        ViewBindings.<View>findChildViewById(rootView, R.id.bottomView),
        ViewBindings.<View>findChildViewById(rootView, R.id.tipView));
  }
}
