package com.teltavo.futuristiclauncher.appmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.teltavo.futuristiclauncher.AppUtils;
import com.teltavo.futuristiclauncher.Launcher;
import com.teltavo.futuristiclauncher.R;
import com.teltavo.futuristiclauncher.customviews.OutlineIconLayout;
import com.teltavo.futuristiclauncher.customviews.TilePatternLayout;

/**
 * Builds the panel shown for a missing app: a title, a message, a change-app button that opens
 * BindAppActivity, and an install button that opens a store page.
 */
public class AppNotFoundMenu {

  public static RelativeLayout createNotFoundMenu(
      Context context,
      int screenWidth,
      String appPackage,
      String color
  ) {
    // Example: screenWidth 1080 gives margins 27, sideMargins 162, linearWidth 918 and
    // linearHeight 765. The outer width is 1080 - 54 = 1026.
    int margins = screenWidth / 40;
    int sideMargins = margins * 6;
    int linearWidth = screenWidth - sideMargins;
    int linearHeight = (linearWidth / 2) + (linearWidth / 3);

    RelativeLayout layout = new RelativeLayout(context);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        screenWidth - (margins + margins), LayoutParams.WRAP_CONTENT);
    layout.setLayoutParams(layoutParams);
    layout.setGravity(Gravity.CENTER);


    RelativeLayout view =
        new TilePatternLayout(context, Launcher.themeColor);
    view.setLayoutParams(new LayoutParams(linearWidth, linearHeight));
    // This fill is fully transparent and does not depend on Launcher.themeColor, unlike the
    // other panels.
    view.setBackgroundColor(Color.parseColor("#00000000"));
    layout.addView(view);

    RelativeLayout linearLayout2 =
        new OutlineIconLayout(context, Launcher.themeColor);
    LayoutParams layoutParams2 = new LayoutParams(
        linearWidth - (linearWidth / 8), linearHeight / 5);
    layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
    linearLayout2.setLayoutParams(layoutParams2);
    linearLayout2.setGravity(17);
    linearLayout2.setY(linearHeight / 20);

    linearLayout2.setBackgroundColor(
        Color.parseColor("#00" + Launcher.themeColor));
    view.addView(linearLayout2);

    TextView tv = new TextView(context);

    // The title width is screenWidth - halfWidth, the larger half on odd widths (1081 gives 541).
    int halfWidth = screenWidth / 2;
    LinearLayout.LayoutParams layoutParams3 =
        new LinearLayout.LayoutParams(screenWidth - halfWidth, LayoutParams.WRAP_CONTENT);
    tv.setLayoutParams(layoutParams3);

    tv.setText(context.getResources().getString(R.string.application_not_found));
    int linearWidth2 = linearWidth / 15;

    AppUtils.applyTextSize(context, linearWidth2, tv, false);
    tv.setTextColor(Color.WHITE);
    tv.setMaxLines(1);
    tv.setBackgroundColor(Color.TRANSPARENT);
    tv.setEllipsize(TruncateAt.END);
    tv.setGravity(17);
    tv.setPadding(20, 15, 15, 15);

    linearLayout2.addView(tv);


    TextView tv2 = new TextView(context);

