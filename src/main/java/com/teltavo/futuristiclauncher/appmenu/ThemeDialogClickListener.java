/*
 * Applies the scarlet swatch colour FF3B30. For "ColorsDialog" it stores it as the theme colour,
 * for "StatusBarDialog" as the status bar colour, and for any other type it does nothing.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class ThemeDialogClickListener implements View.OnClickListener {
   final String dialogType;

   final SharedPreferences prefs;

   final Activity activity;

   ThemeDialogClickListener(String dialogType, SharedPreferences prefs, Activity activity) {
      this.dialogType = dialogType;
      this.prefs = prefs;
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // equals is called on dialogType, so a null type throws a NullPointerException.
      if(dialogType.equals("ColorsDialog")) {
         ColorPickerBuilder.applyThemeColor(prefs, activity,"FF3B30");
      }else {
         if(dialogType.equals("StatusBarDialog")) {
            ColorPickerBuilder.applyStatusBarColor(prefs,activity,"FF3B30");
         }
      }

   }
}
