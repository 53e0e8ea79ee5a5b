/*
 * Wraps the activity_consent_ad layout. inflate builds the view tree from the layout resource,
 * optionally adds it to a parent, and hands the root to bind, which finds six child views by id
 * and stores them in final fields. bind checks each lookup in turn and throws as soon as one is
 * missing, so any binding it returns has every field set. getRoot gives back the root
 * ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;

/** Binding of layout activity_consent_ad. */
public final class ActivityConsentAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView explore;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView notRequired;

  @NonNull
  public final TextView required;

  @NonNull
  public final ConstraintLayout adLayout;

  /**
   * Reached only from bind, after all six lookups have returned a view.
   */
  private ActivityConsentAdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header, @NonNull TextView explore, @NonNull TextView feedback, @NonNull TextView notRequired, @NonNull TextView required, @NonNull ConstraintLayout adLayout) {
    this.rootView = rootView;
    this.header = header;
    this.explore = explore;
    this.feedback = feedback;
    this.notRequired = notRequired;
    this.required = required;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsentAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsentAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attaching stays false so that inflate returns the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_consent_ad, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsentAdBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // A lookup that returns null breaks out of this labeled block to the throw below; only when
    // all six succeed does control reach the return. The order runs from header to adLayout, so
    // only the first missing id is ever reported.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.explore;
      TextView explore = ViewBindings.findChildViewById(rootView, id);
      if (explore == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.notRequired;
      TextView notRequired = ViewBindings.findChildViewById(rootView, id);
      if (notRequired == null) {
        break missingId;
      }

      id = R.id.required;
      TextView required = ViewBindings.findChildViewById(rootView, id);
      if (required == null) {
        break missingId;
      }

      id = R.id.adLayout;
      ConstraintLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      return new ActivityConsentAdBinding((ConstraintLayout) rootView, header, explore, feedback, notRequired, required, adLayout);
    }
    // The message is the bare resource name with no prefix. For example, if header is found but
    // explore is not, id still holds R.id.explore and the message is its name in
    // package:id/explore form.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
