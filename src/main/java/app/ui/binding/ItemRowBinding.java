/*
 * Holds typed references to the views of the item_row layout. Either inflate overload builds the
 * layout and passes its root to bind. bind looks up the three required children and throws a
 * NullPointerException naming the first one that is missing. getRoot returns the ConstraintLayout
 * that holds them.
 */
package app.ui.binding;

import app.util2.StringTable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.mobile.ui.pwheel.R;

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatTextView label;

  /**
   * Callers who use this constructor directly must supply non-null views themselves, because only
   * bind checks them.
   */
  public ItemRowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView iconStart, @NonNull final AppCompatImageView iconEnd,
      @NonNull final AppCompatTextView label) {
    this.rootView = rootView;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the root still gets layout params from parent but is added only
    // when asked; parent must be non-null whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull final View rootView) {
    // Each lookup breaks out on the first missing child, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.iconStart;
      final AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.iconEnd;
      final AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.label;
      final AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemRowBinding((ConstraintLayout) rootView, iconStart, iconEnd, label);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the looked-up
    // message prefix.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.lookup("", "")
        .concat(missingId));
  }
}
