/*
 * Stores the root LinearLayout and the only TextView of one row layout as final fields. Both
 * inflate overloads pass their result to bind, which finds the child by id and constructs the
 * instance. bind may also wrap a view inflated elsewhere.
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

public final class TextRowBindingI8 implements ViewBinding
{
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView textView;

    public TextRowBindingI8(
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
    public static TextRowBindingI8 bind(@NonNull View view)
    {
        int id = R.id.Gr4rGrrr5;
        // Looks for the id among all descendants of the view. It returns null if that child is
        // absent.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView == null)
        {
            // The missing id's resource name is appended after a StringTable prefix, so the
            // exception points to the absent view.
            String name = view.getResources().getResourceName(id);
            String message = StringTable.resolve("", "");
            throw new NullPointerException(message.concat(name));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new TextRowBindingI8((LinearLayout) view, textView);
    }

    @NonNull
    public static TextRowBindingI8 inflate(@NonNull LayoutInflater inflater)
    {
        ViewGroup parent = null;
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static TextRowBindingI8 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        int layoutId = R.layout.Hmmm7m329mH;
        // The inflater never attaches here, and parent only contributes layout parameters.
        // Attaching is handled on the next line.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) parent.addView(root);
        return TextRowBindingI8.bind(root);
    }
}
