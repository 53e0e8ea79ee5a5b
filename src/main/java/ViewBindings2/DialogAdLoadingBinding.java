// View binding for layout vb2_dialog_ad_loading, written by hand as the build has no view binding generator.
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
 * Binds vb2_dialog_ad_loading: a FrameLayout root holding an action TextView, a logo ImageView,
 * progress and countdown TextViews, a close ImageView and two further FrameLayouts, layer and
 * layout.
 */
public final class DialogAdLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView logoView;

  /**
   * A FrameLayout inside the root, distinct from both rootView and the layout field.
   */
  @NonNull
  public final FrameLayout layer;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ImageView closeButton;

  /**
   * Another FrameLayout child, found by R.id.layout; it is not the root.
   */
  @NonNull
  public final FrameLayout layout;

  /**
   * Several parameters share a type (three TextViews, two ImageViews, two FrameLayouts), so bind
   * must keep this exact order or fields end up on the wrong views without a compile error.
   */
  private DialogAdLoadingBinding(@NonNull FrameLayout rootView, @NonNull TextView actionButton, @NonNull ImageView logoView, @NonNull FrameLayout layer, @NonNull TextView progressText, @NonNull TextView countdownText, @NonNull ImageView closeButton, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.logoView = logoView;
    this.layer = layer;
    this.progressText = progressText;
    this.countdownText = countdownText;
    this.closeButton = closeButton;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the parent only gives layout params; addView attaches afterwards
    // and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.vb2_dialog_ad_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdLoadingBinding bind(@NonNull View rootView) {
    // Seven lookups by id below the root, passed in constructor order; the root itself must be a
    // FrameLayout for the cast.
    return new DialogAdLoadingBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.actionButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.logoView),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.layer),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.progressText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countdownText),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.layout));
  }
}
