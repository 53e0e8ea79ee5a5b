// Shared base of the ad network stand-ins' ad views: a real FrameLayout that runs a callback once it is on screen.
package standin;

import android.content.Context;
import android.widget.FrameLayout;

public class AdFrame extends FrameLayout {
    private Runnable onShown;

    public AdFrame(Context context) { super(context); }

    /** Runs r once the view is on screen (now, if it already is); null cancels. */
    public void whenShown(Runnable r) {
        onShown = r;
        if (r != null && isAttachedToWindow()) runShown();
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        runShown();
    }

    private void runShown() {
        if (onShown != null) { Runnable r = onShown; onShown = null; r.run(); }
    }
}
