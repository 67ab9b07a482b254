/*
 * On tap, builds the settings panel for the launcher activity, sized to the screen width and
 * usable height and tinted with the theme colour, then shows it in the shared overlay.
 */
package com.teltavo.futuristiclauncher.fragments;

import android.view.View;

import com.teltavo.futuristiclauncher.AppUtils;
import com.teltavo.futuristiclauncher.Launcher;
import com.teltavo.futuristiclauncher.appmenu.SettingsMenu;

class SettingsClickListener implements View.OnClickListener {
    final HomeFragment panel;

    SettingsClickListener(HomeFragment homeFragment) {
        this.panel = homeFragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showInOverlay(SettingsMenu.buildPanel(Launcher.launcherActivity, Launcher.screenWidth, Launcher.usableHeight, Launcher.themeColor));
    }
}
