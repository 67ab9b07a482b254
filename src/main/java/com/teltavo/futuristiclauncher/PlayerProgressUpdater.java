/*
 * Refreshes the player's elapsed time, total time and seek bar, and saves the position to prefs,
 * by reposting itself on Launcher.progressHandler every 100 ms. The chain ends at the first tick
 * that finds mediaPlayer null.
 */
package com.teltavo.futuristiclauncher;

class PlayerProgressUpdater implements Runnable {
    // Each tick starts from Launcher.savedPosition, so a position that Launcher restores or resets
    // holds while paused.
    long lastPosition;

    @Override
    public void run() {
        if (Launcher.mediaPlayer != null) {
            long totalDuration = Launcher.mediaPlayer.getDuration();
            lastPosition = Launcher.savedPosition;
            if (Launcher.mediaPlayer.isPlaying()) {
                lastPosition = Launcher.mediaPlayer.getCurrentPosition();
            }

            // After a seek while paused, the flag lets one tick take the player's position, then
            // clears itself.
            if (!Launcher.mediaPlayer.isPlaying() && Launcher.prefs.getBoolean(AppConstants.IS_SEEK_BAR_TOUCHED_KEY, true)) {
                lastPosition = Launcher.mediaPlayer.getCurrentPosition();
                Launcher.prefs.edit().putBoolean(AppConstants.IS_SEEK_BAR_TOUCHED_KEY, false).apply();
            }
            // The elapsed text shows the previous tick's savedPosition, since it is written before
            // this tick updates it.
            Launcher.elapsedTimeText.setText(AppUtils.formatTime(Launcher.savedPosition));
            Launcher.totalTimeText.setText(AppUtils.formatTime(totalDuration));
            // A position exactly equal to the duration resets savedPosition to 0, so the bar
            // returns to its start.
            if (totalDuration == lastPosition) {
                Launcher.savedPosition = 0;
            } else {
                Launcher.savedPosition = lastPosition;
            }
            int currentProgress = AppUtils.getProgressPercent(Launcher.savedPosition, totalDuration);
            Launcher.songSeekBar.setProgress(currentProgress);
            Launcher.prefs.edit().putInt(AppConstants.SEEK_TIMER_KEY, (int) Launcher.savedPosition).apply();
            Launcher.progressHandler.postDelayed(this, 100);
        }
    }
}
