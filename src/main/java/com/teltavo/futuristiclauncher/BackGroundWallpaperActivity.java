/*
 * Shows a scrollable chooser of eleven wallpaper previews, built entirely in code rather than from
 * an XML layout. onCreate opens the app's preferences, reads the saved theme and status bar
 * colours, and installs the view tree returned by createContentLayout. Every cell pairs a label
 * with a WallPaperView drawn in the theme colour and carries its own numbered click listener. The
 * listeners for cells 10 and 11 save that number and a changed flag through the static prefs
 * field, then finish this activity. prefs is set only in onCreate, so onCreate must run before any
 * tap.
 */
package com.teltavo.futuristiclauncher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltavo.futuristiclauncher.customviews.WallPaperView;

public class BackGroundWallpaperActivity extends Activity {
    /**
     * Static so the option listeners can reach it as BackGroundWallpaperActivity.prefs without
     * holding a reference to the preferences; it is null until the first onCreate and is replaced
     * by each later one.
     */
    static SharedPreferences prefs;
    Context context;
    Activity activity;
    /**
     * Six hex digits without a leading '#', read once in onCreate and passed unchanged to every
     * WallPaperView; 00FF00 is used when no THEME_COLOR has been saved.
     */
    String themeColor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        activity = this;
        // Same file name and mode as LanguageActivity, so both activities read the same saved
        // THEME_COLOR and STATUS_BAR_COLOR.
        prefs = context.getSharedPreferences("com.teltavo.futuristiclauncher", Context.MODE_PRIVATE);
        themeColor = prefs.getString("THEME_COLOR", "00FF00");

