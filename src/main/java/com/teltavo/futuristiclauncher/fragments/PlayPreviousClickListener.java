/*
 * Click handler for the music player's previous-track control. On API levels above 22 it calls
 * playPrevious only when external-storage reading is granted. Otherwise it asks for that
 * permission through the launcher activity with request code 23.
 */
package com.teltavo.futuristiclauncher.fragments;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.teltavo.futuristiclauncher.Launcher;

class PlayPreviousClickListener implements View.OnClickListener {
    final MusicPlayerFragment panel;

    PlayPreviousClickListener(MusicPlayerFragment musicPlayerFragment) {

        this.panel = musicPlayerFragment;
    }

    @Override
    public void onClick(View view) {
        // check  permissions
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // API 22 and below has no runtime check, storage being granted at install.
            if (ContextCompat.checkSelfPermission(Launcher.appContext, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                panel.playPrevious();
            } else {
                // This listener does not step back once the request returns; a later click
                // performs it.
                ActivityCompat.requestPermissions(Launcher.launcherActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 23);
            }
        } else {
            panel.playPrevious();
        }
    }
}
