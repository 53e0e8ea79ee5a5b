/*
 * Binds layout tools_dialog_loading, whose LinearLayout root must contain a StripeProgressView
 * with id loadingView. inflate builds and optionally attaches the tree, then bind checks that one
 * child. If the child is absent, bind throws a NullPointerException naming the id, so a binding
 * never exists without its loading view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.effects.StripeProgressView;
import neo.android.ctscroge.tjb.R;

/** Binding of layout tools_dialog_loading. */
public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup's result is cast to StripeProgressView, so the layout must declare that class or a
   * subclass under this id.
   */
  @NonNull
  public final StripeProgressView loadingView;

  private LoadingBinding(@NonNull LinearLayout rootView, @NonNull StripeProgressView loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, comes back for bind.
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tools_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the throw below can report which view was missing.
      id = R.id.loadingView;
      StripeProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new LoadingBinding((LinearLayout) rootView, loadingView);
    }
    // getResourceName turns the id into its resource name, making the failure message readable.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
