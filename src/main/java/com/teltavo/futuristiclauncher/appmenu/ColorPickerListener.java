/*
 * Opens the AmbilWarna color picker on tap and holds the dialog name, preferences and activity
 * that ColorPickedListener reads back once a color is confirmed.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerListener implements View.OnClickListener
{
    final Context context;
    final String dialogName;
    final SharedPreferences preferences;
    final Activity activity;



    ColorPickerListener(Context context, String dialogName, SharedPreferences preferences, Activity activity)
    {
        this.context = context;
        this.dialogName = dialogName;
        this.preferences = preferences;
        this.activity = activity;
    }



    @Override
    public void onClick(View v)
    {
        // The picker always starts at the fixed ARGB value 0xff00ff00, not at the currently saved
        // color.
        new AmbilWarnaDialog(context, 0xff00ff00, new ColorPickedListener(this)).show();
    }
}
