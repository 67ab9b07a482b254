/*
 * Handles a tap on one preset swatch by writing a fixed hex color to the theme or status bar
 * setting, chosen by the dialog name given.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Sets one of the few preset colors for the dialog's color setting
 */


class IndigoColorListener implements View.OnClickListener
{
    final String dialogName;
    final SharedPreferences preferences;
    final Activity activity;


    IndigoColorListener(String dialogName, SharedPreferences preferences, Activity activity)
    {
        this.dialogName = dialogName;
        this.preferences = preferences;
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        // The dialog name must match exactly; an unknown name makes the tap a no-op. The color
        // goes without a leading hash.
        if(dialogName.equals("ColorsDialog"))
        {
            ColorPickerBuilder.applyThemeColor(preferences, activity, "5856D6");
        }
        else if(dialogName.equals("StatusBarDialog"))
        {
            ColorPickerBuilder.applyStatusBarColor(preferences, activity, "5856D6");
        }
    }

}
