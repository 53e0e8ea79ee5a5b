/*
 * Inflates one layout resource and binds its LinearLayout root and contained TextView into a
 * ViewBinding. Creation always flows through bind, so the TextView lookup and root cast guard
 * every instance.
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

import app.util2.StringTable;
import neo.android.ctscroge.tjb.R;

/**
 * Holds the two views as final fields; there is no other state, and nothing here updates the views
 * after binding.
 */
public final class TextRowBinding13 implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextView textView;

    public TextRowBinding13(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout; this.textView = textView;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }

    @NonNull
    public LinearLayout getRootLayout() { return rootLayout; }

    @NonNull
    public static TextRowBinding13 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBinding13 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent informs layout params only; the root is returned unattached until addView below.
        View root = inflater.inflate(R.layout.GkGkkkk4090, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowBinding13 bind(@NonNull View root) {
        // A null result means no view under root has this id; bind throws rather than return a
        // partial binding.
        TextView textView = ViewBindings.findChildViewById(root, R.id.HmHmmmm799);
        if (textView == null) {
            android.content.res.Resources res = root.getResources();
            String resourceName = res.getResourceName(R.id.HmHmmmm799);
            throw new NullPointerException(StringTable.decode("", "").concat(resourceName));
        }
        // Non-LinearLayout roots throw ClassCastException.
        return new TextRowBinding13((LinearLayout) root, textView);
    }
}
