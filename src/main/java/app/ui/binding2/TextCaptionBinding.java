/*
 * Inflates one layout resource into a LinearLayout root and pairs it with the TextView found
 * beneath it. The one-argument inflate delegates to the three-argument one, which always hands the
 * root to bind, so every instance comes from the same id lookup and cast.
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
public final class TextCaptionBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextView textView;

    public TextCaptionBinding(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout; this.textView = textView;
    }

    /**
     * Same object as rootLayout, exposed as View for the ViewBinding contract.
     */
    @NonNull @Override public View getRoot() { return rootLayout; }

    @NonNull
    public LinearLayout getRootLayout() { return rootLayout; }

    @NonNull
    public static TextCaptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextCaptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the inflated root itself rather than
        // parent.
        View root = inflater.inflate(R.layout.GllGl329ll1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextCaptionBinding bind(@NonNull View root) {
        TextView textView = ViewBindings.findChildViewById(root, R.id.Hll947l1Hll);
        // A null lookup means the layout lacks that id; the exception names it.
        if (textView == null) {
            android.content.res.Resources res = root.getResources();
            String resourceName = res.getResourceName(R.id.Hll947l1Hll);
            throw new NullPointerException(StringTable.decode("", "").concat(resourceName));
        }
        // Root must be a LinearLayout, otherwise this cast throws ClassCastException.
        return new TextCaptionBinding((LinearLayout) root, textView);
    }
}
