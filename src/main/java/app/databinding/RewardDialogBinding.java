// View binding for layout adb_reward_dialog, written by hand as the build has no view binding generator.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Gives typed access to the reward dialog's views: reward and status icons, coin and wallet text,
 * two ad frames, action buttons and a list. Instances come only from bind, directly or through
 * inflate.
 */
public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout coinLayer;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView coinText;

  /**
   * A separate FrameLayout from adContainer, with its own ID; each is found on its own lookup.
   */
  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ImageView rewardStatusIcon;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView watchAdButton;

  @NonNull
  public final ImageView homeButton;

  /**
   * Found by ID below the root, so it is a different view from rootView, the FrameLayout that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView withdrawButton;

  @NonNull
  public final ImageView walletIcon;

  @NonNull
  public final TextView walletText;

  /**
   * Arguments are stored in the order bind passes them, so bind must match this list position by
   * position. Many parameters share a type, so swapping two ImageView arguments would still
   * compile.
   */
  private RewardDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout coinLayer, @NonNull ImageView rewardIcon, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull ImageView closeButton, @NonNull TextView coinText, @NonNull FrameLayout adFrame, @NonNull ImageView rewardStatusIcon, @NonNull FrameLayout adContainer, @NonNull ImageView watchAdButton, @NonNull ImageView homeButton, @NonNull FrameLayout rootLayout, @NonNull LinearLayout contentLayout, @NonNull RecyclerView recycler, @NonNull ImageView withdrawButton, @NonNull ImageView walletIcon, @NonNull TextView walletText) {
    this.rootView = rootView;
    this.coinLayer = coinLayer;
    this.rewardIcon = rewardIcon;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.closeButton = closeButton;
    this.coinText = coinText;
    this.adFrame = adFrame;
    this.rewardStatusIcon = rewardStatusIcon;
    this.adContainer = adContainer;
    this.watchAdButton = watchAdButton;
    this.homeButton = homeButton;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.recycler = recycler;
    this.withdrawButton = withdrawButton;
    this.walletIcon = walletIcon;
    this.walletText = walletText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only for layout parameters. The flag given to the inflater is false, so
   * the root is attached at most once, by the addView below.
   */
  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adb_reward_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    // Makes seventeen lookups, one per child field, in constructor order, after the root cast.
    // Each type argument sets the class the view at that ID must have; a mismatch throws
    // ClassCastException here.
    return new RewardDialogBinding((FrameLayout) rootView,
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.coinLayer),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.rewardIcon),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.leftIcon),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.rightIcon),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.coinText),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adFrame),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.rewardStatusIcon),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.watchAdButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.homeButton),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.rootLayout),
        ViewBindings.<LinearLayout>findChildViewById(rootView, R.id.contentLayout),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.recycler),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.withdrawButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.walletIcon),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.walletText));
  }
}
