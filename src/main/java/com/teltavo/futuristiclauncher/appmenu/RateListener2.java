package com.teltavo.futuristiclauncher.appmenu;

import android.content.Context;
import android.view.View;

import com.teltavo.futuristiclauncher.AppConstants;

/**
 * Rate-button tap: opens the store page without the toast the star row shows, then hides the
 * overlay.
 */
class RateListener2 implements View.OnClickListener {
  final Context context;

  RateListener2(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    RateDialog.openMarketPage(context);

    if (AppConstants.tertiaryLayout != null)
      AppConstants.tertiaryLayout.setVisibility(View.GONE);
  }
}
