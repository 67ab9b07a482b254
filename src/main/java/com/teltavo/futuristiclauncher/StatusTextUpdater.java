package com.teltavo.futuristiclauncher;

import com.teltavo.futuristiclauncher.fragments.BatteryStatusHolder;

/**
 * Refreshes every status text view that is currently set. It then reposts itself, so one post
 * starts a loop that repeats every 10 seconds.
 */
class StatusTextUpdater implements Runnable {
    final Launcher launcher;

    StatusTextUpdater(Launcher _launcher) {
        launcher = _launcher;
    }

    @Override
    public void run() {
        // Each view is checked on its own because any one of them may be null while the others are
        // set.
        if (BatteryStatusHolder.batteryText != null) {
            // The level is truncated before the percent sign is added. For example, 87.6 is shown
            // as "87%".
            BatteryStatusHolder.batteryText.setText((int) AppUtils.getBatteryLevel(Launcher.appContext) + "%");
        }
        if (BatteryStatusHolder.dateText != null) {
            BatteryStatusHolder.dateText.setText(AppUtils.getDateText());
        }
        if (BatteryStatusHolder.storageText != null) {
            BatteryStatusHolder.storageText.setText(AppUtils.getStorageText());
        }
        if (BatteryStatusHolder.cpuText != null) {
            BatteryStatusHolder.cpuText.setText(AppUtils.getCpuText());
        }
        if (BatteryStatusHolder.networkText != null) {
            BatteryStatusHolder.networkText.setText(AppUtils.getNetworkText());
        }
        if (BatteryStatusHolder.bluetoothText != null) {
            // Each text is a localized label followed directly by the current status.
            String bluetoothStatus = Launcher.appContext.getResources().getString(R.string.bluetooth) + AppUtils.getBluetoothStatus(Launcher.appContext);
            BatteryStatusHolder.bluetoothText.setText(bluetoothStatus);
        }
        if (BatteryStatusHolder.wifiText != null) {
            String wifiStatus = Launcher.appContext.getResources().getString(R.string.WiFi) + AppUtils.getWifiStatus(Launcher.appContext);
            BatteryStatusHolder.wifiText.setText(wifiStatus);
        }
        if (BatteryStatusHolder.airplaneText != null) {
            String airplaneStatus = Launcher.appContext.getResources().getString(R.string.AirPlaneMode) + AppUtils.getAirplaneModeStatus(Launcher.appContext);
            BatteryStatusHolder.airplaneText.setText(airplaneStatus);
        }
        // The repost is unconditional, so the loop continues until this runnable is removed from
        // overlayHandler.
        launcher.overlayHandler.postDelayed(this, 10000);
    }
}
