/*
 * Holds the views of the tools_fragment_search layout: three SelectorView fields and one TextView.
 * Both inflate overloads pass the new root to bind, which looks up the four views among its
 * children in order and casts the root to LinearLayout. The binding exists only when all four were
 * found. A missing view ends bind with an exception that names it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.busline.SelectorView;
import neo.android.ctscroge.tjb.R;

/** Binding of layout tools_fragment_search. */
public final class SearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectorView provinceSelector;

  @NonNull
  public final SelectorView citySelector;

  @NonNull
  public final SelectorView keywordSelector;

  @NonNull
  public final TextView searchButton;

  private SearchBinding(@NonNull LinearLayout rootView, @NonNull SelectorView provinceSelector, @NonNull SelectorView citySelector, @NonNull SelectorView keywordSelector, @NonNull TextView searchButton) {
    this.rootView = rootView;
    this.provinceSelector = provinceSelector;
    this.citySelector = citySelector;
    this.keywordSelector = keywordSelector;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.tools_fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so on a break id names the first missing view. For
    // example, it is provinceSelector if the layout lacks that view, and the later lookups never
    // run.
    missingId: {
      id = R.id.provinceSelector;
      SelectorView provinceSelector = ViewBindings.findChildViewById(rootView, id);
      if (provinceSelector == null) {
        break missingId;
      }

      id = R.id.citySelector;
      SelectorView citySelector = ViewBindings.findChildViewById(rootView, id);
      if (citySelector == null) {
        break missingId;
      }

      id = R.id.keywordSelector;
      SelectorView keywordSelector = ViewBindings.findChildViewById(rootView, id);
      if (keywordSelector == null) {
        break missingId;
      }

      id = R.id.searchButton;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      return new SearchBinding((LinearLayout) rootView, provinceSelector, citySelector, keywordSelector, searchButton);
    }
    // Unlike the other bindings here, this message puts a fixed prefix before the resource name of
    // the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
