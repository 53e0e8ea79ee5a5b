/*
 * Binds a layout with a LinearLayout root holding a back button, a title, an EditText and three
 * RecyclerViews. inflate builds the tree and hands its root to bind, which resolves the six views
 * by id in field order and returns a binding only if all exist, else throws naming the first
 * missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;

/** Binding of layout tools_activity_train_select. */
public final class ActivityTrainSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView recentList;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final RecyclerView stationList;

  private ActivityTrainSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull EditText searchInput, @NonNull RecyclerView recentList, @NonNull RecyclerView searchList, @NonNull RecyclerView stationList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.searchInput = searchInput;
    this.recentList = recentList;
    this.searchList = searchList;
    this.stationList = stationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless: the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself for bind; addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tools_activity_train_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainSelectBinding bind(@NonNull View rootView) {
    // id names the lookup in progress, so a break reports exactly that view.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.searchInput;
      // The generic lookup takes EditText from the variable's type, so a view with this id of an
      // unrelated class fails the cast here rather than at a later use.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.recentList;
      RecyclerView recentList = ViewBindings.findChildViewById(rootView, id);
      if (recentList == null) {
        break missingId;
      }

      id = R.id.searchList;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.stationList;
      RecyclerView stationList = ViewBindings.findChildViewById(rootView, id);
      if (stationList == null) {
        break missingId;
      }

      // Reached only when all six views were found; the three RecyclerViews are kept as separate
      // fields, each under its own id.
      return new ActivityTrainSelectBinding((LinearLayout) rootView, backButton, titleText, searchInput, recentList, searchList, stationList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
