/*
 * Creates a binding for one layout by inflating it and locating the single TextView under its
 * LinearLayout root. Both fields are final and set only by the constructor, which bind calls after
 * checking the view exists.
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
 * Binding for a layout holding a single text view.
 */
public final class TextLabelBinding5 implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextView textView;

    public TextLabelBinding5(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout; this.textView = textView;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }

    @NonNull
    public LinearLayout getRootLayout() { return rootLayout; }

    @NonNull
    public static TextLabelBinding5 inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflate with null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextLabelBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately with addView so the inflater always returns this layout's
        // own root.
        View root = inflater.inflate(R.layout.GkkkkkG4250, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextLabelBinding5 bind(@NonNull View root) {
        TextView textView = ViewBindings.findChildViewById(root, R.id.E1qqq995Eqq);
        // findChildViewById gives null when the id is missing, which is turned into an exception
        // carrying the resource name.
        if (textView == null) {
            android.content.res.Resources res = root.getResources();
            String resourceName = res.getResourceName(R.id.E1qqq995Eqq);
            throw new NullPointerException(StringTable.decode("", "").concat(resourceName));
        }
        // Root must be a LinearLayout or this cast throws.
        return new TextLabelBinding5((LinearLayout) root, textView);
    }
}
