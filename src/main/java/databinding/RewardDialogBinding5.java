// View binding for layout db_reward_dialog5, written by hand as the build has no view binding generator.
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
import com.app.mobile.ui.core.R;

/**
 * Holds the FrameLayout root and five views looked up under it by id. They are set once through
 * the private constructor, which only bind calls.
 */
public final class RewardDialogBinding5 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnRewardFieldClose;

  @NonNull
  public final FrameLayout layerReward;

  @NonNull
  public final TextView btnRewardTotal;

  @NonNull
  public final TextView tvRewardCount;

  /**
   * Same FrameLayout type as layerReward; only the id passed in bind tells the two apart.
   */
  @NonNull
  public final FrameLayout adViewFeed;

  /**
   * Two FrameLayout and two TextView parameters. bind must pass them in this order, because
   * swapping btnRewardTotal and tvRewardCount would still compile.
   */
  private RewardDialogBinding5(@NonNull FrameLayout rootView, @NonNull ImageView btnRewardFieldClose, @NonNull FrameLayout layerReward, @NonNull TextView btnRewardTotal, @NonNull TextView tvRewardCount, @NonNull FrameLayout adViewFeed) {
    this.rootView = rootView;
    this.btnRewardFieldClose = btnRewardFieldClose;
    this.layerReward = layerReward;
    this.btnRewardTotal = btnRewardTotal;
    this.tvRewardCount = tvRewardCount;
    this.adViewFeed = adViewFeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Hands back the root given to bind, already cast to FrameLayout there.
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, or addView throws NullPointerException. With
    // false, the parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.db_reward_dialog5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding5 bind(@NonNull View rootView) {
    // No lookup is checked. A layout without R.id.adViewFeed under the root leaves adViewFeed
    // null, and a non-TextView under R.id.tvRewardCount throws ClassCastException.
    return new RewardDialogBinding5((FrameLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.btnRewardFieldClose),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.layerReward),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.btnRewardTotal),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tvRewardCount),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adViewFeed));
  }
}
