/*
 * Builds the action panel for one app: a tiled panel with a transparent fill, a title strip
 * showing the app's name, and two stacked buttons, one for uninstalling and one for opening the
 * system app-details screen. Every size and position is derived from screenWidth, so the layout
 * scales with the screen. appPackage is split on "##" once, and the same array goes to both button
 * listeners; AppInfoListener passes its second element to openAppDetails. The returned wrapper
 * holds the whole tree, and the caller must attach it to a visible parent.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.teltavo.futuristiclauncher.AppUtils;
import com.teltavo.futuristiclauncher.Launcher;
import com.teltavo.futuristiclauncher.R;
import com.teltavo.futuristiclauncher.customviews.OutlineIconLayout;
import com.teltavo.futuristiclauncher.customviews.TilePatternLayout;

public class AppActionMenu {

  public static RelativeLayout createAppMenu(
      Context context,
      int screenWidth,
      String appName,
      String appPackage
  ) {
    // For screenWidth 1080: margins is 27, containerWidth is 1080 - 162 = 918 and containerHeight
    // is 459 + 306 = 765. All of this is integer division, so remainders are dropped.
    int margins = screenWidth / 40;
    int containerWidth = screenWidth - (margins * 6);
    int containerHeight = (containerWidth / 2) + (containerWidth / 3);

    RelativeLayout linearLayout = new RelativeLayout(context);
    LayoutParams layoutParams =
        new LayoutParams(containerWidth, LayoutParams.WRAP_CONTENT);
    linearLayout.setLayoutParams(layoutParams);

    RelativeLayout view =
        new TilePatternLayout(context, Launcher.themeColor);
    view.setLayoutParams(new LayoutParams(containerWidth, containerHeight));
    // The "#00" alpha prefix makes this fill fully transparent. Launcher.themeColor must be
    // exactly six hex digits here and below, or parseColor throws.
    view.setBackgroundColor(
        Color.parseColor("#00" + Launcher.themeColor));

    linearLayout.addView(view);

    // For "a##b" this gives ["a", "b"]. Without "##" it is a single element, and the info button
    // then only hides the overlay.
    String[] args = appPackage.split("##");

    // With containerWidth 918, iWidth is 114, buttonWidth is 573 and iHeight is 81, so both
    // buttons are 573 by 81.
    int iWidth = containerWidth / 8;
    int buttonWidth = (containerWidth / 2) + iWidth;
    int iHeight = buttonWidth / 7;

    RelativeLayout linearLayout2 =
        new OutlineIconLayout(context, Launcher.themeColor);
    LayoutParams layoutParams2 =
        new LayoutParams(containerWidth - iWidth, containerHeight / 5);
    layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
    linearLayout2.setLayoutParams(layoutParams2);
    // 17 is Gravity.CENTER, which centers both horizontally and vertically.
    linearLayout2.setGravity(17);
    linearLayout2.setY(containerHeight / 20);

    linearLayout2.setBackgroundColor(
        Color.parseColor("#00" + Launcher.themeColor));
    view.addView(linearLayout2);

    TextView tv = new TextView(context);

    LayoutParams layoutParams3 = new LayoutParams(
        containerWidth / 2, containerHeight / 6);
    // 573 / 4 + 573 / 12 = 143 + 47 = 190 px on each side of the name, inside the title strip.
    int textMarginLeft = (buttonWidth / 4) + (buttonWidth / 12);
    int textMarginRight = (buttonWidth / 4) + (buttonWidth / 12);
    layoutParams3.setMargins(textMarginLeft, 0, textMarginRight, 0);
    tv.setLayoutParams(layoutParams3);

    tv.setText(appName);
    tv.setTextColor(Color.WHITE);
    tv.setEllipsize(TruncateAt.END);
    tv.setMaxLines(1);
    tv.setGravity(17);
    linearLayout2.addView(tv);
    int linearWidth = containerWidth / 15;
    AppUtils.applyTextSize(context, linearWidth, tv, false);

    RelativeLayout uninstallBtn = new RelativeLayout(context);
    LayoutParams layoutParams5 =
        new LayoutParams(buttonWidth, iHeight);

    uninstallBtn.setLayoutParams(layoutParams5);
    uninstallBtn.setBackgroundColor(Color.TRANSPARENT);
    // This centers the button horizontally at 459 - 286 = 173. Its top sits at 382 - 63 = 319,
    // just above the middle of the panel.
    uninstallBtn.setX((containerWidth / 2) - (buttonWidth / 2));
    uninstallBtn.setY((containerHeight / 2) - containerHeight / 12);
    view.addView(uninstallBtn);

    TextView tx = new TextView(context);
    LayoutParams layoutParams6 =
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    layoutParams6.addRule(RelativeLayout.CENTER_IN_PARENT);
    tx.setLayoutParams(layoutParams6);
    tx.setText(context.getResources().getString(R.string.uninstallApp));
    tx.setTextColor(Color.WHITE);
    tx.setGravity(Gravity.CENTER);
    uninstallBtn.addView(tx);
    int textSize = containerWidth / 20;
    AppUtils.applyTextSize(context, textSize, tx, false);


    // Alpha 4D makes the fill about 30% opaque over the theme color. The stroke is the opaque
    // theme color, 27 / 7 = 3 px wide for screenWidth 1080.
    GradientDrawable shape = new GradientDrawable();
    shape.setShape(GradientDrawable.RECTANGLE);
    shape.setColor(Color.parseColor("#4D" + Launcher.themeColor));
    int strokeW = margins / 7;
    shape.setStroke(strokeW,
        Color.parseColor("#" + Launcher.themeColor));
    shape.setCornerRadius(15);

    tx.setBackgroundDrawable(shape);

    uninstallBtn.setOnClickListener(new UninstallListener(args));

    RelativeLayout infoBtn = new RelativeLayout(context);
    LayoutParams layoutParams7 =
        new LayoutParams(buttonWidth, iHeight);

    infoBtn.setLayoutParams(layoutParams7);
    infoBtn.setBackgroundColor(Color.TRANSPARENT);
    view.addView(infoBtn);
    infoBtn.setX((containerWidth / 2) - (buttonWidth / 2));
    // 382 + 81 + 40 = 503, which puts the info button 103 px below the bottom of the uninstall
    // button at 319 + 81 = 400.
    infoBtn.setY((containerHeight / 2) + (iHeight + (iHeight / 2)));

    TextView tx2 = new TextView(context);
    LayoutParams layoutParams8 =
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    layoutParams8.addRule(RelativeLayout.CENTER_IN_PARENT);
    tx2.setLayoutParams(layoutParams8);

    tx2.setText(context.getResources().getString(R.string.appInfo));
    tx2.setTextColor(Color.WHITE);
    tx2.setGravity(17);
    infoBtn.addView(tx2);
    AppUtils.applyTextSize(context, textSize, tx2, false);

    GradientDrawable shape2 = new GradientDrawable();
    shape2.setShape(GradientDrawable.RECTANGLE);
    shape2.setColor(Color.parseColor("#4D" + Launcher.themeColor));
    shape2.setStroke(strokeW,
        Color.parseColor("#" + Launcher.themeColor));
    shape2.setCornerRadius(15);

    tx2.setBackgroundDrawable(shape2);

    infoBtn.setOnClickListener(new AppInfoListener(args, context));
    return linearLayout;
  }

  /**
   * Opens the system settings screen for packageName through a "package:" URI. Nothing here
   * catches an exception from startActivity, so a failure reaches the click handler that called
   * this.
   */
  static void openAppDetails(String packageName, Context context) {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.setData(Uri.parse("package:" + packageName));
    context.startActivity(intent);
  }
}
