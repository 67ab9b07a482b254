/*
 * Builds the panel shown when an app entry cannot be launched: a title strip, an explanatory
 * message and a row of two buttons. The change button starts BindAppListener. The install button
 * gets a store link built from appPackage. To pick the link target, the code looks up a category
 * in Launcher.appPackageCategories and maps it to a suggested replacement package;
 * AppUtils.resolvePackageName supplies the default. The frame is tinted with Launcher.themeColor.
 */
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

public class AppNotFoundMenu {

  public static RelativeLayout createNotFoundMenu(
      Context context,
      int screenWidth,
      String appPackage,
      String color
  ) {
    // For screenWidth 1080: margins is 27, sideMargins is 162, linearWidth is 918 and linearHeight
    // is 459 + 306 = 765, the same panel size as the action menu.
    int margins = screenWidth / 40;
    int sideMargins = margins * 6;
    int linearWidth = screenWidth - sideMargins;
    int linearHeight = (linearWidth / 2) + (linearWidth / 3);

    RelativeLayout layout = new RelativeLayout(context);
    // The wrapper is 1080 - 54 = 1026 wide, wider than the 918-wide panel, and Gravity.CENTER
    // centers the panel inside it.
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

    RelativeLayout titleLayout =
        new OutlineIconLayout(context, Launcher.themeColor);
    // The strip is 918 - 114 = 804 wide and 153 high, centered horizontally and placed 38 px from
    // the top.
    LayoutParams titleLayoutParams = new LayoutParams(
        linearWidth - (linearWidth / 8), linearHeight / 5);
    titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    titleLayout.setLayoutParams(titleLayoutParams);
    titleLayout.setGravity(Gravity.CENTER);
    titleLayout.setY(linearHeight / 20);

    titleLayout.setBackgroundColor(
        Color.parseColor("#00" + Launcher.themeColor));
    view.addView(titleLayout);

    TextView titleText = new TextView(context);

    // The title is 1080 - 540 = 540 wide, and long text ends in an ellipsis on one line.
    int halfWidth = screenWidth / 2;
    LinearLayout.LayoutParams titleParams =
        new LinearLayout.LayoutParams(screenWidth - halfWidth, LayoutParams.WRAP_CONTENT);
    titleText.setLayoutParams(titleParams);

    titleText.setText(context.getResources().getString(R.string.application_not_found));

    // The title passes 918 / 15 = 61 to applyTextSize.
    AppUtils.applyTextSize(context, linearWidth / 15, titleText, false);
    titleText.setTextColor(Color.WHITE);
    titleText.setMaxLines(1);
    titleText.setBackgroundColor(Color.TRANSPARENT);
    titleText.setEllipsize(TruncateAt.END);
    titleText.setGravity(Gravity.CENTER);
    titleText.setPadding(20, 15, 15, 15);

    titleLayout.addView(titleText);


    TextView messageText = new TextView(context);

    // contentWidth is 918 - 270 = 648, leaving 135 px on each side. The message is placed 135 px
    // in and 382 - 162 = 220 px down, and up to seven lines show before the ellipsis.
    int contentWidth = linearWidth - (margins * 10);
    LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
        contentWidth, LayoutParams.WRAP_CONTENT);
    messageText.setLayoutParams(messageParams);

    messageText.setText(context.getResources().getString(R.string.messageappnotfnd));
    // 918 / 24 = 38, a size shared by the message and both button labels.
    int textSize = linearWidth / 24;

    AppUtils.applyTextSize(context, textSize, messageText, false);
    messageText.setX(margins * 5);
    messageText.setY((linearHeight / 2) - sideMargins);
    messageText.setMaxLines(7);
    messageText.setEllipsize(TruncateAt.END);
    messageText.setTextColor(Color.WHITE);
    messageText.setGravity(Gravity.LEFT);
    messageText.setPadding(20, 15, 15, 15);

    view.addView(messageText);

    LinearLayout buttonRow = new LinearLayout(context);
    LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(
        contentWidth, LayoutParams.WRAP_CONTENT);
    // For screenWidth 1080 the top and bottom margins are 77 and 38.
    buttonRowParams.setMargins(0, screenWidth / 14, 0, (screenWidth / 14) / 2);
    buttonRow.setLayoutParams(buttonRowParams);
    buttonRow.setOrientation(LinearLayout.HORIZONTAL);
    buttonRow.setX(margins * 5);
    // margins * 15 / 2 evaluates left to right: 405 / 2 = 202, so the row sits at 382 + 202 = 584.
    buttonRow.setY((linearHeight / 2) + (margins * 15 / 2));
    buttonRow.setGravity(Gravity.CENTER);
    view.addView(buttonRow);

    LinearLayout changeAppButton = new LinearLayout(context);
    // (918 - 351) / 2 = 283 per button. With a 27 px margin on each button's inner side, the two
    // buttons take 620 of the row's 648 px.
    int buttonWidth = (linearWidth - (margins * 13)) / 2;
    LinearLayout.LayoutParams changeAppParams = new LinearLayout.LayoutParams(
        buttonWidth, LayoutParams.WRAP_CONTENT);
    // This right margin and the install button's left margin together leave a 54 px gap between
    // the buttons.
    changeAppParams.setMargins(0, 0, margins, 0);
    changeAppButton.setLayoutParams(changeAppParams);
    changeAppButton.setOrientation(LinearLayout.HORIZONTAL);
    changeAppButton.setGravity(Gravity.CENTER);
    buttonRow.addView(changeAppButton);

