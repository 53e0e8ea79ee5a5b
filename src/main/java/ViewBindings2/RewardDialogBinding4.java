// View binding for layout vb2_reward_dialog4, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Binds a vb2_reward_dialog4 tree: a FrameLayout root plus seven descendants, among them a
 * ProgressBar and two ImageView buttons, all resolved once in bind.
 */
public final class RewardDialogBinding4 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout bodyView;

  @NonNull
  public final ImageView rewardIcon;

  /**
   * Parameters follow bind's argument list one for one. cancelButton and confirmButton are both
   * ImageViews, and maxText and countText are both TextViews, so reordering only one side silently
   * swaps them.
   */
  private RewardDialogBinding4(@NonNull FrameLayout rootView, @NonNull ImageView cancelButton, @NonNull ImageView confirmButton, @NonNull ProgressBar progressBar, @NonNull TextView maxText, @NonNull TextView countText, @NonNull FrameLayout bodyView, @NonNull ImageView rewardIcon) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.progressBar = progressBar;
    this.maxText = maxText;
    this.countText = countText;
    this.bodyView = bodyView;
    this.rewardIcon = rewardIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the view handed to bind is the layout root even when a
    // parent is supplied; that parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.vb2_reward_dialog4, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding4 bind(@NonNull View rootView) {
    // Any root other than a FrameLayout makes this cast throw. The lookups cover the root's
    // children and deeper descendants but not the root.
    return new RewardDialogBinding4((FrameLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.cancelButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.confirmButton),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.progressBar),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.maxText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countText),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.bodyView),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.rewardIcon));
  }
}
