/*
 * Click handler that opens the privacy-policy web page with an ACTION_VIEW intent, using the
 * context passed in at construction.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PrivacyLinkListener implements View.OnClickListener {

    private final Context context;

    PrivacyLinkListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // If starting the activity throws, for instance when no app can handle the page, the trace
        // is printed and nothing else happens.
        try {
            context.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://docs.example/privacy/raw")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
