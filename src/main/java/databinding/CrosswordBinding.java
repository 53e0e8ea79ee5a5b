// View binding for layout gb_fragment_crossword, written by hand as the build has no view binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;
import com.b.w.mobile.ui.crossword.GiftAnimView;
import com.b.w.mobile.ui.crossword.MatchGridView;

/**
 * Holds the root ConstraintLayout of gb_fragment_crossword and eleven child views, including two
 * RecyclerViews and the custom GiftAnimView and MatchGridView. The private constructor leaves
 * inflate and bind as the only ways to get an instance.
 */
public final class CrosswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView freeTimesText;

  @NonNull
  public final TextView awardedTimesText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView scoreText;

  /**
   * Nothing in this class sets an adapter or layout manager on either RecyclerView. Whoever uses
   * the binding must supply both before any rows appear.
   */
  @NonNull
  public final RecyclerView keyboardRecycler;

  @NonNull
  public final RecyclerView clueRecycler;

  /**
   * The lookup's result is cast to GiftAnimView when it is passed to the constructor. A view of
   * another class with this id makes bind throw ClassCastException.
   */
  @NonNull
  public final GiftAnimView animView;

  /**
   * Like animView, the lookup's result is cast to MatchGridView, so the layout must declare that
   * class or a subclass under this id.
   */
  @NonNull
  public final MatchGridView gridView;

  @NonNull
  public final ImageView hintButton;

  @NonNull
  public final FrameLayout timerView;

  @NonNull
  public final FrameLayout adContainer;

  private CrosswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView freeTimesText, @NonNull TextView awardedTimesText, @NonNull TextView countdownText, @NonNull TextView scoreText, @NonNull RecyclerView keyboardRecycler, @NonNull RecyclerView clueRecycler, @NonNull GiftAnimView animView, @NonNull MatchGridView gridView, @NonNull ImageView hintButton, @NonNull FrameLayout timerView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.freeTimesText = freeTimesText;
    this.awardedTimesText = awardedTimesText;
    this.countdownText = countdownText;
    this.scoreText = scoreText;
    this.keyboardRecycler = keyboardRecycler;
    this.clueRecycler = clueRecycler;
    this.animView = animView;
    this.gridView = gridView;
    this.hintButton = hintButton;
    this.timerView = timerView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrosswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrosswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root instead of the parent.
    // Attaching, when requested, happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.gb_fragment_crossword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrosswordBinding bind(@NonNull View rootView) {
    // Each of the eleven lookups searches only below the root. A lookup that finds nothing yields
    // null, and that null is stored unchecked. A wrong view class fails here with
    // ClassCastException rather than later.
    return new CrosswordBinding((ConstraintLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.freeTimesText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.awardedTimesText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.countdownText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.scoreText),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.keyboardRecycler),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.clueRecycler),
        ViewBindings.<GiftAnimView>findChildViewById(rootView, R.id.animView),
        ViewBindings.<MatchGridView>findChildViewById(rootView, R.id.gridView),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.hintButton),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.timerView),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.adContainer));
  }
}
