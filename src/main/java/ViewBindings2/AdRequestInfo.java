/*
 * Wraps a ConstraintLayout root with its TitleBar and HomeStayAdView children, and, unlike a bare
 * lookup, refuses to build when either child is missing. Both inflate methods end in bind, which
 * tries the two ids in turn and keeps the last one tried so the thrown error can name it.
 */
package ViewBindings2;

import ads.fullscreen.TitleBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import app.effects.HomeStayAdView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;

/** Binding of layout start_activity_interstitial (InterstitialActivity). */
public final class AdRequestInfo implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final HomeStayAdView adView;

  private AdRequestInfo(@NonNull ConstraintLayout rootView, @NonNull TitleBar titleBar,
      @NonNull HomeStayAdView adView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.adView = adView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdRequestInfo inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdRequestInfo inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.start_activity_interstitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdRequestInfo bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break only when a lookup returns null; otherwise it reaches the
    // return with both views found.
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the one that failed. With
      // both views missing, the message names titleBar, since it is tried first.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.adView;
      HomeStayAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }
      return new AdRequestInfo((ConstraintLayout) rootView, titleBar, adView);
    }
    // Turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
