/*
 * Gives callers a LinearLayout row and its one TextView through final fields. inflate builds the
 * layout and passes the root to bind, which also serves views inflated elsewhere. bind locates the
 * TextView by id and either builds the holder or throws a NullPointerException naming the missing
 * id.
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

import app.ui.binding2.ErrorMessages;
import neo.android.ctscroge.tjb.R;

public final class TextRowZetaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  public TextRowZetaBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowZetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowZetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching happens next through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.DdDddd900d5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowZetaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.F2zFzzzz54;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reaching this return means the TextView exists; the root must still be a LinearLayout for
      // the cast to pass.
      return new TextRowZetaBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(
            ErrorMessages.get("", "").concat(missingId)
    );
  }
}
