/*
 * Refreshes the home page's weather views on tap through the static
 * HomeFragment.refreshWeatherViews; onClick does not use the stored panel.
 */
package com.teltavo.futuristiclauncher.fragments;

import android.view.View;

class ForecastClickListener implements View.OnClickListener {
    final HomeFragment panel;

    ForecastClickListener(HomeFragment homeFragment) {
        this.panel = homeFragment;
    }

    @Override
    public void onClick(View view) {
        HomeFragment.refreshWeatherViews();
    }
}
