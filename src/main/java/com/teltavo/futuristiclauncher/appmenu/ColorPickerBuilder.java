/*
 * Toggles the spin animation of the home screen's wifi icon. It reads ANIMATION_STATUS_KEY from
 * Launcher.prefs, starts or clears the animation on HomeFragment.wifiSignalView, saves the flipped
 * flag and shows a toast. It then hides the menu overlay.
 */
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
 * Holds static helpers only, so it keeps no instance state.
 */
class ColorPickerBuilder {


   /**
    * Saves the colour under STATUS_BAR_COLOR and then recreates the activity, so it is rebuilt
    * with the new value. apply() updates the in-memory preferences at once, so the recreated
    * activity reads the new colour even before the disk write finishes.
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
    * Returns a vertical LinearLayout that is screenWidth - 2*pad wide and holds the whole picker.
    * dialogType chooses the title and is handed to every listener. A currentColor that is not
    * valid hex makes parseColor throw IllegalArgumentException.
    */
   static LinearLayout createColorPicker(Context context, SharedPreferences prefs, Activity activity, int screenWidth, String currentColor, String dialogType) {


      // Worked sizes for screenWidth = 1080: pad = 27, w = 1080 - 162 = 918, h = 459 + 459 = 918.
      int pad = screenWidth / 40;
      int w = (screenWidth - pad * 6);
      // Halving before adding drops one pixel when w is odd, so h is w rounded down to an even
      // number; for example w = 919 gives h = 918.
      int h = (w / 2) + (w / 2);


      LinearLayout dialog = new LinearLayout(context);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth - pad * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
      dialog.setLayoutParams(params);
      dialog.setOrientation(LinearLayout.VERTICAL);
      dialog.setGravity(Gravity.CENTER);

      // The body is built with currentColor, and the swatch grid, title and button are all placed
      // inside it.
      RelativeLayout body = new TilePatternLayout(context, currentColor);

      body.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
      body.setBackgroundColor(Color.TRANSPARENT);

      dialog.addView(body);
      // Size of the "more colours" button. For w = 918: moreColorWidth = 459 + 91 = 550 and
      // moreColorHeight = 550 / 7 = 78.
      int moreColorWidth = (w / 2) + (w / 10);
      int moreColorHeight = moreColorWidth / 7;

      LinearLayout colorLayout = new LinearLayout(context);
      colorLayout.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
      colorLayout.setBackgroundColor(Color.TRANSPARENT);
      colorLayout.setOrientation(LinearLayout.VERTICAL);
      body.addView(colorLayout);
      colorLayout.setX(0);
      // Pushes the swatch rows down by a quarter of the body (229 for h = 918), so they start
      // below the title.
      colorLayout.setY(h / 4);

      RelativeLayout titleLayout = new OutlineIconLayout(context, currentColor);
      // The title box is w - w/8 wide and h/5 tall, which is 804 by 183 for w = h = 918. It is
      // centred horizontally and placed at y = h/20 = 45.
      RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(w - w / 8, h / 5);
      titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      titleLayout.setLayoutParams(titleParams);
      titleLayout.setGravity(Gravity.CENTER);

      titleLayout.setY(h / 20);
      // The "#00" alpha prefix makes this fill fully transparent, so the title box adds no colour
      // of its own.
      titleLayout.setBackgroundColor(Color.parseColor("#00" + currentColor));
      body.addView(titleLayout);

      TextView text = new TextView(context);
      text.setLayoutParams(new RelativeLayout.LayoutParams(w - h / 2, h / 8));
      // The title text and size depend on dialogType: w/12 (76 for w = 918) for "ColorsDialog" and
      // w/15 (61) for "StatusBarDialog". Any other type leaves the text empty at its default size,
      // and equals throws if dialogType is null.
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


      titleLayout.addView(text);

      // Swatch diameter for w = 918 and pad = 27: (918 - 216) / 5 = 140. Each swatch gets a margin
      // of 140 / 9 = 15 on every side.
      int squaredim = (w - pad * 8) / 5;
      LinearLayout colorRow1 = new LinearLayout(context);
      // rowParams is shared by all three rows, so changing it resizes every row.
      LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(w - pad * 10, LinearLayout.LayoutParams.WRAP_CONTENT);
      colorRow1.setLayoutParams(rowParams);
      // Every row is shifted right by 5*pad (135 for pad = 27) inside colorLayout and is w -
      // 10*pad wide (648 for w = 918).
      colorRow1.setX(pad * 5);
      colorRow1.setOrientation(LinearLayout.HORIZONTAL);

      colorLayout.addView(colorRow1);
      colorRow1.setGravity(Gravity.CENTER);

      TextView orangeRect = new TextView(context);
      // swatchParams is reused by all twelve swatches, so editing it changes every swatch's size
      // and margins.
      LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(squaredim, squaredim);
      swatchParams.setMargins(squaredim / 9, squaredim / 9, squaredim / 9, squaredim / 9);
      orangeRect.setLayoutParams(swatchParams);

      // Each swatch gets its own GradientDrawable, so its fill colour stays independent of the
      // others.
      GradientDrawable orangeShape = new GradientDrawable();
      orangeShape.setShape(GradientDrawable.OVAL);
      orangeShape.setColor(Color.parseColor("#FF5E3A"));
      // A stroke width of 0 draws no outline.
      orangeShape.setStroke(0, Color.WHITE);

      orangeRect.setBackgroundDrawable(orangeShape);

      colorRow1.addView(orangeRect);

      TextView yellowRect = new TextView(context);
      yellowRect.setLayoutParams(swatchParams);
      yellowRect.setTextColor(Color.WHITE);
      GradientDrawable yellowShape = new GradientDrawable();
      yellowShape.setShape(GradientDrawable.OVAL);
      yellowShape.setColor(Color.parseColor("#FFCD02"));
      yellowShape.setStroke(0, Color.WHITE);
      yellowRect.setBackgroundDrawable(yellowShape);
      colorRow1.addView(yellowRect);

      TextView greenRect = new TextView(context);
      greenRect.setLayoutParams(swatchParams);
      greenRect.setTextColor(Color.WHITE);
      GradientDrawable greenShape = new GradientDrawable();
      greenShape.setShape(GradientDrawable.OVAL);
      greenShape.setColor(Color.parseColor("#0BD318"));
      greenShape.setStroke(0, Color.WHITE);
      greenRect.setBackgroundDrawable(greenShape);
      colorRow1.addView(greenRect);

      TextView skyBlueRect = new TextView(context);
      skyBlueRect.setLayoutParams(swatchParams);
      skyBlueRect.setTextColor(Color.WHITE);
      GradientDrawable skyBlueShape = new GradientDrawable();
      skyBlueShape.setShape(GradientDrawable.OVAL);
      skyBlueShape.setColor(Color.parseColor("#87cefa"));
      skyBlueShape.setStroke(0, Color.WHITE);
      skyBlueRect.setBackgroundDrawable(skyBlueShape);
      colorRow1.addView(skyBlueRect);


      LinearLayout colorRow2 = new LinearLayout(context);
      colorRow2.setLayoutParams(rowParams);
      colorRow2.setX(pad * 5);
      colorRow2.setOrientation(LinearLayout.HORIZONTAL);

      colorLayout.addView(colorRow2);
      colorRow2.setGravity(Gravity.CENTER);

      TextView indigoRect = new TextView(context);
      indigoRect.setLayoutParams(swatchParams);
      GradientDrawable indigoShape = new GradientDrawable();
      indigoShape.setShape(GradientDrawable.OVAL);
      indigoShape.setColor(Color.parseColor("#5856D6"));
      indigoShape.setStroke(0, Color.WHITE);
      indigoRect.setBackgroundDrawable(indigoShape);
      colorRow2.addView(indigoRect);

      TextView redRect = new TextView(context);
      redRect.setLayoutParams(swatchParams);
      GradientDrawable redShape = new GradientDrawable();
      redShape.setShape(GradientDrawable.OVAL);
      redShape.setColor(Color.parseColor("#FF2D55"));
      redShape.setStroke(0, Color.WHITE);
      redRect.setBackgroundDrawable(redShape);
      colorRow2.addView(redRect);

      TextView purpleRect = new TextView(context);
      purpleRect.setLayoutParams(swatchParams);
      GradientDrawable purpleShape = new GradientDrawable();
      purpleShape.setShape(GradientDrawable.OVAL);
      purpleShape.setColor(Color.parseColor("#C86EDF"));
      purpleShape.setStroke(0, Color.WHITE);
      purpleRect.setBackgroundDrawable(purpleShape);
      colorRow2.addView(purpleRect);

      TextView scarletRect = new TextView(context);
      scarletRect.setLayoutParams(swatchParams);
      GradientDrawable scarletShape = new GradientDrawable();
      scarletShape.setShape(GradientDrawable.OVAL);
      scarletShape.setColor(Color.parseColor("#FF3B30"));
      scarletShape.setStroke(0, Color.WHITE);
      scarletRect.setBackgroundDrawable(scarletShape);
      colorRow2.addView(scarletRect);


      LinearLayout colorRow3 = new LinearLayout(context);
      colorRow3.setLayoutParams(rowParams);
      colorRow3.setX(pad * 5);
      colorRow3.setOrientation(LinearLayout.HORIZONTAL);

      colorLayout.addView(colorRow3);
      colorRow3.setGravity(Gravity.CENTER);

      TextView lightGreenRect = new TextView(context);
      lightGreenRect.setLayoutParams(swatchParams);
      GradientDrawable lightGreenShape = new GradientDrawable();
      lightGreenShape.setShape(GradientDrawable.OVAL);
      lightGreenShape.setColor(Color.parseColor("#A4E786"));
      lightGreenShape.setStroke(0, Color.WHITE);
      lightGreenRect.setBackgroundDrawable(lightGreenShape);
      colorRow3.addView(lightGreenRect);

      TextView paleBlueRect = new TextView(context);
      paleBlueRect.setLayoutParams(swatchParams);
      GradientDrawable paleBlueShape = new GradientDrawable();
      paleBlueShape.setShape(GradientDrawable.OVAL);
      paleBlueShape.setColor(Color.parseColor("#D1EEFC"));
      paleBlueShape.setStroke(0, Color.WHITE);
      paleBlueRect.setBackgroundDrawable(paleBlueShape);
      colorRow3.addView(paleBlueRect);

      TextView beigeRect = new TextView(context);
      beigeRect.setLayoutParams(swatchParams);
      GradientDrawable beigeShape = new GradientDrawable();
      beigeShape.setShape(GradientDrawable.OVAL);
      beigeShape.setColor(Color.parseColor("#E4DDCA"));
      // light swatch gets a visible outline
      beigeShape.setStroke(1, Color.WHITE);
      beigeRect.setBackgroundDrawable(beigeShape);
      colorRow3.addView(beigeRect);

      TextView pinkRect = new TextView(context);
      pinkRect.setLayoutParams(swatchParams);
      GradientDrawable pinkShape = new GradientDrawable();
      pinkShape.setShape(GradientDrawable.OVAL);
      pinkShape.setColor(Color.parseColor("#EF4DB6"));
      pinkShape.setStroke(0, Color.WHITE);
      pinkRect.setBackgroundDrawable(pinkShape);
      colorRow3.addView(pinkRect);


      // The button is added to colorLayout after the three rows, so in the vertical stack it sits
      // below them.
      RelativeLayout morecolorLayout = new RelativeLayout(context);
      morecolorLayout.setLayoutParams(new RelativeLayout.LayoutParams(moreColorWidth, moreColorHeight));
      morecolorLayout.setBackgroundColor(Color.TRANSPARENT);
      // Centres the button on h/2: with h = 918 and a width of 550, x = 459 - 275 = 184. The y
      // value of 15 only nudges it down within the stack.
      morecolorLayout.setX(h / 2 - moreColorWidth / 2);
      morecolorLayout.setY(15);
      colorLayout.addView(morecolorLayout);


      TextView moreColorIcon = new TextView(context);
      RelativeLayout.LayoutParams moreColorParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      moreColorParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      moreColorIcon.setLayoutParams(moreColorParams);

      moreColorIcon.setText(context.getResources().getString(R.string.moreColors));
      moreColorIcon.setTextColor(Color.WHITE);

      moreColorIcon.setGravity(Gravity.CENTER);
      // The label's text size is w/20, which is 45 for w = 918.
      AppUtils.applyTextSize(context, w / 20, moreColorIcon, false);

      morecolorLayout.addView(moreColorIcon);
      moreColorIcon.setBackgroundColor(Color.YELLOW);

      GradientDrawable moreColorShape = new GradientDrawable();
      moreColorShape.setShape(GradientDrawable.RECTANGLE);
      // The fill is currentColor at alpha 0x4D (about 30% opaque), and the outline is the full
      // colour with width pad/7, which is 3 for pad = 27. The corners are rounded with radius 15.
      moreColorShape.setColor(Color.parseColor("#4D" + currentColor));
      moreColorShape.setStroke(pad / 7, Color.parseColor("#" + currentColor));

      moreColorShape.setCornerRadius(15);
      moreColorIcon.setBackgroundDrawable(moreColorShape);


      // The whole button area takes the click, not just its label. ColorPickerListener is the only
      // listener that also receives the context.
      morecolorLayout.setOnClickListener(new ColorPickerListener(context, dialogType, prefs, activity));

      // Every swatch listener gets the same dialogType, prefs and activity, so one grid serves
      // both the theme picker and the status bar picker.
      orangeRect.setOnClickListener(new OrangeColorListener(dialogType, prefs, activity));
      yellowRect.setOnClickListener(new YellowColorListener(dialogType, prefs, activity));
      greenRect.setOnClickListener(new GreenColorListener(dialogType, prefs, activity));
      skyBlueRect.setOnClickListener(new SkyBlueColorListener(dialogType, prefs, activity));
      indigoRect.setOnClickListener(new IndigoColorListener(dialogType, prefs, activity));
      redRect.setOnClickListener(new RedColorListener(dialogType, prefs, activity));
      purpleRect.setOnClickListener(new PurpleColorListener(dialogType, prefs, activity));
      // The scarlet swatch uses ThemeDialogClickListener, whose fixed colour FF3B30 matches this
      // swatch's fill.
      scarletRect.setOnClickListener(new ThemeDialogClickListener(dialogType, prefs, activity));
      lightGreenRect.setOnClickListener(new LightGreenColorListener(dialogType, prefs, activity));
      paleBlueRect.setOnClickListener(new PaleBlueColorListener(dialogType, prefs, activity));
      beigeRect.setOnClickListener(new BeigeColorListener(dialogType, prefs, activity));
      pinkRect.setOnClickListener(new PinkColorListener(dialogType, prefs, activity));

      // Only the outer layout is returned; the body and everything inside it hang under it.
      return dialog;

   }

}
