package com.teltavo.futuristiclauncher.bindappactivity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teltavo.futuristiclauncher.AppConstants;
import com.teltavo.futuristiclauncher.AppUtils;
import com.teltavo.futuristiclauncher.Launcher;
import com.teltavo.futuristiclauncher.data.AppInfo;
import com.teltavo.futuristiclauncher.data.AppInfoLoader;
import com.teltavo.futuristiclauncher.model.AppEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the installed launchable apps by name, over the theme's background. The picked app
 * replaces the home tile that was pressed last (AppConstants.lastClickedView).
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
        appList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        appList.setOnItemClickListener(new BindAppItemClickListener(this));
        setContentView(appList);
    }

    /**
     * Binds the app to the slot of the AppInfo that the pressed tile carries, stores it, and
     * rebuilds the pager's pages. A view that is not a tile carries none and rebinds nothing.
     */
    void bindApp(AppEntry app) {
        int slot = Launcher.appInfoList.indexOf(AppConstants.lastClickedView.getTag());
        if (slot >= 0) {
            String value = app.getActivityName() + "##" + app.getPackageName();
            AppInfoLoader loader = new AppInfoLoader(this);
            loader.open();
            loader.updateSlot(slot, app.getName(), value, app.getActivityName());
            loader.close();
            Launcher.appInfoList.set(slot, new AppInfo(app.getName(), value, app.getActivityName()));
            Launcher.pager.getAdapter().notifyDataSetChanged();
        }
        finish();
    }
}
