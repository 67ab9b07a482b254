package com.teltavo.futuristiclauncher.appmenu;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.teltavo.futuristiclauncher.AppConstants;

/**
 * Dismisses the terms dialog, which is shown in AppConstants.dialogLayout. It does this only
 * when the agreement box is ticked.
 */
class TermsAcceptListener implements View.OnClickListener {

  private final CheckBox checkBox;
  private final SharedPreferences preferences;

  TermsAcceptListener(CheckBox checkBox, SharedPreferences preferences) {
    this.checkBox = checkBox;
    this.preferences = preferences;
  }

  @Override
  public void onClick(View view) {
    // only closes the dialog once the terms have been accepted
    if (checkBox.isChecked()) {
      AppConstants.dialogLayout.setVisibility(View.GONE);
      preferences
          .edit()
          .putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", false)
          .apply();
    }
  }
}
