/*
 * Click handler that hides LibraryPanel's static clear button and empties its static search input,
 * whichever view was clicked.
 */
package com.teltavo.futuristiclauncher.fragments;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
    final LibraryPanel panel;

    ClearSearchListener(LibraryPanel appGridFragment) {
        this.panel = appGridFragment;
    }

    @Override
    public void onClick(View view) {
        LibraryPanel.clearButton.setVisibility(View.GONE);
        LibraryPanel.searchInput.setText("");
    }
}
