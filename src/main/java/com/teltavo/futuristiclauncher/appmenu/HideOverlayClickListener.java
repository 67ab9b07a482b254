package com.teltavo.futuristiclauncher.appmenu;

import android.view.View;

import com.teltavo.futuristiclauncher.AppConstants;

class HideOverlayClickListener implements View.OnClickListener {
   @Override
   public void onClick(View v) {
      // dialogLayout must already be set when this is clicked; there is no null check here.
      AppConstants.dialogLayout.setVisibility(View.GONE);
   }
}
