// View binding for layout vb2_cash_out, written by hand as the build has no view binding generator.
package ViewBindings2;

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
 * Holds six child views under a FrameLayout root: three TextView and three FrameLayout.
 */
public final class CashOutBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot; distinct from rootLayout below.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final FrameLayout scaleLayer;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView confirmButton;

  /**
   * Found by findChildViewById, which never matches the root itself, so this is a descendant of
   * rootView and not the same view, even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Same-typed parameters sit together (contentView, scaleLayer), so a swap still compiles; bind's
   * argument order is what puts each view in place.
   */
  private CashOutBinding(@NonNull FrameLayout rootView, @NonNull TextView amountView, @NonNull FrameLayout contentView, @NonNull FrameLayout scaleLayer, @NonNull TextView countdownText, @NonNull TextView confirmButton, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.contentView = contentView;
    this.scaleLayer = scaleLayer;
    this.countdownText = countdownText;
    this.confirmButton = confirmButton;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result, with the root's layout_ attributes unapplied for lack of a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // An unattached inflate leaves the layout root for bind; a requested attach needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.vb2_cash_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashOutBinding bind(@NonNull View rootView) {
    // A missing id stores null; a widget of the wrong class throws ClassCastException.
    return new CashOutBinding((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.amountView),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.contentView),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.scaleLayer),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countdownText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.confirmButton),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.rootLayout));
  }
}
