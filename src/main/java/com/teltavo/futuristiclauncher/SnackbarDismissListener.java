/*
 * Dismisses the snackbar given at construction whenever the view it is attached to is clicked.
 */
package com.teltavo.futuristiclauncher;

import android.support.design.widget.Snackbar;
import android.view.View;

class SnackbarDismissListener implements View.OnClickListener {
    final Snackbar snackbar;

    SnackbarDismissListener(Snackbar _snackbar) {
        snackbar = _snackbar;
    }

    @Override
    public void onClick(View view) {
        snackbar.dismiss();
    }
}
