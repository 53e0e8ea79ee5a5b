/*
 * Holds the views of one home function row, inflated from home_func_item: a CardView root with two
 * images and two text views. inflate builds the view tree and hands the root to bind, which looks
 * each child up by id once. Callers then read the public fields instead of searching the tree
 * again.
 */
package app.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import neo.android.ctscroge.tjb.R;

/** Binding of a home function row (layout home_func_item). */
public final class HomeFuncItemBinding implements ViewBinding {
    /**
     * The root view itself, which getRoot also returns.
     */
    @NonNull public final CardView card;
    @NonNull public final ImageView image;
    @NonNull public final ImageView adorn;
    @NonNull public final TextView title;
    @NonNull public final TextView desc;

    /**
     * Private, so instances come only from bind.
     */
    private HomeFuncItemBinding(@NonNull CardView card, @NonNull ImageView image, @NonNull ImageView adorn,
                                @NonNull TextView title, @NonNull TextView desc) {
        this.card = card; this.image = image; this.adorn = adorn; this.title = title; this.desc = desc;
    }

    @NonNull @Override public CardView getRoot() { return card; }

    @NonNull
    public static HomeFuncItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params for the root, while false keeps
        // it detached until the check below adds it.
        View root = inflater.inflate(R.layout.home_func_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFuncItemBinding bind(@NonNull View root) {
        // The root must itself be the CardView for this cast to hold.
        return new HomeFuncItemBinding((CardView) root, root.findViewById(R.id.image), root.findViewById(R.id.adorn),
                root.findViewById(R.id.title), root.findViewById(R.id.desc));
    }
}
