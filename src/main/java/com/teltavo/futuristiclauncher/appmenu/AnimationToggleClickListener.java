package com.teltavo.futuristiclauncher.appmenu;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.teltavo.futuristiclauncher.AppConstants;
import com.teltavo.futuristiclauncher.Launcher;
import com.teltavo.futuristiclauncher.R;
import com.teltavo.futuristiclauncher.fragments.HomeFragment;

class AnimationToggleClickListener implements View.OnClickListener {


   /**
    * Used only to show the toasts and to look up their strings.
    */
   final Context context;

   AnimationToggleClickListener(Context context) {
      this.context = context;
   }

   @Override
   public void onClick(View v) {
      // A missing key reads as true (on), so the first tap on a fresh install takes the else
      // branch and stops the animation.
      if (!Launcher.prefs.getBoolean(AppConstants.ANIMATION_STATUS_KEY, true)) {
         // HomeFragment.wifiSignalView and spinAnimation must already exist when this runs.
         HomeFragment.wifiSignalView.startAnimation(HomeFragment.spinAnimation);// Start Animation

         // apply() changes the in-memory preferences at once and writes to disk in the background,
         // so a later read sees the new flag straight away.
         Launcher.prefs.edit().putBoolean(AppConstants.ANIMATION_STATUS_KEY, true).apply();

         Toast.makeText(context,
            context.getResources().getString(R.string.Animationstarted), Toast.LENGTH_SHORT)
            .show();
      } else {
         Launcher.prefs.edit().putBoolean(AppConstants.ANIMATION_STATUS_KEY, false).apply();
         HomeFragment.wifiSignalView.clearAnimation();
         Toast.makeText(context,
            context.getResources().getString(R.string.Animationstoped), Toast.LENGTH_SHORT)
            .show();
      }

      // dialogLayout may be null here; the menu is hidden only when it exists.
      if (AppConstants.dialogLayout != null) {
         AppConstants.dialogLayout.setVisibility(View.GONE);
      }
   }
}