    // Example: contentWidth is 918 - 270 = 648, shared by the message and the button row.
    // Offsetting both by margins*5 = 135 leaves an equal 135 on the right.
    int contentWidth = linearWidth - (margins * 10);
    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
        contentWidth, LayoutParams.WRAP_CONTENT);
    tv2.setLayoutParams(layoutParams4);

    tv2.setText(context.getResources().getString(R.string.messageappnotfnd));
    int linearWidth3 = linearWidth / 24;

    AppUtils.applyTextSize(context, linearWidth3, tv2, false);
    tv2.setX(margins * 5);
    // With height 765 this places the message at y 382 - 162 = 220. It is cut off with an ellipsis
    // after 7 lines.
    tv2.setY((linearHeight / 2) - sideMargins);
    tv2.setMaxLines(7);
    tv2.setEllipsize(TruncateAt.END);
    tv2.setTextColor(Color.WHITE);
    tv2.setGravity(Gravity.LEFT);
    tv2.setPadding(20, 15, 15, 15);

    view.addView(tv2);

    LinearLayout linearLayout4 = new LinearLayout(context);
    LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(
        contentWidth, LayoutParams.WRAP_CONTENT);
    int linearWidth4 = screenWidth / 14;
    layoutParams7.setMargins(0, linearWidth4, 0, (screenWidth / 14) / 2);
    linearLayout4.setLayoutParams(layoutParams7);
    linearLayout4.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout4.setX(margins * 5);
    // Example: 382 + 405/2 = 584, so the button row starts below the message area.
    linearLayout4.setY((linearHeight / 2) + (margins * 15 / 2));
    linearLayout4.setGravity(17);
    view.addView(linearLayout4);

    LinearLayout linearLayout5 = new LinearLayout(context);
    // Example: (918 - 351) / 2 = 283 per button. The two buttons plus the 27 px gap between them
    // take 620 px, which fits in the 648 px row.
    int buttonWidth = (linearWidth - (margins * 13)) / 2;
    LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(
        buttonWidth, LayoutParams.WRAP_CONTENT);
    layoutParams8.setMargins(0, 0, margins, 0);
    linearLayout5.setLayoutParams(layoutParams8);
    linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout5.setGravity(17);
    linearLayout4.addView(linearLayout5);

    GradientDrawable shape = new GradientDrawable();
    shape.setShape(GradientDrawable.RECTANGLE);
    // The buttons use the color argument rather than Launcher.themeColor. It must also be six
    // hex digits.
    shape.setColor(Color.parseColor("#4D" + color));
    int strokeW = margins / 7;
    shape.setStroke(strokeW, Color.parseColor("#" + color));
    shape.setCornerRadius(15);
    linearLayout5.setBackgroundDrawable(shape);

    linearLayout5.setOnClickListener(new BindAppListener(context));
    int linearWidth6 = halfWidth - (screenWidth / 6);
    int textWidth = linearWidth6 - (linearWidth6 / 7);
    TextView tv3 = new TextView(context);

    LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(
        textWidth,
        LayoutParams.WRAP_CONTENT);
    tv3.setLayoutParams(layoutParams9);

    tv3.setText(R.string.changeApp);
    AppUtils.applyTextSize(context, linearWidth3, tv3, false);
    tv3.setTextColor(Color.WHITE);
    tv3.setMaxLines(1);
    tv3.setEllipsize(TruncateAt.END);
    tv3.setGravity(Gravity.CENTER);
    tv3.setPadding(10, 5, 10, 5);


    linearLayout5.addView(tv3);

    LinearLayout linearLayout6 = new LinearLayout(context);
    LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(buttonWidth,
        LayoutParams.WRAP_CONTENT);
    layoutParams10.setMargins(margins, 0, 0, 0);
    linearLayout6.setLayoutParams(layoutParams10);
    linearLayout6.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout6.setBackgroundResource(R.drawable.all_corner_white);
    linearLayout6.setGravity(17);
    linearLayout4.addView(linearLayout6);

    GradientDrawable shape2 = new GradientDrawable();
    shape2.setShape(GradientDrawable.RECTANGLE);
    shape2.setColor(Color.parseColor("#4D" + color));
    shape2.setStroke(strokeW, Color.parseColor("#" + color));
    shape2.setCornerRadius(15);
    linearLayout6.setBackgroundDrawable(shape2);

    // packages stays "" when no key matches. The switch then matches no case, and the store link
    // keeps appPackage's own package.
    String packages = "";

    // Pieces are tried in order, and the first one found in appPackageCategories decides the
    // category.
    if (appPackage.contains("|")) {
      String[] pkgArray = appPackage.split("\\|");
      for (int i = 0; i < pkgArray.length; i++) {
        if (Launcher.appPackageCategories.containsKey(pkgArray[i])) {
          packages = Launcher.appPackageCategories.get(pkgArray[i]);
          break;
        }
      }
    }

    else {
      // Without "|", only values containing "##" are looked up, and they are looked up by the
      // whole string.
      if (!appPackage.contains("|") && appPackage.contains("##")) {
        if (Launcher.appPackageCategories.containsKey(appPackage)) {
          packages = Launcher.appPackageCategories.get(appPackage);
        }
      }
    }


    // For an unmatched category the store link gets the package of appPackage's first candidate. A
    // category stored as null would make the switch below throw NullPointerException.
    String pkgname = AppUtils.resolvePackageName(context, appPackage);

    // Suggest a replacement app for the known app category
    switch (packages) {
      case "browser":
        pkgname = "com.android.chrome";
        break;

      case "mail":
        pkgname = "com.google.android.gm";
        break;

      case "file_manager":
      case "gallery":
      case "downloads":
        pkgname = "com.lw.filemanager";
        break;

      case "music":
        pkgname = "com.lw.metro.player";
        break;

      case "calendar":
        pkgname = "com.google.android.calendar";
        break;

      case "contacts":
        pkgname = "com.lw.idialer";
        break;

      case "calculator":
        pkgname = "com.google.android.calculator";
        break;

      case "phone":
        pkgname = "com.lw.win10dialer";
        break;

      case "camera":
        pkgname = "com.google.android.apps.photos.scanner";
        break;

      case "messaging":
        pkgname = "com.google.android.apps.messaging";
        break;

      case "settings":
        pkgname = "com.google.android.apps.enterprise.cpanel";
        break;

      case "clock":
        pkgname = "com.google.android.deskclock";
        break;
    }


    TextView tv4 = new TextView(context);

    LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(
        textWidth,
        LayoutParams.WRAP_CONTENT);
    tv4.setLayoutParams(layoutParams11);

    tv4.setText(context.getResources().getString(R.string.installApp));
    AppUtils.applyTextSize(context, linearWidth3, tv4, false);
    tv4.setTextColor(Color.WHITE);
    tv4.setGravity(17);
    tv4.setMaxLines(1);
    tv4.setEllipsize(TruncateAt.END);
    tv4.setPadding(10, 5, 10, 5);
    linearLayout6.addView(tv4);

    // The install button opens the store page for the suggested replacement, or for appPackage's
    // own package when there is no suggestion.
    linearLayout6.setOnClickListener(new MarketLinkListener(context, pkgname));

    return layout;
  }
}
