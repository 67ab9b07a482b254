/*
 * Handles taps and long presses on app icons that carry a package name and label as view tags. A
 * tap launches the package read from the tag. A long press builds one app card into the first
 * child of the shared dialog layout and shows that layout. Both paths first record the view in
 * AppConstants.lastClickedView.
 */
package com.teltavo.futuristiclauncher;

import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.futuristiclauncher.appmenu.AppCardBuilder;

public class AppIconClickListener implements View.OnLongClickListener, View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (view != null) {
            AppConstants.lastClickedView = view;
            String packageName = String.valueOf(view.getTag(R.string.APP_PACKAGE_NAME));
            AppUtils.launchApp(Launcher.appContext, packageName);
        }
    }

    @Override
    public boolean onLongClick(View longClickedView) {
        AppConstants.lastClickedView = longClickedView;
        if (longClickedView.getTag(R.string.APP_NAME) != null && longClickedView.getTag(R.string.APP_PACKAGE_NAME) != null) {
            String appName = String.valueOf(longClickedView.getTag(R.string.APP_NAME));
            String packageName = String.valueOf(longClickedView.getTag(R.string.APP_PACKAGE_NAME));
            // The first child of dialogLayout must be a RelativeLayout. It is cleared so only
            // one card is ever shown.
            RelativeLayout appCardContainer = (RelativeLayout) AppConstants.dialogLayout.getChildAt(0);
            appCardContainer.removeAllViews();
            View appCard = AppCardBuilder.buildCard(Launcher.launcherActivity, Launcher.screenWidth, Launcher.themeColor, appName, packageName);
            appCardContainer.addView(appCard);
            AppConstants.dialogLayout.setVisibility(View.VISIBLE);
        }
        // Returning true consumes the long press, so no click follows it, even when the tags are
        // missing and no card is shown.
        return true;
    }
}
