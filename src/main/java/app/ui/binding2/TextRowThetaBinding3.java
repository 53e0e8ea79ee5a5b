/*
 * Gives typed access to a LinearLayout root and the single TextView it contains. Both inflate
 * overloads create that tree and finish in bind, which also accepts a tree inflated elsewhere.
 * bind finds the TextView by id and wraps the two views, or throws NullPointerException naming the
 * id when the layout lacks that child.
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

import app.util2.Messages;
import neo.android.ctscroge.tjb.R;

public final class TextRowThetaBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  public TextRowThetaBinding3(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static TextRowThetaBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the inflater has no container against which to
    // resolve the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowThetaBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Fzz2602zFzz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowThetaBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Ih160Ihhhh5;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new TextRowThetaBinding3((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Messages.decode("", "").concat(missingId));
  }
}
