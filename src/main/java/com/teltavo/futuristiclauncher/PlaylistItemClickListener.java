/*
 * Plays the tapped playlist song. It resets the saved position, records and persists the index,
 * starts playback, hides the overlay and switches the controls to the playing state with the disc
 * spinning.
 */
package com.teltavo.futuristiclauncher;

import android.view.View;
import android.widget.AdapterView;

import com.teltavo.futuristiclauncher.fragments.MusicPlayerFragment;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
    final Launcher.LoadSongsTask loadSongsTask;

    PlaylistItemClickListener(Launcher.LoadSongsTask parentTask) {
        loadSongsTask = parentTask;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View clickedView, int positionInList, long l) {
        // Reset first so the previous song's position is not carried into the new one.
        Launcher.savedPosition = 0;
        Launcher.currentSongIndex = positionInList;
        Launcher.prefs.edit().putInt(AppConstants.SONG_INDEX_KEY, positionInList).apply();
        Launcher.playSong(positionInList, Launcher.songList);
        Launcher.overlayLayout.setVisibility(View.GONE);
        Launcher.playPauseButton.setImageResource(R.drawable.pause_white);
        MusicPlayerFragment.spinningDisc.startAnimation(MusicPlayerFragment.spinAnimation);
        Launcher.playPauseButton.setX(0);
    }
}
