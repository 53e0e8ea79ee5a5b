// Stand-in for GuideView's builder under its fully renamed form (com.binioter.guideview.A0oo760oAoo_2), as the code calls it.
package com.binioter.guideview;

import android.view.Gravity;
import android.view.View;
import app.guide.GuideComponent;

public class A0oo760oAoo_2 {
    /** Visibility listener: A0oo42oooA() when shown, onDismiss() when dismissed. */
    public interface A0oo760oAoo_3 {
        void A0oo42oooA();
        void onDismiss();
    }

    private final Guide.Config c = new Guide.Config();

    public A0oo760oAoo_2 AAj7jjj747j(View... targets) { c.targets = targets; return this; }
    public A0oo760oAoo_2 A129A0ooooo(int alpha) { c.alpha = alpha; return this; }
    public A0oo760oAoo_2 A39oo0Aooo(int cornerDp) { c.cornerDp = cornerDp; return this; }
    public A0oo760oAoo_2 A513Attttt1(int paddingDp) { c.paddingDp = paddingDp; return this; }
    public A0oo760oAoo_2 A7jjj591jjA(A0oo760oAoo_3 l) { c.onShown = l::A0oo42oooA; c.onDismiss = l::onDismiss; return this; }

    public A0oo760oAoo_2 A0oo42oooA(GuideComponent component) {
        c.tips.add(new Guide.Tip(component::createTipView, component.getGravity() == Gravity.TOP, component.getXOffset(), component.getYOffset()));
        return this;
    }

    /** Creates the guide. */
    public Guide A0oo760oAoo() { return new Guide(c); }
}
