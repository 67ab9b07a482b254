package com.teltavo.futuristiclauncher.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.futuristiclauncher.AppConstants;
import com.teltavo.futuristiclauncher.Launcher;
import com.teltavo.futuristiclauncher.appmenu.ViewTypeDialog;

class ContentReloadListener implements View.OnClickListener {
    final LibraryPanel panel;

    ContentReloadListener(LibraryPanel appGridFragment) {
        this.panel = appGridFragment;
    }

    /**
     * Replaces the content of dialogLayout's first child with a new view-type dialog, then shows
     * the layout. That child must be a RelativeLayout.
     */
    @Override
    public void onClick(View view) {
        ((RelativeLayout) AppConstants.dialogLayout.getChildAt(0)).removeAllViews();
        ((RelativeLayout) AppConstants.dialogLayout.getChildAt(0)).addView(ViewTypeDialog.createViewTypeDialog(Launcher.appContext, Launcher.screenWidth, Launcher.usableHeight, Launcher.themeColor));
        AppConstants.dialogLayout.setVisibility(View.VISIBLE);
    }
}
