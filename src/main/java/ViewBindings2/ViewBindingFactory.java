// View binding for layout vb2_activity_withdraw2, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import ads.fullscreen.TitleBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Binds vb2_activity_withdraw2: a ConstraintLayout root and twelve descendants, among them a
 * TitleBar, an AdapterViewFlipper, a RecyclerView, a ProgressBar and several ImageViews, all
 * resolved once in bind. The constructor is private, so instances come only from inflate or bind.
 */
public final class ViewBindingFactory implements ViewBinding {
  /**
   * Typed ConstraintLayout to match the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView historyButton;

  @NonNull
  public final ImageView redeemButton;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final AdapterViewFlipper messageFlipper;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final ImageView withdrawButton;

  @NonNull
  public final ImageView fadeView;

  @NonNull
  public final ImageView translateView;

  @NonNull
  public final FrameLayout layout;

  /**
   * Arguments pair with bind's list by position only. Many neighbours share a type, such as
   * historyButton and redeemButton or fadeView and translateView, so a one-sided reorder compiles
   * but swaps views.
   */
  private ViewBindingFactory(@NonNull ConstraintLayout rootView, @NonNull TitleBar titleBar, @NonNull ImageView historyButton, @NonNull ImageView redeemButton, @NonNull TextView balanceText, @NonNull AdapterViewFlipper messageFlipper, @NonNull RecyclerView recyclerView, @NonNull ImageView refreshButton, @NonNull ProgressBar loadingSpinner, @NonNull ImageView withdrawButton, @NonNull ImageView fadeView, @NonNull ImageView translateView, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.historyButton = historyButton;
    this.redeemButton = redeemButton;
    this.balanceText = balanceText;
    this.messageFlipper = messageFlipper;
    this.recyclerView = recyclerView;
    this.refreshButton = refreshButton;
    this.loadingSpinner = loadingSpinner;
    this.withdrawButton = withdrawButton;
    this.fadeView = fadeView;
    this.translateView = translateView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call, narrowing the View return type that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ViewBindingFactory inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBindingFactory inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind casts to
    // ConstraintLayout; a non-null parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.vb2_activity_withdraw2, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBindingFactory bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout or the cast throws ClassCastException. Each of the
    // twelve ids is searched for below the root's direct children and is never matched against the
    // root.
    return new ViewBindingFactory((ConstraintLayout) rootView,
        ViewBindings.<TitleBar>findChildViewById(rootView, R.id.titleBar),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.historyButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.redeemButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.balanceText),
        ViewBindings.<AdapterViewFlipper>findChildViewById(rootView, R.id.messageFlipper),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.recyclerView),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.refreshButton),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.loadingSpinner),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.withdrawButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.fadeView),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.translateView),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.layout));
  }
}
