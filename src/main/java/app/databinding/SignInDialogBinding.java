// View binding for layout w2_sign_in_dialog, written by hand as the build has no view binding generator.
package app.databinding;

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
 * Binds the sign-in dialog layout: a FrameLayout root and seven children found by ID. These are
 * two inner FrameLayouts, three ImageViews and two TextViews, all public final fields set once by
 * the private constructor.
 */
public final class SignInDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * rootLayout is a child looked up by ID. It is a different field from rootView, which is the
   * inflated root itself and is what getRoot returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout layer;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnCancel;

  private SignInDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull FrameLayout layer, @NonNull ImageView ivTop, @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull TextView btnConfirm, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.layer = layer;
    this.ivTop = ivTop;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_ attributes on the XML root have no container to be resolved against,
   * and the view is not attached anywhere.
   */
  @NonNull
  public static SignInDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.w2_sign_in_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding in one expression. The root is cast to FrameLayout, so a layout with
   * another root type fails with ClassCastException. Each child is whatever
   * ViewBindings.findChildViewById returns for its ID below that root, passed into the constructor
   * in declaration order.
   */
  @NonNull
  public static SignInDialogBinding bind(@NonNull View rootView) {
    return new SignInDialogBinding((FrameLayout) rootView,
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.rootLayout),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.layer),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.ivTop),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.ivLeft),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.ivRight),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.btnConfirm),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.btnCancel));
  }
}
