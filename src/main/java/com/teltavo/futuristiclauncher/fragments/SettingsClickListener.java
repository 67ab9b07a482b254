package com.teltavo.futuristiclauncher.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.futuristiclauncher.AppConstants;
import com.teltavo.futuristiclauncher.Launcher;
import com.teltavo.futuristiclauncher.appmenu.SettingsMenu;

class SettingsClickListener implements View.OnClickListener {
    final HomeFragment panel;

    SettingsClickListener(HomeFragment homeFragment) {
        this.panel = homeFragment;
    }

    @Override
    public void onClick(View view) {
        RelativeLayout container = (RelativeLayout) AppConstants.tertiaryLayout.getChildAt(0);
        container.removeAllViews();
        container.addView(SettingsMenu.buildPanel(Launcher.launcherActivity, Launcher.screenWidth, Launcher.usableHeight, Launcher.themeColor));
        AppConstants.tertiaryLayout.setVisibility(View.VISIBLE);
    }
}
