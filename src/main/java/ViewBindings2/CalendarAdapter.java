// View binding for layout vb2_calendar_adapter, written by hand as the build has no view binding generator.
package ViewBindings2;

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
 * Holds seven child views under a FrameLayout root; it implements only ViewBinding and keeps no
 * data, positions or item logic.
 */
public final class CalendarAdapter implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final FrameLayout scaleLayer;

  /**
   * Typed TextView, so a view of another class under R.id.triggerView makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView triggerView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView dateText;

  /**
   * adCard and adContainer are separate ids, both bound as FrameLayout; which one nests in the
   * other is set by the layout file.
   */
  @NonNull
  public final FrameLayout adCard;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Three TextView and three FrameLayout parameters share types with each other, so only bind's
   * argument order keeps each view in its matching field.
   */
  private CalendarAdapter(@NonNull FrameLayout rootView, @NonNull TextView amountText, @NonNull FrameLayout scaleLayer, @NonNull TextView triggerView, @NonNull ImageView closeButton, @NonNull TextView dateText, @NonNull FrameLayout adCard, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.scaleLayer = scaleLayer;
    this.triggerView = triggerView;
    this.closeButton = closeButton;
    this.dateText = dateText;
    this.adCard = adCard;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarAdapter inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view whose root layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarAdapter inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.vb2_calendar_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarAdapter bind(@NonNull View rootView) {
    // Each lookup returns the first match among the root's child subtrees in index order, or null.
    return new CalendarAdapter((FrameLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.amountText),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.scaleLayer),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.triggerView),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.closeButton),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.dateText),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adCard),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer));
  }
}
