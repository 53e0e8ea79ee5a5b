/*
 * Holds the calendar screen's views: the calendar, a date label, an empty-state text and a list,
 * under a LinearLayout root. inflate inflates without attaching, adds the root to the parent when
 * asked, and then calls bind. bind looks up the four views in a fixed order and stops at the first
 * one that is missing, throwing with that view's resource name. Only when all four are found is
 * the binding built.
 */
package app.ui.binding2;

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
import com.othershe.calendarview.weiget.CalendarView;
import neo.android.ctscroge.tjb.R;

/** Binding of layout tools_fragment_calendar. */
public final class CalendarFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  private CalendarFragmentBinding(@NonNull LinearLayout rootView, @NonNull CalendarView calendarView, @NonNull TextView dateText, @NonNull TextView emptyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.dateText = dateText;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so the root passed to bind is the layout's own root. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.tools_fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups is calendarView, dateText, emptyView, recyclerView. If both emptyView
    // and recyclerView are missing, only emptyView is named, since it is checked first.
    missingId: {
      id = R.id.calendarView;
      // The lookup searches the views below the root, not the root itself.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All four views were found, so no field of the binding is null; a root that is not a
      // LinearLayout makes the cast throw.
      return new CalendarFragmentBinding((LinearLayout) rootView, calendarView, dateText, emptyView, recyclerView);
    }
    // id still holds the id of the lookup that failed, so the message names that view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
