// View binding for layout gb_activity_music_timer, written by hand as the build has no view binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;
import com.b.w.mob.ui.solnerel.TopBarView;

/**
 * Binding for gb_activity_music_timer that holds the root ConstraintLayout and five child views.
 * The private constructor means instances come only from bind or from the inflate methods that
 * call it.
 */
public final class ActivityMusicTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom view class, stored as found; nothing here configures it.
   */
  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Only assigns the references that bind passes, in parameter order.
   */
  private ActivityMusicTimerBinding(@NonNull ConstraintLayout rootView, @NonNull TopBarView topBar, @NonNull ImageView cover, @NonNull TextView titleText, @NonNull ImageView playButton, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.cover = cover;
    this.titleText = titleText;
    this.playButton = playButton;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done manually below so that
    // bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.gb_activity_music_timer, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicTimerBinding bind(@NonNull View rootView) {
    // Looks up the five children by id and passes them on without a null check. Each explicit type
    // argument makes the compiler insert a cast, so a child of the wrong class, or a root that is
    // not a ConstraintLayout, throws ClassCastException.
    return new ActivityMusicTimerBinding((ConstraintLayout) rootView,
        ViewBindings.<TopBarView>findChildViewById(rootView, R.id.topBar),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.cover),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.titleText),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.playButton),
        ViewBindings.<SeekBar>findChildViewById(rootView, R.id.seekBar));
  }
}
