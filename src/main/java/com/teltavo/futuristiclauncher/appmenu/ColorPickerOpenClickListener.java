/*
 * Opens the theme colour picker. It replaces the content of the settings dialog's first child with
 * a freshly built "ColorsDialog" picker and then makes the settings dialog visible.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.futuristiclauncher.AppConstants;
import com.teltavo.futuristiclauncher.Launcher;

class ColorPickerOpenClickListener implements View.OnClickListener {
   final Context context;

   /**
    * A hex colour without '#'; the builder prepends "#" and alpha prefixes to it.
    */
   final String currentColor;

   ColorPickerOpenClickListener(Context context, String colorHex) {
      this.context = context;
      currentColor = colorHex;
   }

   @Override
   public void onClick(View v) {

      // settingsDialogLayout's first child must be a RelativeLayout, or the cast throws. Clearing it
      // keeps only one picker inside.
      RelativeLayout pickerContainer = (RelativeLayout)AppConstants.settingsDialogLayout.getChildAt(0);
      pickerContainer.removeAllViews();
      // Passing "ColorsDialog" makes the swatch listeners store the theme colour rather than the
      // status bar colour.
      pickerContainer.addView(ColorPickerBuilder.createColorPicker(context, Launcher.prefs, Launcher.launcherActivity,Launcher.screenWidth, currentColor,"ColorsDialog"));
      AppConstants.settingsDialogLayout.setVisibility(View.VISIBLE);

   }
}
