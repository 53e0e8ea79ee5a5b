/*
 * Binds the tools_activity_travel_select layout, a LinearLayout root with image, text, list,
 * checkbox and container children, to thirteen typed fields. inflate builds the tree, optionally
 * attaches it to a parent, and passes the root to bind. bind resolves each child by id in a fixed
 * order and throws a NullPointerException naming the first one missing. As a result, any binding
 * it returns has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;

/** Binding of layout tools_activity_travel_select. */
public final class ActivityTravelSelectBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivTravelIcon;

  @NonNull
  public final TextView tvDeparture;

  @NonNull
  public final TextView tvArrival;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final RecyclerView rvDays;

  @NonNull
  public final CheckBox cbDepartureTime;

  @NonNull
  public final CheckBox cbDuration;

  @NonNull
  public final CheckBox cbPrice;

  @NonNull
  public final LinearLayout layoutTrainTip;

  @NonNull
  public final RecyclerView rvTickets;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Only assigns. It is reached solely from bind after all thirteen lookups succeed, so no
   * argument is null at this point.
   */
  private ActivityTravelSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivHeader, @NonNull ImageView ivTravelIcon, @NonNull TextView tvDeparture, @NonNull TextView tvArrival, @NonNull TextView tvDate, @NonNull RecyclerView rvDays, @NonNull CheckBox cbDepartureTime, @NonNull CheckBox cbDuration, @NonNull CheckBox cbPrice, @NonNull LinearLayout layoutTrainTip, @NonNull RecyclerView rvTickets, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.ivTravelIcon = ivTravelIcon;
    this.tvDeparture = tvDeparture;
    this.tvArrival = tvArrival;
    this.tvDate = tvDate;
    this.rvDays = rvDays;
    this.cbDepartureTime = cbDepartureTime;
    this.cbDuration = cbDuration;
    this.cbPrice = cbPrice;
    this.layoutTrainTip = layoutTrainTip;
    this.rvTickets = rvTickets;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns LinearLayout, narrowing ViewBinding's View return, so callers can use LinearLayout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityTravelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching here would make inflate return the parent instead of the root that bind needs.
    View root = inflater.inflate(R.layout.tools_activity_travel_select, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTravelSelectBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved; after a break it identifies the missing view.
    int id;
    // Each lookup is checked before the next begins, so lookups after the first failure are never
    // performed.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivTravelIcon;
      ImageView ivTravelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTravelIcon == null) {
        break missingId;
      }

      id = R.id.tvDeparture;
      TextView tvDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvDeparture == null) {
        break missingId;
      }

      id = R.id.tvArrival;
      TextView tvArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvArrival == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.rvDays;
      // The two RecyclerViews are resolved by separate ids, so swapping their ids in the layout
      // would silently swap these fields.
      RecyclerView rvDays = ViewBindings.findChildViewById(rootView, id);
      if (rvDays == null) {
        break missingId;
      }

      id = R.id.cbDepartureTime;
      // The three CheckBoxes are found independently; bind sets up no relation between their
      // checked states.
      CheckBox cbDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (cbDepartureTime == null) {
        break missingId;
      }

      id = R.id.cbDuration;
      CheckBox cbDuration = ViewBindings.findChildViewById(rootView, id);
      if (cbDuration == null) {
        break missingId;
      }

      id = R.id.cbPrice;
      CheckBox cbPrice = ViewBindings.findChildViewById(rootView, id);
      if (cbPrice == null) {
        break missingId;
      }

      id = R.id.layoutTrainTip;
      LinearLayout layoutTrainTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainTip == null) {
        break missingId;
      }

      id = R.id.rvTickets;
      RecyclerView rvTickets = ViewBindings.findChildViewById(rootView, id);
      if (rvTickets == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityTravelSelectBinding((LinearLayout) rootView, ivBack, ivHeader, ivTravelIcon, tvDeparture, tvArrival, tvDate, rvDays, cbDepartureTime, cbDuration, cbPrice, layoutTrainTip, rvTickets, adContainer);
    }
    // For example, if the layout lacks cbPrice, the nine lookups before it succeed and id holds
    // R.id.cbPrice. The message then ends with that resource name, and layoutTrainTip, rvTickets
    // and adContainer are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
