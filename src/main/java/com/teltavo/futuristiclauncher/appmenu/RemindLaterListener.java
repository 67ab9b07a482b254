/*
 * Click handler for the remind-later button: it records rate state (0, 1) in the given preferences
 * through AppUtils.saveRateState, without opening the store, then hides the shared dialog overlay.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.content.SharedPreferences;
import android.view.View;

import com.teltavo.futuristiclauncher.AppConstants;
import com.teltavo.futuristiclauncher.AppUtils;

class RemindLaterListener implements View.OnClickListener {
  final SharedPreferences prefs;

  RemindLaterListener(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  @Override
  public void onClick(View v) {
    AppUtils.saveRateState(0, 1, prefs);

    if (AppConstants.dialogLayout != null)
      AppConstants.dialogLayout.setVisibility(View.GONE);
  }
}
