/*
 * Hides the shared settings dialog layout when clicked, setting it GONE so it leaves the layout as
 * well as the screen.
 */
package com.teltavo.futuristiclauncher;

import android.view.View;

class HideSecondOverlayClickListener implements View.OnClickListener {
    final Launcher launcher;

    HideSecondOverlayClickListener(Launcher _launcher) {
        launcher = _launcher;
    }
    @Override
    public void onClick(View view) {
        AppConstants.settingsDialogLayout.setVisibility(View.GONE);
    }
}
