/*
 * Switches the app library to grid mode. It saves GRID_TYPE under LIST_SELECTED_TYPE, hides the
 * menu and reloads the app list.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.view.View;

import com.teltavo.futuristiclauncher.AppConstants;
import com.teltavo.futuristiclauncher.Launcher;
import com.teltavo.futuristiclauncher.fragments.LibraryPanel;

class GridTypeClickListener implements View.OnClickListener {
   @Override
   public void onClick(View v) {
      Launcher.prefs.edit().putString("LIST_SELECTED_TYPE", "GRID_TYPE").apply();

      // dialogLayout is dereferenced directly here, so it must already be set.
      AppConstants.dialogLayout.setVisibility(View.GONE);
      LibraryPanel.reloadAppList();
   }
}
