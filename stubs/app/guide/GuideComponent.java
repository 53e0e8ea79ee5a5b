// Stand-in for GuideView's component (the tip shown beside the highlighted target), in the second package where the code imports it.
package app.guide;

import android.view.LayoutInflater;
import android.view.View;

public interface GuideComponent {
    View createTipView(LayoutInflater inflater);
    /** Gravity.TOP puts the tip above the target, anything else below. */
    int getGravity();
    /** Offsets in dp. */
    int getXOffset();
    int getYOffset();
    int getPriority();
}
