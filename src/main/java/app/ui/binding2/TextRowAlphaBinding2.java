/*
 * Wraps a LinearLayout root and its single required TextView child as final fields. Both inflate
 * overloads build the view tree and then pass it to bind, which finds and checks the child.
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

public final class TextRowAlphaBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  public TextRowAlphaBinding2(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowAlphaBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowAlphaBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only lends its layout params, and attaching happens below. So
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.EE829i0iiii, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowAlphaBinding2 bind(@NonNull View rootView) {
    TextView text = ViewBindings.findChildViewById(rootView, R.id.Iyy222yI7yy);
    if (text == null) {
      // findChildViewById returns null when the id is absent. The id's full resource name is
      // appended to a StringTable prefix so the exception names the missing view.
      String missingId = rootView.getResources().getResourceName(R.id.Iyy222yI7yy);
      throw new NullPointerException(StringTable.decode("",
      		"").concat(missingId));
    }

    return new TextRowAlphaBinding2((LinearLayout) rootView, text);
  }
}
