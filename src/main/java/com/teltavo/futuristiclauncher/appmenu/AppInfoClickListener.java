package com.teltavo.futuristiclauncher.appmenu;

import android.content.Context;
import android.view.View;

import com.teltavo.futuristiclauncher.AppConstants;
import com.teltavo.futuristiclauncher.AppUtils;

/**
 * Starts App Info when user clicks on "App Info" button for that application
 */


class AppInfoClickListener implements View.OnClickListener
{
    /**
     * The package name is kept as given when the card was built and is passed on unchanged.
     */
    final Context context;
    final String packageName;


    AppInfoClickListener(Context context, String packageName)
    {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v)
    {
        // Opens the info screen, then hides the shared dialog layout; the null check allows a
        // click before that layout exists.
        AppActionMenu.openAppDetails(packageName, context);
        if (AppConstants.dialogLayout != null)
        {
            AppConstants.dialogLayout.setVisibility(View.GONE);
        }
    }

}
