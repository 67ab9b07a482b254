/*
 * Click handler for the rate button: it opens the launcher's store page through
 * RateDialog.openMarketPage, then hides the shared dialog overlay when it is set.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.content.Context;
import android.view.View;

import com.teltavo.futuristiclauncher.AppConstants;

class RateButtonListener implements View.OnClickListener {
  final Context context;

  RateButtonListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    RateDialog.openMarketPage(context);

    if (AppConstants.dialogLayout != null)
      AppConstants.dialogLayout.setVisibility(View.GONE);
  }
}
