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

/**
 * Builds the rate prompt: a title, a message, a tappable five-star row, and rate and remind-later
 * buttons.
 */
public class RateDialog {
  public static RelativeLayout createRateMenu(Context context,
      SharedPreferences prefs, int screenWidth, String color) {
    // Example: screenWidth 1080 gives margins 27, linearWidth 918 and linearHeight 918 - 61 = 857.
    int margins = screenWidth / 40;
    int sideMargins = margins * 6;
    int linearWidth = screenWidth - sideMargins;
    int linearHeight = linearWidth - (linearWidth / 15);

    RelativeLayout layout = new RelativeLayout(context);

    LayoutParams layoutParams =
        new LayoutParams(screenWidth - (margins + margins), LayoutParams.WRAP_CONTENT);
    layout.setLayoutParams(layoutParams);
    layout.setGravity(Gravity.CENTER);

    // The tile pattern uses the color argument, while the fills and the outline use
    // Launcher.themeColor. Both must be six hex digits.
    RelativeLayout view = new TilePatternLayout(context, color);
    view.setLayoutParams(new LayoutParams(linearWidth, linearHeight));
    view.setBackgroundColor(Color.parseColor("#00" + Launcher.themeColor));
    layout.addView(view);

    RelativeLayout titleLayout =
        new OutlineIconLayout(context, Launcher.themeColor);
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

    LinearLayout.LayoutParams titleParams =
        new LinearLayout.LayoutParams(linearWidth / 2, LayoutParams.WRAP_CONTENT);
    titleText.setLayoutParams(titleParams);
    titleText.setText(context.getResources().getString(R.string.rateUs));
    AppUtils.applyTextSize(context, linearWidth / 12, titleText, false);
    titleText.setTextColor(Color.WHITE);
    titleText.setMaxLines(1);
    titleText.setEllipsize(TruncateAt.END);
    titleText.setGravity(Gravity.CENTER);

    titleLayout.addView(titleText);

    TextView messageText = new TextView(context);

    int contentWidth = linearWidth - (margins * 10);
    LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(contentWidth,
        LayoutParams.WRAP_CONTENT);
    messageText.setLayoutParams(messageParams);
    messageText.setText(context.getResources().getString(R.string.rateOurApp));

    // The text size follows Launcher.screenWidth, not the screenWidth argument, so the two can
    // disagree if the caller passes another width.
    AppUtils.applyTextSize(context, Launcher.screenWidth / 24, messageText, false);
    messageText.setX(margins * 5);
    // With height 857 this places the message at y 428 - 162 = 266. It is cut off with an ellipsis
    // after 4 lines.
    messageText.setY((linearHeight / 2) - sideMargins);
    messageText.setTextColor(Color.WHITE);
    messageText.setGravity(Gravity.LEFT);
    messageText.setMaxLines(4);
    messageText.setEllipsize(TruncateAt.END);
    messageText.setPadding(20, 15, 15, 15);

    view.addView(messageText);

    LinearLayout starRow = new LinearLayout(context);

    LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(
        linearWidth - (margins * 7), LayoutParams.WRAP_CONTENT);
    starParams.setMargins(0, 0, 0, 0);
    starRow.setLayoutParams(starParams);
    starRow.setOrientation(LinearLayout.HORIZONTAL);
    starRow.setGravity(Gravity.CENTER);
    starRow.setBackgroundColor(Color.TRANSPARENT);

    // Example: x 81 + 13 = 94 and width 918 - 189 = 729. The row spans 94 to 823, leaving about 95
    // px on the right.
    starRow.setX((margins * 3) + (margins / 2));
    // Example: 857 - 285 - 85 = 487.
    starRow.setY((linearHeight - (linearHeight / 3)) - (linearHeight / 10));
    view.addView(starRow);

    int i = 0;
    // Five identical stars, each linearHeight/8 square (107 px at height 857) with 10 px margins.
    // Only the row has a listener, so tapping any star does the same thing.
    while (i < 5) {
      ImageView starView = new ImageView(context);
      LinearLayout.LayoutParams starViewParams = new LinearLayout.LayoutParams(
          linearHeight / 8, linearHeight / 8);
      starViewParams.setMargins(10, 10, 10, 10);
      starView.setLayoutParams(starViewParams);
      starView.setImageResource(R.drawable.star_rate);
      starRow.addView(starView);
      i++;
    }

    starRow.setOnClickListener(new RateStarListener(context));

    LinearLayout buttonRow = new LinearLayout(context);
    LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(
        contentWidth, LayoutParams.WRAP_CONTENT);
    buttonRowParams.setMargins(0, screenWidth / 14, 0, (screenWidth / 14) / 2);
    buttonRow.setLayoutParams(buttonRowParams);
    buttonRow.setOrientation(LinearLayout.HORIZONTAL);
    buttonRow.setX(margins * 5);
    // Example: 857 - 214 = 643, below the stars, which end near 487 + 107 + 20 = 614.
    buttonRow.setY(linearHeight - (linearHeight / 4));
    buttonRow.setGravity(Gravity.CENTER);
    view.addView(buttonRow);

    // Example: (918 - 351) / 2 = 283 per button, the same split as in the not-found panel.
    int buttonWidth = (linearWidth - (margins * 13)) / 2;
    LinearLayout rateButton = new LinearLayout(context);
    LinearLayout.LayoutParams rateButtonParams = new LinearLayout.LayoutParams(
        buttonWidth, LayoutParams.WRAP_CONTENT);
    rateButtonParams.setMargins(0, 0, margins, 0);
    rateButton.setLayoutParams(rateButtonParams);
    rateButton.setOrientation(LinearLayout.HORIZONTAL);
    rateButton.setGravity(Gravity.CENTER);
    buttonRow.addView(rateButton);

    GradientDrawable rateShape = new GradientDrawable();
    rateShape.setShape(GradientDrawable.RECTANGLE);
    rateShape.setColor(Color.parseColor("#4D" + color));
    int strokeW = margins / 7;
    rateShape.setStroke(strokeW, Color.parseColor("#" + color));
    rateShape.setCornerRadius(15);
    rateButton.setBackgroundDrawable(rateShape);

    rateButton.setOnClickListener(new RateButtonListener(context));
    int textSpace = screenWidth / 2 - screenWidth / 6;
    int textWidth = textSpace - (textSpace / 15);
    TextView buttonText = new TextView(context);

    LinearLayout.LayoutParams rateTextParams = new LinearLayout.LayoutParams(
        textWidth, LayoutParams.WRAP_CONTENT);
    buttonText.setLayoutParams(rateTextParams);
    buttonText.setText(context.getResources().getString(R.string.rateUs));
    AppUtils.applyTextSize(context, Launcher.screenWidth / 24, buttonText, false);
    buttonText.setTextColor(Color.WHITE);
    buttonText.setGravity(Gravity.CENTER);
    buttonText.setMaxLines(1);
    buttonText.setEllipsize(TruncateAt.END);
    buttonText.setPadding(10, 5, 10, 5);
    rateButton.addView(buttonText);


    LinearLayout remindButton = new LinearLayout(context);
    LinearLayout.LayoutParams remindButtonParams = new LinearLayout.LayoutParams(
        buttonWidth, LayoutParams.WRAP_CONTENT);
    remindButtonParams.setMargins(margins, 0, 0, 0);
    remindButton.setLayoutParams(remindButtonParams);
    remindButton.setOrientation(LinearLayout.HORIZONTAL);
    remindButton.setBackgroundResource(R.drawable.all_corner_white);
    remindButton.setGravity(Gravity.CENTER);
    buttonRow.addView(remindButton);

    GradientDrawable remindShape = new GradientDrawable();
    remindShape.setShape(GradientDrawable.RECTANGLE);
    remindShape.setColor(Color.parseColor("#4d" + color));
    remindShape.setStroke(strokeW, Color.parseColor("#" + color));
    remindShape.setCornerRadius(15);
    remindButton.setBackgroundDrawable(remindShape);

    remindButton.setOnClickListener(new RemindLaterListener(prefs));

    // buttonText is reused for the second label. The first label is already attached to its button,
    // so reassigning the variable does not change it.
    buttonText = new TextView(context);

    LinearLayout.LayoutParams remindTextParams = new LinearLayout.LayoutParams(
        textWidth, LayoutParams.WRAP_CONTENT);
    buttonText.setLayoutParams(remindTextParams);
    buttonText.setText(context.getResources().getString(R.string.remindLater));
    AppUtils.applyTextSize(context, Launcher.screenWidth / 24, buttonText, false);
    buttonText.setTextColor(Color.WHITE);
    buttonText.setGravity(Gravity.CENTER);
    buttonText.setMaxLines(1);
    buttonText.setEllipsize(TruncateAt.END);
    buttonText.setPadding(10, 5, 10, 5);
    remindButton.addView(buttonText);

    LinearLayout emptyLayout = new LinearLayout(context);
    emptyLayout.setLayoutParams(
        new LinearLayout.LayoutParams(linearWidth, LayoutParams.WRAP_CONTENT));
    emptyLayout.setPadding(0, 0, 0, 0);
    emptyLayout.setOrientation(LinearLayout.VERTICAL);
    view.addView(emptyLayout);
    return layout;
  }

  /**
   * Opens this launcher's own store page. The rate state is saved as (0, 3) in Launcher.prefs only
   * after startActivity returns. A failed launch is ignored and leaves the state unchanged.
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
