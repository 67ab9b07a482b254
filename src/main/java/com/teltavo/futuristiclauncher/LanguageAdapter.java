/*
 * Supplies rows for the language list by reusing ArrayAdapter's default row, then giving it black
 * text and a size derived from LanguageActivity.textUnit.
 */
package com.teltavo.futuristiclauncher;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class LanguageAdapter extends ArrayAdapter<String> {
    final LanguageActivity languageActivity;

    LanguageAdapter(LanguageActivity _languageActivity, Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        languageActivity = _languageActivity;
    }

    @Override
    public View getView(int position, View recycledView, ViewGroup container) {
        // With this constructor ArrayAdapter treats the whole row layout as the TextView, so the
        // resource passed in must be a bare TextView layout.
        TextView languageText = (TextView) super.getView(position, recycledView, container);
        languageText.setTextColor(Color.BLACK);
        AppUtils.applyTextSize(languageActivity.context, LanguageActivity.textUnit * 5 / 2, languageText, false);
        return languageText;
    }
}
