package com.teltavo.futuristiclauncher.customviews;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import java.util.Calendar;

/**
 * TextView showing the time in the DateFormat pattern format, refreshed every second while
 * attached.
 */
public class ClockView extends TextView {
	boolean detached = false;
    Calendar calendar;
    String format;
    Handler handler;
    Runnable ticker;
    
    public ClockView(Context context, String format) {
        super(context);
        
        ensureCalendar(context);
        this.format = format;
    }
    
    @Override protected void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();

        handler = new Handler();

        // Running once shows the time at once; each run then posts the next tick on this handler.
        ticker = new ClockTicker(this);

        ticker.run();
    }
    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        
        // ClockTicker reads this flag and stops rescheduling. The pending tick is dropped too, so a
        // reattach within the same second starts only one new tick chain.
        detached = true;
        handler.removeCallbacks(ticker);
    }
    
    private void ensureCalendar(Context context) {
        context.getResources();

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
    }
}
