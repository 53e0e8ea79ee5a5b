// View binding for layout abvb2_confirm_dialog, written by hand as the build has no view binding generator.
package app.binding.ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Holds the message text and the two buttons of the abvb2_confirm_dialog layout. bind finds them
 * by id once.
 */
public final class ConfirmDialogBinding implements ViewBinding {
  /**
   * The FrameLayout root, which getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Private, so only bind creates instances.
   */
  private ConfirmDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView messageText, @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.abvb2_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // The cast requires the layout's root to be a FrameLayout. Each child is looked up among the
    // root's descendants.
    return new ConfirmDialogBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.messageText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.cancelButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.confirmButton));
  }
}
