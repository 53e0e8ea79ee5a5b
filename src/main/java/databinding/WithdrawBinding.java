// View binding for layout db_withdraw, written by hand as the build has no view binding generator.
package databinding;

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
 * Holds the db_withdraw views: the FrameLayout root, two image views, one text view, four plain
 * views and the FrameLayout ad container, each set once by bind.
 */
public final class WithdrawBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final View ring1;

  @NonNull
  public final View ring2;

  @NonNull
  public final View ring3;

  @NonNull
  public final View bounceView;

  @NonNull
  public final FrameLayout adContainer;

  private WithdrawBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull TextView withdrawButton, @NonNull ImageView coinIcon, @NonNull View ring1, @NonNull View ring2, @NonNull View ring3, @NonNull View bounceView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.withdrawButton = withdrawButton;
    this.coinIcon = coinIcon;
    this.ring1 = ring1;
    this.ring2 = ring2;
    this.ring3 = ring3;
    this.bounceView = bounceView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The root is the FrameLayout given to bind, typed as such so callers need no cast.
    return rootView;
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's own layout_ attributes and attaches it
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent so its layout params fit it, but added to the parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.db_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout, or the cast throws ClassCastException.
    // ViewBindings.findChildViewById searches the root's children and their descendants, not the
    // root itself. The results go to the constructor in the order of its parameters.
    return new WithdrawBinding((FrameLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.withdrawButton),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.coinIcon),
        ViewBindings.<View>findChildViewById(rootView, R.id.ring1),
        ViewBindings.<View>findChildViewById(rootView, R.id.ring2),
        ViewBindings.<View>findChildViewById(rootView, R.id.ring3),
        ViewBindings.<View>findChildViewById(rootView, R.id.bounceView),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer));
  }
}
