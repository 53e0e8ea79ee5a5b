/*
 * Binds layout tools_fragment_home. inflate builds the tree and optionally attaches it, and bind
 * resolves twelve required child views before the private constructor stores them. Lookups run in
 * field order, and the first one that finds nothing aborts with a NullPointerException naming that
 * id. So any HomeBinding that exists has every field non-null, and getRoot returns its
 * LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;

/** Binding of layout tools_fragment_home. */
public final class HomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView loginView;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView taskCountText;

  @NonNull
  public final TextView rewardAmountText;

  /**
   * rewardButton is typed TextView, so a Button or other TextView subclass fits. A view of another
   * class with this id throws ClassCastException at its lookup.
   */
  @NonNull
  public final TextView rewardButton;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final TextView guideLink;

  /**
   * inputEdit must be an EditText or a subclass, because the lookup's result is cast when
   * assigned.
   */
  @NonNull
  public final EditText inputEdit;

  /**
   * scrollView must be a ScrollView or a subclass. A different scrolling class under this id fails
   * the cast in bind.
   */
  @NonNull
  public final ScrollView scrollView;

  private HomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarView, @NonNull TextView nicknameText, @NonNull TextView loginView, @NonNull TextView moneyText, @NonNull TextView taskCountText, @NonNull TextView rewardAmountText, @NonNull TextView rewardButton, @NonNull ImageView settingsButton, @NonNull TextView guideText, @NonNull TextView guideLink, @NonNull EditText inputEdit, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nicknameText = nicknameText;
    this.loginView = loginView;
    this.moneyText = moneyText;
    this.taskCountText = taskCountText;
    this.rewardAmountText = rewardAmountText;
    this.rewardButton = rewardButton;
    this.settingsButton = settingsButton;
    this.guideText = guideText;
    this.guideLink = guideLink;
    this.inputEdit = inputEdit;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params and returns the layout
    // root for bind. Attaching, if requested, is done by addView below.
    View root = inflater.inflate(R.layout.tools_fragment_home, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so when a break fires, id names exactly the missing
    // view. Example: if avatarView and nicknameText are found but loginView is not, the third
    // check breaks with id equal to R.id.loginView and no later lookup runs.
    missingId: {
      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.nicknameText;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.loginView;
      TextView loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.moneyText;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.taskCountText;
      TextView taskCountText = ViewBindings.findChildViewById(rootView, id);
      if (taskCountText == null) {
        break missingId;
      }

      id = R.id.rewardAmountText;
      TextView rewardAmountText = ViewBindings.findChildViewById(rootView, id);
      if (rewardAmountText == null) {
        break missingId;
      }

      id = R.id.rewardButton;
      TextView rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.guideText;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.guideLink;
      TextView guideLink = ViewBindings.findChildViewById(rootView, id);
      if (guideLink == null) {
        break missingId;
      }

      id = R.id.inputEdit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass. The root cast still throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new HomeBinding((LinearLayout) rootView, avatarView, nicknameText, loginView, moneyText, taskCountText, rewardAmountText, rewardButton, settingsButton, guideText, guideLink, inputEdit, scrollView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. A
    // failure therefore reports the first missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
