/*
 * Reacts to each edit of the search text by filtering LibraryPanel's grid or list. It also toggles
 * the panel's static clear button and "All apps" title.
 */
package com.teltavo.futuristiclauncher.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.teltavo.futuristiclauncher.Launcher;

/**
 * Only onTextChanged does any work. The other two callbacks are empty.
 */
class  SearchTextWatcher implements TextWatcher {
    final LibraryPanel panel;

    SearchTextWatcher(LibraryPanel appGridFragment) {
        this.panel = appGridFragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The mode comes from LIST_SELECTED_TYPE and is grid when unset. The clear button shows
        // whenever there is text. Outside grid mode, the "All apps" title shows only for an empty
        // query. Grid mode never touches it and filters only once gridAdapter exists.
        if (Launcher.prefs.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE")) {
            if (LibraryPanel.gridAdapter != null && charSequence != null) {
                // filterGrid and filterList are instance methods, so they run on the panel passed
                // to the constructor. The visibility changes go through static fields.
                this.panel.filterGrid(charSequence.toString());
            }
            if (charSequence == null || !charSequence.toString().isEmpty()) {
                LibraryPanel.clearButton.setVisibility(View.VISIBLE);
            } else {
                LibraryPanel.clearButton.setVisibility(View.GONE);
            }
        } else if (LibraryPanel.adapter != null && LibraryPanel.items != null) {
            // In list mode, filtering runs only when both the adapter and the items exist.
            // Otherwise the branch below updates just the visibility.
            this.panel.filterList(charSequence.toString());
            // The title is hidden first and shown again only if the query turns out empty.
            LibraryPanel.allAppsTitle.setVisibility(View.GONE);
            if (charSequence == null || !charSequence.toString().isEmpty()) {
                LibraryPanel.clearButton.setVisibility(View.VISIBLE);
                LibraryPanel.allAppsTitle.setVisibility(View.GONE);
                // Returning here skips the empty-query lines that would show the title again.
                return;
            }
            LibraryPanel.clearButton.setVisibility(View.GONE);
            LibraryPanel.allAppsTitle.setVisibility(View.VISIBLE);
        } else if (charSequence == null || !charSequence.toString().isEmpty()) {
            LibraryPanel.clearButton.setVisibility(View.VISIBLE);
            LibraryPanel.allAppsTitle.setVisibility(View.GONE);
        } else {
            LibraryPanel.clearButton.setVisibility(View.GONE);
            LibraryPanel.allAppsTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Intentionally empty. Filtering already happened in onTextChanged for the same edit.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
}
