// Stand-in for GuideView's builder (com.binioter.guideview.GuideBuilder), under the member names the code calls.
package com.binioter.guideview;

import android.view.Gravity;
import android.view.View;
import guide.GuideComponent;

public class GuideBuilder {
    public interface OnVisibilityChangedListener {
        void onShown();
        void onDismiss();
    }

    private final Guide.Config c = new Guide.Config();

    /** The views to highlight. */
    public GuideBuilder setTargetView(View... targets) { c.targets = targets; return this; }
    /** Mask alpha, 0-255. */
    public GuideBuilder setAlpha(int alpha) { c.alpha = alpha; return this; }
    /** Hole corner radius, dp. */
    public GuideBuilder setHighTargetCorner(int cornerDp) { c.cornerDp = cornerDp; return this; }
    /** Hole padding around each target, dp. */
    public GuideBuilder setHighTargetPadding(int paddingDp) { c.paddingDp = paddingDp; return this; }
    /** Whether a tap on the mask dismisses the guide (default true). */
    public GuideBuilder A813ccc5cAc(boolean dismissOnTap) { c.dismissOnTap = dismissOnTap; return this; }
    /** Whether a tap on the mask dismisses the guide (default true). */
    public GuideBuilder A86cc5ccAc(boolean dismissOnTap) { c.dismissOnTap = dismissOnTap; return this; }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener l) { c.onShown = l::onShown; c.onDismiss = l::onDismiss; return this; }

    public GuideBuilder addComponent(GuideComponent component) {
        c.tips.add(new Guide.Tip(component::createView, false, component.getXOffset(), component.getYOffset()));
        return this;
    }

    public GuideBuilder addComponent(app.guide.GuideComponent component) {
        c.tips.add(new Guide.Tip(component::createTipView, component.getGravity() == Gravity.TOP, component.getXOffset(), component.getYOffset()));
        return this;
    }

    public Guide createGuide() { return new Guide(c); }
}
