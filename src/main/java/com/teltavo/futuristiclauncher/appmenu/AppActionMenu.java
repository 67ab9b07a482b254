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

/**
 * Builds the action panel with uninstall and app-info buttons. Every size is derived from
 * screenWidth, so the proportions stay the same on any screen.
 */
public class AppActionMenu {

  public static RelativeLayout createAppMenu(
      Context context,
      int screenWidth,
      String appName,
      String appPackage
  ) {
    // Example: screenWidth 1080 gives margins 27, containerWidth 1080 - 162 = 918, and
    // containerHeight 459 + 306 = 765, which is 5/6 of the width.
    int margins = screenWidth / 40;
    int containerWidth = screenWidth - (margins * 6);
    int containerHeight = (containerWidth / 2) + (containerWidth / 3);

    RelativeLayout outerLayout = new RelativeLayout(context);
    LayoutParams layoutParams =
        new LayoutParams(containerWidth, LayoutParams.WRAP_CONTENT);
    outerLayout.setLayoutParams(layoutParams);

    RelativeLayout view =
        new TilePatternLayout(context, Launcher.themeColor);
    view.setLayoutParams(new LayoutParams(containerWidth, containerHeight));
    // The "#00" alpha prefix makes this fill fully transparent. Launcher.themeColor must be
    // exactly six hex digits here and below, or parseColor throws.
    view.setBackgroundColor(
        Color.parseColor("#00" + Launcher.themeColor));

    outerLayout.addView(view);

    // The uninstall listener gets the whole array; the info listener reads only args[1] as the
    // package name.
    String[] args = appPackage.split("##");

    // With containerWidth 918: eighthWidth 114, buttonWidth 459 + 114 = 573, buttonHeight 81.
    int eighthWidth = containerWidth / 8;
    int buttonWidth = (containerWidth / 2) + eighthWidth;
    int buttonHeight = buttonWidth / 7;

    RelativeLayout titleLayout =
        new OutlineIconLayout(context, Launcher.themeColor);
    LayoutParams titleLayoutParams =
        new LayoutParams(containerWidth - eighthWidth, containerHeight / 5);
    titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    titleLayout.setLayoutParams(titleLayoutParams);
    titleLayout.setGravity(Gravity.CENTER);
    titleLayout.setY(containerHeight / 20);

    titleLayout.setBackgroundColor(
        Color.parseColor("#00" + Launcher.themeColor));
    view.addView(titleLayout);

    TextView titleText = new TextView(context);

    LayoutParams titleParams = new LayoutParams(
        containerWidth / 2, containerHeight / 6);
    // Equal side margins keep the title centred inside the outline. Example: buttonWidth 573 gives
    // 143 + 47 = 190 on each side.
    int textMarginLeft = (buttonWidth / 4) + (buttonWidth / 12);
    int textMarginRight = (buttonWidth / 4) + (buttonWidth / 12);
    titleParams.setMargins(textMarginLeft, 0, textMarginRight, 0);
    titleText.setLayoutParams(titleParams);

    titleText.setText(appName);
    titleText.setTextColor(Color.WHITE);
    titleText.setEllipsize(TruncateAt.END);
    titleText.setMaxLines(1);
    titleText.setGravity(Gravity.CENTER);
    titleLayout.addView(titleText);
    AppUtils.applyTextSize(context, containerWidth / 15, titleText, false);

    RelativeLayout uninstallBtn = new RelativeLayout(context);
    LayoutParams uninstallParams =
        new LayoutParams(buttonWidth, buttonHeight);

    uninstallBtn.setLayoutParams(uninstallParams);
    uninstallBtn.setBackgroundColor(Color.TRANSPARENT);
    // Both buttons share this x so they stack centred. With height 765 and buttonHeight 81,
    // uninstall sits at y 382 - 63 = 319 and info at 382 + 121 = 503.
    uninstallBtn.setX((containerWidth / 2) - (buttonWidth / 2));
    uninstallBtn.setY((containerHeight / 2) - containerHeight / 12);
    view.addView(uninstallBtn);

    TextView uninstallText = new TextView(context);
    LayoutParams uninstallTextParams =
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    uninstallTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    uninstallText.setLayoutParams(uninstallTextParams);
    uninstallText.setText(context.getResources().getString(R.string.uninstallApp));
    uninstallText.setTextColor(Color.WHITE);
    uninstallText.setGravity(Gravity.CENTER);
    uninstallBtn.addView(uninstallText);
    int textSize = containerWidth / 20;
    AppUtils.applyTextSize(context, textSize, uninstallText, false);


    GradientDrawable uninstallShape = new GradientDrawable();
    uninstallShape.setShape(GradientDrawable.RECTANGLE);
    // Alpha 0x4D is 77/255, about 30% opaque, so the button is a translucent tint with a
    // solid-colour outline.
    uninstallShape.setColor(Color.parseColor("#4D" + Launcher.themeColor));
    // Example: margins 27 gives a 3 px stroke. Below a screenWidth of 280, margins is under 7 and
    // the stroke becomes 0.
    int strokeW = margins / 7;
    uninstallShape.setStroke(strokeW,
        Color.parseColor("#" + Launcher.themeColor));
    uninstallShape.setCornerRadius(15);

    uninstallText.setBackgroundDrawable(uninstallShape);

    uninstallBtn.setOnClickListener(new UninstallListener(args));

    RelativeLayout infoBtn = new RelativeLayout(context);
    LayoutParams infoParams =
        new LayoutParams(buttonWidth, buttonHeight);

    infoBtn.setLayoutParams(infoParams);
    infoBtn.setBackgroundColor(Color.TRANSPARENT);
    view.addView(infoBtn);
    infoBtn.setX((containerWidth / 2) - (buttonWidth / 2));
    infoBtn.setY((containerHeight / 2) + (buttonHeight + (buttonHeight / 2)));

    TextView infoText = new TextView(context);
    LayoutParams infoTextParams =
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    infoTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    infoText.setLayoutParams(infoTextParams);

    infoText.setText(context.getResources().getString(R.string.appInfo));
    infoText.setTextColor(Color.WHITE);
    infoText.setGravity(Gravity.CENTER);
    infoBtn.addView(infoText);
    AppUtils.applyTextSize(context, textSize, infoText, false);

    GradientDrawable infoShape = new GradientDrawable();
    infoShape.setShape(GradientDrawable.RECTANGLE);
    infoShape.setColor(Color.parseColor("#4D" + Launcher.themeColor));
    infoShape.setStroke(strokeW,
        Color.parseColor("#" + Launcher.themeColor));
    infoShape.setCornerRadius(15);

    infoText.setBackgroundDrawable(infoShape);

    infoBtn.setOnClickListener(new AppInfoListener(args, context));
    // The outer wrapper's height wraps the pattern view, so its height is containerHeight.
    return outerLayout;
  }

  /**
   * Opens the system app-details screen for packageName. startActivity is not caught here, so a
   * launch failure reaches the click handler.
   */
  static void openAppDetails(String packageName, Context context) {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.setData(Uri.parse("package:" + packageName));
    context.startActivity(intent);
  }
}
