/*
 * Binds four text views of the map chooser dialog: three choice buttons and a cancel button. The
 * inflate overloads build the tree and call bind. bind looks the views up in declaration order and
 * throws a NullPointerException naming the first ID it cannot find, so a returned binding has all
 * four set. The root must be a LinearLayout.
 */
package app.databinding;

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

/** Binding of layout tools_map_chooser_dialog. */
public final class MapChooserDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baiduButton;

  @NonNull
  public final TextView gaodeButton;

  @NonNull
  public final TextView tencentButton;

  /**
   * Looked up last, so it is reported missing only after all three choice buttons were found.
   */
  @NonNull
  public final TextView cancelButton;

  private MapChooserDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView baiduButton, @NonNull TextView gaodeButton, @NonNull TextView tencentButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.baiduButton = baiduButton;
    this.gaodeButton = gaodeButton;
    this.tencentButton = tencentButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapChooserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. If attachToParent is true, the root is added by addView, which
   * needs a non-null parent.
   */
  @NonNull
  public static MapChooserDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tools_map_chooser_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapChooserDialogBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup; after a break it identifies the missing view for the message.
    int id;
    missingId: {
      id = R.id.baiduButton;
      TextView baiduButton = ViewBindings.findChildViewById(rootView, id);
      if (baiduButton == null) {
        break missingId;
      }

      id = R.id.gaodeButton;
      TextView gaodeButton = ViewBindings.findChildViewById(rootView, id);
      if (gaodeButton == null) {
        break missingId;
      }

      id = R.id.tencentButton;
      TextView tencentButton = ViewBindings.findChildViewById(rootView, id);
      if (tencentButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new MapChooserDialogBinding((LinearLayout) rootView, baiduButton, gaodeButton, tencentButton, cancelButton);
    }
    // Reached only by a break out of the labeled block; getResourceName gives the full name of the
    // stored ID.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
