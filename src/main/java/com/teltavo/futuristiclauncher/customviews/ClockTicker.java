/*
 * Refreshes a ClockView's text from the current wall-clock time, then reposts the view's ticker on
 * its handler at the next whole uptime second. A set detached flag ends the chain.
 */
package com.teltavo.futuristiclauncher.customviews;

import android.os.SystemClock;
import android.text.format.DateFormat;

/* package */ class ClockTicker implements Runnable {
	final ClockView view;

	ClockTicker(ClockView view) {
		this.view = view;
	}
	@Override
	public void run() {
		if (view.detached) {
			return;
		}
		view.calendar.setTimeInMillis(System.currentTimeMillis());
		
		view.setText(DateFormat.format(view.format, view.calendar));
		view.invalidate();
		
		long now = SystemClock.uptimeMillis();
		
		// How long until the next second?
		long next = now + (1000 - now % 1000);
		
		view.handler.postAtTime(view.ticker, next);
	}
}
