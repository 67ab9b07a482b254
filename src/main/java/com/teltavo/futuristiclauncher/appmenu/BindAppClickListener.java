package com.teltavo.futuristiclauncher.appmenu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavo.futuristiclauncher.AppConstants;
import com.teltavo.futuristiclauncher.Launcher;
import com.teltavo.futuristiclauncher.bindappactivity.BindAppActivity;

/**
 * Starts BindAppActivity when user clicks on "change app" button.
 */


class BindAppClickListener implements View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        // The shared launcher context is used, not the clicked view's context, so this listener
        // needs no constructor state.
        Context context = Launcher.appContext;
        context.startActivity(new Intent(context, BindAppActivity.class));


        // The picker screen is started first; the dialog layout is then hidden only if it has
        // been created.
        if (AppConstants.dialogLayout != null)
        {
            AppConstants.dialogLayout.setVisibility(View.GONE);
        }
    }

}
