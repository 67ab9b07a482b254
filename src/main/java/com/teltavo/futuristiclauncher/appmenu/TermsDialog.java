package com.teltavo.futuristiclauncher.appmenu;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.futuristiclauncher.AppUtils;
import com.teltavo.futuristiclauncher.R;

public class TermsDialog {

  /**
   * Returns the outer black layout. preferences is not used while building and only reaches the
   * continue button's listener.
   */
  public static RelativeLayout buildDialog(
      Context context, SharedPreferences preferences, int width) {
    // All margins and paddings are multiples of one fortieth of the width: 27 for a width of 1080.
    int spacing = width / 40;

    RelativeLayout relativeLayout = new RelativeLayout(context);
    RelativeLayout.LayoutParams rparams =
        new RelativeLayout.LayoutParams(width, MATCH_PARENT);
    relativeLayout.setLayoutParams(rparams);
    relativeLayout.setGravity(Gravity.CENTER);
    relativeLayout.setBackgroundColor(Color.BLACK);

    LinearLayout mainLayout = new LinearLayout(context);
    LinearLayout.LayoutParams lparams =
        new LinearLayout.LayoutParams(width, WRAP_CONTENT);
    mainLayout.setLayoutParams(lparams);
    mainLayout.setOrientation(LinearLayout.VERTICAL);
    mainLayout.setGravity(Gravity.CENTER_VERTICAL);
    mainLayout.setBackgroundColor(Color.parseColor("#333333"));
    relativeLayout.addView(mainLayout);

    TextView header = new TextView(context);
    lparams = new LinearLayout.LayoutParams(width, WRAP_CONTENT);
    header.setLayoutParams(lparams);
    // The margins are set after the params object has been handed to the view and take effect
    // through that shared object. The same pattern repeats in the later blocks.
    lparams.setMargins(0, spacing * 3, 0, spacing * 2);
    header.setText(context.getResources()
        .getString(R.string.launcher_App_Studio));
    // Text sizes are fractions of the width: a sixteenth for the title, a twenty-fifth for the
    // body, links and button, and a twenty-eighth for the notice and checkbox.
    AppUtils.applyTextSize(context, width / 16, header, false);
    header.setPadding(spacing * 2, 0, spacing * 2, 0);
    header.setTextColor(Color.WHITE);
    mainLayout.addView(header);

    TextView agree = new TextView(context);
    lparams = new LinearLayout.LayoutParams(width, WRAP_CONTENT);
    agree.setLayoutParams(lparams);
    lparams.setMargins(0, spacing, 0, 0);
    agree.setPadding(spacing * 2, 0, spacing * 2, 0);
    AppUtils.applyTextSize(context, width / 25, agree, false);
    agree.setText(context.getResources()
        .getString(R.string.by_continuing_you_agree));
    agree.setTextColor(Color.WHITE);
    mainLayout.addView(agree);

    // A horizontal row that places the two links around the joining word so they read as one
    // sentence.
    LinearLayout termsLayout = new LinearLayout(context);
    lparams = new LinearLayout.LayoutParams(width, WRAP_CONTENT);
    termsLayout.setLayoutParams(lparams);
    termsLayout.setOrientation(LinearLayout.HORIZONTAL);
    mainLayout.addView(termsLayout);

    TextView terms = new TextView(context);
    lparams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
    terms.setLayoutParams(lparams);
    terms.setText(context.getResources()
        .getString(R.string.terms_and_conditions));
    AppUtils.applyTextSize(context, width / 25, terms, false);
    terms.setPadding(spacing * 2, 0, 0, 0);
    terms.setTextColor(Color.parseColor("#08AF92"));
    termsLayout.addView(terms);

    terms.setOnClickListener(new TermsLinkListener(context));

    TextView and = new TextView(context);
    lparams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
    and.setLayoutParams(lparams);
    // Spaces on both sides of the localized word keep it from touching the links.
    and.setText(" " + context.getResources().getString(R.string.and) + " ");
    AppUtils.applyTextSize(context, width / 25, and, false);
    and.setTextColor(Color.WHITE);
    termsLayout.addView(and);

    TextView privacy = new TextView(context);
    lparams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
    privacy.setLayoutParams(lparams);
    privacy.setText(context.getResources().getString(R.string.privacy_policy));
    AppUtils.applyTextSize(context, width / 25, privacy, false);
    privacy.setPadding(0, 0, spacing * 2, 0);
    privacy.setTextColor(Color.parseColor("#08AF92"));
    termsLayout.addView(privacy);

    privacy.setOnClickListener(new PrivacyLinkListener(context));

    TextView contacts = new TextView(context);
    lparams = new LinearLayout.LayoutParams(width, WRAP_CONTENT);
    contacts.setLayoutParams(lparams);
    lparams.setMargins(0, spacing * 2, 0, 0);
    contacts.setText(
        context.getResources()
            .getString(R.string.do_not_fetch_any_contacts));
    // Adds 10 dp of extra line spacing, converted to pixels for this display, and scales the line
    // height by 0.8.
    contacts.setLineSpacing(
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            context.getResources().getDisplayMetrics()),
        0.8f);
    AppUtils.applyTextSize(context, width / 28, contacts, false);
    contacts.setPadding(spacing * 2, 0, spacing * 2, 0);
    contacts.setTextColor(Color.WHITE);
    mainLayout.addView(contacts);

