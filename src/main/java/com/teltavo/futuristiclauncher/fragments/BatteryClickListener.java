package com.teltavo.futuristiclauncher.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.teltavo.futuristiclauncher.Launcher;
import com.teltavo.futuristiclauncher.R;

class BatteryClickListener implements View.OnClickListener {
    final HomeFragment panel;

    BatteryClickListener(HomeFragment homeFragment) {
        this.panel = homeFragment;
    }

    @Override
    public void onClick(View view) {
        try {
            Launcher.launcherActivity.startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
        } catch (Exception e) {
            Toast.makeText(Launcher.appContext, Launcher.appContext.getResources().getString(R.string.No_default_app_found), Toast.LENGTH_SHORT).show();
        }
    }
}
