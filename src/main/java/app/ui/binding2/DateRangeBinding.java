/*
 * Holds the route form's views: start and end fields with a swap button, a date text, a round-trip
 * check box, submit and open-page buttons, and a HomeStayAdView, under a LinearLayout root.
 * inflate inflates without attaching, adds the root to the parent when asked, and passes it to
 * bind. bind finds the eight views one after another and gives up at the first missing one. It
 * throws a NullPointerException naming that id. Only a complete set builds the binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.effects.HomeStayAdView;
import neo.android.ctscroge.tjb.R;

/** Binding of layout tools_fragment_date_range. */
public final class DateRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView startView;

  @NonNull
  public final ImageView swapButton;

  @NonNull
  public final TextView endView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final CheckBox roundTripCheckBox;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView openPageButton;

  @NonNull
  public final HomeStayAdView adView;

  private DateRangeBinding(@NonNull LinearLayout rootView, @NonNull TextView startView, @NonNull ImageView swapButton, @NonNull TextView endView, @NonNull TextView dateText, @NonNull CheckBox roundTripCheckBox, @NonNull TextView submitButton, @NonNull TextView openPageButton, @NonNull HomeStayAdView adView) {
    this.rootView = rootView;
    this.startView = startView;
    this.swapButton = swapButton;
    this.endView = endView;
    this.dateText = dateText;
    this.roundTripCheckBox = roundTripCheckBox;
    this.submitButton = submitButton;
    this.openPageButton = openPageButton;
    this.adView = adView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so bind sees the layout's own root. With attachToParent true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.tools_fragment_date_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateRangeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a failed step leaves its own id for the
    // message. The lookups run in field order. If swapButton is missing, startView has already
    // been found, the block is left at the second step, and the message names swapButton.
    missingId: {
      id = R.id.startView;
      TextView startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.swapButton;
      ImageView swapButton = ViewBindings.findChildViewById(rootView, id);
      if (swapButton == null) {
        break missingId;
      }

      id = R.id.endView;
      TextView endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.roundTripCheckBox;
      // The view with this id must be a CheckBox. The returned view is typed by the variable, so a
      // different widget fails with a ClassCastException, not the missing-view message.
      CheckBox roundTripCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (roundTripCheckBox == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.openPageButton;
      TextView openPageButton = ViewBindings.findChildViewById(rootView, id);
      if (openPageButton == null) {
        break missingId;
      }

      id = R.id.adView;
      // The ad view is looked up like any other child, so the layout must hold a HomeStayAdView
      // with this id for the binding to be built.
      HomeStayAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root must be a LinearLayout, or the
      // cast throws.
      return new DateRangeBinding((LinearLayout) rootView, startView, swapButton, endView, dateText, roundTripCheckBox, submitButton, openPageButton, adView);
    }
    // The message joins a fixed prefix with the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
