// View binding for layout gma_dialog_times_reward, written by hand as the build has no view binding generator.
package com.app.mob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Holds the views of layout gma_dialog_times_reward: the FrameLayout root and the TextView
 * tvMessage among its children.
 */
public final class DialogTimesRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMessage;

  private DialogTimesRewardBinding(@NonNull FrameLayout rootView, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimesRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimesRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout parameters; attaching is left to addView below.
    View root = inflater.inflate(R.layout.gma_dialog_times_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimesRewardBinding bind(@NonNull View rootView) {
    // No check follows the lookup. A missing tvMessage leaves the field null instead of throwing,
    // while a root that is not a FrameLayout fails the cast.
    return new DialogTimesRewardBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tvMessage));
  }
}
