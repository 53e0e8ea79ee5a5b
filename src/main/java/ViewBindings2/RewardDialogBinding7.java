// View binding for layout vb2_reward_dialog7, written by hand as the build has no view binding generator.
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
 * Exposes the FrameLayout root of vb2_reward_dialog7 and eight views beneath it, from the left and
 * right images to the adLayout and container frames, all resolved once when bind runs.
 */
public final class RewardDialogBinding7 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView btnReward;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * Must stay in step with the argument order in bind. ivLeft and ivRight are adjacent ImageViews,
   * tvCount and tvTitle are adjacent TextViews, and adLayout and container are adjacent
   * FrameLayouts, so a one-sided swap compiles but misbinds.
   */
  private RewardDialogBinding7(@NonNull FrameLayout rootView, @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull TextView btnReward, @NonNull ImageView btnClose, @NonNull TextView tvCount, @NonNull TextView tvTitle, @NonNull FrameLayout adLayout, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.btnReward = btnReward;
    this.btnClose = btnClose;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.adLayout = adLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding7 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind then casts; with
    // true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.vb2_reward_dialog7, parent, false);
    if (attachToParent) {
      // Reached only when attaching is requested, so parent may not be null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding7 bind(@NonNull View rootView) {
    // Throws ClassCastException for a non-FrameLayout root. Each field takes the first view with
    // its id found under the root's children.
    return new RewardDialogBinding7((FrameLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.ivLeft),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.ivRight),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.btnReward),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.btnClose),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tvCount),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tvTitle),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adLayout),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.container));
  }
}
