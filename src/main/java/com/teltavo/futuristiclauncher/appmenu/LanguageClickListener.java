/*
 * Opens LanguageActivity from the stored context when the language menu entry is tapped. It keeps
 * no state other than that context.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavo.futuristiclauncher.LanguageActivity;

class LanguageClickListener implements View.OnClickListener {


   final Context context;

   LanguageClickListener(Context context) {
      this.context = context;
   }

   @Override
   public void onClick(View v) {
      context.startActivity(new Intent(context, LanguageActivity.class));
   }
}
