/*
 * Opens a mail composer for feedback. It builds an ACTION_SENDTO intent with a mailto address, a
 * subject made of the feedback label plus the app name, and a prompt text, then shows it through a
 * chooser. Any failure ends in a toast.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.teltavo.futuristiclauncher.R;

class FeedbackClickListener implements View.OnClickListener {


   final Context context;

   FeedbackClickListener(Context context) {
      this.context = context;
   }

   @Override
   public void onClick(View v) {
      try {

         // SENDTO with a mailto: URI only matches apps that handle email addresses.
         Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

         emailIntent.putExtra(Intent.EXTRA_SUBJECT,
            context.getResources().getString(R.string.feedback) + ": "
                  + context.getResources().getString(
               R.string.app_name));

         emailIntent.putExtra(Intent.EXTRA_TEXT, context.getResources()
            .getString(R.string.writeYourFeedbackHere) + "\n");

         String mailAddress = "feedback@mail.example";
         emailIntent.setData(Uri.parse("mailto:" + mailAddress));
         // A chooser always starts, so a phone without a mail app is caught here.
         if (emailIntent.resolveActivity(context.getPackageManager()) == null) throw new ActivityNotFoundException();
         context
            .startActivity(Intent
               .createChooser(
                  emailIntent,
                  context.getResources().getString(
                     R.string.feedback)));
      } catch (Exception e) {
         e.printStackTrace();
         Toast.makeText(
            context,
            context.getResources().getString(
               R.string.No_default_app_found),
            Toast.LENGTH_SHORT).show();
      }
   }
}
