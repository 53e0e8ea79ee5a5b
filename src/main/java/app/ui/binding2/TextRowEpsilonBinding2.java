/*
 * Turns a row layout into an object with final references to its LinearLayout root and its one
 * TextView. The inflate overloads create the views, and bind resolves and validates the child
 * before construction.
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
import util.StringTable;

public final class TextRowEpsilonBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  public TextRowEpsilonBinding2(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowEpsilonBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowEpsilonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching manually keeps this path the same whether or not a parent
    // is given. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.EEw2w280www, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowEpsilonBinding2 bind(@NonNull View rootView) {
    TextView text = ViewBindings.findChildViewById(rootView, R.id.HrHrrr404r5);
    // A missing child stops binding with a NullPointerException whose message ends with the id's
    // resource name.
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.HrHrrr404r5);
      throw new NullPointerException(StringTable.decode("",
      		"").concat(missingId));
    }

    // Only reached once the child is found, so both final fields are non-null.
    return new TextRowEpsilonBinding2((LinearLayout) rootView, text);
  }
}
