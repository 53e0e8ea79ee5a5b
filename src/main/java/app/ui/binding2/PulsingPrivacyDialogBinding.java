/*
 * Holds the views of the pulsing_privacy_dialog layout: the same three text views as the plain
 * privacy dialog, plus two views kept as plain View. Inflation passes the root to bind. bind looks
 * up all five among the root's children in a fixed order and builds the binding only when none is
 * missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;

/** Binding of layout pulsing_privacy_dialog. */
public final class PulsingPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView disagreeButton;

  /**
   * Typed only as View, so a caller that needs a more specific type must cast it.
   */
  @NonNull
  public final View adButton;

  @NonNull
  public final View delayedView;

  private PulsingPrivacyDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView contentText, @NonNull TextView agreeButton, @NonNull TextView disagreeButton, @NonNull View adButton, @NonNull View delayedView) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.agreeButton = agreeButton;
    this.disagreeButton = disagreeButton;
    this.adButton = adButton;
    this.delayedView = delayedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PulsingPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulsingPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives layout parameters only. attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.pulsing_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PulsingPrivacyDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the first of the five ids that was
    // not found, and the later lookups never run.
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.agreeButton;
      TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.disagreeButton;
      TextView disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.adButton;
      View adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.delayedView;
      View delayedView = ViewBindings.findChildViewById(rootView, id);
      if (delayedView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when all five
      // children were found.
      return new PulsingPrivacyDialogBinding((FrameLayout) rootView, contentText, agreeButton, disagreeButton, adButton, delayedView);
    }
    // Reached only by a break. The message is the resource name of the missing id.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
