package com.teltavo.futuristiclauncher.appmenu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.teltavo.futuristiclauncher.AppConstants;
import com.teltavo.futuristiclauncher.R;

/**
 * The settings panel's More apps row: opens the store's search for the publisher's apps.
 */
class MoreAppsListener implements View.OnClickListener {
  final Context context;

  MoreAppsListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    try {
      context.startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("market://search?q=pub:" + context.getResources().getString(R.string.launcher_App_Studio))));
    } catch (Exception e) {
    }
    if (AppConstants.dialogLayout != null)
      AppConstants.dialogLayout.setVisibility(View.GONE);
  }
}
