// View binding for layout w2_promo_dialog, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Caches the FrameLayout root of w2_promo_dialog and four children: two ImageViews, a TextView and
 * a FrameLayout. The constructor is private, so bind is the only way in.
 */
public final class PromoDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * closeButton and imageView are both ImageViews, so bind must keep their ids in the right
   * argument positions.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView dismissButton;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as FrameLayout, so callers can use ViewGroup methods such as addView on it without a
   * cast.
   */
  @NonNull
  public final FrameLayout animationLayer;

  private PromoDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull TextView dismissButton, @NonNull ImageView imageView, @NonNull FrameLayout animationLayer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dismissButton = dismissButton;
    this.imageView = imageView;
    this.animationLayer = animationLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The caller must place getRoot itself.
   */
  @NonNull
  public static PromoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives parent-based layout params and still
    // returns the inflated root.
    View root = inflater.inflate(R.layout.w2_promo_dialog, parent, false);
    // addView is called on the parent, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoDialogBinding bind(@NonNull View rootView) {
    // The four lookups follow the constructor's order. Swapping the two ImageView ids would
    // compile but bind each field to the other view.
    return new PromoDialogBinding((FrameLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.dismissButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.imageView),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.animationLayer));
  }
}
