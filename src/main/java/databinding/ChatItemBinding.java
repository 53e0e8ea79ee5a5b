// View binding for layout gb_item_chat, written by hand as the build has no view binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Binding for the gb_item_chat layout. Its root is a LinearLayout, and a separate LinearLayout
 * child is held in container alongside an image and two text views.
 */
public final class ChatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a child found by id, distinct from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView messageView;

  /**
   * Stores references only; bind decides what each field holds.
   */
  private ChatItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ImageView imageView, @NonNull TextView nameView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.nameView = nameView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching it here would make inflate return the
    // parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.gb_item_chat, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemBinding bind(@NonNull View rootView) {
    // Resolves the four children by id and passes them on unchecked for null. Each explicit type
    // argument triggers a cast, so a mismatched view class or a root that is not a LinearLayout
    // throws ClassCastException.
    return new ChatItemBinding((LinearLayout) rootView,
        ViewBindings.<LinearLayout>findChildViewById(rootView, R.id.container),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.imageView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.nameView),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.messageView));
  }
}
