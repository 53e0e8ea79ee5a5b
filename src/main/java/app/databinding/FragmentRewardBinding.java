// View binding for layout w2_fragment_reward, written by hand as the build has no view binding generator.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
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
 * Holds direct references to the reward screen's views, so callers read fields instead of
 * searching the tree. Each instance is built through bind, either on an existing view tree or
 * after one of the inflate overloads.
 */
public final class FragmentRewardBinding implements ViewBinding {
  /**
   * The top-level view, exposed only through getRoot. bind casts it to FrameLayout, so the
   * layout's root element must be a FrameLayout or binding throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView rulesButton;

  @NonNull
  public final ImageView historyButton;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView claimCoinButton;

  @NonNull
  public final ImageView claimButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout progressGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final LinearLayout coinGroup;

  /**
   * Typed as AppCompatTextView rather than TextView, so the view at this ID must be that class or
   * a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView countText;

  /**
   * Private so instances come only from bind; it stores each argument in the field of the same
   * name.
   */
  private FragmentRewardBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull ImageView rulesButton, @NonNull ImageView historyButton, @NonNull TextView balanceText, @NonNull RecyclerView recycler, @NonNull ImageView claimCoinButton, @NonNull ImageView claimButton, @NonNull FrameLayout adContainer, @NonNull LinearLayout progressGroup, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull ImageView coinIcon, @NonNull TextView rewardText, @NonNull LinearLayout coinGroup, @NonNull AppCompatTextView countText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.rulesButton = rulesButton;
    this.historyButton = historyButton;
    this.balanceText = balanceText;
    this.recycler = recycler;
    this.claimCoinButton = claimCoinButton;
    this.claimButton = claimButton;
    this.adContainer = adContainer;
    this.progressGroup = progressGroup;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.coinIcon = coinIcon;
    this.rewardText = rewardText;
    this.coinGroup = coinGroup;
    this.countText = countText;
  }

  /**
   * Returns the same root object that bind received, so the view from inflate and the one from
   * getRoot are one tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. The attach
    // flag given to the inflater is false here, and attaching is done separately below, so the
    // root is added at most once.
    View root = inflater.inflate(R.layout.w2_fragment_reward, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardBinding bind(@NonNull View rootView) {
    // Each child is looked up by ID under the root and passed straight to the constructor in field
    // order. The type argument on each lookup fixes the expected class, so a view of another class
    // at that ID throws ClassCastException here.
    return new FragmentRewardBinding((FrameLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.rulesButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.historyButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.balanceText),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.recycler),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.claimCoinButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.claimButton),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer),
        ViewBindings.<LinearLayout>findChildViewById(rootView, R.id.progressGroup),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.progressBar),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.progressText),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.coinIcon),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.rewardText),
        ViewBindings.<LinearLayout>findChildViewById(rootView, R.id.coinGroup),
        ViewBindings.<AppCompatTextView>findChildViewById(rootView, R.id.countText));
  }
}
