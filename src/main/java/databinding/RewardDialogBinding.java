// View binding for layout db_reward_dialog, written by hand as the build has no view binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Holds the FrameLayout root and twenty-three child views found by id. Like the other bindings
 * here, it is built only through bind, which both inflate overloads call last.
 */
public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * RewardBinding also has a closeButton ImageView under the same id name; each binding resolves
   * it only under the root it was given.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView watchAdButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adRootLayout;

  @NonNull
  public final TextView amountText;

  /**
   * The only field typed as plain View, so R.id.fadeView may point at any widget class, and its
   * lookup can't throw ClassCastException.
   */
  @NonNull
  public final View fadeView;

  @NonNull
  public final FrameLayout adLayer;

  @NonNull
  public final TextView confirmButton;

  /**
   * Looked up as R.id.layout below the root, so it is never the root itself. RewardBinding looks
   * up the same id name in its own layout.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final FrameLayout adCard;

  @NonNull
  public final ImageView rewardIcon;

  /**
   * coinLeft and coinRight are adjacent ImageView parameters, so swapping them in bind compiles
   * and silently exchanges the views.
   */
  @NonNull
  public final ImageView coinLeft;

  @NonNull
  public final ImageView coinRight;

  @NonNull
  public final FrameLayout rewardLayer;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView submitButton;

  /**
   * Found by searching below the root, so the lookup can't return rootView. If only the root
   * element carries R.id.rootLayout, this field is null.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Parameter order matches the field order and bind's lookup order. Keeping all three aligned is
   * what ties each id to its field, since the compiler checks only types.
   */
  private RewardDialogBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ImageView closeButton, @NonNull ImageView watchAdButton, @NonNull TextView countText, @NonNull FrameLayout adContainer, @NonNull FrameLayout adRootLayout, @NonNull TextView amountText, @NonNull View fadeView, @NonNull FrameLayout adLayer, @NonNull TextView confirmButton, @NonNull FrameLayout layout, @NonNull FrameLayout adCard, @NonNull ImageView rewardIcon, @NonNull ImageView coinLeft, @NonNull ImageView coinRight, @NonNull FrameLayout rewardLayer, @NonNull FrameLayout adFrame, @NonNull ProgressBar progressBar, @NonNull TextView hintText, @NonNull TextView progressText, @NonNull TextView countdownText, @NonNull TextView submitButton, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.closeButton = closeButton;
    this.watchAdButton = watchAdButton;
    this.countText = countText;
    this.adContainer = adContainer;
    this.adRootLayout = adRootLayout;
    this.amountText = amountText;
    this.fadeView = fadeView;
    this.adLayer = adLayer;
    this.confirmButton = confirmButton;
    this.layout = layout;
    this.adCard = adCard;
    this.rewardIcon = rewardIcon;
    this.coinLeft = coinLeft;
    this.coinRight = coinRight;
    this.rewardLayer = rewardLayer;
    this.adFrame = adFrame;
    this.progressBar = progressBar;
    this.hintText = hintText;
    this.progressText = progressText;
    this.countdownText = countdownText;
    this.submitButton = submitButton;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns rootView unchanged; the FrameLayout return type rests on the cast already done in
    // bind.
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped. A later addView gives the root
    // the container's default LayoutParams unless the caller sets some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches through addView if asked. attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.db_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    // All lookups run before the constructor. A missing id gives a null field, and a class
    // mismatch throws ClassCastException here without naming the id.
    return new RewardDialogBinding((FrameLayout) rootView,
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.recyclerView),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.watchAdButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countText),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adRootLayout),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.amountText),
        ViewBindings.<View>findChildViewById(rootView, R.id.fadeView),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adLayer),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.confirmButton),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.layout),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adCard),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.rewardIcon),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.coinLeft),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.coinRight),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.rewardLayer),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adFrame),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.progressBar),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.hintText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.progressText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countdownText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.submitButton),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.rootLayout));
  }
}
