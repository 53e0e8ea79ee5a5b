// View binding for layout db_ad_provider, written by hand as the build has no view binding generator.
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
import com.airbnb.lottie.LottieAnimationView;
import com.app.mobile.ui.core.R;

/**
 * Binding for the db_ad_provider layout that holds a FrameLayout root and six child views, among
 * them a Lottie animation view and two FrameLayout containers. The private constructor means
 * instances come only from bind or from the inflate methods.
 */
public final class AdProvider implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView skipButton;

  /**
   * A LottieAnimationView from the Lottie library, found like the other children; no animation is
   * set or started here.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout interstitialLayout;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Stores exactly what bind passes, in parameter order, without checking any argument.
   */
  private AdProvider(@NonNull FrameLayout rootView, @NonNull TextView countdownText, @NonNull ImageView closeButton, @NonNull TextView skipButton, @NonNull LottieAnimationView animationView, @NonNull FrameLayout interstitialLayout, @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.countdownText = countdownText;
    this.closeButton = closeButton;
    this.skipButton = skipButton;
    this.animationView = animationView;
    this.interstitialLayout = interstitialLayout;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout, so callers can use it as a container without casting.
    return rootView;
  }

  @NonNull
  public static AdProvider inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdProvider inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment happens below so that inflate returns the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.db_ad_provider, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdProvider bind(@NonNull View rootView) {
    // Looks up all six children by id with no null check. Each explicit type argument makes the
    // compiler cast the result, so a view of the wrong class under one of these ids, or a root
    // that is not a FrameLayout, throws ClassCastException.
    return new AdProvider((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countdownText),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.skipButton),
        ViewBindings.<LottieAnimationView>findChildViewById(rootView, R.id.animationView),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.interstitialLayout),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.bannerContainer));
  }
}
