/*
 * Scrolls the song list to the first song of the section the letter bar reports, keyed by the
 * first character of its label.
 */
package com.teltavo.futuristiclauncher;

import com.teltavo.futuristiclauncher.search.LetterIndexBar;

class SectionScrollListener implements LetterIndexBar.SectionChangeListener {
    final Launcher.LoadSongsTask loadSongsTask;

    SectionScrollListener(Launcher.LoadSongsTask parent) {
        loadSongsTask = parent;
    }

    @Override
    public void onSectionChanged(String sectionLabel) {
        char sectionChar = sectionLabel.charAt(0);
        int startPosition = Launcher.songListAdapter.getPositionForSection(sectionChar);
        // A position of -1 means no song falls in that section, so the list stays where it is.
        if (startPosition != -1) {
            Launcher.songListView.setSelection(startPosition);
        }
    }
}
