/*
 * Binds a list-item layout rooted in a ConstraintLayout to typed fields for its nine required
 * child views, including a nested RecyclerView and a BadgeView. inflate builds the view tree and
 * passes it to bind, which looks up each child by id in a fixed order. Lookup stops at the first
 * missing child and throws a NullPointerException naming that id. Otherwise all the views go to
 * the constructor, and the root serves as both rootLayout and getRoot.
 */
package ui.binding;

import app.effects.BadgeView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mobile.ui.flop.R;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BadgeView badge;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View divider;

  public ListItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull Barrier barrier,
      @NonNull AppCompatCheckBox checkBox, @NonNull FrameLayout frame, @NonNull AppCompatImageView icon,
      @NonNull RecyclerView recyclerView, @NonNull BadgeView badge, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.barrier = barrier;
    this.checkBox = checkBox;
    this.frame = frame;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.badge = badge;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only for layout params, and attaching happens in the next step. So
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.flopLayout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, which is the failing one whenever the labeled block is
    // left by break.
    int id;
    // Leaves the block with the id of the first missing child view.
    missingId: {
      // Each lookup sets id before searching, so reordering these steps changes which missing view
      // the error reports. For example, if both the checkbox and the divider are absent, the
      // message names the checkbox id.
      id = R.id.flopId1;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.flopId2;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.flopId3;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.flopId6;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.flopId7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.flopId9;
      BadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.flopId10;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.flopId11;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.flopId12;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ListItemBinding((ConstraintLayout) rootView, barrier, checkBox, frame, icon,
          recyclerView, badge, titleText, subtitleText,
          divider);
    }
    // Runs only after a break, since the block's normal path returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(app.util2.StringDecoder.decode(
        "", "").concat(missingId));
  }
}
