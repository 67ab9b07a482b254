/*
 * Click handler for the star row: it shows a short toast with the click_star string, opens the
 * launcher's store page through RateDialog.openMarketPage, then hides the shared dialog overlay
 * when it is set.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.teltavo.futuristiclauncher.AppConstants;
import com.teltavo.futuristiclauncher.R;

class RateStarListener implements View.OnClickListener {
  final Context context;

  RateStarListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    Toast.makeText(context, context.getResources().getString(
        R.string.click_star), Toast.LENGTH_SHORT).show();
    RateDialog.openMarketPage(context);

    if (AppConstants.dialogLayout != null)
      AppConstants.dialogLayout.setVisibility(View.GONE);
  }
}
