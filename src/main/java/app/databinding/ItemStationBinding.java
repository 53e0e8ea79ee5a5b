/*
 * Binds a station row: clickView, a LinearLayout under the root, and nameView, a text view. bind
 * looks up clickView and then nameView, and throws a NullPointerException naming the first ID it
 * cannot find. The inflate overloads produce the tree and pass its root to bind.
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

/** Binding of layout tools_item_station. */
public final class ItemStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child container distinct from the root and found by ID, so a listener set on it responds
   * only to touches within that subtree.
   */
  @NonNull
  public final LinearLayout clickView;

  @NonNull
  public final TextView nameView;

  private ItemStationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clickView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout parameters; if attachToParent is true it must be non-null for
   * the addView below.
   */
  @NonNull
  public static ItemStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tools_item_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStationBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that the message names clickView or nameView, whichever
    // failed first.
    int id;
    missingId: {
      id = R.id.clickView;
      LinearLayout clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new ItemStationBinding((LinearLayout) rootView, clickView, nameView);
    }
    // getResourceName converts the stored ID into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
