// Shared helper of the ad network stand-ins (com.anythink, com.bytedance.sdk, com.qq.e, com.kwad.sdk, com.baidu.mobads).
package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdStandIn {
    private AdStandIn() {}

    /** Ad networks answer on the main looper, after the call that asked. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The creative: a plain labelled box; a click on it is an ad click. */
    public static TextView creative(Context c, String label, View.OnClickListener onClick) {
        TextView v = new TextView(c);
        v.setText(label);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(0xFF607D8B);
        v.setMinHeight(120);
        v.setOnClickListener(onClick);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /** Adds a close mark at the creative's top end; a click on it closes the ad. */
    public static View withClose(View creative, View.OnClickListener onClose) {
        FrameLayout box = new FrameLayout(creative.getContext());
        box.addView(creative);
        TextView close = new TextView(creative.getContext());
        close.setText("\u00d7");
        close.setTextColor(Color.WHITE);
        close.setPadding(16, 4, 16, 4);
        close.setOnClickListener(onClose);
        box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return box;
    }

    /** A full-screen format is "played": show, then reward (if any), then close, each on the main looper. */
    public static void play(Runnable show, Runnable reward, Runnable close) {
        post(() -> {
            show.run();
            post(() -> {
                if (reward != null) reward.run();
                post(close);
            });
        });
    }
}
