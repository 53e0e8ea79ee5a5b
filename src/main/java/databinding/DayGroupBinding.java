// View binding for layout gma_day_group, written by hand as the build has no view binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Wraps layout gma_day_group, exposing its title, a connector view and a task list next to the
 * LinearLayout root.
 */
public final class DayGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * connector is typed as plain View, so any widget class with this id binds without a cast
   * failure.
   */
  @NonNull
  public final View connector;

  /**
   * This class never gives taskList an adapter or layout manager. The caller must set both before
   * it shows items.
   */
  @NonNull
  public final RecyclerView taskList;

  private DayGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull View connector, @NonNull RecyclerView taskList) {
    this.rootView = rootView;
    this.title = title;
    this.connector = connector;
    this.taskList = taskList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params. The returned view is the
    // layout root, which bind expects.
    View root = inflater.inflate(R.layout.gma_day_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayGroupBinding bind(@NonNull View rootView) {
    // The cast requires a LinearLayout root. Each child lookup returns null when its id is absent,
    // and that null is passed on unchecked.
    return new DayGroupBinding((LinearLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.title),
        ViewBindings.<View>findChildViewById(rootView, R.id.connector),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.taskList));
  }
}
