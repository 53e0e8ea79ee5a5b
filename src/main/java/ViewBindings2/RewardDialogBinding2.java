// View binding for layout vb2_reward_dialog2, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Gives typed access to a vb2_reward_dialog2 tree: a FrameLayout root and ten descendants resolved
 * by id in bind, including a nested ConstraintLayout. Construction is private, so inflate and bind
 * are the only entry points.
 */
public final class RewardDialogBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView coinDisplay;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView pulseIcon;

  @NonNull
  public final ImageView cancelButton;

  /**
   * This is a descendant found by id, not the object getRoot returns, because the child lookup
   * never examines the root view itself.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Argument order must mirror the list in bind. pulseIcon and cancelButton are adjacent
   * ImageViews, and rootLayout and loadingView are adjacent FrameLayouts, so a one-sided reorder
   * can swap fields without any compile error.
   */
  private RewardDialogBinding2(@NonNull FrameLayout rootView, @NonNull TextView coinDisplay, @NonNull FrameLayout contentView, @NonNull TextView confirmButton, @NonNull ImageView pulseIcon, @NonNull ImageView cancelButton, @NonNull FrameLayout rootLayout, @NonNull FrameLayout loadingView, @NonNull TextView rewardText, @NonNull FrameLayout adContainer, @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.coinDisplay = coinDisplay;
    this.contentView = contentView;
    this.confirmButton = confirmButton;
    this.pulseIcon = pulseIcon;
    this.cancelButton = cancelButton;
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.rewardText = rewardText;
    this.adContainer = adContainer;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's layout params are left to whoever adds
    // it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build suitable LayoutParams for the root. attachToRoot stays
    // false so the returned view is the dialog root that bind casts to FrameLayout; with true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.vb2_reward_dialog2, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call fails with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding2 bind(@NonNull View rootView) {
    // The cast fails with ClassCastException unless the layout's root is a FrameLayout. Each id is
    // then resolved by searching the root's children and their subtrees.
    return new RewardDialogBinding2((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.coinDisplay),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.contentView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.confirmButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.pulseIcon),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.cancelButton),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.rootLayout),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.loadingView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.rewardText),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer),
        ViewBindings.<ConstraintLayout>findChildViewById(rootView, R.id.constraintLayout));
  }
}
