/*
 * Shares the launcher. It builds a plain-text ACTION_SEND intent with a fixed subject and a text
 * holding the store link, starts it through a chooser titled "Share via", and then hides the menu.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.content.Intent;
import android.view.View;

import com.teltavo.futuristiclauncher.AppConstants;
import com.teltavo.futuristiclauncher.Launcher;

class ShareClickListener implements View.OnClickListener {
   @Override
   public void onClick(View v) {
      Intent myIntent = new Intent(Intent.ACTION_SEND);
      myIntent.setType("text/plain");
      String shareSubject = "Download this launcher";
      String shareText = "Give a new style to your phone https://play.google.com/store/apps/details?id=com.teltavo.futuristiclauncher";
      myIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
      myIntent.putExtra(Intent.EXTRA_TEXT, shareText);
      // Uses Launcher.appContext rather than the clicked view's context, so appContext must
      // already be set when this runs.
      Launcher.appContext.startActivity(Intent.createChooser(myIntent, "Share via"));
      // Hides the menu only when dialogLayout exists.
      if (AppConstants.dialogLayout != null) {
         AppConstants.dialogLayout.setVisibility(View.GONE);
      }
   }
}
