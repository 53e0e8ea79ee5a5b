// View binding for layout gm_activity_check_in, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Holds eleven child views as final fields; the constructor is private, so instances come only
 * from inflate or bind.
 */
public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView ruleButton;

  @NonNull
  public final TextView tvDaysLeft;

  @NonNull
  public final TextView tvSignCount;

  @NonNull
  public final AdapterViewFlipper textFlipper;

  @NonNull
  public final RecyclerView dayList;

  @NonNull
  public final TextView signButton;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Copies each argument into its field with no checks, so a null from bind is stored as is.
   */
  private ActivitySignInBinding(@NonNull FrameLayout rootView, @NonNull ScrollView scrollView, @NonNull ImageView backButton, @NonNull TextView ruleButton, @NonNull TextView tvDaysLeft, @NonNull TextView tvSignCount, @NonNull AdapterViewFlipper textFlipper, @NonNull RecyclerView dayList, @NonNull TextView signButton, @NonNull TextView tvCountdown, @NonNull TextView tvBalance, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.backButton = backButton;
    this.ruleButton = ruleButton;
    this.tvDaysLeft = tvDaysLeft;
    this.tvSignCount = tvSignCount;
    this.textFlipper = textFlipper;
    this.dayList = dayList;
    this.signButton = signButton;
    this.tvCountdown = tvCountdown;
    this.tvBalance = tvBalance;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no LayoutParams from a parent, and the new
   * view stays detached.
   */
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps root as the inflated FrameLayout that bind
    // needs, while a non-null parent still supplies fitting LayoutParams.
    View root = inflater.inflate(R.layout.gm_activity_check_in, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // findChildViewById walks the root's direct children in order and returns the first match
    // inside any of them, so if two children both contain R.id.backButton the lower-index one
    // wins. The root itself is never matched, a missing id gives null, and a view of the wrong
    // class throws ClassCastException here.
    return new ActivitySignInBinding((FrameLayout) rootView,
        ViewBindings.<ScrollView>findChildViewById(rootView, R.id.scrollView),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.backButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.ruleButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tvDaysLeft),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tvSignCount),
        ViewBindings.<AdapterViewFlipper>findChildViewById(rootView, R.id.textFlipper),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.dayList),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.signButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tvCountdown),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tvBalance),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.progressBar));
  }
}
