/*
 * Binds a LinearLayout row holding one TextView. Callers inflate fresh views with either overload,
 * or call bind on an existing root. In every case the child is located by id and checked before
 * the binding exists.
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

public final class TextRowEtaBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  public TextRowEtaBinding2(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowEtaBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowEtaBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here, and it is attached separately below. Requesting
    // attachment without a parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.EEy7yyy154y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowEtaBinding2 bind(@NonNull View rootView) {
    TextView text = ViewBindings.findChildViewById(rootView, R.id.DzzD321zz2z);
    if (text == null) {
      // getResourceName turns the numeric id into a readable name for the exception message. That
      // name is concatenated after a prefix from StringTable.
      String missingId = rootView.getResources().getResourceName(R.id.DzzD321zz2z);
      throw new NullPointerException(StringTable.decode("",
      		"").concat(missingId));
    }

    // rootView must be a LinearLayout, or this cast fails.
    return new TextRowEtaBinding2((LinearLayout) rootView, text);
  }
}
