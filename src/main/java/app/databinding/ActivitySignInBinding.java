/*
 * Binds a layout whose root LinearLayout holds eleven required views, among them a RecyclerView
 * and a FrameLayout named adContainer. inflate builds the tree and hands its root to bind; bind
 * resolves each id in turn and either returns a binding with all eleven views or throws, naming
 * the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/** Binding of layout tools_activity_sign_in. */
public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView startStationText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView endStationText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView diachronicText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private ActivitySignInBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemContainer, @NonNull TextView titleText, @NonNull ImageView backButton, @NonNull TextView numberText, @NonNull TextView startStationText, @NonNull TextView startTimeText, @NonNull TextView endStationText, @NonNull TextView endTimeText, @NonNull TextView diachronicText, @NonNull RecyclerView recyclerView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.titleText = titleText;
    this.backButton = backButton;
    this.numberText = numberText;
    this.startStationText = startStationText;
    this.startTimeText = startTimeText;
    this.endStationText = endStationText;
    this.endTimeText = endTimeText;
    this.diachronicText = diachronicText;
    this.recyclerView = recyclerView;
    this.adContainer = adContainer;
  }

  /**
   * Exposes rootView as a LinearLayout, the narrower return type that ViewBinding allows.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the root gets no layout params from one and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps LayoutInflater's return value the inflated root instead of the parent;
    // the parent, if any, only shapes layout params until addView attaches the root when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tools_activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the throw below always names the view being sought
    // when the break happened.
    int id;
    missingId: {
      // Lookups run in field order; if only diachronicText were missing, the first eight views
      // would resolve, id would be R.id.diachronicText at the break, and recyclerView and
      // adContainer would not be looked up.
      id = R.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.startStationText;
      TextView startStationText = ViewBindings.findChildViewById(rootView, id);
      if (startStationText == null) {
        break missingId;
      }

      id = R.id.startTimeText;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.endStationText;
      TextView endStationText = ViewBindings.findChildViewById(rootView, id);
      if (endStationText == null) {
        break missingId;
      }

      id = R.id.endTimeText;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.diachronicText;
      TextView diachronicText = ViewBindings.findChildViewById(rootView, id);
      if (diachronicText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivitySignInBinding((LinearLayout) rootView, itemContainer, titleText, backButton, numberText, startStationText, startTimeText, endStationText, endTimeText, diachronicText, recyclerView, adContainer);
    }
    // getResourceName renders the numeric id as package:type/entry text, so the message names the
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
