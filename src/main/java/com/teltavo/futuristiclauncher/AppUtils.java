package com.teltavo.futuristiclauncher;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.futuristiclauncher.appmenu.AppNotFoundMenu;
import com.teltavo.futuristiclauncher.appmenu.RateDialog;
import com.teltavo.futuristiclauncher.appmenu.SettingsMenu;
import com.teltavo.futuristiclauncher.fragments.LibraryPanel;
import com.teltavo.futuristiclauncher.model.AppEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by the launcher's screens: text sizes, status texts, app lookup and
 * launch, and the start and resume hooks.
 */
public class AppUtils {

    /**
     * Sets the text size in pixels.
     */
    public static void applyTextSize(Context context, int px, TextView textView, boolean unused) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    /**
     * Applies the saved LANGUAGE_CODE locale to the given activity.
     */
    public static void applyActivitySettings(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("com.teltavo.futuristiclauncher", Context.MODE_PRIVATE);
        // "NOT_FOUND" marks an unset language, which leaves the system locale untouched.
        if(!prefs.getString("LANGUAGE_CODE", "NOT_FOUND").equals("NOT_FOUND")) {
            String languageCode = prefs.getString("LANGUAGE_CODE", "NOT_FOUND");
            Locale locale = new Locale(languageCode);
            // These two codes use the resource-qualifier form and are mapped to the matching
            // Locale constants. Any other code goes straight to the Locale constructor.
            if(languageCode.equals("zh-rTW")) {
                locale = Locale.TRADITIONAL_CHINESE;
            }
            else if(languageCode.equals("zh-rCN")) {
                locale = Locale.SIMPLIFIED_CHINESE;
            }

            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
        }
    }


    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String formatTime(long ms) {
        return String.format(Locale.US, "%02d:%02d", ms / 60000, (ms / 1000) % 60);
    }

    public static int getProgressPercent(long position, long total) {
        return total <= 0 ? 0 : (int) (position * 100 / total);
    }

    public static float getBatteryLevel(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return scale <= 0 ? 0 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100f / scale;
    }

    public static boolean isCharging(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    public static String getTimeText() {
        return now("hh:mm");
    }

    public static String getDateText() {
        return now("dd/MM/yy");
    }

    public static String getWeekdayText() {
        return now("EEEE");
    }

    public static String getMonthText() {
        return now("MMMM");
    }

    public static String getDayName(int daysAhead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, daysAhead);
        return new SimpleDateFormat("EEE", Locale.getDefault()).format(day.getTime());
    }

    public static int getLowTemperature(int temperature) {
        return temperature - 3;
    }

    public static int getHighTemperature(int temperature) {
        return temperature + 3;
    }

    /**
     * Celsius to Fahrenheit, rounded to a whole degree.
     */
    public static int convertTemperature(int celsius) {
        return Math.round(celsius * 9 / 5f) + 32;
    }

