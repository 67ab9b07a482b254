/*
 * Callbacks for the two close-dialog reasons that AppStateMonitor tells apart.
 */
package com.teltavo.futuristiclauncher.listeners;

/**
 * Told by AppStateMonitor when the home key or the recent-apps key closes the system dialogs.
 */
public interface PagerPageListener {
    void onHomePressed();

    void onRecentAppsPressed();
}
