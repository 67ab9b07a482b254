/*
 * Click handler for the music player's next-track control. On API levels above 22 it calls
 * playNext only when external-storage reading is granted. Otherwise it asks for that permission
 * through the launcher activity with request code 23.
 */
package com.teltavo.futuristiclauncher.fragments;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.teltavo.futuristiclauncher.Launcher;

class PlayNextClickListener implements View.OnClickListener {
    final MusicPlayerFragment panel;

    PlayNextClickListener(MusicPlayerFragment musicPlayerFragment) {

        this.panel = musicPlayerFragment;
    }

    @Override
    public void onClick(View view) {
        // check  permissions
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // On API 22 and below storage access comes with install, so no check.
            if (ContextCompat.checkSelfPermission(Launcher.appContext, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                panel.playNext();
            } else {
                // This listener does not repeat the track change once the request returns; a later
                // click performs it.
                ActivityCompat.requestPermissions(Launcher.launcherActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 23);
            }
        } else {
            panel.playNext();
        }
    }
}
