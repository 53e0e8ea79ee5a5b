// View binding for layout dialog_cancel, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Binds dialog_cancel: a LinearLayout root with a message TextView and two TextView buttons.
 * Unlike the unchecked bindings here, bind verifies every child and fails with the name of the
 * first missing id.
 */
public final class DialogCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView dismissButton;

  @NonNull
  public final TextView cancelButton;

  private DialogCancelBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull TextView dismissButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.dismissButton = dismissButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only provides layout params; addView below attaches and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order messageText, R.id.AAvvvvv662, R.id.AAvvvv9922v; the first null breaks
    // out of this block with id still holding that resource, so later lookups are skipped.
    missingId: {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      // dismissButton is found under R.id.AAvvvvv662, not under an id named after the field.
      id = R.id.AAvvvvv662;
      TextView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }
      id = R.id.AAvvvv9922v;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      // Reached only when all three lookups are non-null.
      return new DialogCancelBinding((LinearLayout) rootView, messageText, dismissButton, cancelButton);
    }
    // For example, if messageText is found but R.id.AAvvvvv662 is not, id still holds
    // R.id.AAvvvvv662 and its full package:type/entry name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
