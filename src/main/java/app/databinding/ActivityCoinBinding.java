// View binding for layout activity_coin, written by hand as the build has no view binding generator.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Gives typed access to the views of one inflated layout; bind fills every field from a single
 * root view, and the constructor only stores them.
 */
public final class ActivityCoinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as the private rootView, because bind passes the root
   * twice, so layout and getRoot() return one view.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView closeView;

  @NonNull
  public final TextView shareView;

  @NonNull
  public final TextView historyView;

  @NonNull
  public final LinearLayout checkInGroup;

  @NonNull
  public final ProgressBar checkInProgress;

  @NonNull
  public final TextView checkInDays;

  @NonNull
  public final TextView syncView;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final RecyclerView walletList;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final TextView tipView;

  /**
   * Private, so instances come only from bind, which supplies every argument.
   */
  private ActivityCoinBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout, @NonNull TextView closeView, @NonNull TextView shareView, @NonNull TextView historyView, @NonNull LinearLayout checkInGroup, @NonNull ProgressBar checkInProgress, @NonNull TextView checkInDays, @NonNull TextView syncView, @NonNull TextView coinText, @NonNull RecyclerView walletList, @NonNull TextView withdrawButton, @NonNull TextView tipView) {
    this.rootView = rootView;
    this.layout = layout;
    this.closeView = closeView;
    this.shareView = shareView;
    this.historyView = historyView;
    this.checkInGroup = checkInGroup;
    this.checkInProgress = checkInProgress;
    this.checkInDays = checkInDays;
    this.syncView = syncView;
    this.coinText = coinText;
    this.walletList = walletList;
    this.withdrawButton = withdrawButton;
    this.tipView = tipView;
  }

  /**
   * Satisfies ViewBinding with the narrower FrameLayout return type, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the inflated root, not the parent,
    // which bind needs for its casts; a given parent only shapes layout params, and addView then
    // attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinBinding bind(@NonNull View rootView) {
    // The root is cast to FrameLayout once for each of the two fields it fills; the other eleven
    // views are found by id among the root's descendants, in the order the constructor takes them.
    return new ActivityCoinBinding((FrameLayout) rootView, (FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.closeView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.shareView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.historyView),
        ViewBindings.<LinearLayout>findChildViewById(rootView, R.id.checkInGroup),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.checkInProgress),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.checkInDays),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.syncView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.coinText),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.walletList),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.withdrawButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tipView));
  }
}
