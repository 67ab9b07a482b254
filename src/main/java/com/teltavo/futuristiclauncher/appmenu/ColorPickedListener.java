/*
 * Receives the color confirmed in the AmbilWarna picker and saves it to the theme or status bar
 * setting named by the ColorPickerListener that opened it.
 */
package com.teltavo.futuristiclauncher.appmenu;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
    final ColorPickerListener state;


    ColorPickedListener(ColorPickerListener state)
    {
        this.state = state;
    }


    @Override
    public void onOk(AmbilWarnaDialog dialog, int color)
    {
        // Masking drops the alpha byte and %06X pads to six upper-case digits, so 0x80123456
        // becomes "#123456"; substring(1) then strips the hash.
        String hex = String.format("#%06X", 0xFFFFFF & color);
        if(state.dialogName.equals("ColorsDialog"))
        {
            ColorPickerBuilder.applyThemeColor(state.preferences, state.activity, hex.substring(1));
        }
        else if(state.dialogName.equals("StatusBarDialog"))
        {
            ColorPickerBuilder.applyStatusBarColor(state.preferences, state.activity, hex.substring(1));
        }
    }


    @Override
    public void onCancel(AmbilWarnaDialog dialog) {}
}
