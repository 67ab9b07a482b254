package com.teltavo.futuristiclauncher.appmenu;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.futuristiclauncher.AppConstants;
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
    RelativeLayout container = (RelativeLayout) AppConstants.tertiaryLayout.getChildAt(0);
    container.removeAllViews();
    container.addView(RateDialog.createRateMenu(context, Launcher.prefs, Launcher.screenWidth, Launcher.themeColor));
    AppConstants.tertiaryLayout.setVisibility(View.VISIBLE);
  }
}
