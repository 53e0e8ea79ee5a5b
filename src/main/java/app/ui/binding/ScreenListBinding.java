/*
 * Holds typed references to the views of the screen_list layout, including wheel views that the
 * layout may not contain. The inflate overloads build the layout and pass its root to bind. bind
 * requires fifteen children in a fixed order and throws a NullPointerException naming the first
 * one missing. The constructor then searches the same root for six more views without requiring
 * them, so those fields are null whenever the layout lacks them and must be null-checked before
 * use.
 */
package app.ui.binding;

import app.util2.StringTable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenbetec.mobile.ui.pwheel.LuckyWheelView;
import com.fenbetec.mobile.ui.pwheel.R;

public final class ScreenListBinding implements ViewBinding {
  /**
   * getRoot returns this, and bind casts the inflated root to ConstraintLayout to fill it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * First in bind's check order, so it is reported ahead of any other missing child.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Each of the seven image views is required, and bind checks them from first to seventh.
   */
  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final AppCompatImageView imageThird;

  @NonNull
  public final AppCompatImageView imageFourth;

  @NonNull
  public final AppCompatImageView imageFifth;

  @NonNull
  public final AppCompatImageView imageSixth;

  @NonNull
  public final AppCompatImageView imageSeventh;

  /**
   * Required; bind fails if the layout has no view with this id.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Required like the text views below; a layout without it cannot be bound at all.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  /**
   * Declared as a plain View, so a child of any view class with this id satisfies bind.
   */
  @NonNull
  public final View divider;

  // the lucky wheel's own views (WheelFragment)
  public final LuckyWheelView wheelImage;

  /**
   * Nullable like wheelImage, because it is found in the constructor and never checked in bind.
   */
  public final View scaleView;

  public final AppCompatTextView spinCount;

  /**
   * The lookup casts to SwitchCompat, so a child with this id of another class fails at this
   * assignment.
   */
  public final SwitchCompat spinSwitch;

  public final AppCompatTextView totalText;

  public final AppCompatTextView indexText;

  /**
   * Every construction runs the six optional lookups against the rootView argument, whether it
   * comes from bind or from a direct call.
   */
  public ScreenListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatCheckBox checkBox, @NonNull final ConstraintLayout container,
      @NonNull final FrameLayout frameContainer, @NonNull final AppCompatImageView imageFirst,
      @NonNull final AppCompatImageView imageSecond, @NonNull final AppCompatImageView imageThird,
      @NonNull final AppCompatImageView imageFourth,
      @NonNull final AppCompatImageView imageFifth, @NonNull final AppCompatImageView imageSixth,
      @NonNull final AppCompatImageView imageSeventh,
      @NonNull final LottieAnimationView animationView,
      @NonNull final RecyclerView recyclerView, @NonNull final AppCompatTextView primaryText,
      @NonNull final AppCompatTextView secondaryText, @NonNull final View divider) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.container = container;
    this.frameContainer = frameContainer;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.imageSixth = imageSixth;
    this.imageSeventh = imageSeventh;
    this.animationView = animationView;
    this.recyclerView = recyclerView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.divider = divider;
    // A null result is stored as it is, and these ids never raise the missing-view exception.
    this.wheelImage = ViewBindings.findChildViewById(rootView, R.id.wheelImage);
    this.scaleView = ViewBindings.findChildViewById(rootView, R.id.scaleView);
    this.spinCount = ViewBindings.findChildViewById(rootView, R.id.spinCount);
    this.spinSwitch = ViewBindings.findChildViewById(rootView, R.id.spinSwitch);
    this.totalText = ViewBindings.findChildViewById(rootView, R.id.totalText);
    this.indexText = ViewBindings.findChildViewById(rootView, R.id.indexText);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenListBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the root still gets layout params from parent but is added only
    // when asked; parent must be non-null whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.screen_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenListBinding bind(@NonNull final View rootView) {
    // Each lookup breaks out on the first missing child, leaving its id for the error message.
    int id;
    missingId: {
      // Checks run in field order, so if both checkBox and divider are missing, the error names
      // checkBox.
      id = R.id.checkBox;
      final AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.container;
      final ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Any frame container found here must be a FrameLayout, matching the field's type.
      id = R.id.frameContainer;
      final FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.imageFirst;
      final AppCompatImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.imageSecond;
      final AppCompatImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.imageThird;
      final AppCompatImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.imageFourth;
      final AppCompatImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.imageFifth;
      final AppCompatImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = R.id.imageSixth;
      final AppCompatImageView imageSixth = ViewBindings.findChildViewById(rootView, id);
      if (imageSixth == null) {
        break missingId;
      }

      id = R.id.imageSeventh;
      final AppCompatImageView imageSeventh = ViewBindings.findChildViewById(rootView, id);
      if (imageSeventh == null) {
        break missingId;
      }

      // The animation view is checked after all seven images, so a missing image is reported
      // first.
      id = R.id.animationView;
      final LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.primaryText;
      final AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      final AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Last required child; once it is found, every required field is non-null.
      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ScreenListBinding((ConstraintLayout) rootView, checkBox, container, frameContainer,
          imageFirst, imageSecond, imageThird, imageFourth, imageFifth, imageSixth, imageSeventh,
          animationView, recyclerView, primaryText, secondaryText, divider);
    }
    // id still holds the failed lookup's resource id, for example R.id.imageFourth when every
    // check before it passed but that one did not.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.lookup("", "")
        .concat(missingId));
  }
}
