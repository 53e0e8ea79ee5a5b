// View binding for layout vb2_dialog_countdown, written by hand as the build has no view binding generator.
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
 * Binds vb2_dialog_countdown: a FrameLayout root with a coin TextView, two FrameLayout children
 * named overlay and scaleLayer, a confirm TextView, a close ImageView and a countdown TextView.
 */
public final class DialogCountdownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView coinDisplay;

  /**
   * A FrameLayout child under the root, separate from scaleLayer.
   */
  @NonNull
  public final FrameLayout overlay;

  /**
   * Also a FrameLayout; its only link to overlay is the shared type, so bind must pass the two in
   * this order.
   */
  @NonNull
  public final FrameLayout scaleLayer;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView countdownText;

  /**
   * Three TextViews and two FrameLayouts share types, so the argument order in bind is what keeps
   * each field on its own view.
   */
  private DialogCountdownBinding(@NonNull FrameLayout rootView, @NonNull TextView coinDisplay, @NonNull FrameLayout overlay, @NonNull FrameLayout scaleLayer, @NonNull TextView confirmButton, @NonNull ImageView closeButton, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.coinDisplay = coinDisplay;
    this.overlay = overlay;
    this.scaleLayer = scaleLayer;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; nothing is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only sets layout params; addView attaches afterwards and
    // fails on a null parent.
    View root = inflater.inflate(R.layout.vb2_dialog_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountdownBinding bind(@NonNull View rootView) {
    // Six lookups by id below the root, in constructor order; the root cast throws
    // ClassCastException for a non-FrameLayout.
    return new DialogCountdownBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.coinDisplay),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.overlay),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.scaleLayer),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.confirmButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countdownText));
  }
}
