/*
 * Binds layout activity_privacy: its ConstraintLayout root plus seven child views, one plain View,
 * one ImageView and five TextViews. Both inflate overloads end in bind, which can also be called
 * with a view that has already been inflated. Unlike a bare lookup, bind checks each child in a
 * fixed order and stops at the first one that is absent. It then throws a NullPointerException
 * naming that view's resource, so a successful call yields a binding whose seven fields are all
 * non-null.
 */
package ViewBindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;

/** Binding of layout activity_privacy. */
public final class PrivacyBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView userPrivacyText;

  @NonNull
  public final TextView userPrivacyButton;

  @NonNull
  public final TextView privacyButton;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private PrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull View statusBar, @NonNull ImageView logo, @NonNull TextView appName, @NonNull TextView version, @NonNull TextView userPrivacyText, @NonNull TextView userPrivacyButton, @NonNull TextView privacyButton) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.logo = logo;
    this.appName = appName;
    this.version = version;
    this.userPrivacyText = userPrivacyText;
    this.userPrivacyButton = userPrivacyButton;
    this.privacyButton = privacyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false keeps the returned view as the layout root. Attaching happens separately
   * below.
   */
  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so that after a break it names the view that was not
    // found.
    int id;
    // Any break leaves this labeled block, skips the return and falls through to the throw.
    missingId: {
      id = R.id.statusBar;
      // findChildViewById returns null when no view with this id exists beneath rootView. That
      // null triggers the break.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.userPrivacyText;
      TextView userPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (userPrivacyText == null) {
        break missingId;
      }

      id = R.id.userPrivacyButton;
      TextView userPrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (userPrivacyButton == null) {
        break missingId;
      }

      id = R.id.privacyButton;
      TextView privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new PrivacyBinding((ConstraintLayout) rootView, statusBar, logo, appName, version, userPrivacyText, userPrivacyButton, privacyButton);
    }
    // getResourceName gives the form package:type/entry. For example, if statusBar and logo are
    // found but appName is not, id still equals R.id.appName at the break. The message therefore
    // names appName, and version and the later ids are never looked up.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
