// View binding for layout w2_ad_dialog2, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Holds two ImageView children and one FrameLayout child, all below a FrameLayout root.
 */
public final class AdDialogBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView optImage;

  /**
   * Found below the root, so it is never rootView itself even if the root carried the same id.
   */
  @NonNull
  public final FrameLayout firstLayout;

  private AdDialogBinding2(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull ImageView optImage, @NonNull FrameLayout firstLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.optImage = optImage;
    this.firstLayout = firstLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the root's layout_ attributes are then not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated FrameLayout as root, which bind casts. Attaching, if asked, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.w2_ad_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDialogBinding2 bind(@NonNull View rootView) {
    // Lookups run in field order. Each returns the first match among the root's child subtrees or
    // null, and null is stored unchecked.
    return new AdDialogBinding2((FrameLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.optImage),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.firstLayout));
  }
}
