/*
 * Wraps a seat type row: a LinearLayout root holding two TextViews, exposed as final fields once
 * bind has found both. inflate creates the view from its layout and passes it to bind, which is
 * the only path to the private constructor.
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

/** Binding of layout tools_item_seat_type. */
public final class SeatTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView countText;

  private SeatTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView typeText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.typeText = typeText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and calling addView separately keeps the returned view as the layout
    // root, while parent, if given, still decides its layout params.
    View root = inflater.inflate(R.layout.tools_item_seat_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatTypeBinding bind(@NonNull View rootView) {
    int id;
    // If typeText is missing, the countText lookup never runs. The exception names whichever ID
    // broke out of the block, resolved to its resource name.
    missingId: {
      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new SeatTypeBinding((LinearLayout) rootView, typeText, countText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
