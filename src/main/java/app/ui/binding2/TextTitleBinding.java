/*
 * Inflates one layout resource and exposes its LinearLayout root and single TextView through a
 * ViewBinding. Views reach the constructor only through bind, which looks up the TextView by id
 * and casts the root.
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
 * Keeps just the two inflated views; all validation happens in bind before construction.
 */
public final class TextTitleBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextView textView;

    public TextTitleBinding(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout; this.textView = textView;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }

    @NonNull
    public LinearLayout getRootLayout() { return rootLayout; }

    @NonNull
    public static TextTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params while attachToRoot false keeps this layout's root
        // as the return value.
        android.view.View root = inflater.inflate(R.layout.Gl591llG1ll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextTitleBinding bind(@NonNull android.view.View root) {
        TextView textView = ViewBindings.findChildViewById(root, R.id.H7m16mmmHm);
        // An absent TextView ends binding with an exception naming the id's resource.
        if (textView == null) {
            android.content.res.Resources res = root.getResources();
            String resourceName = res.getResourceName(R.id.H7m16mmmHm);
            throw new NullPointerException(StringTable.decode("", "").concat(resourceName));
        }
        return new TextTitleBinding((LinearLayout)root, textView);
    }
}
