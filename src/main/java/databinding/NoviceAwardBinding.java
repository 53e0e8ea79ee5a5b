// View binding for layout gma_novice_award, written by hand as the build has no view binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;
import marquee.SimpleMarqueeView;

/**
 * Holds the LinearLayout root and nine views found under it by id. The constructor is private, so
 * bind, called directly or through either inflate overload, is the only way to get an instance.
 */
public final class NoviceAwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final RecyclerView rewardList;

  /**
   * Typed as SimpleMarqueeView from the marquee package, so the view under R.id.marquee must be
   * that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final SimpleMarqueeView marquee;

  @NonNull
  public final TextView counter;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView taskList;

  /**
   * If more than one view under the root carries R.id.container, bind keeps the first one found.
   * It searches the root's children in order and each child's subtree depth first.
   */
  @NonNull
  public final FrameLayout container;

  private NoviceAwardBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull ImageView avatar, @NonNull TextView nickname, @NonNull RecyclerView rewardList, @NonNull SimpleMarqueeView marquee, @NonNull TextView counter, @NonNull ProgressBar progress, @NonNull RecyclerView taskList, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.back = back;
    this.avatar = avatar;
    this.nickname = nickname;
    this.rewardList = rewardList;
    this.marquee = marquee;
    this.counter = counter;
    this.progress = progress;
    this.taskList = taskList;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the attach is a later parent.addView
    // call, which throws NullPointerException on null.
    View root = inflater.inflate(R.layout.gma_novice_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceAwardBinding bind(@NonNull View rootView) {
    // Each generic argument becomes a cast on the returned view, so a view of the wrong class
    // under an id throws ClassCastException here. A missing id leaves null in that field and
    // throws nothing.
    return new NoviceAwardBinding((LinearLayout) rootView,
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.back),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.avatar),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.nickname),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.rewardList),
        ViewBindings.<SimpleMarqueeView>findChildViewById(rootView, R.id.marquee),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.counter),
        ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.progress),
        ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.taskList),
        ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.container));
  }
}
