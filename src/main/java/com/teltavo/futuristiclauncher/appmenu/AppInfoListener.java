/*
 * Click handler for the app-info button: it opens the settings details for the second "##" part of
 * the app entry, if that part exists, then hides the shared dialog overlay.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.content.Context;
import android.view.View;

import com.teltavo.futuristiclauncher.AppConstants;

class AppInfoListener implements View.OnClickListener {
  final Context context;
  final String[] args;

  AppInfoListener(String[] args, Context context) {
    this.args = args;
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    if (args.length > 1) {
      AppActionMenu.openAppDetails(args[1], context);
    }

    if (AppConstants.dialogLayout != null)
      AppConstants.dialogLayout.setVisibility(View.GONE);
  }
}
