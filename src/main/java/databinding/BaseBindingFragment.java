/*
 * Binds the start_activity_web layout. inflate builds it and can add it to a parent, then bind
 * finds the title bar and the ad container by id. bind throws a NullPointerException that names
 * whichever child is missing first. The root is kept as a ConstraintLayout and returned by
 * getRoot.
 */
package databinding;

import ads.fullscreen.TitleBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;

/** Binding of layout start_activity_web (WebActivity). */
public final class BaseBindingFragment implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Reached only from bind once both lookups succeed, so neither argument is null.
   */
  private BaseBindingFragment(@NonNull ConstraintLayout rootView, @NonNull TitleBar titleBar,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBindingFragment inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBindingFragment inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done manually so that bind receives
    // the root rather than the parent.
    View root = inflater.inflate(R.layout.start_activity_web, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBindingFragment bind(@NonNull View rootView) {
    // Records the id being resolved. titleBar is checked before adContainer, so a layout missing
    // both reports titleBar.
    int id;
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new BaseBindingFragment((ConstraintLayout) rootView, titleBar, adContainer);
    }
    // Converts the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
