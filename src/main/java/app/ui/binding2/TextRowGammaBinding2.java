/*
 * Exposes the root LinearLayout and a single TextView of a row layout as public final fields. Both
 * inflate overloads route through bind, which throws if the TextView is absent.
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

public final class TextRowGammaBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  public TextRowGammaBinding2(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowGammaBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowGammaBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent shape layout params without adding the view.
    // Attachment follows only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.EEqq420q1qq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowGammaBinding2 bind(@NonNull View rootView) {
    TextView text = ViewBindings.findChildViewById(rootView, R.id.JJff1417fff);
    if (text == null) {
      // When the child is missing, the exception message appends the full resource name of the
      // expected id.
      String missingId = rootView.getResources().getResourceName(R.id.JJff1417fff);
      throw new NullPointerException(StringTable.decode("",
      		"").concat(missingId));
    }

    // Constructing only after the null check keeps the text field non-null. The cast requires the
    // root to be a LinearLayout.
    return new TextRowGammaBinding2((LinearLayout) rootView, text);
  }
}
