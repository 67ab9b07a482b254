/*
 * Moves the launcher pager to page 0 on tap; onClick does not use the stored panel.
 */
package com.teltavo.futuristiclauncher.fragments;

import android.view.View;

import com.teltavo.futuristiclauncher.Launcher;

class MusicClickListener implements View.OnClickListener {
    final HomeFragment panel;

    MusicClickListener(HomeFragment homeFragment) {
        this.panel = homeFragment;
    }

    @Override
    public void onClick(View view) {
        // Page 0 is the music player.
        Launcher.pager.setCurrentItem(0);
    }
}
