// View binding for layout gma_award_dialog, written by hand as the build has no view binding generator.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Binds gma_award_dialog: a root FrameLayout plus a mask view, a content view and a RecyclerView,
 * all fixed when bind builds the instance through the private constructor.
 */
public final class AdCallback implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View maskView;

  @NonNull
  public final View contentView;

  @NonNull
  public final RecyclerView recyclerView;

  private AdCallback(@NonNull FrameLayout rootView, @NonNull View maskView, @NonNull View contentView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.contentView = contentView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdCallback inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root is not yet in any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdCallback inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself. When attachToParent is
    // set, the root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.gma_award_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCallback bind(@NonNull View rootView) {
    // Lookups run in constructor parameter order. maskView and contentView are both plain View, so
    // exchanging their lines would compile and silently swap the two fields.
    return new AdCallback((FrameLayout) rootView,
        ViewBindings.<View>findChildViewById(rootView, R.id.maskView),
        ViewBindings.<View>findChildViewById(rootView, R.id.contentView),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.recyclerView));
  }
}
