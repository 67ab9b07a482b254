package com.teltavo.futuristiclauncher.fragments;

import android.view.MotionEvent;
import android.view.View;

class ScreenTouchListener implements View.OnTouchListener {
    final LibraryPanel panel;

    ScreenTouchListener(LibraryPanel appGridFragment) {
        this.panel = appGridFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // getAction() is not masked, so ACTION_POINTER_UP matches only pointer index 0, because
        // higher indices add index bits.
        if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
            LibraryPanel.overlayBar.setVisibility(View.INVISIBLE);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && LibraryPanel.overlayBar == view) {
            LibraryPanel.overlayBar.setVisibility(View.VISIBLE);
            // Keeps the pager from taking a sideways drag away from the bar.
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (MotionEvent.ACTION_POINTER_UP == motionEvent.getAction() && LibraryPanel.overlayBar != null) {
            LibraryPanel.overlayBar.setVisibility(View.INVISIBLE);
        }
        // Every event goes to the detector in screen coordinates, which do not shift as the bar
        // moves, and is consumed whatever the detector returns.
        MotionEvent screenEvent = MotionEvent.obtain(motionEvent);
        screenEvent.setLocation(motionEvent.getRawX(), motionEvent.getRawY());
        this.panel.gestureDetector.onTouchEvent(screenEvent);
        screenEvent.recycle();
        return true;
    }
}
