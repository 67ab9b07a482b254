/*
 * On click, asks the system to uninstall one package, records in Launcher.prefs that the set of
 * packages changed, and hides the shared dialog layout if there is one.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.teltavo.futuristiclauncher.AppConstants;
import com.teltavo.futuristiclauncher.Launcher;

class UninstallListener implements View.OnClickListener {

  private final String[] packageInfo;

  UninstallListener(String[] packageInfo) {
    this.packageInfo = packageInfo;
  }

  @Override
  public void onClick(View view) {
    // Index 1 of packageInfo is taken as the package name, so the array needs at least two
    // entries.
    Uri packageUri = Uri
        .parse("package:" + packageInfo[1]);
    Intent uninstallIntent = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageUri);
    }
    Launcher.appContext.startActivity(uninstallIntent);
    // The flag is written as soon as the request is sent, whether or not the user confirms the
    // uninstall.
    Launcher.prefs
        .edit()
        .putBoolean("IS_PACKAGE_ADDED_REMOVED", true)
        .apply();
    if (AppConstants.dialogLayout != null) {
      AppConstants.dialogLayout.setVisibility(View.GONE);
    }
  }
}
