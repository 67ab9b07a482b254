/*
 * Opens the calendar app on tap, first asking for calendar read permission when it has not been
 * granted. The stored panel is never used by onClick; it reads only static launcher state, so it
 * behaves the same for any HomeFragment instance.
 */
package com.teltavo.futuristiclauncher.fragments;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.teltavo.futuristiclauncher.AppConstants;
import com.teltavo.futuristiclauncher.AppUtils;
import com.teltavo.futuristiclauncher.Launcher;

class DateClickListener implements View.OnClickListener {
    final HomeFragment panel;

    DateClickListener(HomeFragment homeFragment) {
        this.panel = homeFragment;
    }

    @Override
    public void onClick(View view) {
        // Not a home tile, so a Change app from its App-not-found panel rebinds no slot.
        AppConstants.lastClickedView = view;
        // Without READ_CALENDAR the request goes out under code 23, and Launcher opens the calendar
        // when it is granted.
        if (ContextCompat.checkSelfPermission(Launcher.appContext, "android.permission.READ_CALENDAR") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Launcher.launcherActivity, new String[]{"android.permission.READ_CALENDAR"}, 23);
        } else {
            // The candidate value stored under "calendar" in categoryCandidates is handed
            // unchanged to launchApp.
            AppUtils.launchApp(Launcher.appContext, Launcher.categoryCandidates.get("calendar"));
        }
    }
}
