// View binding for layout adb_reward_ad, written by hand as the build has no view binding generator.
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
 * Wraps the ad reward layout: a FrameLayout root and one FrameLayout child whose ID is layout.
 */
public final class RewardAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child of the root, not the root: findChildViewById does not match the root's own ID.
   */
  @NonNull
  public final FrameLayout layout;

  private RewardAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens only through addView when attachToParent is true, and parent must then be
   * non-null.
   */
  @NonNull
  public static RewardAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adb_reward_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardAdBinding bind(@NonNull View rootView) {
    // The single lookup is passed straight to the constructor; the cast needs a FrameLayout root.
    return new RewardAdBinding((FrameLayout) rootView,
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.layout));
  }
}
