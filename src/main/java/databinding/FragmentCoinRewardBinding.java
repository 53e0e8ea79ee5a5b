// View binding for layout db_fragment_coin_reward, written by hand as the build has no view binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Holds the FrameLayout root of db_fragment_coin_reward with eight children: buttons, two texts, a
 * list, a container and another image. Instances come only from inflate or bind.
 */
public final class FragmentCoinRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView widgetButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView rewardButton;

  @NonNull
  public final TextView coinCount;

  /**
   * counterText must be an AppCompatTextView at runtime. If the layout declares a plain TextView
   * here, it becomes one only when the inflater carries AppCompat's view substitution; otherwise
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView counterText;

  /**
   * This class sets no adapter or layout manager. The caller supplies both before the list shows
   * rows.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView guideTarget;

  private FragmentCoinRewardBinding(@NonNull FrameLayout rootView, @NonNull ImageView widgetButton, @NonNull ImageView closeButton, @NonNull ImageView rewardButton, @NonNull TextView coinCount, @NonNull AppCompatTextView counterText, @NonNull RecyclerView recyclerView, @NonNull FrameLayout adContainer, @NonNull ImageView guideTarget) {
    this.rootView = rootView;
    this.widgetButton = widgetButton;
    this.closeButton = closeButton;
    this.rewardButton = rewardButton;
    this.coinCount = coinCount;
    this.counterText = counterText;
    this.recyclerView = recyclerView;
    this.adContainer = adContainer;
    this.guideTarget = guideTarget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root, not the parent. Attaching then
    // happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.db_fragment_coin_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinRewardBinding bind(@NonNull View rootView) {
    // The root cast requires a FrameLayout. Each lookup that finds no child with its id yields
    // null, and that null is stored unchecked.
    return new FragmentCoinRewardBinding((FrameLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.widgetButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.rewardButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.coinCount),
        ViewBindings.<AppCompatTextView>findChildViewById(rootView, R.id.counterText),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.recyclerView),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.guideTarget));
  }
}
