/*
 * Holds typed references to the views of one inflated layout: a FrameLayout root and a required
 * AppConfigParser child. The inflate overloads create the view tree and hand it to bind. bind
 * looks up the child and fails at once if it is absent.
 */
package ui.binding;

import app.effects.AppConfigParser;

import app.util2.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mobile.ui.flop.R;

public final class FrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final AppConfigParser appConfigParser;

  /**
   * Set from the same root view as rootFrame, so both fields refer to one FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  public FrameBinding(@NonNull FrameLayout rootFrame, @NonNull FrameLayout container,
      @NonNull AppConfigParser appConfigParser) {
    this.rootFrame = rootFrame;
    this.container = container;
    this.appConfigParser = appConfigParser;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params and attaching is
    // done explicitly below. Passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.flopLayout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when rootView is not a FrameLayout.
    FrameLayout container = (FrameLayout) rootView;
    int id = R.id.flopId8;
    AppConfigParser appConfigParser = ViewBindings.findChildViewById(rootView, id);
    if (appConfigParser == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringDecoder.decode(
          "", "").concat(missingId));
    }
    return new FrameBinding((FrameLayout) rootView, container, appConfigParser);
  }
}
