package com.teltavo.futuristiclauncher.appmenu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.futuristiclauncher.AppUtils;
import com.teltavo.futuristiclauncher.R;
import com.teltavo.futuristiclauncher.customviews.OutlineIconLayout;
import com.teltavo.futuristiclauncher.customviews.TilePatternLayout;

/**
 * Builds the colour picker panel and stores picked colours. Colours travel as six hex digits
 * without a leading '#', because each use prepends '#' or an alpha byte before Color.parseColor.
 */
class ColorPickerBuilder {


   /**
    * Stores the status bar colour, then recreates the activity so it is rebuilt with the new
    * value. apply() updates the in-memory preferences at once, so the recreated activity already
    * reads it.
    */
   static void applyStatusBarColor(SharedPreferences prefs, Activity activity, String color) {
      prefs.edit().putString("STATUS_BAR_COLOR", color).apply();
      activity.recreate();
   }
   
   /**
    * Same as applyStatusBarColor, but writes THEME_COLOR.
    */
   static void applyThemeColor(SharedPreferences prefs, Activity activity, String color) {
      prefs.edit().putString("THEME_COLOR", color).apply();
      activity.recreate();
   }

   /**
    * Only "ColorsDialog" and "StatusBarDialog" get a title text; any other dialogType leaves it
    * empty. currentColor must be six hex digits, or Color.parseColor throws
    * IllegalArgumentException.
    */
   static LinearLayout createColorPicker(Context context, SharedPreferences prefs, Activity activity, int screenWidth, String currentColor, String dialogType) {


      // All sizes derive from screen width. For 1080 px: pad = 27 and w = 1080 - 162 = 918.
      int pad = screenWidth / 40;
      int w = (screenWidth - pad * 6);
      // Sum of two integer halves: equals w when w is even and is one less when w is odd (919
      // gives 918).
      int h = (w / 2) + (w / 2);


      LinearLayout dialog = new LinearLayout(context);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth - pad * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
      dialog.setLayoutParams(params);
      dialog.setOrientation(1);
      dialog.setGravity(17);

      RelativeLayout body = new TilePatternLayout(context, currentColor);

      body.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
      body.setBackgroundColor(Color.TRANSPARENT);

      dialog.addView(body);
      // Size of the "more colours" button. For w = 918: w1 = 459 + 91 = 550 and h1 = 550 / 7 = 78.
      int w1 = (w / 2) + (w / 10);
      int h1 = w1 / 7;

      LinearLayout colorLayout = new LinearLayout(context);
      colorLayout.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
      colorLayout.setBackgroundColor(Color.TRANSPARENT);
      colorLayout.setOrientation(1);
      body.addView(colorLayout);
      colorLayout.setX(0);
      // Moves the swatch rows down a quarter of the panel, leaving room for the title above them.
      colorLayout.setY(h / 4);

      RelativeLayout topText = new OutlineIconLayout(context, currentColor);
      RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(w - w / 8, h / 5);
      params6.addRule(RelativeLayout.CENTER_HORIZONTAL);
      topText.setLayoutParams(params6);
      topText.setGravity(17);

      topText.setY(h / 20);
      // The "#00" alpha prefix makes this background fully transparent.
      topText.setBackgroundColor(Color.parseColor("#00" + currentColor));
      body.addView(topText);

      TextView text = new TextView(context);
      text.setLayoutParams(new RelativeLayout.LayoutParams(w - h / 2, h / 8));
      if (dialogType.equals("ColorsDialog")) {
         text.setText(context.getResources().getString(R.string.themes));

         AppUtils.applyTextSize(context, w / 12, text, false);
      } else if (dialogType.equals("StatusBarDialog")) {
         text.setText(context.getResources().getString(R.string.changeStatusbarColor));

         AppUtils.applyTextSize(context, w / 15, text, false);
      }
      text.setTextColor(Color.WHITE);
      text.setEllipsize(TextUtils.TruncateAt.END);
      text.setMaxLines(1);
      text.setGravity(Gravity.CENTER);


      topText.addView(text);

      // Swatch diameter. For w = 918 and pad = 27: (918 - 216) / 5 = 140.
      int squaredim = (w - pad * 8) / 5;
      LinearLayout colorRow1 = new LinearLayout(context);
      // params2 is shared by all three rows, so changing it resizes every row.
      LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(w - pad * 10, LinearLayout.LayoutParams.WRAP_CONTENT);
      colorRow1.setLayoutParams(params2);
      colorRow1.setX(pad * 5);
      colorRow1.setOrientation(0);

      colorLayout.addView(colorRow1);
      colorRow1.setGravity(17);

      TextView redRect = new TextView(context);
      // rparams is reused by all twelve swatches, so editing it changes every swatch's size and
      // margins.
      LinearLayout.LayoutParams rparams = new LinearLayout.LayoutParams(squaredim, squaredim);
      // Margin is a ninth of the diameter: 140 / 9 = 15 px on each side.
      rparams.setMargins(squaredim / 9, squaredim / 9, squaredim / 9, squaredim / 9);
      redRect.setLayoutParams(rparams);

      GradientDrawable gd = new GradientDrawable();
      gd.setShape(GradientDrawable.OVAL);
      gd.setColor(Color.parseColor("#FF5E3A"));
      // A zero-width stroke draws no outline.
      gd.setStroke(0, Color.WHITE);

      redRect.setBackgroundDrawable(gd);

      colorRow1.addView(redRect);

      TextView greenRect = new TextView(context);
      greenRect.setLayoutParams(rparams);
      greenRect.setTextColor(Color.WHITE);
      GradientDrawable gd2 = new GradientDrawable();
      gd2.setShape(GradientDrawable.OVAL);
      gd2.setColor(Color.parseColor("#FFCD02"));
      gd2.setStroke(0, Color.WHITE);
      greenRect.setBackgroundDrawable(gd2);
      colorRow1.addView(greenRect);

      TextView lightblueRect = new TextView(context);
      lightblueRect.setLayoutParams(rparams);
      lightblueRect.setTextColor(Color.WHITE);
      GradientDrawable gd3 = new GradientDrawable();
      gd3.setShape(GradientDrawable.OVAL);
      gd3.setColor(Color.parseColor("#0BD318"));
      gd3.setStroke(0, Color.WHITE);
      lightblueRect.setBackgroundDrawable(gd3);
      colorRow1.addView(lightblueRect);

      TextView lightgreenRect = new TextView(context);
      lightgreenRect.setLayoutParams(rparams);
      lightgreenRect.setTextColor(Color.WHITE);
      GradientDrawable gd4 = new GradientDrawable();
      gd4.setShape(GradientDrawable.OVAL);
      gd4.setColor(Color.parseColor("#87cefa"));
      gd4.setStroke(0, Color.WHITE);
      lightgreenRect.setBackgroundDrawable(gd4);
      colorRow1.addView(lightgreenRect);


      LinearLayout colorRow2 = new LinearLayout(context);
      colorRow2.setLayoutParams(params2);
      colorRow2.setX(pad * 5);
      colorRow2.setOrientation(0);

      colorLayout.addView(colorRow2);
      colorRow2.setGravity(17);

      TextView yellowRect = new TextView(context);
      yellowRect.setLayoutParams(rparams);
      GradientDrawable gd5 = new GradientDrawable();
      gd5.setShape(GradientDrawable.OVAL);
      gd5.setColor(Color.parseColor("#5856D6"));
      gd5.setStroke(0, Color.WHITE);
      yellowRect.setBackgroundDrawable(gd5);
      colorRow2.addView(yellowRect);

      TextView purpleRect = new TextView(context);
      purpleRect.setLayoutParams(rparams);
      GradientDrawable gd7 = new GradientDrawable();
      gd7.setShape(GradientDrawable.OVAL);
      gd7.setColor(Color.parseColor("#FF2D55"));
      gd7.setStroke(0, Color.WHITE);
      purpleRect.setBackgroundDrawable(gd7);
      colorRow2.addView(purpleRect);

      TextView magentaRect = new TextView(context);
      magentaRect.setLayoutParams(rparams);
      GradientDrawable gd13 = new GradientDrawable();
      gd13.setShape(GradientDrawable.OVAL);
      gd13.setColor(Color.parseColor("#C86EDF"));
      gd13.setStroke(0, Color.WHITE);
      magentaRect.setBackgroundDrawable(gd13);
      colorRow2.addView(magentaRect);

      TextView greenRect1 = new TextView(context);
      greenRect1.setLayoutParams(rparams);
      GradientDrawable gd10 = new GradientDrawable();
      gd10.setShape(GradientDrawable.OVAL);
      gd10.setColor(Color.parseColor("#FF3B30"));
      gd10.setStroke(0, Color.WHITE);
      greenRect1.setBackgroundDrawable(gd10);
      colorRow2.addView(greenRect1);


      LinearLayout colorRow3 = new LinearLayout(context);
      colorRow3.setLayoutParams(params2);
      colorRow3.setX(pad * 5);
      colorRow3.setOrientation(0);

      colorLayout.addView(colorRow3);
      colorRow3.setGravity(17);

      TextView yellowRect1 = new TextView(context);
      yellowRect1.setLayoutParams(rparams);
      GradientDrawable gd8 = new GradientDrawable();
      gd8.setShape(GradientDrawable.OVAL);
      gd8.setColor(Color.parseColor("#A4E786"));
      gd8.setStroke(0, Color.WHITE);
      yellowRect1.setBackgroundDrawable(gd8);
      colorRow3.addView(yellowRect1);

      TextView purpleRect1 = new TextView(context);
      purpleRect1.setLayoutParams(rparams);
      GradientDrawable gd9 = new GradientDrawable();
      gd9.setShape(GradientDrawable.OVAL);
      gd9.setColor(Color.parseColor("#D1EEFC"));
      gd9.setStroke(0, Color.WHITE);
      purpleRect1.setBackgroundDrawable(gd9);
      colorRow3.addView(purpleRect1);

      TextView magentaRect1 = new TextView(context);
      magentaRect1.setLayoutParams(rparams);
      GradientDrawable gd11 = new GradientDrawable();
      gd11.setShape(GradientDrawable.OVAL);
      gd11.setColor(Color.parseColor("#E4DDCA"));
      // light swatch gets a visible outline
      gd11.setStroke(1, Color.WHITE);
      magentaRect1.setBackgroundDrawable(gd11);
      colorRow3.addView(magentaRect1);

      TextView greenRect11 = new TextView(context);
      greenRect11.setLayoutParams(rparams);
      GradientDrawable gd12 = new GradientDrawable();
      gd12.setShape(GradientDrawable.OVAL);
      gd12.setColor(Color.parseColor("#EF4DB6"));
      gd12.setStroke(0, Color.WHITE);
      greenRect11.setBackgroundDrawable(gd12);
      colorRow3.addView(greenRect11);


      RelativeLayout morecolorLayout = new RelativeLayout(context);
      morecolorLayout.setLayoutParams(new RelativeLayout.LayoutParams(w1, h1));
      morecolorLayout.setBackgroundColor(Color.TRANSPARENT);
      // Offsets the button by h / 2 rather than w / 2 (the two are equal for even w). For 1080 px:
      // 459 - 275 = 184.
      morecolorLayout.setX(h / 2 - w1 / 2);
      // Fixed 15 px, not scaled with the screen.
      morecolorLayout.setY(15);
      colorLayout.addView(morecolorLayout);


      TextView moreColorIcon = new TextView(context);
      RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      params5.addRule(RelativeLayout.CENTER_IN_PARENT);
      moreColorIcon.setLayoutParams(params5);

      moreColorIcon.setText(context.getResources().getString(R.string.moreColors));
      moreColorIcon.setTextColor(Color.WHITE);

      moreColorIcon.setGravity(Gravity.CENTER);
      AppUtils.applyTextSize(context, w / 20, moreColorIcon, false);

      morecolorLayout.addView(moreColorIcon);
      moreColorIcon.setBackgroundColor(Color.YELLOW);

      GradientDrawable gd6 = new GradientDrawable();
      gd6.setShape(GradientDrawable.RECTANGLE);
      // Alpha "4D" is 77 of 255, about 30% opacity, so the fill is a faint tint under a fully
      // opaque border.
      gd6.setColor(Color.parseColor("#4D" + currentColor));
      // Border width is pad / 7; for pad = 27 that is 3 px.
      gd6.setStroke(pad / 7, Color.parseColor("#" + currentColor));

      gd6.setCornerRadius(15);
      moreColorIcon.setBackgroundDrawable(gd6);


      // Every listener gets the same dialogType, prefs and activity, so a pick writes the key for
      // the dialog that opened the picker.
      morecolorLayout.setOnClickListener(new ColorPickerListener(context, dialogType, prefs, activity));

      redRect.setOnClickListener(new OrangeColorListener(dialogType, prefs, activity));
      greenRect.setOnClickListener(new YellowColorListener(dialogType, prefs, activity));
      lightblueRect.setOnClickListener(new GreenColorListener(dialogType, prefs, activity));
      lightgreenRect.setOnClickListener(new SkyBlueColorListener(dialogType, prefs, activity));
      yellowRect.setOnClickListener(new IndigoColorListener(dialogType, prefs, activity));
      purpleRect.setOnClickListener(new RedColorListener(dialogType, prefs, activity));
      magentaRect.setOnClickListener(new PurpleColorListener(dialogType, prefs, activity));
      // ThemeDialogClickListener saves "FF3B30", the same value this swatch shows.
      greenRect1.setOnClickListener(new ThemeDialogClickListener(dialogType, prefs, activity));
      yellowRect1.setOnClickListener(new LightGreenColorListener(dialogType, prefs, activity));
      purpleRect1.setOnClickListener(new PaleBlueColorListener(dialogType, prefs, activity));
      magentaRect1.setOnClickListener(new BeigeColorListener(dialogType, prefs, activity));
      greenRect11.setOnClickListener(new PinkColorListener(dialogType, prefs, activity));

      return dialog;

   }

}
