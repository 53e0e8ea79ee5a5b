/*
 * inflate loads activity_main and hands the root to bind. bind finds the ViewPager2 and the tab
 * bar by id and keeps them with the LinearLayout root.
 */
package neo.android.ctscroge.tjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import neo.android.ctscroge.tjb.R;

/** Binding of layout activity_main: MainActivity's tab pages and its tab bar. */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout tabBar;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager,
      @NonNull LinearLayout tabBar) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent's layout params shape the root, but the root is added to the parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
    LinearLayout tabBar = ViewBindings.findChildViewById(rootView, R.id.tabBar);
    // Both views are looked up before the check, so when both are missing the exception names
    // viewPager only; its message is just the resource name.
    if (viewPager == null || tabBar == null) {
      throw new NullPointerException(rootView.getResources().getResourceName(
          viewPager == null ? R.id.viewPager : R.id.tabBar));
    }
    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new ActivityMainBinding((LinearLayout) rootView, viewPager, tabBar);
  }
}
