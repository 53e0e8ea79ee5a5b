// View binding for layout w2_fragment_withdraw, written by hand as the build has no view binding generator.
package ViewBindings2;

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
 * Caches the FrameLayout root of w2_fragment_withdraw and eight views beneath it: four TextViews,
 * two ImageViews, a RecyclerView and a FrameLayout. bind is the only place that fills them.
 */
public final class FragmentWithdrawBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ruleButton;

  @NonNull
  public final TextView historyButton;

  @NonNull
  public final ImageView watchAdButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * Typed as the AndroidX RecyclerView, so the layout element with id recyclerView must be that
   * class or a subclass.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView coinCountText;

  @NonNull
  public final TextView remainText;

  /**
   * Typed as FrameLayout rather than View, so callers get ViewGroup methods such as addView on it.
   */
  @NonNull
  public final FrameLayout adContainer;

  private FragmentWithdrawBinding(@NonNull FrameLayout rootView, @NonNull TextView ruleButton, @NonNull TextView historyButton, @NonNull ImageView watchAdButton, @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView, @NonNull TextView coinCountText, @NonNull TextView remainText, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.ruleButton = ruleButton;
    this.historyButton = historyButton;
    this.watchAdButton = watchAdButton;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.coinCountText = coinCountText;
    this.remainText = remainText;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to build layout params from. The root's own
   * layout attributes therefore take effect only once the caller adds it to a parent.
   */
  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind casts to
    // FrameLayout. Attaching happens separately below.
    View root = inflater.inflate(R.layout.w2_fragment_withdraw, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawBinding bind(@NonNull View rootView) {
    // The eight lookups run in constructor parameter order. Swapping two TextView ids, such as
    // coinCountText and remainText, would still compile but bind the wrong views.
    return new FragmentWithdrawBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.ruleButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.historyButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.watchAdButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.recyclerView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.coinCountText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.remainText),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer));
  }
}
