// Stand-in for GuideView's guide (com.binioter.guideview.Guide): a dimmed overlay with holes over the targets and the tip views; a tap dismisses it.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Guide {
    /** What a builder collects. */
    static final class Config {
        View[] targets = new View[0];
        int alpha = 150, cornerDp, paddingDp;
        boolean dismissOnTap = true;
        final List<Tip> tips = new ArrayList<>();
        Runnable onShown, onDismiss;
    }

    /** A tip view, put below (or above) the first target and shifted by the offsets (dp). */
    static final class Tip {
        final Function<LayoutInflater, View> make;
        /**
         * Tips go only above or below; GuideView components can also anchor left, right or over
         * the target.
         */
        final boolean above;
        final int x, y;

        Tip(Function<LayoutInflater, View> make, boolean above, int x, int y) { this.make = make; this.above = above; this.x = x; this.y = y; }
    }

    private final Config c;
    private ViewGroup parent;
    private View mask;

    Guide(Config c) { this.c = c; }

    public void show(Activity activity) { show(activity, (ViewGroup) activity.getWindow().getDecorView()); }

    public void show(Activity activity, ViewGroup parent) {
        if (mask != null) return;
        this.parent = parent;
        float density = activity.getResources().getDisplayMetrics().density;
        int[] origin = new int[2], at = new int[2];
        parent.getLocationInWindow(origin);
        List<RectF> holes = new ArrayList<>();
        for (View t : c.targets) {
            if (t == null) continue;
            t.getLocationInWindow(at);
            float pad = c.paddingDp * density, left = at[0] - origin[0], top = at[1] - origin[1];
            holes.add(new RectF(left - pad, top - pad, left + t.getWidth() + pad, top + t.getHeight() + pad));
        }
        FrameLayout m = new Mask(activity, holes, c.alpha, c.cornerDp * density);
        m.setOnClickListener(v -> { if (c.dismissOnTap) dismiss(); });
        RectF anchor = holes.isEmpty() ? new RectF() : holes.get(0);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Tip tip : c.tips) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.START | (tip.above ? Gravity.BOTTOM : Gravity.TOP));
            lp.leftMargin = (int) (anchor.left + tip.x * density);
            if (tip.above) lp.bottomMargin = (int) (parent.getHeight() - anchor.top + tip.y * density);
            else lp.topMargin = (int) (anchor.bottom + tip.y * density);
            m.addView(tip.make.apply(inflater), lp);
        }
        parent.addView(m, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mask = m;
        if (c.onShown != null) c.onShown.run();
    }

    /** Dismisses the guide. */
    public void dismiss() {
        if (mask == null) return;
        parent.removeView(mask);
        mask = null;
        if (c.onDismiss != null) c.onDismiss.run();
    }

    private static final class Mask extends FrameLayout {
        private final List<RectF> holes;
        private final int alpha;
        private final float corner;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        Mask(Context context, List<RectF> holes, int alpha, float corner) {
            super(context);
            this.holes = holes;
            this.alpha = alpha;
            this.corner = corner;
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override protected void dispatchDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(alpha << 24);
            for (RectF hole : holes) canvas.drawRoundRect(hole, corner, corner, clear);
            canvas.restoreToCount(layer);
            super.dispatchDraw(canvas);
        }
    }
}
