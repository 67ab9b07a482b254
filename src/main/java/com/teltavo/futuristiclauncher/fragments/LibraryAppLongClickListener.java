/*
 * On long press, builds the action menu for one app from its label and its activity##package value
 * at the current screen width, and shows that menu in the shared overlay. Both strings are passed
 * through as given.
 */
package com.teltavo.futuristiclauncher.fragments;

import android.view.View;

import com.teltavo.futuristiclauncher.AppUtils;
import com.teltavo.futuristiclauncher.Launcher;
import com.teltavo.futuristiclauncher.appmenu.AppActionMenu;

class LibraryAppLongClickListener implements View.OnLongClickListener {
    final String name;
    final String value;

    /** value is "activity##package"; the action menu reads the package after "##". */
    LibraryAppLongClickListener(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Replaces the content of dialogLayout's first child, which must be a RelativeLayout, with
     * the app's action panel, then shows the layout. Returning true keeps a tap from following.
     */
    @Override
    public boolean onLongClick(View view) {
        AppUtils.showInOverlay(AppActionMenu.createAppMenu(Launcher.appContext, Launcher.screenWidth, name, value));
        return true;
    }
}
