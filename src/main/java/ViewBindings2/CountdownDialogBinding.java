// View binding for layout gm_dialog_sign_countdown, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.checkin.LabelProgressView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Holds the FrameLayout root of gm_dialog_sign_countdown with three TextViews for elapsed, balance
 * and remaining values, a LabelProgressView and a TextView used as the done button.
 */
public final class CountdownDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView elapsedText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView remainingText;

  /**
   * Typed as LabelProgressView, so the view at R.id.progressView must be of that class or a
   * subclass.
   */
  @NonNull
  public final LabelProgressView progressView;

  @NonNull
  public final TextView doneButton;

  /**
   * elapsedText, balanceText and remainingText share the TextView type, so the order in bind is
   * the only thing keeping each reference on its view.
   */
  private CountdownDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView elapsedText, @NonNull TextView balanceText, @NonNull TextView remainingText, @NonNull LabelProgressView progressView, @NonNull TextView doneButton) {
    this.rootView = rootView;
    this.elapsedText = elapsedText;
    this.balanceText = balanceText;
    this.remainingText = remainingText;
    this.progressView = progressView;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; attaching is left to the
    // addView below, which fails on a null parent.
    View root = inflater.inflate(R.layout.gm_dialog_sign_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownDialogBinding bind(@NonNull View rootView) {
    // Looks up each child by id below the root and passes them in constructor order.
    return new CountdownDialogBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.elapsedText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.balanceText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.remainingText),
        ViewBindings.<LabelProgressView>findChildViewById(rootView, R.id.progressView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.doneButton));
  }
}
