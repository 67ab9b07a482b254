/*
 * Click handler for the music player's play/pause control. On API levels above 22 it calls
 * togglePlayPause only when external-storage reading is granted. Otherwise it asks for that
 * permission through the launcher activity with request code 23.
 */
package com.teltavo.futuristiclauncher.fragments;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.teltavo.futuristiclauncher.Launcher;

class PlayPauseClickListener implements View.OnClickListener {
    final MusicPlayerFragment panel;

    PlayPauseClickListener(MusicPlayerFragment musicPlayerFragment) {

        this.panel = musicPlayerFragment;
    }

    @Override
    public void onClick(View view) {
        // check  permissions
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // API 22 and below skips the check because storage is granted at install.
            if (ContextCompat.checkSelfPermission(Launcher.appContext, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                panel.togglePlayPause();
            } else {
                // This listener does not toggle playback once the request returns; a later click
                // does it.
                ActivityCompat.requestPermissions(Launcher.launcherActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 23);
            }
        } else {
            panel.togglePlayPause();
        }
    }
}
