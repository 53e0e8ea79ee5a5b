// View binding for layout gb_item_chat_rp, written by hand as the build has no view binding generator.
package app.databinding;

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
 * Binds gb_item_chat_rp: a LinearLayout root with three ImageViews and two TextViews under it, all
 * set once by bind through the private constructor.
 */
public final class ChatRpItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView descImage;

  /**
   * Assigns the arguments as passed and performs no check, so the fields simply mirror the order
   * bind supplies.
   */
  private ChatRpItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull TextView nameText, @NonNull TextView descText, @NonNull ImageView actionIcon, @NonNull ImageView descImage) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.descText = descText;
    this.actionIcon = actionIcon;
    this.descImage = descImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRpItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching; the caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRpItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root rather than parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.gb_item_chat_rp, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRpItemBinding bind(@NonNull View rootView) {
    // avatar, actionIcon and descImage share the ImageView type, as do nameText and descText.
    // Reordering any of these lines compiles but binds the wrong view to a field. The root cast
    // throws ClassCastException unless the root is a LinearLayout.
    return new ChatRpItemBinding((LinearLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.avatar),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.nameText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.descText),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.actionIcon),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.descImage));
  }
}