    public static String getStorageText() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes() / 1048576 + "/" + stat.getTotalBytes() / 1048576 + " MB";
    }

    public static String getCpuText() {
        return Runtime.getRuntime().availableProcessors() + " CPU";
    }

    public static String getNetworkText() {
        ConnectivityManager manager = (ConnectivityManager) Launcher.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected() ? network.getTypeName() : "Offline";
    }

    public static String getBluetoothStatus(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled() ? "ON" : "OFF";
    }

    public static String getWifiStatus(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager != null && manager.isWifiEnabled() ? "ON" : "OFF";
    }

    public static String getAirplaneModeStatus(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0 ? "ON" : "OFF";
    }

    /**
     * Tags a tile with its label and its package value, which AppIconClickListener reads back.
     */
    public static void bindAppInfo(View view, String label, String packageName, String activityName) {
        view.setTag(R.string.APP_NAME, label);
        view.setTag(R.string.APP_PACKAGE_NAME, packageName);
    }

    /**
     * The first installed candidate of a '|'-joined list of "activity##package" values (a plain
     * package name is a candidate too), as {activity or null, package}; null when none is.
     */
    private static String[] firstInstalled(Context context, String value) {
        PackageManager pm = context.getPackageManager();
        for (String candidate : value.split("\\|")) {
            String[] parts = candidate.split("##");
            try {
                if (parts.length > 1) {
                    pm.getActivityInfo(new ComponentName(parts[1], parts[0]), 0);
                    return parts;
                } else if (pm.getLaunchIntentForPackage(parts[0]) != null) {
                    return new String[]{null, parts[0]};
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return null;
    }

    public static void loadAppIcon(Context context, ImageView imageView, String value) {
        PackageManager pm = context.getPackageManager();
        String[] app = firstInstalled(context, value);
        try {
            if (app != null) {
                imageView.setImageDrawable(app[0] != null ? pm.getActivityIcon(new ComponentName(app[1], app[0])) : pm.getApplicationIcon(app[1]));
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        imageView.setImageDrawable(pm.getDefaultActivityIcon());
    }

    /**
     * Starts the first installed candidate. When none is installed, the App-not-found panel is
     * shown in dialogLayout.
     */
    public static void launchApp(Context context, String value) {
        String[] app = firstInstalled(context, value);
        if (app != null) {
            Intent intent = app[0] != null ? new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(app[1], app[0]))
                    : context.getPackageManager().getLaunchIntentForPackage(app[1]);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        AppUtils.showInOverlay(AppNotFoundMenu.createNotFoundMenu(context, Launcher.screenWidth, value, Launcher.themeColor));
    }

    /**
     * Shows a panel alone in dialogLayout's first child, then shows that overlay.
     */
    public static void showInOverlay(View panel) {
        RelativeLayout container = (RelativeLayout) AppConstants.dialogLayout.getChildAt(0);
        container.removeAllViews();
        container.addView(panel);
        AppConstants.dialogLayout.setVisibility(View.VISIBLE);
    }

    public static String resolvePackageName(Context context, String value) {
        String[] app = firstInstalled(context, value);
        if (app != null) {
            return app[1];
        }
        String[] parts = value.split("\\|")[0].split("##");
        return parts[parts.length - 1];
    }

    /**
     * The installed launchable apps, sorted by name.
     */
    public static List<AppEntry> getLaunchableApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppEntry> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            apps.add(new AppEntry(String.valueOf(info.loadLabel(pm)), info.activityInfo.packageName, info.activityInfo.name));
        }
        Collections.sort(apps, new CollatorComparator());
        return apps;
    }

    public static void saveRateState(int runningIndex, int targetIndex, SharedPreferences prefs) {
        prefs.edit().putInt("APP_RATER_RUNNING_INDEX", runningIndex).putInt("APP_RATER_TARGET_INDEX", targetIndex).apply();
    }

    /**
     * The background colour is stored with its leading '#'.
     */
    public static void onLauncherCreated(Activity activity) {
        Launcher.mainBackgroundLayout.setBackgroundColor(Color.parseColor(Launcher.prefs.getString(AppConstants.BACKGROUND_KEY, "#000000")));
    }

    /**
     * Reloads the app library after an install or uninstall, and counts resumes toward the rate
     * prompt, which shows when the count reaches its target.
     */
    public static void onLauncherResumed(Context context) {
        SharedPreferences prefs = Launcher.prefs;
        if (prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)) {
            prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
            LibraryPanel.reloadAppList();
        }
        if (!prefs.getBoolean("IS_RATING_DONE", false)) {
            int runningIndex = prefs.getInt("APP_RATER_RUNNING_INDEX", 1) + 1;
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", runningIndex).apply();
            if (runningIndex == prefs.getInt("APP_RATER_TARGET_INDEX", 4)) {
                AppUtils.showInOverlay(RateDialog.createRateMenu(context, prefs, Launcher.screenWidth, Launcher.themeColor));
            }
        }
    }

    /**
     * Tints the settings panel's theme swatch, when a panel has been built.
     */
    public static void applyThemeColor(Context context, String color) {
        if (SettingsMenu.themeButton != null) {
            SettingsMenu.themeButton.setBackgroundColor(Color.parseColor("#" + color));
        }
    }
}
