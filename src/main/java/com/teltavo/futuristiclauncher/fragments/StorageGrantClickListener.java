/*
 * Click handler that shows the launcher's overlay once external storage can be read. If the
 * permission is held, or the device runs API 22 or lower, it makes Launcher.overlayLayout visible
 * and hides the fragment's static randomLinesView. Otherwise it requests the permission through
 * the launcher activity with request code 23.
 */
package com.teltavo.futuristiclauncher.fragments;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.teltavo.futuristiclauncher.Launcher;

class StorageGrantClickListener implements View.OnClickListener {
    final MusicPlayerFragment panel;

    StorageGrantClickListener(MusicPlayerFragment musicPlayerFragment) {

        this.panel = musicPlayerFragment;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(Launcher.appContext, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                // Both views change together, so the overlay replaces the decorative lines in one
                // step.
                Launcher.overlayLayout.setVisibility(View.VISIBLE);
                MusicPlayerFragment.randomLinesView.setVisibility(View.GONE);
            } else {
                // Nothing on screen changes here; this listener switches the views only on a click
                // made after the permission is held.
                ActivityCompat.requestPermissions(Launcher.launcherActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 23);
            }
        } else {
            Launcher.overlayLayout.setVisibility(View.VISIBLE);
            MusicPlayerFragment.randomLinesView.setVisibility(View.GONE);
        }
    }
}
