/*
 * Wraps a LinearLayout root and nine views found under it. Both inflate overloads end in bind,
 * which looks up each id in turn and builds the binding only when every one is found. The first
 * missing id stops the lookups and is reported in a NullPointerException, so later ids go
 * unchecked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;

/** Binding of layout tools_item_train_ticket. */
public final class TicketItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView startStation;

  @NonNull
  public final TextView endStation;

  @NonNull
  public final TextView diachronic;

  @NonNull
  public final TextView price;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout adContainer;

  private TicketItemBinding(@NonNull LinearLayout rootView, @NonNull TextView startTime, @NonNull TextView endTime, @NonNull TextView number, @NonNull TextView startStation, @NonNull TextView endStation, @NonNull TextView diachronic, @NonNull TextView price, @NonNull RecyclerView recyclerView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.startTime = startTime;
    this.endTime = endTime;
    this.number = number;
    this.startStation = startStation;
    this.endStation = endStation;
    this.diachronic = diachronic;
    this.price = price;
    this.recyclerView = recyclerView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind checked and cast; no lookup happens here.
    return rootView;
  }

  @NonNull
  public static TicketItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent. The inflater gets attachToRoot false and
    // addView does the attach, so the root is added exactly once.
    View root = inflater.inflate(R.layout.tools_item_train_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketItemBinding bind(@NonNull View rootView) {
    // Holds the id being checked. Each step sets it before the lookup, so a break leaves it on the
    // first missing view.
    int id;
    missingId: {
      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      // Example: if startTime is found but endTime is not, id is R.id.endTime here, and the
      // message names endTime rather than any later id.
      if (endTime == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.startStation;
      TextView startStation = ViewBindings.findChildViewById(rootView, id);
      if (startStation == null) {
        break missingId;
      }

      id = R.id.endStation;
      TextView endStation = ViewBindings.findChildViewById(rootView, id);
      if (endStation == null) {
        break missingId;
      }

      id = R.id.diachronic;
      TextView diachronic = ViewBindings.findChildViewById(rootView, id);
      if (diachronic == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // A typed lookup: a non-RecyclerView under R.id.recyclerView throws ClassCastException here
      // rather than breaking to the NullPointerException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views, so every @NonNull field holds
      // a view.
      return new TicketItemBinding((LinearLayout) rootView, startTime, endTime, number, startStation, endStation, diachronic, price, recyclerView, adContainer);
    }
    // Thrown for the first missing view only. getResourceName gives the package:id/name form, so
    // the message reads like "Missing required view with ID: <package>:id/price".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
