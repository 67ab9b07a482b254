/*
 * Refreshes the home screen's status texts, which cover battery, date, storage, CPU, network,
 * Bluetooth, Wi-Fi and airplane mode, then reposts itself on the launcher's statusHandler every 10
 * seconds. Each text is written only if its static view in HomeFragment is set. The runnable can
 * therefore run before or after those views exist.
 */
package com.teltavo.futuristiclauncher;

import com.teltavo.futuristiclauncher.fragments.HomeFragment;

class StatusTextUpdater implements Runnable {
    final Launcher launcher;

    StatusTextUpdater(Launcher _launcher) {
        launcher = _launcher;
    }

    @Override
    public void run() {
        if (HomeFragment.batteryPercentText != null) {
            // The battery level is truncated to an int before the percent sign is added.
            HomeFragment.batteryPercentText.setText((int) AppUtils.getBatteryLevel(Launcher.appContext) + "%");
        }
        if (HomeFragment.dateText != null) {
            HomeFragment.dateText.setText(AppUtils.getDateText());
        }
        if (HomeFragment.storageText != null) {
            HomeFragment.storageText.setText(AppUtils.getStorageText());
        }
        if (HomeFragment.cpuText != null) {
            HomeFragment.cpuText.setText(AppUtils.getCpuText());
        }
        if (HomeFragment.networkText != null) {
            HomeFragment.networkText.setText(AppUtils.getNetworkText());
        }
        if (HomeFragment.bluetoothText != null) {
            // The last three labels put a localized resource string in front of the status text
            // from AppUtils.
            String bluetoothStatus = Launcher.appContext.getResources().getString(R.string.bluetooth) + AppUtils.getBluetoothStatus(Launcher.appContext);
            HomeFragment.bluetoothText.setText(bluetoothStatus);
        }
        if (HomeFragment.wifiText != null) {
            String wifiStatus = Launcher.appContext.getResources().getString(R.string.WiFi) + AppUtils.getWifiStatus(Launcher.appContext);
            HomeFragment.wifiText.setText(wifiStatus);
        }
        if (HomeFragment.airplaneText != null) {
            String airplaneStatus = Launcher.appContext.getResources().getString(R.string.AirPlaneMode) + AppUtils.getAirplaneModeStatus(Launcher.appContext);
            HomeFragment.airplaneText.setText(airplaneStatus);
        }
        // The repost is unconditional, so the loop continues until this runnable is removed from
        // statusHandler.
        launcher.statusHandler.postDelayed(this, 10000);
    }
}
