package com.teltavo.futuristiclauncher.appmenu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.teltavo.futuristiclauncher.AppConstants;

class MarketLinkListener implements View.OnClickListener {
  final Context context;
  final String packageName;

  MarketLinkListener(Context context, String packageName) {
    this.context = context;
    this.packageName = packageName;
  }

  @Override
  public void onClick(View v) {
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW,
          Uri.parse("market://details?id=" + packageName));
      context.startActivity(intent);
    } catch (Exception e) {
    }

    // The overlay is only hidden while it is currently visible.
    if (AppConstants.dialogLayout != null)
      if (AppConstants.dialogLayout.getVisibility() == View.VISIBLE)
        AppConstants.dialogLayout.setVisibility(View.GONE);
  }
}
