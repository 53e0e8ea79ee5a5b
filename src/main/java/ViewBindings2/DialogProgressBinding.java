// View binding for layout vb2_dialog_progress, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Binds vb2_dialog_progress: a FrameLayout root with an amount TextView, a RecyclerView and a
 * loading ImageView, each of a different type.
 */
public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountText;

  /**
   * The binding only holds this reference; setting up the list is left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView loadingIcon;

  private DialogProgressBinding(@NonNull FrameLayout rootView, @NonNull TextView amountText, @NonNull RecyclerView recyclerView, @NonNull ImageView loadingIcon) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.recyclerView = recyclerView;
    this.loadingIcon = loadingIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; addView attaches afterwards
    // and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.vb2_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Three lookups by id below the root, passed in constructor order after the FrameLayout cast.
    return new DialogProgressBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.amountText),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.recyclerView),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.loadingIcon));
  }
}
