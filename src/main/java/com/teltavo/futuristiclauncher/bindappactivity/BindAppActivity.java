package com.teltavo.futuristiclauncher.bindappactivity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teltavo.futuristiclauncher.AppConstants;
import com.teltavo.futuristiclauncher.AppUtils;
import com.teltavo.futuristiclauncher.Launcher;
import com.teltavo.futuristiclauncher.R;
import com.teltavo.futuristiclauncher.data.AppInfo;
import com.teltavo.futuristiclauncher.data.AppInfoLoader;
import com.teltavo.futuristiclauncher.model.AppEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the installed launchable apps by name. The picked app replaces the home tile that was
 * pressed last (AppConstants.backgroundView).
 */
public class BindAppActivity extends Activity {
    List<AppEntry> apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apps = AppUtils.getLaunchableApps(this);
        List<String> names = new ArrayList<>();
        for (AppEntry app : apps) {
            names.add(app.getName());
        }
        ListView appList = new ListView(this);
        appList.setBackgroundColor(Color.WHITE);
        appList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        appList.setOnItemClickListener(new BindAppItemClickListener(this));
        setContentView(appList);
    }

    /**
     * Binds the app to the slot whose package value the pressed tile carries, stores it, and
     * rebuilds the pager's pages.
     */
    void bindApp(AppEntry app) {
        String tileValue = String.valueOf(AppConstants.backgroundView.getTag(R.string.APP_PACKAGE_NAME));
        for (int slot = 0; slot < Launcher.appInfoList.size(); slot++) {
            if (Launcher.appInfoList.get(slot).getPackageName().equals(tileValue)) {
                String value = app.getActivityName() + "##" + app.getPackageName();
                AppInfoLoader loader = new AppInfoLoader(this);
                loader.open();
                loader.updateSlot(slot, app.getName(), value, app.getActivityName());
                loader.close();
                Launcher.appInfoList.set(slot, new AppInfo(app.getName(), value, app.getActivityName()));
                Launcher.pager.getAdapter().notifyDataSetChanged();
                break;
            }
        }
        finish();
    }
}
