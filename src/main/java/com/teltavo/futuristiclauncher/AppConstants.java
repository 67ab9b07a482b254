/*
 * Holds app-wide static state and values: shared layout and view references, weather status flags,
 * default weather values, retry and item limits, and the string keys for stored settings. Only
 * PADDING_UNIT is final; every other field can be reassigned from any class.
 */
package com.teltavo.futuristiclauncher;

import android.view.View;
import android.widget.RelativeLayout;

public class AppConstants {
    /**
     * Static view references live as long as the process, not as long as any one activity, so
     * whichever code assigns them last decides what they point to.
     */
    public static RelativeLayout mainLayout, settingsDialogLayout, dialogLayout;
    public static View lastClickedView;
    public static  boolean isWeatherRefreshed = false;
    /**
     * Evaluated once, when this class is first initialised, from Launcher.screenWidth at that
     * moment; a width of 1080 gives 36. A later change to screenWidth does not update it, and if
     * screenWidth is still 0 at that point, this stays 0.
     */
    public static final int PADDING_UNIT = Launcher.screenWidth/30;
    /**
     * Where these strings serve as preference keys, changing one leaves anything already saved
     * under the old string unreachable.
     */
    public static String PRESENT_DAY_MIN_TEMP_KEY = "PRESENT_DAY_MIN_TEMP";
    public static String PRESENT_DAY_MAX_TEMP_KEY = "PRESENT_DAY_MAX_TEMP";
    public  static boolean isLoadingWeather = false;
    public static String WEATHER_API_KEY = "YOUR_WEATHER_API_KEY";
    public static String DEFAULT_CITY = "New York";
    public static String DEFAULT_CONDITION = "Clear";
    public static String DEFAULT_UNIT = "C";
    public static int DEFAULT_TEMPERATURE = 25, DEFAULT_DAY_TEMPERATURE = 28, DEFAULT_NIGHT_TEMPERATURE = 22;
    public static int DEFAULT_FORECAST_DAYS = 7;
    public static int MAX_RETRY_COUNT = 5;
    public static int MAX_ITEM_COUNT = 10;
    public static String DEFAULT_REFRESH_TIME = "01-01-2019 10:10:40 AM";
    public static String TEMP_CITY_KEY = "TEMP_CITY";
    public static String TEMP_CONDITION_KEY = "TEMP_CONDITION";
    public static String TEMP_UNIT_KEY = "TEMP_UNIT";
    public static String TEMP_CURRENT_KEY = "TEMP_CURRENT";
    public static String TEMP_MIN_KEY = "TEMP_MIN";
    public static String TEMP_MAX_KEY = "TEMP_MAX";
    public static String TEMP_LAST_REFRESH_TIME_KEY = "TEMP_LAST_REFRESH_TIME";
    public static String TEMP_LAST_NETW_CALL_TIME_KEY = "TEMP_LAST_NETW_CALL_TIME";
    public static String IS_WEATHER_CHANGED_KEY = "IS_WEATHER_CHANGED";
    public static String IS_PLAY_SONG_COMPLETED_KEY = "IS_PLAY_SONG_COMPLETED";
    public static String TEMP_SONG_NAME_KEY = "TEMP_SONG_NAME";
    public static String TEMP_ARTIST_NAME_KEY = "TEMP_ARTIST_NAME";
    public static String BACKGROUND_KEY = "BACKGROUND";
    public static String ANIMATION_STATUS_KEY = "ANIMATION_STATUS";
    public static String SEEK_TIMER_KEY = "SEEK_TIMER";
    public static String SONG_INDEX_KEY = "SONG_INDEX";
    public static String IS_READ_WRITE_PERM_GRANTED_KEY = "IS_READ_WRITE_PERM_GRANTED";
    public static String PRESENT_DAY_TEMP_KEY = "Preasent_Day_Temp";
    public static String WEATHER_LOCATION_KEY = "WEATHER_LOCATION_STR";
    public static String LAST_REFRESH_DATE_TIME_KEY = "LAST_REFRESH_DATE_TIME";
    public static String IS_MEDIA_PLAYER_PLAYING_FIRST_TIME_KEY = "IS_MEDIA_PLAYER_PLAYING_FIRST_TIME";
    /**
     * WallpaperOption10Listener and WallpaperOption11Listener write both of these keys: the chosen
     * wallpaper number and a changed flag set to true.
     */
    public static String SELECTED_WALLPAPER_KEY = "SELECTED_WALLPAPER";
    public static String IS_WALLPAPER_CHANGED_KEY = "IS_WALLPAPER_CHANGED";
    public static String IS_SEEK_BAR_TOUCHED_KEY = "IS_SEEK_BAR_TOUCHED";
}
