/*
 * Reacts to pager button events: the home event brings the shared pager back to page 1, and the
 * recent-apps event does nothing.
 */
package com.teltavo.futuristiclauncher;

import android.support.v4.view.ViewPager;

import com.teltavo.futuristiclauncher.listeners.PagerPageListener;

class PagerSwitchListener implements PagerPageListener {
    final Launcher launcher;

    PagerSwitchListener(Launcher _launcher) {
        launcher = _launcher;
    }

    @Override
    public void onRecentAppsPressed() {

    }

    @Override
    public void onHomePressed() {
        ViewPager pager = Launcher.pager;
        // Nothing happens while Launcher.pager is null.
        if (pager != null) {
            if (pager.getCurrentItem() != 1) {
                Launcher.pager.setCurrentItem(1);
            }
        }
    }
}
