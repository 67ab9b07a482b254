/*
 * Click listener that switches the launcher's shared pager to the page at index 1; it keeps the
 * music player fragment it is given.
 */
package com.teltavo.futuristiclauncher.fragments;

import android.view.View;

import com.teltavo.futuristiclauncher.Launcher;

class PagerSwitchClickListener implements View.OnClickListener {
    final MusicPlayerFragment panel;

    PagerSwitchClickListener(MusicPlayerFragment musicPlayerFragment) {

        this.panel = musicPlayerFragment;
    }

    @Override
    public void onClick(View view) {
        Launcher.pager.setCurrentItem(1);
    }
}
