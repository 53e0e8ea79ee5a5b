// View binding for layout w2_fragment_check_in, written by hand as the build has no view binding generator.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Binds w2_fragment_check_in: the root FrameLayout and fourteen child views. Eight are ImageViews,
 * three are TextViews, and one each is a ProgressBar, a RecyclerView and a FrameLayout. The
 * private constructor means bind is the only way to obtain one, and the final fields never change
 * after that.
 */
public final class CheckInFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final ImageView boostButton;

  @NonNull
  public final ImageView calendarButton;

  @NonNull
  public final ImageView claimButton;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView giftIcon;

  /**
   * The only ProgressBar in this binding; its range and value are set elsewhere, not by the
   * binding.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as ImageView in this layout, so code that reads ruleButton here gets an ImageView.
   */
  @NonNull
  public final ImageView ruleButton;

  @NonNull
  public final ImageView tagView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ImageView watchAdButton;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Fifteen parameters, the root first, copied unchanged into the fields. Parameter order must
   * stay in step with the argument list in bind, because eight of them are ImageViews that the
   * compiler cannot tell apart.
   */
  private CheckInFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView balanceText, @NonNull ImageView boostButton, @NonNull ImageView calendarButton, @NonNull ImageView claimButton, @NonNull ImageView coinIcon, @NonNull ImageView giftIcon, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull RecyclerView recyclerView, @NonNull ImageView ruleButton, @NonNull ImageView tagView, @NonNull TextView tipText, @NonNull ImageView watchAdButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.boostButton = boostButton;
    this.calendarButton = calendarButton;
    this.claimButton = claimButton;
    this.coinIcon = coinIcon;
    this.giftIcon = giftIcon;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.recyclerView = recyclerView;
    this.ruleButton = ruleButton;
    this.tagView = tagView;
    this.tipText = tipText;
    this.watchAdButton = watchAdButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so layout_ attributes on the root have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself. The optional attach below
    // is done by hand so bind still receives that root.
    View root = inflater.inflate(R.layout.w2_fragment_check_in, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInFragmentBinding bind(@NonNull View rootView) {
    // Each ViewBindings.findChildViewById call searches below rootView for one id and passes its
    // result straight into the matching constructor slot. Keeping these fourteen lines in the
    // declared field order is what ties each id to its field. The root cast throws
    // ClassCastException for any root that is not a FrameLayout.
    return new CheckInFragmentBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.balanceText),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.boostButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.calendarButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.claimButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.coinIcon),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.giftIcon),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.progressBar),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.progressText),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.recyclerView),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.ruleButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.tagView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tipText),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.watchAdButton),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer));
  }
}
