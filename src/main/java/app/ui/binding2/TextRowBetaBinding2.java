/*
 * Holds one inflated row: a LinearLayout root and the TextView found inside it. The one-argument
 * inflate delegates with no parent. The three-argument form inflates, optionally attaches, and
 * then calls bind to fill the fields.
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

public final class TextRowBetaBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  public TextRowBetaBinding2(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowBetaBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowBetaBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false so that parent affects only layout params. Adding to
    // parent is done by hand afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.EEhhhhh6935, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBetaBinding2 bind(@NonNull View rootView) {
    TextView text = ViewBindings.findChildViewById(rootView, R.id.G877aGa2aaa);
    if (text == null) {
      // The resource name is looked up only on failure, so a successful bind does no string work.
      String missingId = rootView.getResources().getResourceName(R.id.G877aGa2aaa);
      throw new NullPointerException(StringTable.decode("",
      		"").concat(missingId));
    }

    return new TextRowBetaBinding2((LinearLayout) rootView, text);
  }
}
