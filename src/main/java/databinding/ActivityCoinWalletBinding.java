// View binding for layout activity_coin_wallet, written by hand as the build has no view binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Binding for activity_coin_wallet that holds the root ConstraintLayout and one typed reference
 * per child view. The constructor is private, so instances come only from bind, either directly or
 * through the inflate methods.
 */
public final class ActivityCoinWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final TextView ruleBtn;

  @NonNull
  public final TextView historyBtn;

  @NonNull
  public final LinearLayout dailyGroup;

  @NonNull
  public final ProgressBar dailyProgress;

  @NonNull
  public final TextView dailyCountText;

  @NonNull
  public final TextView signBtn;

  @NonNull
  public final TextView coinTotalText;

  @NonNull
  public final RecyclerView coinRecycler;

  @NonNull
  public final TextView collectBtn;

  @NonNull
  public final TextView withdrawBtn;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Only stores references and does no lookup or check, so each field holds exactly what bind
   * passed in that parameter position.
   */
  private ActivityCoinWalletBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backBtn, @NonNull TextView ruleBtn, @NonNull TextView historyBtn, @NonNull LinearLayout dailyGroup, @NonNull ProgressBar dailyProgress, @NonNull TextView dailyCountText, @NonNull TextView signBtn, @NonNull TextView coinTotalText, @NonNull RecyclerView coinRecycler, @NonNull TextView collectBtn, @NonNull TextView withdrawBtn, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.ruleBtn = ruleBtn;
    this.historyBtn = historyBtn;
    this.dailyGroup = dailyGroup;
    this.dailyProgress = dailyProgress;
    this.dailyCountText = dailyCountText;
    this.signBtn = signBtn;
    this.coinTotalText = coinTotalText;
    this.coinRecycler = coinRecycler;
    this.collectBtn = collectBtn;
    this.withdrawBtn = withdrawBtn;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the View return type of ViewBinding.getRoot, so callers get ConstraintLayout methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityCoinWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container until
    // something later adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params for the
    // root. Attaching stays false because inflate would otherwise return the parent instead of the
    // layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_coin_wallet, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinWalletBinding bind(@NonNull View rootView) {
    // Looks up each child by id under rootView and passes the results to the constructor in field
    // order. The explicit type arguments make the compiler insert a cast for each result, so a
    // view of another class under one of these ids throws ClassCastException here. The same
    // happens if the root is not a ConstraintLayout. No result is compared with null.
    return new ActivityCoinWalletBinding((ConstraintLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.backBtn),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.ruleBtn),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.historyBtn),
        ViewBindings.<LinearLayout>findChildViewById(rootView, R.id.dailyGroup),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.dailyProgress),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.dailyCountText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.signBtn),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.coinTotalText),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.coinRecycler),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.collectBtn),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.withdrawBtn),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer));
  }
}
