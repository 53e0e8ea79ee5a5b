// View binding for layout gma_quiz, written by hand as the build has no view binding generator.
package app.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quiz.mobile.ui.qa.R;

/**
 * Holds the root LinearLayout of gma_quiz and its four child views, found once in bind so callers
 * reach them as fields.
 */
public final class QuizBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final Button optionA;

  @NonNull
  public final Button optionB;

  /**
   * The constructor is private, so instances come only from bind, either directly or through
   * inflate.
   */
  private QuizBinding(@NonNull LinearLayout rootView, @NonNull TextView scoreText, @NonNull TextView questionText, @NonNull Button optionA, @NonNull Button optionB) {
    this.rootView = rootView;
    this.scoreText = scoreText;
    this.questionText = questionText;
    this.optionA = optionA;
    this.optionB = optionB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root rather than the parent. The
    // root is then added by hand, so bind always receives the root.
    View root = inflater.inflate(R.layout.gma_quiz, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or the cast throws ClassCastException. Each child is looked
    // up by id among the views under the root.
    return new QuizBinding((LinearLayout) rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.scoreText),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.questionText),
        ViewBindings.<Button>findChildViewById(rootView, R.id.optionA),
        ViewBindings.<Button>findChildViewById(rootView, R.id.optionB));
  }
}
