/*
 * Binds a layout whose root LinearLayout holds fourteen required child views: inflate creates the
 * view tree, bind looks up each view by id, and the instance exposes them as final fields beside
 * the root. bind checks the views one at a time in field order and throws on the first one it
 * cannot find, so a binding that gets built has every field filled.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;

/** Binding of layout tools_activity_flight_detail. */
public final class ActivityFlightDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView flightNoText;

  @NonNull
  public final TextView airlineNameText;

  @NonNull
  public final TextView departureText;

  @NonNull
  public final TextView departureDateText;

  @NonNull
  public final TextView departureTimeText;

  @NonNull
  public final TextView arrivalText;

  @NonNull
  public final TextView arrivalDateText;

  @NonNull
  public final TextView arrivalTimeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView priceText;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded.
   */
  private ActivityFlightDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull ImageView closeButton, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView flightNoText, @NonNull TextView airlineNameText, @NonNull TextView departureText, @NonNull TextView departureDateText, @NonNull TextView departureTimeText, @NonNull TextView arrivalText, @NonNull TextView arrivalDateText, @NonNull TextView arrivalTimeText, @NonNull TextView durationText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.flightNoText = flightNoText;
    this.airlineNameText = airlineNameText;
    this.departureText = departureText;
    this.departureDateText = departureDateText;
    this.departureTimeText = departureTimeText;
    this.arrivalText = arrivalText;
    this.arrivalDateText = arrivalDateText;
    this.arrivalTimeText = arrivalTimeText;
    this.durationText = durationText;
    this.priceText = priceText;
  }

  /**
   * Returns the LinearLayout root that bind was given, with its narrower type so no cast is
   * needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlightDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the view is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlightDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the inflated LinearLayout, not the parent,
    // which bind needs to cast; a given parent still provides layout params, and attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.tools_activity_flight_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlightDetailBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so when a break leaves the block it names the view
    // that was not found.
    int id;
    // Example: if backButton and closeButton resolve but titleText does not, the break fires with
    // id equal to R.id.titleText, the remaining eleven lookups are skipped, and the exception
    // names titleText.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches the subtrees of the root's children, not the root itself, and
      // returns null when no view there carries the id.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.flightNoText;
      TextView flightNoText = ViewBindings.findChildViewById(rootView, id);
      if (flightNoText == null) {
        break missingId;
      }

      id = R.id.airlineNameText;
      TextView airlineNameText = ViewBindings.findChildViewById(rootView, id);
      if (airlineNameText == null) {
        break missingId;
      }

      id = R.id.departureText;
      TextView departureText = ViewBindings.findChildViewById(rootView, id);
      if (departureText == null) {
        break missingId;
      }

      id = R.id.departureDateText;
      TextView departureDateText = ViewBindings.findChildViewById(rootView, id);
      if (departureDateText == null) {
        break missingId;
      }

      id = R.id.departureTimeText;
      TextView departureTimeText = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeText == null) {
        break missingId;
      }

      id = R.id.arrivalText;
      TextView arrivalText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalText == null) {
        break missingId;
      }

      id = R.id.arrivalDateText;
      TextView arrivalDateText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDateText == null) {
        break missingId;
      }

      id = R.id.arrivalTimeText;
      TextView arrivalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; the root cast assumes the layout's
      // top view is a LinearLayout.
      return new ActivityFlightDetailBinding((LinearLayout) rootView, backButton, closeButton, titleText, subtitleText, flightNoText, airlineNameText, departureText, departureDateText, departureTimeText, arrivalText, arrivalDateText, arrivalTimeText, durationText, priceText);
    }
    // Resources.getResourceName gives the id as package:type/entry text for the message; the
    // NullPointerException stops inflate and bind alike.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
