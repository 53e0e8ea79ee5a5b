/*
 * Binds layout activity_splash, whose layout and ids come from a different R class than the
 * neighbouring bindings: a FrameLayout root with a ProgressBar, a title TextView, three
 * FrameLayout containers and a plain placeholder View. inflate creates the tree detached,
 * optionally adds it to the parent, and passes the root to bind. bind resolves the six children
 * one at a time and builds the binding only when every lookup succeeds. On the first missing id it
 * throws instead of returning a partly filled binding.
 */
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;

/** Binding of layout activity_splash. */
public final class SplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout extraSplashAdContainer;

  @NonNull
  public final FrameLayout splashAdContainer;

  @NonNull
  public final View splashPlaceholder;

  private SplashBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar, @NonNull TextView titleText, @NonNull FrameLayout adContainer, @NonNull FrameLayout extraSplashAdContainer, @NonNull FrameLayout splashAdContainer, @NonNull View splashPlaceholder) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.adContainer = adContainer;
    this.extraSplashAdContainer = extraSplashAdContainer;
    this.splashAdContainer = splashAdContainer;
    this.splashPlaceholder = splashPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind casts, even when a
    // parent supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // In this labeled block, every missing view breaks out to the throw below, and only a complete
    // set of six views reaches the return. For example, if progressBar and titleText are found but
    // adContainer is not, id is R.id.adContainer when the break happens, and the exception message
    // is that id's resource name; the three later ids are never looked up.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.extraSplashAdContainer;
      FrameLayout extraSplashAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraSplashAdContainer == null) {
        break missingId;
      }

      id = R.id.splashAdContainer;
      FrameLayout splashAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashAdContainer == null) {
        break missingId;
      }

      id = R.id.splashPlaceholder;
      View splashPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (splashPlaceholder == null) {
        break missingId;
      }

      return new SplashBinding((FrameLayout) rootView, progressBar, titleText, adContainer, extraSplashAdContainer, splashAdContainer, splashPlaceholder);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
