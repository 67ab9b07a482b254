package com.teltavo.futuristiclauncher.fragments;

import android.view.View;

import com.teltavo.futuristiclauncher.Launcher;

class AllAppsClickListener implements View.OnClickListener {
    final HomeFragment panel;

    AllAppsClickListener(HomeFragment homeFragment) {
        this.panel = homeFragment;
    }

    @Override
    public void onClick(View view) {
        // Page 2 is the app library.
        Launcher.pager.setCurrentItem(2);
    }
}
