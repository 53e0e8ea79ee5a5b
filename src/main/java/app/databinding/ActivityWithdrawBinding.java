// View binding for layout w2_activity_withdraw, written by hand as the build has no view binding generator.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Wraps the root FrameLayout of w2_activity_withdraw together with nine views found under it by
 * id. The constructor is private and every field is final, so instances come only from bind and
 * keep pointing at the same views for their whole life.
 */
public final class ActivityWithdrawBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns this same view typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView ruleButton;

  @NonNull
  public final ImageView withdrawButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView coinCountText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final FrameLayout adLayout;

  private ActivityWithdrawBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull TextView ruleButton, @NonNull ImageView withdrawButton, @NonNull ImageView backButton, @NonNull RecyclerView recyclerView, @NonNull FrameLayout adContainer, @NonNull TextView coinCountText, @NonNull TextView rewardText, @NonNull FrameLayout adLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ruleButton = ruleButton;
    this.withdrawButton = withdrawButton;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.adContainer = adContainer;
    this.coinCountText = coinCountText;
    this.rewardText = rewardText;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching. The root is then inflated without a parent to resolve
    // its layout_ attributes against, and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than parent, which is the view bind expects; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.w2_activity_withdraw, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Each lookup uses ViewBindings.findChildViewById, which searches the descendants of rootView,
    // and the results are handed over in the constructor's parameter order. Several parameters
    // share a type, for example the three ImageViews, so swapping two such lines still compiles
    // but wires the wrong views. The cast throws ClassCastException when the root is not a
    // FrameLayout.
    return new ActivityWithdrawBinding((FrameLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.ruleButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.withdrawButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.backButton),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.recyclerView),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.coinCountText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.rewardText),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adLayout));
  }
}
