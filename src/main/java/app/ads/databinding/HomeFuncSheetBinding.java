/*
 * Holds the views of the home function sheet, inflated from home_func_sheet: a FrameLayout root
 * that carries one Lottie animation view. inflate builds the tree and passes the root to bind,
 * which finds the animation view by id once.
 */
package app.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import neo.android.ctscroge.tjb.R;

/** Binding of the home function sheet (layout home_func_sheet). */
public final class HomeFuncSheetBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    /**
     * Found under the root by the id animationView.
     */
    @NonNull public final LottieAnimationView animationView;

    private HomeFuncSheetBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView animationView) {
        this.rootView = rootView; this.animationView = animationView;
    }

    @NonNull @Override public FrameLayout getRoot() { return rootView; }

    @NonNull
    public static HomeFuncSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root is attached below when
        // attachToParent asks for it.
        View root = inflater.inflate(R.layout.home_func_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFuncSheetBinding bind(@NonNull View root) {
        return new HomeFuncSheetBinding((FrameLayout) root, root.findViewById(R.id.animationView));
    }
}
