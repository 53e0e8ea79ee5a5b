/*
 * Holds the views of one POI row: a LinearLayout root with four TextViews for name, address,
 * telephone and copy. inflate always inflates without attaching, adds the root to the parent
 * itself when asked, and then hands the root to bind. bind looks up each child by id and builds
 * the binding only when all four are found; otherwise it throws.
 */
package app.ui.binding;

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

/** Binding of layout tools_poi_item. */
public final class PoiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView telView;

  @NonNull
  public final TextView copyView;

  /**
   * Private, so a binding is made only through bind, after all four lookups have succeeded.
   */
  private PoiItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameView, @NonNull TextView addressView, @NonNull TextView telView, @NonNull TextView copyView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.addressView = addressView;
    this.telView = telView;
    this.copyView = copyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so inflate(...) returns the row's own root and not the parent.
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.tools_poi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when the block is left early it still holds the id that was
    // missing. If telView is absent, the message names telView, not nameView.
    missingId: {
      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.addressView;
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.telView;
      TextView telView = ViewBindings.findChildViewById(rootView, id);
      if (telView == null) {
        break missingId;
      }

      id = R.id.copyView;
      TextView copyView = ViewBindings.findChildViewById(rootView, id);
      if (copyView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
      return new PoiItemBinding((LinearLayout) rootView, nameView, addressView, telView, copyView);
    }
    // getResourceName turns the id into its full name, ending in id/ and the view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
