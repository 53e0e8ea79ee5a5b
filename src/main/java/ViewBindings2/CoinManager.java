/*
 * Turns an inflated tools_dialog_crossword view into a typed holder of its LinearLayout root and
 * one ImageView, dismissButton. Both inflate overloads end in bind, and bind also works on a view
 * inflated elsewhere. Unlike the unchecked bindings, bind tests the lookup and throws a
 * NullPointerException that names the missing id instead of building a holder with a null field.
 */
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;

/** Binding of layout tools_dialog_crossword. */
public final class CoinManager implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dismissButton;

  private CoinManager(@NonNull LinearLayout rootView, @NonNull ImageView dismissButton) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinManager inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinManager inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so a parent only supplies layout params; addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tools_dialog_crossword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinManager bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early via break keeps in id the resource that was not found, so
    // the throw below can name it; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.dismissButton;
      ImageView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      return new CoinManager((LinearLayout) rootView, dismissButton);
    }
    // getResourceName gives the full package:type/entry name of the id, which makes the message
    // point at the exact view that the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
