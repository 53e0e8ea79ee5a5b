// View binding for layout vb2_confirm_dialog3, written by hand as the build has no view binding generator.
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
 * Binds vb2_confirm_dialog3: a FrameLayout root with a title, a message, cancel and confirm
 * buttons as TextViews, and an ImageView close button.
 */
public final class ConfirmDialogBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * Four of the five children are TextViews, so bind must pass them in exactly this order; a swap
   * would compile but put each reference on the wrong view.
   */
  private ConfirmDialogBinding3(@NonNull FrameLayout rootView, @NonNull TextView messageView, @NonNull TextView titleView, @NonNull TextView cancelButton, @NonNull TextView confirmButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.titleView = titleView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the result is detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only sets layout params; the addView that follows
    // attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.vb2_confirm_dialog3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding3 bind(@NonNull View rootView) {
    // The arguments follow the constructor order: messageView, titleView, cancelButton,
    // confirmButton, then closeButton.
    return new ConfirmDialogBinding3((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.messageView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.titleView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.cancelButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.confirmButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton));
  }
}
