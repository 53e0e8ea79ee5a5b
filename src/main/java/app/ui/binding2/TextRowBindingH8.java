/*
 * Holds a row layout's root LinearLayout and its single TextView in final fields. Each inflate
 * overload delegates to bind, which looks up the child by id and builds the instance. bind also
 * works for a view inflated elsewhere.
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

public final class TextRowBindingH8 implements ViewBinding
{
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView textView;

    public TextRowBindingH8(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView textView)
    {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return rootLayout;
    }

    @NonNull
    public LinearLayout getRootLayout()
    {
        return rootLayout;
    }

    @NonNull
    public static TextRowBindingH8 bind(@NonNull View view)
    {
        int id = R.id.GllllG733l1;
        // Searches the view's subtree for the id. The result is null when the layout lacks that
        // child.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView == null)
        {
            // The message appends the missing id's resource name to a prefix from StringTable, so
            // the failing view is named.
            String name = view.getResources().getResourceName(id);
            String message = StringTable.resolve("", "");
            throw new NullPointerException(message.concat(name));
        }
        // The cast requires the root view to be a LinearLayout.
        return new TextRowBindingH8((LinearLayout) view, textView);
    }

    @NonNull
    public static TextRowBindingH8 inflate(@NonNull LayoutInflater inflater)
    {
        // Passing no parent and no attach leaves the root without container layout parameters.
        ViewGroup parent = null;
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static TextRowBindingH8 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        int layoutId = R.layout.HmHmmmm799;
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) parent.addView(root);
        return TextRowBindingH8.bind(root);
    }
}
