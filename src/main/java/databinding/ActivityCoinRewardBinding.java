// View binding for layout db_activity_coin_reward, written by hand as the build has no view binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Holds the ConstraintLayout root of db_activity_coin_reward and fourteen of its views, each found
 * once in bind; the fields are final, so a binding always points at the views of the one root it
 * was built on.
 */
public final class ActivityCoinRewardBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot(), the one accessor ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView coinCount;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final RecyclerView coinRecycler;

  @NonNull
  public final LinearLayout progressGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageView progressButton;

  @NonNull
  public final TextView withdrawTip;

  @NonNull
  public final ImageView withdrawButton;

  @NonNull
  public final ImageView rewardButton;

  @NonNull
  public final ImageView widgetButton;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Only bind calls this, passing views in the order of this parameter list; with six ImageView
   * and four TextView parameters, a swap between two of the same type compiles without error, so
   * keep bind's lookups in this order.
   */
  private ActivityCoinRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull ImageView coinIcon, @NonNull TextView coinCount, @NonNull TextView coinText, @NonNull RecyclerView coinRecycler, @NonNull LinearLayout progressGroup, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull ImageView progressButton, @NonNull TextView withdrawTip, @NonNull ImageView withdrawButton, @NonNull ImageView rewardButton, @NonNull ImageView widgetButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.coinIcon = coinIcon;
    this.coinCount = coinCount;
    this.coinText = coinText;
    this.coinRecycler = coinRecycler;
    this.progressGroup = progressGroup;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.progressButton = progressButton;
    this.withdrawTip = withdrawTip;
    this.withdrawButton = withdrawButton;
    this.rewardButton = rewardButton;
    this.widgetButton = widgetButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This narrows ViewBinding's View return type to the ConstraintLayout root.
    return rootView;
  }

  @NonNull
  public static ActivityCoinRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height from the XML are not applied,
    // since no parent reads them, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give root the parent's layout params, and
    // attaching is left to addView; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.db_activity_coin_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinRewardBinding bind(@NonNull View rootView) {
    // Each lookup searches only below rootView, so ids such as closeButton or withdrawButton that
    // db_action_sheet_content also uses can't pick up a view outside this root; the cast needs a
    // ConstraintLayout root, and the layout must hold all fourteen ids.
    return new ActivityCoinRewardBinding((ConstraintLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.coinIcon),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.coinCount),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.coinText),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.coinRecycler),
        ViewBindings.<LinearLayout>findChildViewById(rootView, R.id.progressGroup),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.progressBar),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.progressText),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.progressButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.withdrawTip),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.withdrawButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.rewardButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.widgetButton),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer));
  }
}
