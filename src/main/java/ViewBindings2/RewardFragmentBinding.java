// View binding for layout vb2_reward_fragment, written by hand as the build has no view binding generator.
package ViewBindings2;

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
import com.app.mobile.ui.core.R;

/**
 * Binds vb2_reward_fragment, holding the FrameLayout root and a TextView and an ImageView found by
 * id beneath it.
 */
public final class RewardFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final ImageView rotateView;

  private RewardFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView rewardText, @NonNull ImageView rotateView) {
    this.rootView = rootView;
    this.rewardText = rewardText;
    this.rotateView = rotateView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent contributes only LayoutParams for the root. Attaching, when asked for,
    // happens in the next statement, so bind still receives the root rather than the parent; a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.vb2_reward_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardFragmentBinding bind(@NonNull View rootView) {
    // Requires a FrameLayout root, or the cast throws ClassCastException. rewardText and
    // rotateView are searched for among the root's children and below.
    return new RewardFragmentBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.rewardText),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.rotateView));
  }
}
