/*
 * Holds the LinearLayout root and lone TextView of a row layout for typed access. The no-parent
 * inflate delegates to the full inflate, which creates the views, attaches them on request and
 * calls bind. bind checks the TextView and builds the instance.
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

public final class TextRowBindingJ implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView text;

  public TextRowBindingJ(@NonNull LinearLayout rootLayout, @NonNull TextView text) {
    this.rootLayout = rootLayout;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return this.rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TextRowBindingJ bind(@NonNull View rootView) {
    // If this id is absent, the method throws a NullPointerException ending in the id's resource
    // name rather than storing null in the field.
    TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.F896Fuu7uuu);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.F896Fuu7uuu);
      throw new NullPointerException(ErrorMessages.StringDecoder.decode("",
                ""
            ).concat(missingId));
    }
    return new TextRowBindingJ((LinearLayout) rootView, text);
  }

  @NonNull
  public static TextRowBindingJ inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowBindingJ inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row root, not parent, comes back from inflate because attach is false, and bind needs
    // that root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.Aoooo0oA986, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