    LinearLayout checkboxLayout = new LinearLayout(context);
    lparams = new LinearLayout.LayoutParams(width, WRAP_CONTENT);
    checkboxLayout.setLayoutParams(lparams);
    lparams.setMargins(0, spacing * 2, 0, 0);
    checkboxLayout.setGravity(Gravity.CENTER);
    mainLayout.addView(checkboxLayout);

    CheckBox checkBox = new CheckBox(context);
    lparams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
    checkBox.setLayoutParams(lparams);
    checkBox.setText(context.getResources()
        .getString(R.string.i_agree_to_terms));
    AppUtils.applyTextSize(context, width / 28, checkBox, false);
    checkBox.setTextColor(Color.WHITE);
    // Tinting the box needs API 21; on older versions it keeps the default look.
    if (Build.VERSION.SDK_INT >= 21) {
      checkBox.setButtonTintList(ColorStateList
          .valueOf(Color.parseColor("#08AF92")));
    }
    checkboxLayout.addView(checkBox);

    LinearLayout buttonLayout = new LinearLayout(context);
    lparams = new LinearLayout.LayoutParams(width, WRAP_CONTENT);
    buttonLayout.setLayoutParams(lparams);
    lparams.setMargins(0, spacing, 0, spacing * 4);
    buttonLayout.setGravity(Gravity.CENTER);
    mainLayout.addView(buttonLayout);

    TextView doneButton = new TextView(context);
    lparams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
    doneButton.setLayoutParams(lparams);
    doneButton.setText(context.getResources().getString(R.string.continu));
    doneButton.setPadding(spacing * 3, 0, spacing * 3, 0);
    AppUtils.applyTextSize(context, width / 25, doneButton, false);
    if (checkBox.isChecked()) {
      doneButton.setBackgroundColor(Color.parseColor("#08AF92"));
      doneButton.setTextColor(Color.WHITE);
    } else {
      doneButton.setBackgroundColor(Color.parseColor("#8008AF92"));
      doneButton.setTextColor(Color.GRAY);
    }
    // This replaces the horizontal padding set above, so the button ends with spacing on every
    // side.
    doneButton.setPadding(spacing,
        spacing,
        spacing,
        spacing);
    doneButton.setGravity(Gravity.CENTER);
    buttonLayout.addView(doneButton);

    // Both listeners hold the views directly, so the button style and the accept check follow the
    // box's current state.
    checkBox.setOnCheckedChangeListener(new CheckStyleListener(doneButton));
    doneButton.setOnClickListener(new TermsAcceptListener(checkBox,
        preferences));

    return relativeLayout;
  }
}
