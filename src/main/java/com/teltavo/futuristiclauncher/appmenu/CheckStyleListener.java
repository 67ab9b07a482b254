/*
 * Keeps a label's look in step with a compound button: a full-colour background and white text
 * while it is checked, and the half-transparent variant of that colour with gray text while it is
 * not.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.TextView;

class CheckStyleListener
    implements CompoundButton.OnCheckedChangeListener {

  private final TextView textView;

  CheckStyleListener(TextView textView) {
    this.textView = textView;
  }

  @Override
  public void onCheckedChanged(CompoundButton checkBox, boolean bln) {
    // The state comes from the button itself, and the two checks exclude each other, so each call
    // applies exactly one of the two styles.
    if (checkBox.isChecked()) {
      textView
          .setBackgroundColor(Color.parseColor("#08AF92"));
      textView.setTextColor(Color.WHITE);
    }
    if (!checkBox.isChecked()) {
      textView
          .setBackgroundColor(
              Color.parseColor("#8008AF92"));
      textView.setTextColor(
          Color.GRAY);
    }
  }
}
