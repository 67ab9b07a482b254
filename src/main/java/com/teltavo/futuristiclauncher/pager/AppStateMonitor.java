/*
 * Maps the "reason" extra of the close-system-dialogs broadcast onto PagerPageListener calls.
 * start registers this receiver on the stored context and stop unregisters it, so calls must pair
 * up; unregistering a receiver that is not registered throws IllegalArgumentException. The
 * listener is read on each broadcast, so it can be set or swapped at any time.
 */
package com.teltavo.futuristiclauncher.pager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.teltavo.futuristiclauncher.listeners.PagerPageListener;

/**
 * While started, turns ACTION_CLOSE_SYSTEM_DIALOGS into listener calls: reason "homekey" calls
 * onHomePressed and "recentapps" onRecentAppsPressed.
 */
public class AppStateMonitor extends BroadcastReceiver {
    private final Context context;
    private PagerPageListener listener;

    public AppStateMonitor(Context context) {
        this.context = context;
    }

    public void setListener(PagerPageListener listener) {
        this.listener = listener;
    }

    public void start() {
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void stop() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        // A broadcast that arrives before setListener, or that has no reason, does nothing; any
        // reason other than the two checked below also falls through.
        if (listener == null || reason == null) {
            return;
        }
        if (reason.equals("homekey")) {
            listener.onHomePressed();
        } else if (reason.equals("recentapps")) {
            listener.onRecentAppsPressed();
        }
    }
}
