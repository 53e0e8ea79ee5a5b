// View binding for layout vb2_novice_overlap_ad, written by hand as the build has no view binding generator.
package ViewBindings2;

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
 * Caches the FrameLayout root of vb2_novice_overlap_ad and nine views beneath it: four TextViews,
 * two plain Views, an ImageView and two FrameLayouts. All nine are set once, in bind.
 */
public final class NoviceOverlapAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView countText;

  /**
   * Typed only as View, so callers get just the base View API on it without a cast.
   */
  @NonNull
  public final View fadeView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final View hintView;

  /**
   * One of two FrameLayout children. It is found under id adContainer.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView countdownText;

  /**
   * The second FrameLayout child, found under id layout. It is distinct from rootView.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView adButton;

  /**
   * Takes the root first and then the nine children in the same order that bind passes them.
   */
  private NoviceOverlapAdBinding(@NonNull FrameLayout rootView, @NonNull TextView countText, @NonNull View fadeView, @NonNull TextView actionButton, @NonNull ImageView adIcon, @NonNull View hintView, @NonNull FrameLayout adContainer, @NonNull TextView countdownText, @NonNull FrameLayout layout, @NonNull TextView adButton) {
    this.rootView = rootView;
    this.countText = countText;
    this.fadeView = fadeView;
    this.actionButton = actionButton;
    this.adIcon = adIcon;
    this.hintView = hintView;
    this.adContainer = adContainer;
    this.countdownText = countdownText;
    this.layout = layout;
    this.adButton = adButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the result starts detached.
   */
  @NonNull
  public static NoviceOverlapAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceOverlapAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.vb2_novice_overlap_ad, parent, false);
    // A null parent with attachToParent true would fail at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceOverlapAdBinding bind(@NonNull View rootView) {
    // Nine lookups in constructor order. Four TextView ids and two View ids could be swapped
    // without a compile error.
    return new NoviceOverlapAdBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countText),
        ViewBindings.<View>findChildViewById(rootView, R.id.fadeView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.actionButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.adIcon),
        ViewBindings.<View>findChildViewById(rootView, R.id.hintView),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countdownText),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.layout),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.adButton));
  }
}
