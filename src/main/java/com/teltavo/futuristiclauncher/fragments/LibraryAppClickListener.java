/*
 * Starts one app when the view it is set on is tapped, passing its stored activity##package value
 * to launchApp after recording the tapped view as the last clicked view.
 */
package com.teltavo.futuristiclauncher.fragments;

import android.view.View;

import com.teltavo.futuristiclauncher.AppConstants;
import com.teltavo.futuristiclauncher.AppUtils;
import com.teltavo.futuristiclauncher.Launcher;

class LibraryAppClickListener implements View.OnClickListener {
    final String value;

    /** value is "activity##package". */
    LibraryAppClickListener(String value) {
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        // Not a home tile, so a Change app from its App-not-found panel rebinds no slot.
        AppConstants.lastClickedView = view;
        AppUtils.launchApp(Launcher.appContext, value);
    }
}
