/*
 * Binds a row layout made of a LinearLayout root holding one TextView. Each inflate overload
 * finishes in bind, which locates the text child and fails fast if it is missing.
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
import stringtable.StringTable;

// 行布局的视图绑定（根布局 + 文字）
public final class TextRowBindingF2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView textView;

    public TextRowBindingF2(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootLayout = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static TextRowBindingF2 bind(@NonNull View rootView) {
        // The search runs below rootView but not on it, so id EEw623ww2ww must name a descendant
        // TextView.
        TextView view = (TextView)ViewBindings.findChildViewById(rootView, R.id.EEw623ww2ww);
        if (view == null) {
            // The name is resolved only on this failure path, so the exception message ends with
            // the missing id.
            String resourceName = rootView.getResources().getResourceName(R.id.EEw623ww2ww);
            throw new NullPointerException(StringTable.get("", "")
                .concat(resourceName));
        }
        // The cast throws ClassCastException when the layout's top view is not a LinearLayout.
        return new TextRowBindingF2((LinearLayout)rootView, view);
    }

    @NonNull
    public static TextRowBindingF2 inflate(@NonNull LayoutInflater inflater) {
        return TextRowBindingF2.inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBindingF2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the inflated row root with layout params built for parent;
        // attachToParent true requires a non-null parent for addView.
        View view = inflater.inflate(R.layout.C2341vCvvvv, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return TextRowBindingF2.bind(view);
    }

    /**
     * Returns the root as a LinearLayout, the same instance getRoot returns.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
