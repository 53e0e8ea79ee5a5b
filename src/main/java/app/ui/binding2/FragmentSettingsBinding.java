/*
 * Holds the settings screen's five text items for privacy, version, sharing, agreement and policy,
 * under a LinearLayout root. inflate inflates without attaching, adds the root to the parent
 * itself when asked, and passes it to bind. bind looks up the items in that order and stops at the
 * first missing one. It throws a NullPointerException naming that id, and builds the binding only
 * when all five exist.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import neo.android.ctscroge.tjb.R;

/** Binding of layout tools_fragment_settings. */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView privacyItem;

  @NonNull
  public final TextView versionItem;

  @NonNull
  public final TextView shareItem;

  @NonNull
  public final TextView agreementItem;

  @NonNull
  public final TextView policyItem;

  /**
   * Private, so a binding exists only once all five items have been found by bind.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView privacyItem, @NonNull TextView versionItem, @NonNull TextView shareItem, @NonNull TextView agreementItem, @NonNull TextView policyItem) {
    this.rootView = rootView;
    this.privacyItem = privacyItem;
    this.versionItem = versionItem;
    this.shareItem = shareItem;
    this.agreementItem = agreementItem;
    this.policyItem = policyItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attached during inflation, so the root is the layout's own view and not the parent. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.tools_fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit: any failed lookup jumps past the constructor call
    // to the throw. If shareItem and policyItem are both missing, shareItem is reported, because
    // it is checked first.
    missingId: {
      id = R.id.privacyItem;
      // Each lookup searches below the root. A view with the right id but another type fails with
      // a ClassCastException, not the missing-view message.
      TextView privacyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyItem == null) {
        break missingId;
      }

      id = R.id.versionItem;
      TextView versionItem = ViewBindings.findChildViewById(rootView, id);
      if (versionItem == null) {
        break missingId;
      }

      id = R.id.shareItem;
      TextView shareItem = ViewBindings.findChildViewById(rootView, id);
      if (shareItem == null) {
        break missingId;
      }

      id = R.id.agreementItem;
      TextView agreementItem = ViewBindings.findChildViewById(rootView, id);
      if (agreementItem == null) {
        break missingId;
      }

      id = R.id.policyItem;
      TextView policyItem = ViewBindings.findChildViewById(rootView, id);
      if (policyItem == null) {
        break missingId;
      }

      // The cast to LinearLayout throws if the layout's root is of some other type.
      return new FragmentSettingsBinding((LinearLayout) rootView, privacyItem, versionItem, shareItem, agreementItem, policyItem);
    }
    // id holds the last id tried, which is the missing one, so the message names the right item.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
