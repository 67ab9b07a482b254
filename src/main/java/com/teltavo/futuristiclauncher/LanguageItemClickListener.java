/*
 * Saves the chosen language when a row is tapped and then applies it. The row position indexes
 * both languageNames and languageCodes, so both arrays must stay in the same order as the
 * adapter's list.
 */
package com.teltavo.futuristiclauncher;

import android.view.View;
import android.widget.AdapterView;

class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    final LanguageActivity languageActivity;

    LanguageItemClickListener(LanguageActivity _languageActivity) {
        languageActivity = _languageActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        languageActivity.prefs.edit().putBoolean("IS_LANGUAGE_CHANGED", true).apply();
        languageActivity.prefs.edit().putString("LANGUAGE_NAME", languageActivity.languageNames[position]).apply();
        languageActivity.setLanguage(languageActivity.languageCodes[position], languageActivity.prefs);
    }
}
