/*
 * Turns drags into a running LibraryPanel.scrollX and scrollY, applying the offset only while both
 * totals stay non-negative.
 */
package com.teltavo.futuristiclauncher.fragments;

import android.view.GestureDetector;
import android.view.MotionEvent;

class  ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final LibraryPanel panel;

    ScrollGestureListener(LibraryPanel appGridFragment) {
        this.panel = appGridFragment;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX is the previous position minus the current one, so subtracting it follows the
        // finger. A 10 px rightward drag adds 10.
        LibraryPanel.scrollX = LibraryPanel.scrollX - distanceX;
        LibraryPanel.scrollY = LibraryPanel.scrollY - distanceY;
        if (LibraryPanel.scrollX >= 0.0f && LibraryPanel.scrollY >= 0.0f) {
            LibraryPanel.applyScrollOffset();
        }
        return super.onScroll(motionEvent, e2, distanceX, distanceY);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
