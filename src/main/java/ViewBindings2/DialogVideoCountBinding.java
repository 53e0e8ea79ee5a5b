// View binding for layout gm_dialog_video_count, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Gives typed access to the FrameLayout root of gm_dialog_video_count and six views beneath it;
 * the constructor is private, so instances come only from the static inflate and bind factories.
 */
public final class DialogVideoCountBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to FrameLayout, so the layout's top element
   * must be a FrameLayout or a subclass, or a ClassCastException is thrown.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound as a Lottie view, so the layout element with id animationView must be of that class.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final View pulseView;

  private DialogVideoCountBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView animationView, @NonNull TextView countText, @NonNull ImageView closeButton, @NonNull TextView confirmButton, @NonNull TextView cancelButton, @NonNull View pulseView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.countText = countText;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.pulseView = pulseView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached, so the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static DialogVideoCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it. attachToRoot stays
    // false so that inflate returns the new view, not the parent, because bind needs that view as
    // its root.
    View root = inflater.inflate(R.layout.gm_dialog_video_count, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCountBinding bind(@NonNull View rootView) {
    // Each id is looked up beneath rootView and converted to the type given in angle brackets. The
    // arguments must follow the constructor's parameter order, since several of them share the
    // type TextView.
    return new DialogVideoCountBinding((FrameLayout) rootView,
        ViewBindings.<LottieAnimationView>findChildViewById(rootView, R.id.animationView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countText),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.confirmButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.cancelButton),
        ViewBindings.<View>findChildViewById(rootView, R.id.pulseView));
  }
}
