/*
 * Handles a tap on one preset swatch by saving a fixed hex color to the theme or status bar
 * setting, chosen by the stored dialog name.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Sets one of the few preset colors for the dialog's color setting
 */


class YellowColorListener implements View.OnClickListener
{
    final String dialogName;
    final SharedPreferences preferences;
    final Activity activity;


    YellowColorListener(String dialogName, SharedPreferences preferences, Activity activity)
    {
        this.dialogName = dialogName;
        this.preferences = preferences;
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        // The dialog name must match exactly; any other name leaves the tap without effect. The
        // color goes without a leading hash.
        if(dialogName.equals("ColorsDialog"))
        {
            ColorPickerBuilder.applyThemeColor(preferences, activity, "FFCD02");
        }
        else if(dialogName.equals("StatusBarDialog"))
        {
            ColorPickerBuilder.applyStatusBarColor(preferences, activity, "FFCD02");
        }
    }

}
