// View binding for layout activity_sign_in, written by hand as the build has no view binding generator.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.mobile.ui.core.R;

/**
 * Binding for activity_sign_in in which only login is required; the other three child references
 * may be null.
 */
public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView login;

  // the novice award's plan chooser (NoviceAwardGuideDialog) binds the same layout
  public final LinearLayout contentView;

  public final TextView nicknameText;

  public final RecyclerView recyclerView;

  /**
   * Performs the optional lookups itself, so bind only has to check login. contentView,
   * nicknameText and recyclerView are left null when the inflated layout has no view with that id,
   * and callers must check them before use.
   */
  private ActivitySignInBinding(@NonNull FrameLayout rootView, @NonNull TextView login) {
    this.rootView = rootView;
    this.login = login;
    this.contentView = ViewBindings.findChildViewById(rootView, R.id.contentView);
    this.nicknameText = ViewBindings.findChildViewById(rootView, R.id.nicknameText);
    this.recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The root is attached manually below so that bind
    // receives it and not the parent.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Keeps the id of the required lookup so the exception below can name it.
    int id;
    missingId: {
      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }
      // Casting the root throws ClassCastException if it is not a FrameLayout.
      return new ActivitySignInBinding((FrameLayout) rootView, login);
    }
    // Turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
