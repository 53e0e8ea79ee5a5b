/*
 * Wraps a row whose LinearLayout root contains one TextView, keeping both views in final fields.
 * The inflate overloads create the root and pass it to bind, which finds the TextView by id, so a
 * missing child is detected in the same place however the object is built.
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

import app.util2.StringTable;
import neo.android.ctscroge.tjb.R;

public final class TextRowBindingG5 implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textView;

  public TextRowBindingG5(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootLayout = rootView;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TextRowBindingG5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowBindingG5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching happens in the inflater; parent only gives layout params, and addView below
    // attaches on request.
    View root = inflater.inflate(R.layout.Cvvv2453vCv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBindingG5 bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a null result break to the error path while a found TextView returns
    // here, the root cast to LinearLayout.
    missingId: {
      id = R.id.Ey7yyyE588y;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new TextRowBindingG5((LinearLayout) rootView, textView);
    }
    // The id is resolved to its resource name so the thrown message says which child was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.errors.get("",
                    "").concat(missingId));
  }
}
