// View binding for layout w2_dialog_reward, written by hand as the build has no view binding generator.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Holds the views of the w2_dialog_reward layout. bind finds them once, so the dialog reads these
 * fields instead of searching the tree.
 */
public final class DialogRewardBinding implements ViewBinding {
  /**
   * The FrameLayout root, which getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView coinsText;

  /**
   * Private, so only bind creates instances.
   */
  private DialogRewardBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull TextView actionButton, @NonNull FrameLayout adLayout, @NonNull FrameLayout adContainer, @NonNull ProgressBar progressView, @NonNull TextView coinsText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.adLayout = adLayout;
    this.adContainer = adContainer;
    this.progressView = progressView;
    this.coinsText = coinsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for the root without
    // attaching it. Attaching is left to the check below.
    View root = inflater.inflate(R.layout.w2_dialog_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardBinding bind(@NonNull View rootView) {
    // findChildViewById searches only below the root, never the root itself. The root must be a
    // FrameLayout for the cast to hold.
    return new DialogRewardBinding((FrameLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.actionButton),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adLayout),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.progressView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.coinsText));
  }
}
