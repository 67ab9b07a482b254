/*
 * Handles a tap on one preset swatch by saving a fixed hex color to either the theme or the status
 * bar setting, picked by dialog name.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Sets one of the few preset colors for the dialog's color setting
 */


class GreenColorListener implements View.OnClickListener
{
    final String dialogName;
    final SharedPreferences preferences;
    final Activity activity;


    GreenColorListener(String dialogName, SharedPreferences preferences, Activity activity)
    {
        this.dialogName = dialogName;
        this.preferences = preferences;
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        // Only the exact names below act; any other name leaves the tap without effect. The hex
        // carries no leading hash.
        if(dialogName.equals("ColorsDialog"))
        {
            ColorPickerBuilder.applyThemeColor(preferences, activity, "0BD318");
        }
        else if(dialogName.equals("StatusBarDialog"))
        {
            ColorPickerBuilder.applyStatusBarColor(preferences, activity, "0BD318");
        }
    }

}
