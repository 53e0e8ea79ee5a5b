/*
 * Binds a row layout consisting of a LinearLayout root and one TextView. Inflation by either
 * inflate overload always passes through bind, which fails fast if the text child is missing.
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
public final class TextRowBindingD2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView textView;

    public TextRowBindingD2(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootLayout = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static TextRowBindingD2 bind(@NonNull View rootView) {
        // Only descendants of rootView are searched, so the TextView with id G0kkkkGk369 cannot be
        // the root itself.
        TextView view = (TextView)ViewBindings.findChildViewById(rootView, R.id.G0kkkkGk369);
        if (view == null) {
            // The resource name is read only on failure, and the exception message ends with it.
            String resourceName = rootView.getResources().getResourceName(R.id.G0kkkkGk369);
            throw new NullPointerException(StringTable.get("", "")
                .concat(resourceName));
        }
        // The cast throws ClassCastException if the row's top view is not a LinearLayout.
        return new TextRowBindingD2((LinearLayout)rootView, view);
    }

    @NonNull
    public static TextRowBindingD2 inflate(@NonNull LayoutInflater inflater) {
        return TextRowBindingD2.inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBindingD2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the inflated root as the return value while parent supplies layout
        // params; attachToParent true with a null parent fails at addView.
        View view = inflater.inflate(R.layout.C0o766ooCoo, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return TextRowBindingD2.bind(view);
    }

    /**
     * Returns the same root as getRoot, typed as LinearLayout.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
