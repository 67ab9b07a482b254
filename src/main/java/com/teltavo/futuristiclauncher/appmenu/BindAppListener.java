package com.teltavo.futuristiclauncher.appmenu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavo.futuristiclauncher.AppConstants;
import com.teltavo.futuristiclauncher.bindappactivity.BindAppActivity;

/**
 * Opens BindAppActivity, then hides the shared dialog overlay. The hide is skipped while the
 * overlay is unset.
 */
class BindAppListener implements View.OnClickListener {
  final Context context;

  BindAppListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    context.startActivity(new Intent(context, BindAppActivity.class));

    if (AppConstants.dialogLayout != null)
      AppConstants.dialogLayout.setVisibility(View.GONE);
  }
}
