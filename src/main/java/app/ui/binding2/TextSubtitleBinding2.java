/*
 * Pairs one layout's LinearLayout root with its TextView in a ViewBinding. The one-argument
 * inflate forwards to the three-argument form, which inflates, attaches if asked, and then calls
 * bind to find the TextView and cast the root before building the binding.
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
public final class TextSubtitleBinding2 implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextView textView;

    public TextSubtitleBinding2(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout; this.textView = textView;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }

    @NonNull
    public LinearLayout getRootLayout() { return rootLayout; }

    @NonNull
    public static TextSubtitleBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root has no container until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextSubtitleBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the inflated root; addView handles attachment.
        View root = inflater.inflate(R.layout.Gll553Gll1l, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextSubtitleBinding2 bind(@NonNull View root) {
        TextView textView = ViewBindings.findChildViewById(root, R.id.Hrr5rH936rr);
        // For a missing TextView, the exception message ends with the id's resource name.
        if (textView == null) {
            android.content.res.Resources res = root.getResources();
            String resourceName = res.getResourceName(R.id.Hrr5rH936rr);
            throw new NullPointerException(StringTable.decode("", "").concat(resourceName));
        }
        // The layout's root element must be a LinearLayout for this cast.
        return new TextSubtitleBinding2((LinearLayout) root, textView);
    }
}
