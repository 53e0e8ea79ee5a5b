/*
 * Binds a row made of three plain Views (topLine, point, bottomLine) and four TextViews under a
 * LinearLayout root. inflate builds the row from its layout and hands it to bind. bind resolves
 * all seven children in a fixed order and then either returns a complete binding through the
 * private constructor or throws, naming the first child it could not find.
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

/** Binding of layout tools_item_step. */
public final class StepItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * topLine, point and bottomLine are typed as plain View, so only View methods such as visibility
   * or background are reachable on them without a cast.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final View point;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView stationView;

  @NonNull
  public final TextView platformView;

  @NonNull
  public final TextView trackView;

  private StepItemBinding(@NonNull LinearLayout rootView, @NonNull View topLine, @NonNull View point, @NonNull View bottomLine, @NonNull TextView timeView, @NonNull TextView stationView, @NonNull TextView platformView, @NonNull TextView trackView) {
    this.rootView = rootView;
    this.topLine = topLine;
    this.point = point;
    this.bottomLine = bottomLine;
    this.timeView = timeView;
    this.stationView = stationView;
    this.platformView = platformView;
    this.trackView = trackView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is appended to parent's children by addView, so parent
   * must then be non-null.
   */
  @NonNull
  public static StepItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tools_item_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepItemBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order, and id is reassigned before each so that, on a break, it
    // names the view that was absent. Example: if platformView is missing, topLine through
    // stationView were found, trackView is never looked up, and the message shows platformView's
    // resource name.
    missingId: {
      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.point;
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.stationView;
      TextView stationView = ViewBindings.findChildViewById(rootView, id);
      if (stationView == null) {
        break missingId;
      }

      id = R.id.platformView;
      TextView platformView = ViewBindings.findChildViewById(rootView, id);
      if (platformView == null) {
        break missingId;
      }

      id = R.id.trackView;
      TextView trackView = ViewBindings.findChildViewById(rootView, id);
      if (trackView == null) {
        break missingId;
      }

      return new StepItemBinding((LinearLayout) rootView, topLine, point, bottomLine, timeView, stationView, platformView, trackView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
