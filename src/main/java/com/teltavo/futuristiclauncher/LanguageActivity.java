/*
 * Shows a list of interface languages and applies the one the user picks. onCreate inflates
 * activity_language, colours the header and status bar from saved preferences, and fills the
 * ListView through LanguageAdapter from languageNames; item taps go to LanguageItemClickListener.
 * setLanguage saves a code, switches the default and resource locale, shows a toast and finishes
 * the activity.
 */
package com.teltavo.futuristiclauncher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class LanguageActivity extends Activity {
    Context context;
    Activity activity;
    SharedPreferences prefs;
    LinearLayout mainLayout;
    static int screenWidth;
    static int textUnit;
    ListView languageList;
    public static String themeColor, statusBarColor;

    /**
     * Parallel to languageCodes: entry i in each array names the same language, 23 in all, so an
     * entry added to one array must go at the same index in the other.
     */
    String[] languageNames = {"العربية(Arabic) ", "简体中文 (Chinese simplified)", "中國傳統的 (Chinese traditional)", "English", "français (French)", "Deutsche (German)", "ελληνικά (Greek)", "हिंदी (Hindi)", "Magyar (Hungarian)", "bahasa Indonesia (Indonesian)", "italiano (Italian)", "日本語 (Japanese)","Melayu (Malay)", "Polskie (Polish)" , "português (Portugues)", "Română (Romanian)" , "русский (Russian)", "Српски (Serbian)", "Español (Spanish)", "ไทย (Thai)", "Türk (Turkish)", "український (Ukrainian)", "Tiếng Việt (Vietnamese)" };
    String[] languageCodes = {"ar", "zh-rCN", "zh-rTW", "en", "fr", "de", "el", "hi", "hu", "in", "it", "ja", "ms", "pl", "pt", "ro", "ru", "sr", "es", "th", "tr", "uk", "vi"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        context = this;
        activity = this;
        prefs = getSharedPreferences("com.teltavo.futuristiclauncher", Context.MODE_PRIVATE);
        themeColor = prefs.getString("THEME_COLOR", "00FF00");
        statusBarColor = prefs.getString("STATUS_BAR_COLOR", "000000");
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        // A sixtieth of the screen width, 18 at 1080 wide; the header text uses four of these
        // units.
        textUnit = screenWidth/60;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#" + statusBarColor));
        }

        mainLayout = (LinearLayout)findViewById(R.id.mainBackLang);
        languageList = (ListView)findViewById(R.id.listViewLanguage);
        TextView header = (TextView)findViewById(R.id.languageActivityHeader);
        header.setTextColor(Color.BLACK);
        header.setBackgroundColor(Color.parseColor("#"+themeColor));

        AppUtils.applyTextSize(context, textUnit*4, header, false);

        ArrayList<String> languageNamesList = new ArrayList<>();
        Collections.addAll(languageNamesList, languageNames);
        LanguageAdapter adapter = new LanguageAdapter(this, this, R.layout.language_textview, languageNamesList);
        languageList.setAdapter(adapter);

        languageList.setOnItemClickListener(new LanguageItemClickListener(this));
        AppUtils.applyActivitySettings(activity);
    }

    /**
     * Saves the code before converting it, so the stored string keeps its resource-qualifier form,
     * such as zh-rTW. The two Chinese codes are swapped for Locale constants because new Locale
     * would treat the whole string as a language code; 'in' is the older code Java uses for
     * Indonesian.
     */
    final void setLanguage(String language, SharedPreferences prefs)
    {
        prefs.edit().putString("LANGUAGE_CODE", language).apply();
        Locale locale = new Locale(language);
        if (language.equals("zh-rTW")){
            locale = Locale.TRADITIONAL_CHINESE;
        }else if (language.equals("zh-rCN")){
            locale = Locale.SIMPLIFIED_CHINESE;
        }

        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Updates the base context's resources in place, so text loaded after this call, such as
        // the toast message, can come from the new locale's resources.
        getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
        Toast.makeText(context, getResources().getString(R.string.languageset), Toast.LENGTH_SHORT).show();
        finish();
    }
}
