/*
 * Handles a tap on cell 10 of BackGroundWallpaperActivity by storing 10 as the selected wallpaper,
 * flagging the change and finishing that activity. It needs that activity's static prefs already
 * set.
 */
package com.teltavo.futuristiclauncher;

import android.view.View;

class WallpaperOption10Listener implements View.OnClickListener {
    final BackGroundWallpaperActivity activity;
    WallpaperOption10Listener(BackGroundWallpaperActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        BackGroundWallpaperActivity.prefs.edit().putInt(AppConstants.SELECTED_WALLPAPER_KEY, 10).apply();
        BackGroundWallpaperActivity.prefs.edit().putBoolean(AppConstants.IS_WALLPAPER_CHANGED_KEY, true).apply();
        activity.finish();
    }
}
