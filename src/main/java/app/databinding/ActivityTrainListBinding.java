/*
 * Binds a layout with a LinearLayout root and five required child views. inflate creates the tree
 * and passes its root to bind, which finds each view by id in field order and returns the binding
 * only when all five exist, otherwise throwing for the first one missing.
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

/** Binding of layout tools_activity_train_list. */
public final class ActivityTrainListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView trainNumberText;

  @NonNull
  public final TextView trainDateText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout adContainer;

  private ActivityTrainListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView trainNumberText, @NonNull TextView trainDateText, @NonNull RecyclerView recyclerView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.trainNumberText = trainNumberText;
    this.trainDateText = trainDateText;
    this.recyclerView = recyclerView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the inflated root, which bind casts;
    // attachToParent then adds it to the parent, which must be non-null.
    View root = inflater.inflate(R.layout.tools_activity_train_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainListBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the throw after the block can name whichever view was
    // absent.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Example: with backButton found and trainNumberText absent, the break leaves id as
      // R.id.trainNumberText and the last three lookups never run.
      id = R.id.trainNumberText;
      TextView trainNumberText = ViewBindings.findChildViewById(rootView, id);
      if (trainNumberText == null) {
        break missingId;
      }

      id = R.id.trainDateText;
      TextView trainDateText = ViewBindings.findChildViewById(rootView, id);
      if (trainDateText == null) {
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

      // All five lookups succeeded here; the root must be a LinearLayout for the cast.
      return new ActivityTrainListBinding((LinearLayout) rootView, backButton, trainNumberText, trainDateText, recyclerView, adContainer);
    }
    // getResourceName turns the id into package:type/entry text for the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
