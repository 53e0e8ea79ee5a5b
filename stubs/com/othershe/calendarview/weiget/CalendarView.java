// Stand-in for Othershe's CalendarView (com.othershe.calendarview.weiget.CalendarView): a month grid with chosen days marked.
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class CalendarView extends GridLayout {
    public interface OnPagerChangeListener { void onPagerChanged(int[] date); }

    private int[] start, end, shown;
    private final Set<Integer> chosen = new HashSet<>();

    public CalendarView(Context context, AttributeSet attrs) { super(context, attrs); setColumnCount(7); }

    /** Dates as "year.month". */
    public CalendarView setStartEndDate(String startDate, String endDate) { start = parse(startDate); end = parse(endDate); return this; }
    public CalendarView setInitDate(String initDate) { shown = parse(initDate); return this; }
    /**
     * Ignored: this stub shows one month and never pages, so unlike the library it never calls the
     * listener.
     */
    public void setOnPagerChangeListener(OnPagerChangeListener listener) {}

    /** Shows the init month, kept within start..end. */
    public void init() {
        if (shown == null) shown = start;
        if (start != null && compare(shown, start) < 0) shown = start;
        if (end != null && compare(shown, end) > 0) shown = end;
        draw();
    }

    /** Marks (or unmarks) a day of the shown month. */
    public void setChooseDate(int day, boolean choose, int type) {
        if (choose) chosen.add(day); else chosen.remove(day);
        draw();
    }

    private void draw() {
        removeAllViews();
        if (shown == null) return;
        Calendar c = Calendar.getInstance();
        c.set(shown[0], shown[1] - 1, 1);
        int blanks = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < blanks; i++) addView(cell("", false));
        for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) addView(cell(String.valueOf(d), chosen.contains(d)));
    }

    private TextView cell(String text, boolean marked) {
        TextView v = new TextView(getContext());
        v.setText(text);
        v.setGravity(Gravity.CENTER);
        v.setMinWidth(96);
        v.setMinHeight(96);
        if (marked) { v.setBackgroundColor(0xFFFF7043); v.setTextColor(Color.WHITE); }
        return v;
    }

    private static int[] parse(String yearMonth) {
        String[] p = yearMonth.split("\\.");
        return new int[]{Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim())};
    }

    private static int compare(int[] a, int[] b) { return a[0] != b[0] ? a[0] - b[0] : a[1] - b[1]; }
}
