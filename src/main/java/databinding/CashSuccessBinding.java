// View binding for layout w2_cash_success, written by hand as the build has no view binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Binding for the w2_cash_success layout that holds a FrameLayout root and three child views. It
 * is created only by bind or by the inflate methods that call it.
 */
public final class CashSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final TextView confirmButton;

  /**
   * Only assigns the references passed by bind.
   */
  private CashSuccessBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cardView, @NonNull TextView cashText, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cashText = cashText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attachment is done below so that bind gets the
    // inflated root.
    View root = inflater.inflate(R.layout.w2_cash_success, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashSuccessBinding bind(@NonNull View rootView) {
    // Looks up the three children by id without a null check. The explicit type arguments make the
    // compiler cast each result, so a child of the wrong class, or a non-FrameLayout root, throws
    // ClassCastException.
    return new CashSuccessBinding((FrameLayout) rootView,
        ViewBindings.<LinearLayout>findChildViewById(rootView, R.id.cardView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.cashText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.confirmButton));
  }
}
