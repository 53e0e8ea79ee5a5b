// Stand-in for GuideView's component (the tip shown beside the highlighted target), in the package where the code imports it.
package guide;

import android.view.LayoutInflater;
import android.view.View;

public interface GuideComponent {
    View createView(LayoutInflater inflater);
    /** Where the tip sits against the target. */
    int getType();
    /** Offsets in dp. */
    int getXOffset();
    int getYOffset();
    int getPriority();
}
