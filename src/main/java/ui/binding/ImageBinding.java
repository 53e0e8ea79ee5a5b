/*
 * Wraps a layout whose root is a ConstraintLayout holding a required AppCompatImageView found by
 * id. inflate builds the tree and passes it to bind, which throws if the image view cannot be
 * found.
 */
package ui.binding;

import app.util2.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mobile.ui.flop.R;

public final class ImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView imageView;

  public ImageBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView imageView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent only supplies layout params. The view is added to parent separately when
    // attachToParent is set, which needs a non-null parent.
    View root = inflater.inflate(R.layout.flopLayout3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBinding bind(@NonNull View rootView) {
    int id = R.id.flopId5;
    AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
    // The NullPointerException message ends with the missing view's resource name, so a layout
    // lacking this id is reported at bind time rather than on later use.
    if (imageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringDecoder.decode(
          "", "").concat(missingId));
    }

    return new ImageBinding((ConstraintLayout) rootView, imageView);
  }
}
