package com.teltavo.futuristiclauncher;

import android.view.View;

import com.teltavo.futuristiclauncher.fragments.MusicPlayerFragment;

class VideoOverlayChecker implements Runnable {
    final Launcher launcher;

    VideoOverlayChecker(Launcher _launcher) {
        launcher = _launcher;
    }
    @Override
    public void run() {
        if (MusicPlayerFragment.rootLayout != null && MusicPlayerFragment.randomLinesView != null) {
            // mediaPlayer is used here without a null check, so it must exist whenever rootLayout
            // and randomLinesView are set.
            if (Launcher.mediaPlayer.isPlaying() && Launcher.overlayLayout.getVisibility() != View.VISIBLE) {
                MusicPlayerFragment.songInfoContainer.removeView(MusicPlayerFragment.randomLinesView);
                MusicPlayerFragment.addProgressIndicator(MusicPlayerFragment.songInfoContainer);
            }
        }
        // Reposts every 100 ms whether or not the indicator was rebuilt.
        launcher.overlayCheckHandler.postDelayed(this, 100);
    }
}