    GradientDrawable changeAppShape = new GradientDrawable();
    changeAppShape.setShape(GradientDrawable.RECTANGLE);
    // The buttons use the color argument rather than Launcher.themeColor. It must also be six
    // hex digits.
    changeAppShape.setColor(Color.parseColor("#4D" + color));
    int strokeW = margins / 7;
    changeAppShape.setStroke(strokeW, Color.parseColor("#" + color));
    changeAppShape.setCornerRadius(15);
    changeAppButton.setBackgroundDrawable(changeAppShape);

    // BindAppListener starts BindAppActivity and then hides the shared overlay.
    changeAppButton.setOnClickListener(new BindAppListener(context));
    // textSpace is 540 - 180 = 360 and textWidth is 360 - 51 = 309; both labels use this width.
    int textSpace = halfWidth - (screenWidth / 6);
    int textWidth = textSpace - (textSpace / 7);
    TextView changeAppText = new TextView(context);

    LinearLayout.LayoutParams changeAppTextParams = new LinearLayout.LayoutParams(
        textWidth,
        LayoutParams.WRAP_CONTENT);
    changeAppText.setLayoutParams(changeAppTextParams);

    changeAppText.setText(R.string.changeApp);
    AppUtils.applyTextSize(context, textSize, changeAppText, false);
    changeAppText.setTextColor(Color.WHITE);
    changeAppText.setMaxLines(1);
    changeAppText.setEllipsize(TruncateAt.END);
    changeAppText.setGravity(Gravity.CENTER);
    changeAppText.setPadding(10, 5, 10, 5);


    changeAppButton.addView(changeAppText);

    LinearLayout installButton = new LinearLayout(context);
    LinearLayout.LayoutParams installParams = new LinearLayout.LayoutParams(buttonWidth,
        LayoutParams.WRAP_CONTENT);
    installParams.setMargins(margins, 0, 0, 0);
    installButton.setLayoutParams(installParams);
    installButton.setOrientation(LinearLayout.HORIZONTAL);
    installButton.setBackgroundResource(R.drawable.all_corner_white);
    installButton.setGravity(Gravity.CENTER);
    buttonRow.addView(installButton);

    GradientDrawable installShape = new GradientDrawable();
    installShape.setShape(GradientDrawable.RECTANGLE);
    installShape.setColor(Color.parseColor("#4D" + color));
    installShape.setStroke(strokeW, Color.parseColor("#" + color));
    installShape.setCornerRadius(15);
    installButton.setBackgroundDrawable(installShape);

    // category stays "" when no key matches. The switch then matches no case, and the store link
    // keeps appPackage's own package.
    String category = "";

    if (appPackage.contains("|")) {
      // The bar is escaped because split takes a regex, where a bare "|" means alternation. The
      // first candidate with a key in the map decides: for "a|b" with only "b" mapped, category
      // becomes the value for "b".
      String[] pkgArray = appPackage.split("\\|");
      for (int i = 0; i < pkgArray.length; i++) {
        if (Launcher.appPackageCategories.containsKey(pkgArray[i])) {
          category = Launcher.appPackageCategories.get(pkgArray[i]);
          break;
        }
      }
    }

    else {
      // An entry with no "|" is looked up only when it contains "##"; otherwise category stays
      // empty.
      if (!appPackage.contains("|") && appPackage.contains("##")) {
        if (Launcher.appPackageCategories.containsKey(appPackage)) {
          category = Launcher.appPackageCategories.get(appPackage);
        }
      }
    }


    // For an unmatched category the store link gets the package of appPackage's first candidate. A
    // category stored as null would make the switch below throw NullPointerException.
    String pkgname = AppUtils.resolvePackageName(context, appPackage);

    // Suggest a replacement app for the known app category
    switch (category) {
      // Each known category replaces pkgname with a fixed package, and "file_manager", "gallery"
      // and "downloads" share one target. The switch compares the strings with equals.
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


    // installText uses the same width, text size and single-line ellipsis as the change label, so
    // the two buttons match.
    TextView installText = new TextView(context);

    LinearLayout.LayoutParams installTextParams = new LinearLayout.LayoutParams(
        textWidth,
        LayoutParams.WRAP_CONTENT);
    installText.setLayoutParams(installTextParams);

    installText.setText(context.getResources().getString(R.string.installApp));
    AppUtils.applyTextSize(context, textSize, installText, false);
    installText.setTextColor(Color.WHITE);
    installText.setGravity(Gravity.CENTER);
    installText.setMaxLines(1);
    installText.setEllipsize(TruncateAt.END);
    installText.setPadding(10, 5, 10, 5);
    installButton.addView(installText);

    // The install button opens the store page for the suggested replacement, or for appPackage's
    // own package when there is no suggestion.
    installButton.setOnClickListener(new MarketLinkListener(context, pkgname));

    // The wrapper is returned unattached, and the caller must add it to a parent for it to show.
    return layout;
  }
}
