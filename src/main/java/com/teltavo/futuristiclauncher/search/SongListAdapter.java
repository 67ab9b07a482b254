/*
 * Shows an in-memory list of songs by position. Each row is built once as a vertical LinearLayout
 * of two single-line TextViews and is refilled when the list recycles it. getPositionForSection
 * serves the letter index bar by finding the first song filed under a letter. The list is kept by
 * reference, so changes made to it show after the next notifyDataSetChanged.
 */
package com.teltavo.futuristiclauncher.search;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavo.futuristiclauncher.AppUtils;
import com.teltavo.futuristiclauncher.Launcher;

import java.util.ArrayList;

/**
 * Rows of the song-list overlay: the title over the artist. The overlay is white, so the text is
 * dark.
 */
public class SongListAdapter extends BaseAdapter {
    ArrayList<SongItem> songItems;
    Context context;

    public SongListAdapter(ArrayList<SongItem> songItems, Context context) {
        this.songItems = songItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return songItems.size();
    }

    @Override
    public Object getItem(int position) {
        return songItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View recycledView, ViewGroup container) {
        // A recycled view is assumed to be a row built here; the cast and the child indexes 0 and
        // 1 below depend on that.
        LinearLayout row = (LinearLayout) recycledView;
        if (row == null) {
            // Padding is a thirtieth of the width, halved top and bottom: 36 and 18 px on a 1080
            // px screen.
            int padding = Launcher.screenWidth / 30;
            row = new LinearLayout(context);
            // The title sits above the artist.
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            TextView titleView = new TextView(context);
            titleView.setMaxLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextColor(Color.BLACK);
            AppUtils.applyTextSize(context, Launcher.screenWidth / 24, titleView, false);
            row.addView(titleView);
            TextView artistView = new TextView(context);
            artistView.setMaxLines(1);
            artistView.setEllipsize(TextUtils.TruncateAt.END);
            artistView.setTextColor(Color.DKGRAY);
            AppUtils.applyTextSize(context, Launcher.screenWidth / 30, artistView, false);
            row.addView(artistView);
        }
        // The texts are set on every call, for new and recycled rows alike, so a reused row never
        // keeps another song's title or artist.
        SongItem songItem = songItems.get(position);
        ((TextView) row.getChildAt(0)).setText(songItem.getTitle());
        ((TextView) row.getChildAt(1)).setText(songItem.getArtist());
        return row;
    }

    /**
     * The list is sorted by title, so the first song of a section starts it. -1 when no song is
     * filed under that letter.
     */
    public int getPositionForSection(int sectionChar) {
        // A linear scan that stops at the first match, or returns -1 when no song matches or the
        // list is empty. sectionChar is compared with the section's first char, so 'A' (65) finds
        // the first song filed under "A". Every section must be non-empty, because charAt(0) is
        // read on each one.
        for (int i = 0; i < songItems.size(); i++) {
            if (songItems.get(i).getSection().charAt(0) == sectionChar) {
                return i;
            }
        }
        return -1;
    }
}
