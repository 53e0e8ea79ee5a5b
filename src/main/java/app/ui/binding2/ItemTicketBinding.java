/*
 * Holds the views of one ticket row: a tap area, title and number, departure and arrival, date,
 * time, price, seat count, and a select button, under a LinearLayout root. inflate inflates
 * without attaching, adds the root to the parent when asked, and hands the root to bind. bind
 * looks up the ten views in field order and stops at the first one missing, throwing with its
 * resource name. The binding is built only when every lookup succeeds.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;

/** Binding of layout tools_item_ticket. */
public final class ItemTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout inside the root, so a tap target can cover part of the row without covering the
   * whole root.
   */
  @NonNull
  public final LinearLayout tapArea;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView departure;

  @NonNull
  public final TextView arrival;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView seats;

  @NonNull
  public final TextView selectButton;

  private ItemTicketBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tapArea, @NonNull TextView title, @NonNull TextView number, @NonNull TextView departure, @NonNull TextView arrival, @NonNull TextView date, @NonNull TextView time, @NonNull TextView price, @NonNull TextView seats, @NonNull TextView selectButton) {
    this.rootView = rootView;
    this.tapArea = tapArea;
    this.title = title;
    this.number = number;
    this.departure = departure;
    this.arrival = arrival;
    this.date = date;
    this.time = time;
    this.price = price;
    this.seats = seats;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so bind gets the row's own root, and a list can add the row
    // itself. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.tools_item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups share one exit. Whichever fails first leaves its id in id, and the later ones
    // never run. If time, price and seats are all missing, only time is reported, since it comes
    // seventh and the others come after it.
    missingId: {
      id = R.id.tapArea;
      // The tap area is found by searching below the root, so it cannot be the root view itself.
      LinearLayout tapArea = ViewBindings.findChildViewById(rootView, id);
      if (tapArea == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.departure;
      TextView departure = ViewBindings.findChildViewById(rootView, id);
      if (departure == null) {
        break missingId;
      }

      id = R.id.arrival;
      TextView arrival = ViewBindings.findChildViewById(rootView, id);
      if (arrival == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.time;
      // The lookups are typed by their variables, so a view with this id that is not a TextView
      // fails with a ClassCastException, not the missing-view message.
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.seats;
      TextView seats = ViewBindings.findChildViewById(rootView, id);
      if (seats == null) {
        break missingId;
      }

      id = R.id.selectButton;
      TextView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // Reached only with all ten views found. The root must itself be a LinearLayout, or the cast
      // throws.
      return new ItemTicketBinding((LinearLayout) rootView, tapArea, title, number, departure, arrival, date, time, price, seats, selectButton);
    }
    // The message is the fixed prefix followed by the full resource name of the id that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
