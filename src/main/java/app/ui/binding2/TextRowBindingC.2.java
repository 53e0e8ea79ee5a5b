/*
 * Holds the LinearLayout root and single TextView of one row layout. The inflate overloads inflate
 * the layout and hand it to bind, which locates the text child and throws if it cannot.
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
public final class TextRowBindingC implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView textView;

    public TextRowBindingC(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootLayout = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static TextRowBindingC bind(@NonNull View rootView) {
        // findChildViewById looks below rootView but not at it, so id Eqq1q555qqE must belong to a
        // descendant TextView.
        TextView view = (TextView)ViewBindings.findChildViewById(rootView, R.id.Eqq1q555qqE);
        if (view == null) {
            // The resource name is looked up only here, so the thrown message ends with the
            // missing id's name.
            String resourceName = rootView.getResources().getResourceName(R.id.Eqq1q555qqE);
            throw new NullPointerException(StringTable.get("", "")
                .concat(resourceName));
        }
        // The cast throws ClassCastException unless the layout's top view is a LinearLayout.
        return new TextRowBindingC((LinearLayout)rootView, view);
    }

    @NonNull
    public static TextRowBindingC inflate(@NonNull LayoutInflater inflater) {
        return TextRowBindingC.inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBindingC inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the returned view is the row root; parent, if given, only shapes
        // its layout params, and attachToParent true requires a non-null parent.
        View view = inflater.inflate(R.layout.AvvvvA4832v, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return TextRowBindingC.bind(view);
    }

    /**
     * Returns the root already typed as LinearLayout, the same object getRoot returns.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
