// View binding for layout w2_loading, written by hand as the build has no view binding generator.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Binding for a loading overlay: a progress bar, a spinner image, three dot views and a badge
 * image, all under a FrameLayout root.
 */
public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView spinner;

  /**
   * Declared as plain View, like dot2 and dot3, so any view class at this ID is accepted, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  @NonNull
  public final ImageView badge;

  private LoadingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar, @NonNull ImageView spinner, @NonNull View dot1, @NonNull View dot2, @NonNull View dot3, @NonNull ImageView badge) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.spinner = spinner;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.badge = badge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent for layout parameters only. A true attachToParent with a null
   * parent throws NullPointerException.
   */
  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.w2_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Lookups follow the constructor order. The dot lookups use View as the type argument, so they
    // cannot fail on class. The others need a ProgressBar or ImageView at their IDs.
    return new LoadingBinding((FrameLayout) rootView,
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.progressBar),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.spinner),
        ViewBindings.<View>findChildViewById(rootView, R.id.dot1),
        ViewBindings.<View>findChildViewById(rootView, R.id.dot2),
        ViewBindings.<View>findChildViewById(rootView, R.id.dot3),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.badge));
  }
}
