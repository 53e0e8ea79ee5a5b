// View binding for layout db_reward_dialog6, written by hand as the build has no view binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Holds the FrameLayout root and seven views found by id below it: three ImageViews, two TextViews
 * and two FrameLayouts.
 */
public final class RewardDialogBinding6 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView coinView;

  /**
   * RewardDialogBinding and TaskItemBinding also look up R.id.progressText; here it resolves only
   * inside this root.
   */
  @NonNull
  public final TextView progressText;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Three ImageView parameters in a row: ivTop, ivLeft, ivRight. bind passes its lookups in the
   * same order, and a swap would compile but bind the wrong images.
   */
  private RewardDialogBinding6(@NonNull FrameLayout rootView, @NonNull ImageView ivTop, @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull TextView coinView, @NonNull TextView progressText, @NonNull FrameLayout contentLayout, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.coinView = coinView;
    this.progressText = progressText;
    this.contentLayout = contentLayout;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding6 inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root's layout_ attributes are not applied and the caller
    // must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the attach is done by parent.addView
    // after inflating.
    View root = inflater.inflate(R.layout.db_reward_dialog6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding6 bind(@NonNull View rootView) {
    // Each lookup searches only the root's children and their subtrees. A missing id yields null
    // in its field, and a class mismatch throws ClassCastException.
    return new RewardDialogBinding6((FrameLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.ivTop),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.ivLeft),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.ivRight),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.coinView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.progressText),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.contentLayout),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer));
  }
}
