// View binding for layout gm_dialog_auto_dismiss, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.airbnb.lottie.LottieAnimationView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Exposes two LottieAnimationView children, checkView and animationView, of gm_dialog_auto_dismiss
 * next to its FrameLayout root.
 */
public final class DialogAutoDismissBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.checkView; shares the type of animationView, so bind must keep the two in this
   * order.
   */
  @NonNull
  public final LottieAnimationView checkView;

  @NonNull
  public final LottieAnimationView animationView;

  private DialogAutoDismissBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView checkView, @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoDismissBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoDismissBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only sets layout params at inflation; the view is added to it by the
    // step below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.gm_dialog_auto_dismiss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoDismissBinding bind(@NonNull View rootView) {
    // The FrameLayout cast throws ClassCastException for another root type; both animation views
    // are looked up by id beneath it.
    return new DialogAutoDismissBinding((FrameLayout) rootView,
        ViewBindings.<LottieAnimationView>findChildViewById(rootView, R.id.checkView),
        ViewBindings.<LottieAnimationView>findChildViewById(rootView, R.id.animationView));
  }
}
