/*
 * Saves wallpaper choice 5 under SELECTED_WALLPAPER_KEY, sets IS_WALLPAPER_CHANGED_KEY and
 * finishes the picker activity. apply() updates the in-memory preferences at once and writes them
 * to disk later.
 */
package com.teltavo.futuristiclauncher;

import android.view.View;

class WallpaperOption5Listener implements View.OnClickListener {
    final BackGroundWallpaperActivity activity;

    WallpaperOption5Listener(BackGroundWallpaperActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View view) {
        BackGroundWallpaperActivity.prefs.edit().putInt(AppConstants.SELECTED_WALLPAPER_KEY, 5).apply();
        BackGroundWallpaperActivity.prefs.edit().putBoolean(AppConstants.IS_WALLPAPER_CHANGED_KEY, true).apply();
        activity.finish();
    }
}
