// View binding for layout w2_dialog_cash, written by hand as the build has no view binding generator.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Binds w2_dialog_cash: a root FrameLayout holding a LinearLayout, three ImageViews and two
 * TextViews, all captured once in bind.
 */
public final class DialogCashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The one LinearLayout child, distinct from the FrameLayout root returned by getRoot.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ImageView ivPulse;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final TextView tvCashNum;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  /**
   * Copies each argument into its field without checking it, so the argument order used in bind
   * decides every field's view.
   */
  private DialogCashBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutContent, @NonNull ImageView ivPulse, @NonNull ImageView ivPointer, @NonNull TextView tvCashNum, @NonNull TextView btnConfirm, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.ivPulse = ivPulse;
    this.ivPointer = ivPointer;
    this.tvCashNum = tvCashNum;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent; the caller places getRoot in a dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, the view bind casts and
    // searches.
    View root = inflater.inflate(R.layout.w2_dialog_cash, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashBinding bind(@NonNull View rootView) {
    // ivPulse, ivPointer and ivClose are all ImageViews, and tvCashNum and btnConfirm are both
    // TextViews. Swapping lines within either group compiles but misassigns fields. The root must
    // be a FrameLayout or the cast throws ClassCastException.
    return new DialogCashBinding((FrameLayout) rootView,
        ViewBindings.<LinearLayout>findChildViewById(rootView, R.id.layoutContent),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.ivPulse),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.ivPointer),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.tvCashNum),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.btnConfirm),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.ivClose));
  }
}
