// View binding for layout gb_item_music, written by hand as the build has no view binding generator.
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
 * Wraps layout gb_item_music, exposing an image and two text views under a LinearLayout root.
 * Instances come only from inflate or bind.
 */
public final class MusicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * title and time are both plain TextView fields. Any TextView subclass in the layout fits, and
   * other classes fail the cast in bind.
   */
  @NonNull
  public final TextView time;

  private MusicItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView time) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The call returns the inflated root because attachToRoot is false. Attaching is done by
    // addView only when requested, and throws if parent is null.
    View root = inflater.inflate(R.layout.gb_item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicItemBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or the cast throws. Each child lookup searches below the
    // root and yields null for an absent id, and that null is stored as is.
    return new MusicItemBinding((LinearLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.image),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.title),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.time));
  }
}
