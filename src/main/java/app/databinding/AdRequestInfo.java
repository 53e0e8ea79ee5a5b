/*
 * Binds the tools_item_followed_train layout: inflate creates the row from that layout, and bind
 * finds seven TextViews under a LinearLayout root by id and packs them into an immutable holder
 * whose getRoot returns that root. Unlike a plain cast-and-wrap, bind checks each lookup in turn.
 * It fails with a NullPointerException naming the first id it could not find, so a returned
 * instance never holds a null child.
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

/** Binding of layout tools_item_followed_train. */
public final class AdRequestInfo implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView trainNoView;

  @NonNull
  public final TextView departTimeView;

  @NonNull
  public final TextView arriveTimeView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView routeView;

  @NonNull
  public final TextView collectView;

  private AdRequestInfo(@NonNull LinearLayout rootView, @NonNull TextView trainNoView, @NonNull TextView departTimeView, @NonNull TextView arriveTimeView, @NonNull TextView durationView, @NonNull TextView priceView, @NonNull TextView routeView, @NonNull TextView collectView) {
    this.rootView = rootView;
    this.trainNoView = trainNoView;
    this.departTimeView = departTimeView;
    this.arriveTimeView = arriveTimeView;
    this.durationView = durationView;
    this.priceView = priceView;
    this.routeView = routeView;
    this.collectView = collectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdRequestInfo inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdRequestInfo inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root that bind needs. Attaching is
    // done separately and throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.tools_item_followed_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdRequestInfo bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id of the lookup that failed when
    // control reaches the throw.
    int id;
    // Every null result breaks out of this block to the throw below. The return inside the block
    // runs only when all seven lookups succeed.
    missingId: {
      id = R.id.trainNoView;
      TextView trainNoView = ViewBindings.findChildViewById(rootView, id);
      if (trainNoView == null) {
        break missingId;
      }

      id = R.id.departTimeView;
      TextView departTimeView = ViewBindings.findChildViewById(rootView, id);
      if (departTimeView == null) {
        break missingId;
      }

      id = R.id.arriveTimeView;
      TextView arriveTimeView = ViewBindings.findChildViewById(rootView, id);
      if (arriveTimeView == null) {
        break missingId;
      }

      id = R.id.durationView;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.routeView;
      TextView routeView = ViewBindings.findChildViewById(rootView, id);
      if (routeView == null) {
        break missingId;
      }

      id = R.id.collectView;
      TextView collectView = ViewBindings.findChildViewById(rootView, id);
      if (collectView == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a root of the wrong type
      // surfaces as ClassCastException only once every id has matched.
      return new AdRequestInfo((LinearLayout) rootView, trainNoView, departTimeView, arriveTimeView, durationView, priceView, routeView, collectView);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, if
    // trainNoView, departTimeView and arriveTimeView are found but durationView is not, id equals
    // R.id.durationView here and the message ends with that id's name. Lookups stop at the first
    // miss, so a later missing id is never reported in the same call.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
