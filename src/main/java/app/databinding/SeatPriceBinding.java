/*
 * Binds a seat price row: a container layout and text views for seat type, price and count. The
 * inflate overloads build the tree and pass its root to bind. bind looks the four views up in that
 * order and throws a NullPointerException naming the first missing ID. The root must be a
 * LinearLayout.
 */
package app.databinding;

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

/** Binding of layout tools_item_seat_price. */
public final class SeatPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child found by ID, distinct from the LinearLayout root returned by getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  private SeatPriceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView typeText, @NonNull TextView priceText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.container = container;
    this.typeText = typeText;
    this.priceText = priceText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent serves only for layout parameters. If attachToParent is true it must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static SeatPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tools_item_seat_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatPriceBinding bind(@NonNull View rootView) {
    // Holds the ID of each lookup in turn. If typeText is missing, id is R.id.typeText at the
    // throw, and priceText and countText are never searched.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a wrong root type.
      return new SeatPriceBinding((LinearLayout) rootView, container, typeText, priceText, countText);
    }
    // Reached only by a break; the message carries the full resource name of the failing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
