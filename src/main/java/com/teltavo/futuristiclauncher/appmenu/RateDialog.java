/*
 * Builds the rating prompt: a tiled panel with a title strip, a message, a row of five stars and
 * two buttons. The stars and the rate button both end in openMarketPage. That method opens the
 * launcher's own store page and saves a rate state through AppUtils.saveRateState. The remind
 * button instead saves a different state on the prefs passed in here. Each listener then hides
 * AppConstants.dialogLayout.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.teltavo.futuristiclauncher.AppUtils;
import com.teltavo.futuristiclauncher.Launcher;
import com.teltavo.futuristiclauncher.R;
import com.teltavo.futuristiclauncher.customviews.OutlineIconLayout;
import com.teltavo.futuristiclauncher.customviews.TilePatternLayout;

public class RateDialog {
  public static RelativeLayout createRateMenu(Context context,
      SharedPreferences prefs, int screenWidth, String color) {
    // For screenWidth 1080: margins is 27, sideMargins is 162, linearWidth is 918 and linearHeight
    // is 918 - 61 = 857, taller than the other two panels.
    int margins = screenWidth / 40;
    int sideMargins = margins * 6;
    int linearWidth = screenWidth - sideMargins;
    int linearHeight = linearWidth - (linearWidth / 15);

    RelativeLayout layout = new RelativeLayout(context);

    // For screenWidth 1080 the wrapper is 1026 wide, and it centers the 918-wide panel.
    LayoutParams layoutParams =
        new LayoutParams(screenWidth - (margins + margins), LayoutParams.WRAP_CONTENT);
    layout.setLayoutParams(layoutParams);
    layout.setGravity(Gravity.CENTER);

    // The tile pattern uses the color argument, while the fills and the outline use
    // Launcher.themeColor. Both must be six hex digits.
    RelativeLayout view = new TilePatternLayout(context, color);
    LayoutParams layoutParams2 = new LayoutParams(linearWidth, linearHeight);
    view.setLayoutParams(layoutParams2);
    // The alpha of 00 makes this fill fully transparent.
    view.setBackgroundColor(Color.parseColor("#00" + Launcher.themeColor));
    layout.addView(view);

    RelativeLayout linearLayout2 =
        new OutlineIconLayout(context, Launcher.themeColor);
    // The strip is 804 by 171, placed 42 px from the top.
    LayoutParams layoutParams3 = new LayoutParams(
        linearWidth - (linearWidth / 8), linearHeight / 5);
    layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
    linearLayout2.setLayoutParams(layoutParams3);
    linearLayout2.setGravity(17);
    linearLayout2.setY(linearHeight / 20);

    linearLayout2.setBackgroundColor(
        Color.parseColor("#00" + Launcher.themeColor));
    view.addView(linearLayout2);

    TextView tv = new TextView(context);

    LinearLayout.LayoutParams layoutParams4 =
        new LinearLayout.LayoutParams(linearWidth / 2, LayoutParams.WRAP_CONTENT);
    tv.setLayoutParams(layoutParams4);
    tv.setText(context.getResources().getString(R.string.rateUs));
    // The title passes 918 / 12 = 76 to applyTextSize, larger than the body's 1080 / 24 = 45.
    AppUtils.applyTextSize(context, linearWidth / 12, tv, false);
    tv.setTextColor(Color.WHITE);
    tv.setMaxLines(1);
    tv.setEllipsize(TruncateAt.END);
    tv.setGravity(17);

    linearLayout2.addView(tv);

    TextView tv2 = new TextView(context);

    int contentWidth = linearWidth - (margins * 10);
    LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(contentWidth,
        LayoutParams.WRAP_CONTENT);
    tv2.setLayoutParams(layoutParams6);
    tv2.setText(context.getResources().getString(R.string.rateOurApp));

    // This size comes from Launcher.screenWidth rather than the screenWidth argument, so the two
    // must agree for the text to scale with the panel. The message sits 135 px in and 428 - 162 =
    // 266 px down.
    AppUtils.applyTextSize(context, Launcher.screenWidth / 24, tv2, false);
    tv2.setX(margins * 5);
    tv2.setY((linearHeight / 2) - sideMargins);
    tv2.setTextColor(Color.WHITE);
    tv2.setGravity(Gravity.LEFT);
    tv2.setMaxLines(4);
    tv2.setEllipsize(TruncateAt.END);
    tv2.setPadding(20, 15, 15, 15);

    view.addView(tv2);

    LinearLayout star = new LinearLayout(context);

    // The star row is 918 - 189 = 729 wide, placed 81 + 13 = 94 px in and (857 - 285) - 85 = 487
    // px down.
    LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(
        linearWidth - (margins * 7), LayoutParams.WRAP_CONTENT);
    starParams.setMargins(0, 0, 0, 0);
    star.setLayoutParams(starParams);
    star.setOrientation(LinearLayout.HORIZONTAL);
    star.setGravity(17);
    star.setBackgroundColor(Color.TRANSPARENT);

    star.setX((margins * 3) + (margins / 2));
    star.setY((linearHeight - (linearHeight / 3)) - (linearHeight / 10));
    view.addView(star);

    int i = 0;
    // Five stars of 857 / 8 = 107 px, each with 10 px margins, take 5 × 127 = 635 of the row's 729
    // px.
    while (i < 5) {
      ImageView starView = new ImageView(context);
      LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(
          linearHeight / 8, linearHeight / 8);
      layoutParams12.setMargins(10, 10, 10, 10);
      starView.setLayoutParams(layoutParams12);
      starView.setImageResource(R.drawable.star_rate);
      star.addView(starView);
      i++;
    }

    // The star views have no listeners of their own, so a tap on any star reaches this row
    // listener, and all five stars act the same.
    star.setOnClickListener(new RateStarListener(context));

    LinearLayout linearLayout5 = new LinearLayout(context);
    LinearLayout.LayoutParams layoutParams13 = new LinearLayout.LayoutParams(
        contentWidth, LayoutParams.WRAP_CONTENT);
    layoutParams13.setMargins(0, screenWidth / 14, 0, (screenWidth / 14) / 2);
    linearLayout5.setLayoutParams(layoutParams13);
    linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout5.setX(margins * 5);
    // The button row sits 857 - 214 = 643 px down, below the stars, which end near 487 + 127 =
    // 614.
    linearLayout5.setY(linearHeight - (linearHeight / 4));
    linearLayout5.setGravity(17);
    view.addView(linearLayout5);

    // (918 - 351) / 2 = 283 per button, the same width as in the not-found menu.
    int buttonWidth = (linearWidth - (margins * 13)) / 2;
    LinearLayout linearLayout6 = new LinearLayout(context);
    LinearLayout.LayoutParams layoutParams14 = new LinearLayout.LayoutParams(
        buttonWidth, LayoutParams.WRAP_CONTENT);
    layoutParams14.setMargins(0, 0, margins, 0);
    linearLayout6.setLayoutParams(layoutParams14);
    linearLayout6.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout6.setGravity(17);
    linearLayout5.addView(linearLayout6);

    GradientDrawable shape = new GradientDrawable();
    shape.setShape(GradientDrawable.RECTANGLE);
    shape.setColor(Color.parseColor("#4D" + color));
    int strokeW = margins / 7;
    shape.setStroke(strokeW, Color.parseColor("#" + color));
    shape.setCornerRadius(15);
    linearLayout6.setBackgroundDrawable(shape);

    linearLayout6.setOnClickListener(new RateButtonListener(context));
    // textSpace is 540 - 180 = 360 and textWidth is 360 - 24 = 336; both labels use this width.
    int textSpace = screenWidth / 2 - screenWidth / 6;
    int textWidth = textSpace - (textSpace / 15);
    TextView tv3 = new TextView(context);

    LinearLayout.LayoutParams layoutParams15 = new LinearLayout.LayoutParams(
        textWidth, LayoutParams.WRAP_CONTENT);
    tv3.setLayoutParams(layoutParams15);
    tv3.setText(context.getResources().getString(R.string.rateUs));
    AppUtils.applyTextSize(context, Launcher.screenWidth / 24, tv3, false);
    tv3.setTextColor(Color.WHITE);
    tv3.setGravity(17);
    tv3.setMaxLines(1);
    tv3.setEllipsize(TruncateAt.END);
    tv3.setPadding(10, 5, 10, 5);
    linearLayout6.addView(tv3);


    LinearLayout linearLayout8 = new LinearLayout(context);
    LinearLayout.LayoutParams layoutParams16 = new LinearLayout.LayoutParams(
        buttonWidth, LayoutParams.WRAP_CONTENT);
    layoutParams16.setMargins(margins, 0, 0, 0);
    linearLayout8.setLayoutParams(layoutParams16);
    linearLayout8.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout8.setBackgroundResource(R.drawable.all_corner_white);
    linearLayout8.setGravity(17);
    linearLayout5.addView(linearLayout8);

    GradientDrawable shape2 = new GradientDrawable();
    shape2.setShape(GradientDrawable.RECTANGLE);
    // Lowercase "4d" parses the same as "4D", giving a fill about 30% opaque.
    shape2.setColor(Color.parseColor("#4d" + color));
    shape2.setStroke(strokeW, Color.parseColor("#" + color));
    shape2.setCornerRadius(15);
    linearLayout8.setBackgroundDrawable(shape2);

    // RemindLaterListener saves state on the prefs given to createRateMenu and hides the overlay;
    // it does not open the store.
    linearLayout8.setOnClickListener(new RemindLaterListener(prefs));

    // tv3 is reused for the remind label, while the rate label keeps its own object, already added
    // to linearLayout6.
    tv3 = new TextView(context);

    LinearLayout.LayoutParams layoutParams19 = new LinearLayout.LayoutParams(
        textWidth, LayoutParams.WRAP_CONTENT);
    tv3.setLayoutParams(layoutParams19);
    tv3.setText(context.getResources().getString(R.string.remindLater));
    AppUtils.applyTextSize(context, Launcher.screenWidth / 24, tv3, false);
    tv3.setTextColor(Color.WHITE);
    tv3.setGravity(17);
    tv3.setMaxLines(1);
    tv3.setEllipsize(TruncateAt.END);
    tv3.setPadding(10, 5, 10, 5);
    linearLayout8.addView(tv3);

    LinearLayout linearLayout9 = new LinearLayout(context);
    LinearLayout.LayoutParams layoutParams23 =
        new LinearLayout.LayoutParams(linearWidth, LayoutParams.WRAP_CONTENT);
    linearLayout9.setLayoutParams(layoutParams23);
    linearLayout9.setPadding(0, 0, 0, 0);
    linearLayout9.setOrientation(LinearLayout.VERTICAL);
    view.addView(linearLayout9);
    return layout;
  }

  /**
   * Opens the store page for the launcher's own package. saveRateState runs only after
   * startActivity returns, so if startActivity throws, the exception is swallowed and no state is
   * saved. The state goes to Launcher.prefs, not to the prefs passed into createRateMenu.
   */
  public static void openMarketPage(Context context) {
    try {
      Intent rateIntent = new Intent(Intent.ACTION_VIEW,
          Uri.parse("market://details?id=com.teltavo.futuristiclauncher"));
      context.startActivity(rateIntent);
      AppUtils.saveRateState(0, 3, Launcher.prefs);
    } catch (Exception e) {
    }
  }
}
