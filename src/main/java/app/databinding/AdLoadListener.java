// View binding for layout gma_award_item, written by hand as the build has no view binding generator.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Binds gma_award_item and exposes only its root FrameLayout. No child view is looked up, so bind
 * is just a cast and a wrap.
 */
public final class AdLoadListener implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AdLoadListener(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLoadListener inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLoadListener inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view returned here is the layout root itself because attachToRoot is false. It is added
    // to parent only when asked, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.gma_award_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLoadListener bind(@NonNull View rootView) {
    // The cast is the only check made. A root that is not a FrameLayout throws ClassCastException,
    // and any FrameLayout is accepted whatever it contains.
    return new AdLoadListener((FrameLayout) rootView);
  }
}
