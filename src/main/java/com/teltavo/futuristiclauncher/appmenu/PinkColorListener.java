/*
 * Handles a tap on one preset swatch by saving a fixed hex color to the theme or the status bar
 * setting, chosen by dialog name.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Sets one of the few preset colors for the dialog's color setting
 */


class PinkColorListener implements View.OnClickListener
{
    final String dialogName;
    final SharedPreferences preferences;
    final Activity activity;


    PinkColorListener(String dialogName, SharedPreferences preferences, Activity activity)
    {
        this.dialogName = dialogName;
        this.preferences = preferences;
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        // The dialog name must match exactly; an unknown name makes the tap do nothing. The color
        // goes without a leading hash.
        if(dialogName.equals("ColorsDialog"))
        {
            ColorPickerBuilder.applyThemeColor(preferences, activity, "EF4DB6");
        }
        else if(dialogName.equals("StatusBarDialog"))
        {
            ColorPickerBuilder.applyStatusBarColor(preferences, activity, "EF4DB6");
        }
    }

}
