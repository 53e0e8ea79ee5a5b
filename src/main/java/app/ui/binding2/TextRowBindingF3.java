/*
 * Wraps a row inflated from one layout: a LinearLayout root and the TextView found inside it by
 * id. Both inflate overloads build the view tree and hand it to bind, which alone checks that the
 * child exists and constructs the object, so both entry points fail in the same way.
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
import util.StringDecoder;

public final class TextRowBindingF3 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView text;

    public TextRowBindingF3(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.root = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    @NonNull
    public static TextRowBindingF3 bind(@NonNull View rootView) {
        int id;
        // A missing child breaks out of this block, skipping the return and reaching the throw
        // below, whose message ends with the resource name of the id that was not found.
        missingId: {
            id = R.id.Haaa2aHa730;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a LinearLayout.
            return new TextRowBindingF3((LinearLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    @NonNull
    public static TextRowBindingF3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBindingF3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout parameters here, and attaching happens below, so parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.CCt667ttt1t, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return TextRowBindingF3.bind(root);
    }
}
