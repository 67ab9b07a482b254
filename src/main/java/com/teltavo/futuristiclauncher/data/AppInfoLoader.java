package com.teltavo.futuristiclauncher.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teltavo.futuristiclauncher.Launcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The ten home slots (0 to 3 the dock, 4 to 9 the grid) in a small SQLite table. A new table is
 * seeded with one category each, whose package value is that category's candidate list.
 */
public class AppInfoLoader extends SQLiteOpenHelper {
    private static final String[] SEED_CATEGORIES = {"phone", "contacts", "messaging", "camera",
            "gallery", "music", "browser", "mail", "settings", "calculator"};
    private SQLiteDatabase database;

    public AppInfoLoader(Context context) {
        super(context, "home_apps.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE home_apps (slot INTEGER PRIMARY KEY, label TEXT, package TEXT, activity TEXT)");
        for (int slot = 0; slot < SEED_CATEGORIES.length; slot++) {
            String category = SEED_CATEGORIES[slot];
            String label = category.substring(0, 1).toUpperCase() + category.substring(1);
            db.execSQL("INSERT INTO home_apps (slot, label, package, activity) VALUES (?, ?, ?, ?)",
                    new Object[]{slot, label, Launcher.categoryCandidates.get(category), ""});
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        database = getWritableDatabase();
    }

    public List<AppInfo> getAppInfoList() {
        List<AppInfo> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT label, package, activity FROM home_apps ORDER BY slot", null);
        while (cursor.moveToNext()) {
            list.add(new AppInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }

    /**
     * Binds one slot to another app; packageName is that app's "activity##package" value.
     */
    public void updateSlot(int slot, String label, String packageName, String activityName) {
        ContentValues values = new ContentValues();
        values.put("label", label);
        values.put("package", packageName);
        values.put("activity", activityName);
        database.update("home_apps", values, "slot = ?", new String[]{String.valueOf(slot)});
    }
}
