package com.teltavo.futuristiclauncher.appmenu;

import android.content.Context;
import android.view.View;

import com.teltavo.futuristiclauncher.AppUtils;
import com.teltavo.futuristiclauncher.Launcher;

/**
 * The settings panel's Rate us row: replaces the panel with the rate prompt in the same overlay.
 */
class RateListener implements View.OnClickListener {
  final Context context;

  RateListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    AppUtils.showInOverlay(RateDialog.createRateMenu(context, Launcher.prefs, Launcher.screenWidth, Launcher.themeColor));
  }
}