        // Saved without '#', which is prepended before Color.parseColor, so the default 000000 is
        // parsed as #000000. A saved value that is not valid hex makes parseColor throw
        // IllegalArgumentException, which ends onCreate.
        String statusBarColor = prefs.getString("STATUS_BAR_COLOR", "000000");
        // Builds and attaches the whole grid first, so the status bar colouring and
        // AppUtils.applyActivitySettings both act on a window that already has its content.
        setContentView(createContentLayout());
        // Window.setStatusBarColor was added in API 21; below that level the status bar keeps its
        // system colour.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#"+statusBarColor));
        }
        AppUtils.applyActivitySettings(activity);
    }

    // Builds a scrolling grid of wallpaper previews, two per row.
    private RelativeLayout createContentLayout(){
        // Every size below is in raw pixels, taken from the display when the activity is created;
        // the worked numbers in this method assume a 1080x1920 screen.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // A local value, not AppConstants.PADDING_UNIT, so it comes from this activity's own
        // display metrics; 1080/30 gives 36.
        final int PADDING_UNIT = width/30;
        // A new local root, distinct from the static AppConstants.mainLayout; it is exactly
        // screen-sized and holds only the ScrollView.
        RelativeLayout mainLayout = new RelativeLayout(context);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        mainLayout.setBackgroundColor(Color.WHITE);

        ScrollView scrollView = new ScrollView(context);
        // WRAP_CONTENT height inside a screen-sized parent. Because scrollContent is taller than
        // the screen, this view scrolls while mainLayout stays fixed.
        scrollView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        mainLayout.addView(scrollView);
        // Single parent for the header and all six rows. Only the header has a layout rule, so
        // without its setY call every row would sit at the top-left corner.
        RelativeLayout scrollContent = new RelativeLayout(context);
        // The lowest row starts at 2.5 screens + width/5 and is half a screen tall, so it ends at
        // 3 screens + width/5; a tenth of a screen is left below it. At 1080x1920 that is 5976 of
        // the 6168 available pixels. Raise this value before adding rows or moving them lower.
        scrollContent.setLayoutParams(new RelativeLayout.LayoutParams(width, 3*height+width/5+height/10));
        scrollView.addView(scrollContent);


        // Added to scrollContent rather than mainLayout, so the header scrolls away with the grid
        // instead of staying fixed.
        TextView header = new TextView(context);
        RelativeLayout.LayoutParams headerParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        header.setLayoutParams(headerParam);
        header.setText(context.getResources().getString(R.string.setWallpaper));
        header.setTextColor(Color.BLACK);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(PADDING_UNIT, PADDING_UNIT, PADDING_UNIT, PADDING_UNIT);
        scrollContent.addView(header);
        // width/15 is 72 at 1080 wide; LanguageActivity's header gets the same figure from
        // textUnit*4 whenever the width is a multiple of 60.
        AppUtils.applyTextSize(context, width/15, header, false);

        // Row 1 never calls setOrientation, so LinearLayout's default horizontal orientation
        // applies and its two cells sit side by side, as in the rows that set it explicitly.
        LinearLayout row1Layout = new LinearLayout(context);
        // Half the screen in each direction, 540x960 at 1080x1920, so two cells exactly fill the
        // row width; an odd screen width leaves one pixel uncovered.
        int widthOfCellInRow1 = width /2;
        int heightOfCellInRow1 = height/2;
        row1Layout.setLayoutParams(new RelativeLayout.LayoutParams(width, heightOfCellInRow1));

        row1Layout.setX(0);
        // An offset of 180 at 1080 wide leaves room for the header above row 1; rows 2 to 4 add
        // multiples of half a screen to this same width/6 base.
        row1Layout.setY(width/6);
        row1Layout.setGravity(Gravity.CENTER);
        row1Layout.setBackgroundColor(Color.TRANSPARENT);
        scrollContent.addView(row1Layout);



        LinearLayout wallPaper1Layout = new LinearLayout(context);
        wallPaper1Layout.setLayoutParams(new RelativeLayout.LayoutParams(widthOfCellInRow1, heightOfCellInRow1));
        wallPaper1Layout.setGravity(Gravity.CENTER);
        wallPaper1Layout.setBackgroundColor(Color.TRANSPARENT);
        // Vertical so the label stacks above its preview, and CENTER gravity centres that pair
        // within the cell.
        wallPaper1Layout.setOrientation(LinearLayout.VERTICAL);
        row1Layout.addView(wallPaper1Layout);
        // The listener sits on the cell layout, so the tap target is the whole half-screen cell.
        // In every cell the label resource, the WallPaperView number and the listener class carry
        // the same number.
        wallPaper1Layout.setOnClickListener(new WallpaperOption1Listener(this));

        TextView label1 = new TextView(context);
        label1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        label1.setText(context.getResources().getString(R.string.wallpaper1));
        // setTextSize(float) works in scaled pixels and follows the user's font scale, while the
        // padding just after it is in raw pixels.
        label1.setTextSize(15);
        label1.setPadding(0,5,5,5);
        label1.setGravity(Gravity.CENTER);
        label1.setTextColor(Color.BLACK);
        wallPaper1Layout.addView(label1);

        // Every preview is drawn with the same themeColor read in onCreate; the second argument is
        // the cell's number.
        WallPaperView surfaceWallPaper1 = new WallPaperView(context, 1, themeColor);
        // Two padding units narrower and shorter than the cell, 468x888 at 1080x1920; the one-unit
        // top margin puts that gap between the label and the preview.
        RelativeLayout.LayoutParams surface1Params = new RelativeLayout.LayoutParams(widthOfCellInRow1-PADDING_UNIT*2, heightOfCellInRow1-PADDING_UNIT*2);
        surface1Params.setMargins(0,PADDING_UNIT,0,0);
        surfaceWallPaper1.setLayoutParams(surface1Params);
        surfaceWallPaper1.setBackgroundColor(Color.BLACK);
        wallPaper1Layout.addView(surfaceWallPaper1);


        // Cell 2 repeats cell 1 step for step; only the label string, the preview number and the
        // listener differ.
        LinearLayout wallPaper2Layout = new LinearLayout(context);
        wallPaper2Layout.setLayoutParams(new RelativeLayout.LayoutParams(widthOfCellInRow1, heightOfCellInRow1));
        wallPaper2Layout.setGravity(Gravity.CENTER);
        wallPaper2Layout.setBackgroundColor(Color.TRANSPARENT);
        wallPaper2Layout.setOrientation(LinearLayout.VERTICAL);
        row1Layout.addView(wallPaper2Layout);

        wallPaper2Layout.setOnClickListener(new WallpaperOption2Listener(this));

        TextView label2 = new TextView(context);
        label2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        label2.setText(context.getResources().getString(R.string.wallpaper2));
        label2.setTextSize(15);
        label2.setPadding(0,5,5,5);
        label2.setGravity(Gravity.CENTER);
        label2.setTextColor(Color.BLACK);
        wallPaper2Layout.addView(label2);

        WallPaperView surfaceWallPaper2 = new WallPaperView(context, 2, themeColor);
        RelativeLayout.LayoutParams surface2Params = new RelativeLayout.LayoutParams(widthOfCellInRow1-PADDING_UNIT*2, heightOfCellInRow1-PADDING_UNIT*2);
        surface2Params.setMargins(0,PADDING_UNIT,0,0);
        surfaceWallPaper2.setLayoutParams(surface2Params);
        surfaceWallPaper2.setBackgroundColor(Color.BLACK);
        wallPaper2Layout.addView(surfaceWallPaper2);



        // Row 2 and the rows after it set HORIZONTAL explicitly, which matches row 1's default, so
        // all rows lay out the same way.
        LinearLayout row2Layout = new LinearLayout(context);
        // Every row recomputes the same width/2 by height/2 cell under its own names. The setY
        // offsets of rows 2, 3 and 5 use height directly, so they assume this height/2 row height
        // even if these variables change.
        int widthOfCellInRow2 = width /2;
        int heightOfCellInRow2 = height/2;
        row2Layout.setLayoutParams(new RelativeLayout.LayoutParams(width, heightOfCellInRow2));

        row2Layout.setX(0);
        // Exactly one cell height below the top of row 1, 1140 at 1080x1920, so row 2 begins where
        // row 1 ends with no gap.
        row2Layout.setY(width/6+height/2);
        row2Layout.setOrientation(LinearLayout.HORIZONTAL);
        row2Layout.setBackgroundColor(Color.TRANSPARENT);
        row2Layout.setGravity(Gravity.CENTER);
        scrollContent.addView(row2Layout);

        LinearLayout wallPaper3Layout = new LinearLayout(context);
        wallPaper3Layout.setLayoutParams(new RelativeLayout.LayoutParams(widthOfCellInRow2, heightOfCellInRow2));
        wallPaper3Layout.setGravity(Gravity.CENTER);
        wallPaper3Layout.setBackgroundColor(Color.TRANSPARENT);
        wallPaper3Layout.setOrientation(LinearLayout.VERTICAL);
        row2Layout.addView(wallPaper3Layout);
        wallPaper3Layout.setOnClickListener(new WallpaperOption3Listener(this));

        TextView label3 = new TextView(context);
        label3.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        label3.setText(context.getResources().getString(R.string.wallpaper3));
        label3.setTextSize(15);
        label3.setPadding(0,5,5,5);
        label3.setGravity(Gravity.CENTER);
        label3.setTextColor(Color.BLACK);
        wallPaper3Layout.addView(label3);

        WallPaperView surfaceWallPaper3 = new WallPaperView(context, 3, themeColor);
        RelativeLayout.LayoutParams surface3Params = new RelativeLayout.LayoutParams(widthOfCellInRow2-PADDING_UNIT*2, heightOfCellInRow2-PADDING_UNIT*2);
        surface3Params.setMargins(0,PADDING_UNIT,0,0);
        surfaceWallPaper3.setLayoutParams(surface3Params);
        surfaceWallPaper3.setBackgroundColor(Color.BLACK);
        wallPaper3Layout.addView(surfaceWallPaper3);


        LinearLayout wallPaper4Layout = new LinearLayout(context);
        wallPaper4Layout.setLayoutParams(new RelativeLayout.LayoutParams(widthOfCellInRow2, heightOfCellInRow2));
        wallPaper4Layout.setGravity(Gravity.CENTER);
        wallPaper4Layout.setBackgroundColor(Color.TRANSPARENT);
        wallPaper4Layout.setOrientation(LinearLayout.VERTICAL);
        row2Layout.addView(wallPaper4Layout);

        wallPaper4Layout.setOnClickListener(new WallpaperOption4Listener(this));

        TextView label4 = new TextView(context);
        label4.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        label4.setText(context.getResources().getString(R.string.wallpaper4));
        label4.setTextSize(15);
        label4.setPadding(0,5,5,5);
        label4.setGravity(Gravity.CENTER);
        label4.setTextColor(Color.BLACK);
        wallPaper4Layout.addView(label4);

        WallPaperView surfaceWallPaper4 = new WallPaperView(context, 4, themeColor);
        RelativeLayout.LayoutParams surface4Params = new RelativeLayout.LayoutParams(widthOfCellInRow2-PADDING_UNIT*2, heightOfCellInRow2-PADDING_UNIT*2);
        surface4Params.setMargins(0,PADDING_UNIT,0,0);
        surfaceWallPaper4.setLayoutParams(surface4Params);
        surfaceWallPaper4.setBackgroundColor(Color.BLACK);
        wallPaper4Layout.addView(surfaceWallPaper4);




        LinearLayout row3Layout = new LinearLayout(context);
        int widthOfCellInRow3 = width /2;
        int heightOfCellInRow3 = height/2;
        row3Layout.setLayoutParams(new RelativeLayout.LayoutParams(width, heightOfCellInRow3));

        row3Layout.setX(0);
        // A full screen below row 1's base, 2100 at 1080x1920, which is exactly where row 2 ends.
        row3Layout.setY(width/6+height);
        row3Layout.setOrientation(LinearLayout.HORIZONTAL);
        row3Layout.setBackgroundColor(Color.TRANSPARENT);
        // Rows 3 to 6 use CENTER_VERTICAL while rows 1 and 2 use CENTER. Two half-width cells
        // already fill a row, so the difference only shows in a row with spare width, such as row
        // 6.
        row3Layout.setGravity(Gravity.CENTER_VERTICAL);
        scrollContent.addView(row3Layout);

        LinearLayout wallPaper5Layout = new LinearLayout(context);
        wallPaper5Layout.setLayoutParams(new RelativeLayout.LayoutParams(widthOfCellInRow3, heightOfCellInRow3));
        wallPaper5Layout.setGravity(Gravity.CENTER);
        wallPaper5Layout.setBackgroundColor(Color.TRANSPARENT);
        wallPaper5Layout.setOrientation(LinearLayout.VERTICAL);
        row3Layout.addView(wallPaper5Layout);
        wallPaper5Layout.setOnClickListener(new WallpaperOption5Listener(this));

        TextView label5 = new TextView(context);
        label5.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        label5.setText(context.getResources().getString(R.string.wallpaper5));
        label5.setTextSize(15);
        label5.setPadding(0,5,5,5);
        label5.setGravity(Gravity.CENTER);
        label5.setTextColor(Color.BLACK);
        wallPaper5Layout.addView(label5);

        WallPaperView surfaceWallPaper5 = new WallPaperView(context, 5, themeColor);
        RelativeLayout.LayoutParams surface5Params = new RelativeLayout.LayoutParams(widthOfCellInRow3-PADDING_UNIT*2, heightOfCellInRow3-PADDING_UNIT*2);
        surface5Params.setMargins(0,PADDING_UNIT,0,0);
        surfaceWallPaper5.setLayoutParams(surface5Params);
        surfaceWallPaper5.setBackgroundColor(Color.BLACK);
        wallPaper5Layout.addView(surfaceWallPaper5);



        LinearLayout wallPaper6Layout = new LinearLayout(context);
        wallPaper6Layout.setLayoutParams(new RelativeLayout.LayoutParams(widthOfCellInRow3, heightOfCellInRow3));
        wallPaper6Layout.setGravity(Gravity.CENTER);
        wallPaper6Layout.setBackgroundColor(Color.TRANSPARENT);
        wallPaper6Layout.setOrientation(LinearLayout.VERTICAL);
        row3Layout.addView(wallPaper6Layout);

        wallPaper6Layout.setOnClickListener(new WallpaperOption6Listener(this));

        TextView label6 = new TextView(context);
        label6.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        label6.setText(context.getResources().getString(R.string.wallpaper6));
        label6.setTextSize(15);
        label6.setPadding(0,5,5,5);
        label6.setGravity(Gravity.CENTER);
        label6.setTextColor(Color.BLACK);
        wallPaper6Layout.addView(label6);

        WallPaperView surfaceWallPaper6 = new WallPaperView(context, 6, themeColor);
        RelativeLayout.LayoutParams surface6Params = new RelativeLayout.LayoutParams( widthOfCellInRow3-PADDING_UNIT*2, heightOfCellInRow3-PADDING_UNIT*2);
        surface6Params.setMargins(0,PADDING_UNIT,0,0);
        surfaceWallPaper6.setLayoutParams(surface6Params);
        surfaceWallPaper6.setBackgroundColor(Color.BLACK);
        wallPaper6Layout.addView(surfaceWallPaper6);



        LinearLayout row4Layout = new LinearLayout(context);
        int widthOfCellInRow4 = width /2;
        int heightOfCellInRow4 = height/2;
        row4Layout.setLayoutParams(new RelativeLayout.LayoutParams(width, heightOfCellInRow4));

        row4Layout.setX(0);
        // Row 4 starts where row 3 ends, 3060 at 1080x1920, like the rows above it.
        row4Layout.setY(width/6+height+heightOfCellInRow4);
        row4Layout.setOrientation(LinearLayout.HORIZONTAL);
        row4Layout.setBackgroundColor(Color.TRANSPARENT);
        row4Layout.setGravity(Gravity.CENTER_VERTICAL);
        scrollContent.addView(row4Layout);

        LinearLayout wallPaper7Layout = new LinearLayout(context);
        wallPaper7Layout.setLayoutParams(new RelativeLayout.LayoutParams(widthOfCellInRow4, heightOfCellInRow4));
        wallPaper7Layout.setGravity(Gravity.CENTER);
        wallPaper7Layout.setBackgroundColor(Color.TRANSPARENT);
        wallPaper7Layout.setOrientation(LinearLayout.VERTICAL);
        row4Layout.addView(wallPaper7Layout);
        wallPaper7Layout.setOnClickListener(new WallpaperOption7Listener(this));

        TextView label7 = new TextView(context);
        label7.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        label7.setText(context.getResources().getString(R.string.wallpaper7));
        label7.setTextSize(15);
        label7.setPadding(0,5,5,5);
        label7.setGravity(Gravity.CENTER);
        label7.setTextColor(Color.BLACK);
        wallPaper7Layout.addView(label7);

        WallPaperView surfaceWallPaper7 = new WallPaperView(context, 7, themeColor);
        RelativeLayout.LayoutParams surface7Params = new RelativeLayout.LayoutParams(widthOfCellInRow4-PADDING_UNIT*2, heightOfCellInRow4-PADDING_UNIT*2);
        surface7Params.setMargins(0,PADDING_UNIT,0,0);
        surfaceWallPaper7.setLayoutParams(surface7Params);
        surfaceWallPaper7.setBackgroundColor(Color.BLACK);
        wallPaper7Layout.addView(surfaceWallPaper7);



        LinearLayout wallPaper8Layout = new LinearLayout(context);
        wallPaper8Layout.setLayoutParams(new RelativeLayout.LayoutParams(widthOfCellInRow4, heightOfCellInRow4));
        wallPaper8Layout.setGravity(Gravity.CENTER);
        wallPaper8Layout.setBackgroundColor(Color.TRANSPARENT);
        wallPaper8Layout.setOrientation(LinearLayout.VERTICAL);
        row4Layout.addView(wallPaper8Layout);

        wallPaper8Layout.setOnClickListener(new WallpaperOption8Listener(this));

        TextView label8 = new TextView(context);
        label8.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        label8.setText(context.getResources().getString(R.string.wallpaper8));
        label8.setTextSize(15);
        label8.setPadding(0,5,5,5);
        label8.setGravity(Gravity.CENTER);
        label8.setTextColor(Color.BLACK);
        wallPaper8Layout.addView(label8);

        WallPaperView surfaceWallPaper8 = new WallPaperView(context, 8, themeColor);
        RelativeLayout.LayoutParams surface8Params = new RelativeLayout.LayoutParams(widthOfCellInRow4-PADDING_UNIT*2, heightOfCellInRow4-PADDING_UNIT*2);
        surface8Params.setMargins(0,PADDING_UNIT,0,0);
        surfaceWallPaper8.setLayoutParams(surface8Params);
        surfaceWallPaper8.setBackgroundColor(Color.BLACK);
        wallPaper8Layout.addView(surfaceWallPaper8);




        LinearLayout row5Layout = new LinearLayout(context);
        int widthOfCellInRow5 = width /2;
        int heightOfCellInRow5 = height/2;
        row5Layout.setLayoutParams(new RelativeLayout.LayoutParams(width, heightOfCellInRow5));

        row5Layout.setX(0);
        // Row 5 starts at 2*height + width/5, which is 4056 at 1080x1920, 36 pixels below the end
        // of row 4.
        row5Layout.setY(2*height+width/5);
        row5Layout.setOrientation(LinearLayout.HORIZONTAL);
        row5Layout.setBackgroundColor(Color.TRANSPARENT);
        row5Layout.setGravity(Gravity.CENTER_VERTICAL);
        scrollContent.addView(row5Layout);

        LinearLayout wallPaper9Layout = new LinearLayout(context);
        wallPaper9Layout.setLayoutParams(new RelativeLayout.LayoutParams(widthOfCellInRow5, heightOfCellInRow5));
        wallPaper9Layout.setGravity(Gravity.CENTER);
        wallPaper9Layout.setBackgroundColor(Color.TRANSPARENT);
        wallPaper9Layout.setOrientation(LinearLayout.VERTICAL);
        row5Layout.addView(wallPaper9Layout);
        wallPaper9Layout.setOnClickListener(new WallpaperOption9Listener(this));

        TextView label9 = new TextView(context);
        label9.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        label9.setText(context.getResources().getString(R.string.wallpaper9));
        label9.setTextSize(15);
        label9.setPadding(0,5,5,5);
        label9.setGravity(Gravity.CENTER);
        label9.setTextColor(Color.BLACK);
        wallPaper9Layout.addView(label9);

        WallPaperView surfaceWallPaper9 = new WallPaperView(context, 9, themeColor);
        RelativeLayout.LayoutParams surface9Params = new RelativeLayout.LayoutParams(widthOfCellInRow5-PADDING_UNIT*2, heightOfCellInRow5-PADDING_UNIT*2);
        surface9Params.setMargins(0,PADDING_UNIT,0,0);
        surfaceWallPaper9.setLayoutParams(surface9Params);
        surfaceWallPaper9.setBackgroundColor(Color.BLACK);
        wallPaper9Layout.addView(surfaceWallPaper9);



        LinearLayout wallPaper10Layout = new LinearLayout(context);
        wallPaper10Layout.setLayoutParams(new RelativeLayout.LayoutParams(widthOfCellInRow5, heightOfCellInRow5));
        wallPaper10Layout.setGravity(Gravity.CENTER);
        wallPaper10Layout.setBackgroundColor(Color.TRANSPARENT);
        wallPaper10Layout.setOrientation(LinearLayout.VERTICAL);
        row5Layout.addView(wallPaper10Layout);

        // Tapping cell 10 runs WallpaperOption10Listener, which saves 10 under
        // SELECTED_WALLPAPER_KEY, sets the changed flag and finishes this activity.
        wallPaper10Layout.setOnClickListener(new WallpaperOption10Listener(this));

        TextView label10 = new TextView(context);
        label10.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        label10.setText(context.getResources().getString(R.string.wallpaper10));
        label10.setTextSize(15);
        label10.setPadding(0,5,5,5);
        label10.setGravity(Gravity.CENTER);
        label10.setTextColor(Color.BLACK);
        wallPaper10Layout.addView(label10);

        // Preview number 10 matches the 10 that this cell's listener stores as the selected
        // wallpaper.
        WallPaperView surfaceWallPaper10 = new WallPaperView(context, 10, themeColor);
        RelativeLayout.LayoutParams surface10Params = new RelativeLayout.LayoutParams(widthOfCellInRow5-PADDING_UNIT*2, heightOfCellInRow5-PADDING_UNIT*2);
        surface10Params.setMargins(0,PADDING_UNIT,0,0);
        surfaceWallPaper10.setLayoutParams(surface10Params);
        surfaceWallPaper10.setBackgroundColor(Color.BLACK);
        wallPaper10Layout.addView(surfaceWallPaper10);




        // The last row, built like the others but holding only cell 11.
        LinearLayout row6Layout = new LinearLayout(context);
        int widthOfCellInRow6 = width /2;
        int heightOfCellInRow6 = height/2;
        // Still full screen width, so the right half has no cell, and the transparent row shows
        // the white root layout behind it there.
        row6Layout.setLayoutParams(new RelativeLayout.LayoutParams(width, heightOfCellInRow6));

        row6Layout.setX(0);
        // Row 6 starts where row 5 ends, 5016 at 1080x1920. It holds a single half-width cell, and
        // CENTER_VERTICAL gravity leaves that cell at the left edge.
        row6Layout.setY(2*height+width/5+heightOfCellInRow5);
        row6Layout.setOrientation(LinearLayout.HORIZONTAL);
        row6Layout.setBackgroundColor(Color.TRANSPARENT);
        row6Layout.setGravity(Gravity.CENTER_VERTICAL);
        scrollContent.addView(row6Layout);

        LinearLayout wallPaper11Layout = new LinearLayout(context);
        wallPaper11Layout.setLayoutParams(new RelativeLayout.LayoutParams(widthOfCellInRow6, heightOfCellInRow6));
        wallPaper11Layout.setGravity(Gravity.CENTER);
        wallPaper11Layout.setBackgroundColor(Color.TRANSPARENT);
        wallPaper11Layout.setOrientation(LinearLayout.VERTICAL);
        row6Layout.addView(wallPaper11Layout);
        // Cell 11's listener saves 11, the highest number any cell offers, then finishes this
        // activity.
        wallPaper11Layout.setOnClickListener(new WallpaperOption11Listener(this));

        TextView label11 = new TextView(context);
        label11.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        label11.setText(context.getResources().getString(R.string.wallpaper11));
        label11.setTextSize(15);
        label11.setPadding(0,5,5,5);
        label11.setGravity(Gravity.CENTER);
        label11.setTextColor(Color.BLACK);
        wallPaper11Layout.addView(label11);

        WallPaperView surfaceWallPaper11 = new WallPaperView(context, 11, themeColor);
        RelativeLayout.LayoutParams surface11Params = new RelativeLayout.LayoutParams(widthOfCellInRow6-PADDING_UNIT*2, heightOfCellInRow6-PADDING_UNIT*2);
        surface11Params.setMargins(0,PADDING_UNIT,0,0);
        surfaceWallPaper11.setLayoutParams(surface11Params);
        surfaceWallPaper11.setBackgroundColor(Color.BLACK);
        wallPaper11Layout.addView(surfaceWallPaper11);




        // Returns the screen-sized root rather than scrollContent; onCreate passes it straight to
        // setContentView.
        return mainLayout;
    }
}
