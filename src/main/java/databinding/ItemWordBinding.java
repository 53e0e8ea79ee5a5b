// View binding for layout gb_item_word, written by hand as the build has no view binding generator.
package databinding;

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
 * Wraps layout gb_item_word: a FrameLayout root holding an inner FrameLayout and a word text view.
 */
public final class ItemWordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * itemLayout is distinct from rootView. Because the lookup searches only below the root, a root
   * carrying this id would leave the field null.
   */
  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final TextView wordText;

  private ItemWordBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemLayout, @NonNull TextView wordText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.wordText = wordText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned and passed to bind. addView attaches
    // it only when attachToParent is set, and needs a non-null parent.
    View root = inflater.inflate(R.layout.gb_item_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordBinding bind(@NonNull View rootView) {
    // The root cast requires a FrameLayout. An absent child id yields null, which is stored
    // unchecked.
    return new ItemWordBinding((FrameLayout) rootView,
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.itemLayout),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.wordText));
  }
}
