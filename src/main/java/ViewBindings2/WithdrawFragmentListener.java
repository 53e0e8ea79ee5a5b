// View binding for layout vb2_withdraw_fragment_listener, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Gives typed access to the close ImageView and the RecyclerView of
 * vb2_withdraw_fragment_listener, both resolved by id under the FrameLayout root.
 */
public final class WithdrawFragmentListener implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  private WithdrawFragmentListener(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawFragmentListener inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the root gets LayoutParams only when something adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawFragmentListener inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater. The same parent argument therefore
    // serves for LayoutParams and, when attachToParent is true, as the target that must not be
    // null.
    View root = inflater.inflate(R.layout.vb2_withdraw_fragment_listener, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawFragmentListener bind(@NonNull View rootView) {
    // The cast needs a FrameLayout root; the RecyclerView is returned as found, with no layout
    // manager or adapter set here.
    return new WithdrawFragmentListener((FrameLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.recyclerView));
  }
}
