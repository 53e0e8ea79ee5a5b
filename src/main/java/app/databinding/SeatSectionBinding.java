/*
 * Holds typed references to the three child views of a seat section row and to its LinearLayout
 * root, so callers reach them without repeated lookups. Both inflate overloads end in bind, which
 * finds each child by ID and builds the instance through the private constructor. A missing child
 * aborts with an exception, so a binding is never handed back half filled.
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

/** Binding of layout tools_item_seat_section. */
public final class SeatSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView weekText;

  @NonNull
  public final TextView dateText;

  private SeatSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView weekText, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.container = container;
    this.weekText = weekText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false, so parent, when non-null, only supplies layout params,
   * and the view is added separately when asked. Passing attachToParent true with a null parent
   * fails at addView.
   */
  @NonNull
  public static SeatSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tools_item_seat_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatSectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw with id still holding
    // the ID that was absent. Checks run container, weekText, dateText, so the first missing one
    // in that order is the one named.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.weekText;
      TextView weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      return new SeatSectionBinding((LinearLayout) rootView, container, weekText, dateText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
