// View binding for layout gma_task_item, written by hand as the build has no view binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Holds the ConstraintLayout root and ten views found below it by id. Because bind casts the root,
 * the layout's top element must be a ConstraintLayout or a subclass.
 */
public final class TaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * topLine, divider and bottomLine are plain View fields, so their lookups accept any widget
   * class and never throw ClassCastException.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final ImageView boxIcon;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final ImageView statusButton;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final View bottomLine;

  /**
   * Ten child parameters, several sharing a type. The order here, the field order and the lookup
   * order in bind must stay aligned, because the compiler only checks types.
   */
  private TaskItemBinding(@NonNull ConstraintLayout rootView, @NonNull View topLine, @NonNull ImageView boxIcon, @NonNull TextView taskName, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView rewardText, @NonNull ImageView statusButton, @NonNull ImageView checkIcon, @NonNull View divider, @NonNull View bottomLine) {
    this.rootView = rootView;
    this.topLine = topLine;
    this.boxIcon = boxIcon;
    this.taskName = taskName;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.rewardText = rewardText;
    this.statusButton = statusButton;
    this.checkIcon = checkIcon;
    this.divider = divider;
    this.bottomLine = bottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind received, narrowed to ConstraintLayout by that earlier cast.
    return rootView;
  }

  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_width and layout_height are not applied; the
    // three-argument overload with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView; false leaves
    // adding the root to the caller.
    View root = inflater.inflate(R.layout.gma_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemBinding bind(@NonNull View rootView) {
    // The root cast throws ClassCastException for a non-ConstraintLayout. The lookups then run in
    // order with no null check, so a missing id leaves its field null.
    return new TaskItemBinding((ConstraintLayout) rootView,
        ViewBindings.<View>findChildViewById(rootView, R.id.topLine),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.boxIcon),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.taskName),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.progressBar),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.progressText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.rewardText),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.statusButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.checkIcon),
        ViewBindings.<View>findChildViewById(rootView, R.id.divider),
        ViewBindings.<View>findChildViewById(rootView, R.id.bottomLine));
  }
}
