// View binding for layout w2_item_withdrawal_record, written by hand as the build has no view binding generator.
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Binds w2_item_withdrawal_record, whose root is a LinearLayout rather than the FrameLayout used
 * by most layouts here, to three TextViews.
 */
public final class ItemWithdrawalRecordBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot can return that type instead of View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  private ItemWithdrawalRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText, @NonNull TextView timeText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.w2_item_withdrawal_record, parent, false);
    // Requires a non-null parent when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawalRecordBinding bind(@NonNull View rootView) {
    // A root of any class other than LinearLayout or a subclass fails this cast with a
    // ClassCastException.
    return new ItemWithdrawalRecordBinding((LinearLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.amountText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.timeText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.statusText));
  }
}
