package ads.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import neo.android.ctscroge.tjb.R;

/** The web screens' title bar: a back button that closes the screen, and the page title. */
public class TitleBar extends LinearLayout {
  private final TextView backView;
  private final TextView titleView;

  public TitleBar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setGravity(Gravity.CENTER_VERTICAL);
    backView = new TextView(context);
    backView.setText(R.string.start_back);
    backView.setPadding(32, 0, 32, 0);
    addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    backView.setGravity(Gravity.CENTER);
    titleView = new TextView(context);
    titleView.setSingleLine(true);
    addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
  }

  /** The back button closes the screen that holds the bar. */
  public void setup() {
    backView.setOnClickListener(v -> {
      if (getContext() instanceof Activity) ((Activity) getContext()).onBackPressed();
    });
  }

  public CharSequence getTitle() {
    return titleView.getText();
  }

  public void setTitle(@Nullable CharSequence title) {
    titleView.setText(title);
  }
}
