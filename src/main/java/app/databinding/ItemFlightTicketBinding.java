/*
 * Binds the nine child views of a flight ticket item: departure and arrival times and names, price
 * and airline text, a detail button, a collect icon and an ad container. inflate creates the
 * layout and passes its root to bind. bind checks each ID in a fixed order and throws on the first
 * one absent, so a returned binding has every field set. The root must be a LinearLayout, since
 * bind casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;

/** Binding of layout tools_item_flight_ticket. */
public final class ItemFlightTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView departureName;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView arrivalName;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView airlineText;

  /**
   * Declared as TextView, not Button, so bind expects a TextView, or a subclass, at this ID.
   */
  @NonNull
  public final TextView detailButton;

  @NonNull
  public final ImageView collectIcon;

  /**
   * Found by a search of the root's descendants, so it is always a child view, never the root
   * itself.
   */
  @NonNull
  public final FrameLayout adContainer;

  private ItemFlightTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView departureTime, @NonNull TextView departureName, @NonNull TextView arrivalTime, @NonNull TextView arrivalName, @NonNull TextView priceText, @NonNull TextView airlineText, @NonNull TextView detailButton, @NonNull ImageView collectIcon, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.departureTime = departureTime;
    this.departureName = departureName;
    this.arrivalTime = arrivalTime;
    this.arrivalName = arrivalName;
    this.priceText = priceText;
    this.airlineText = airlineText;
    this.detailButton = detailButton;
    this.collectIcon = collectIcon;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout parameters and never attaches. Attaching, if
   * asked for, is a separate addView and needs a non-null parent.
   */
  @NonNull
  public static ItemFlightTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tools_item_flight_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightTicketBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup. If collectIcon is missing, id still holds
    // R.id.collectIcon when the throw builds its message, and the adContainer lookup never runs.
    int id;
    missingId: {
      id = R.id.departureTime;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.departureName;
      TextView departureName = ViewBindings.findChildViewById(rootView, id);
      if (departureName == null) {
        break missingId;
      }

      id = R.id.arrivalTime;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.arrivalName;
      TextView arrivalName = ViewBindings.findChildViewById(rootView, id);
      if (arrivalName == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.airlineText;
      TextView airlineText = ViewBindings.findChildViewById(rootView, id);
      if (airlineText == null) {
        break missingId;
      }

      id = R.id.detailButton;
      TextView detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.collectIcon;
      ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      return new ItemFlightTicketBinding((LinearLayout) rootView, departureTime, departureName, arrivalTime, arrivalName, priceText, airlineText, detailButton, collectIcon, adContainer);
    }
    // Reached only by a break; the message names the one ID that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
