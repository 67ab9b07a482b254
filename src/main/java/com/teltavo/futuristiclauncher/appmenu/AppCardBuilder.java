/*
 * Builds, for one bound app, a card view sized from a given width and returned for the caller to
 * attach. buildCard layers a tile layout holding an outlined name strip and two tinted buttons,
 * all placed by absolute offsets. The first button hands off to BindAppClickListener, the second
 * to AppInfoClickListener with the resolved package name; both hide the shared dialog layout when
 * clicked.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.futuristiclauncher.AppUtils;
import com.teltavo.futuristiclauncher.Launcher;
import com.teltavo.futuristiclauncher.R;
import com.teltavo.futuristiclauncher.customviews.OutlineIconLayout;
import com.teltavo.futuristiclauncher.customviews.TilePatternLayout;

/**
 * Builds the card for a bound app with its name and the "change app" and "app info" buttons
 */

public class AppCardBuilder
{
    /**
     * color must be six hex digits with no hash, because it is prefixed with "#", "#00" or "#4D"
     * for Color.parseColor, which throws IllegalArgumentException otherwise.
     */
    public static RelativeLayout buildCard(Context context, int width, String color, String appName, String packageName)
    {
        int padding = width / 40;

        int cardWidth = width - padding * 6;
        // Integer division throughout: width 1080 gives padding 27, cardWidth 1080 - 162 = 918 and
        // cardHeight 306 + 459 = 765.
        int cardHeight = cardWidth / 3 + cardWidth / 2;

        final RelativeLayout cardLayout = new RelativeLayout(context);
        cardLayout.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        RelativeLayout tileLayout = new TilePatternLayout(context, color);
        tileLayout.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth, cardHeight));
        // Alpha 00 makes this background fully transparent whatever the theme color is.
        tileLayout.setBackgroundColor(Color.parseColor("#00" +Launcher.themeColor));
        cardLayout.addView(tileLayout);

        // Buttons are five eighths of the card wide and a seventh of that tall: 573 by 81 for
        // cardWidth 918.
        int buttonWidth = cardWidth / 2 + cardWidth / 8;
        int buttonHeight = buttonWidth / 7;

        // Resolved before the listeners are built so the info button gets the resolved name; the
        // label still shows appName unchanged.
        packageName = AppUtils.resolvePackageName(context, packageName);

        RelativeLayout nameLayout = new OutlineIconLayout(context, color);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardWidth - cardWidth / 8, cardHeight / 4);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        nameLayout.setLayoutParams(params);
        nameLayout.setGravity(Gravity.CENTER);
        // The strip sits cardHeight/17 (45) below the tile top and is 804 by 191 in the example.
        nameLayout.setY(cardHeight / 17);
        nameLayout.setBackgroundColor(Color.parseColor("#00"+color));
        tileLayout.addView(nameLayout);

        TextView nameTextView = new TextView(context);
        nameTextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, cardHeight / 6));
        nameTextView.setText(appName);
        nameTextView.setBackgroundColor(Color.TRANSPARENT);
        nameTextView.setY(padding / 2);
        nameTextView.setTextColor(Color.WHITE);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setMaxLines(1);
        nameTextView.setGravity(Gravity.CENTER);
        nameLayout.addView(nameTextView);

        // Name text is 918/17 = 54 and button text 918/20 = 45 in the example, both passed to
        // AppUtils.applyTextSize.
        int nameTextSize = cardWidth / 17;

        AppUtils.applyTextSize(context, nameTextSize, nameTextView, false);


//        Button
        RelativeLayout buttonLayout = new RelativeLayout(context);
        buttonLayout.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        buttonLayout.setBackgroundColor(Color.TRANSPARENT);
        // Centred horizontally: 459 - 286 = 173; the second button uses the same x.
        buttonLayout.setX((cardWidth / 2) - (buttonWidth) / 2);
        // Just above the middle: 382 - 63 = 319, so the button spans 319 to 400.
        buttonLayout.setY((cardHeight / 2) - cardHeight / 12);
        tileLayout.addView(buttonLayout);

        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(textViewParams);
        textView.setText(context.getResources().getString(R.string.changeApp));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        buttonLayout.addView(textView);

        int textSize = cardWidth / 20;
        AppUtils.applyTextSize(context, textSize, textView, false);

        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setShape(GradientDrawable.RECTANGLE);
        // Fill is the color at alpha 4D, about 30 percent opaque; the border is opaque and
        // padding/7 wide (3 here), or 0 when width is under 280.
        bgShape.setColor(Color.parseColor("#4D" + color));
        bgShape.setStroke(padding/7, Color.parseColor("#"+ color));
        bgShape.setCornerRadius(15);
        textView.setBackgroundDrawable(bgShape);

        buttonLayout.setOnClickListener(new BindAppClickListener());


        buttonLayout = new RelativeLayout(context);
        buttonLayout.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        buttonLayout.setBackgroundColor(Color.TRANSPARENT);
        tileLayout.addView(buttonLayout);
        buttonLayout.setX((cardWidth / 2) - (buttonWidth) / 2);
        // One and a half button heights below the middle: 81 + 40 + 382 = 503, about 100 below the
        // first button.
        buttonLayout.setY(buttonHeight + buttonHeight / 2 + cardHeight / 2);

        textView = new TextView(context);
        textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(textViewParams);
        textView.setText(context.getResources().getString(R.string.appInfo));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        buttonLayout.addView(textView);

        AppUtils.applyTextSize(context, textSize, textView, false);

        bgShape = new GradientDrawable();
        bgShape.setShape(GradientDrawable.RECTANGLE);
        bgShape.setColor(Color.parseColor("#4D" + color));
        bgShape.setStroke(padding/7, Color.parseColor("#"+color));
        bgShape.setCornerRadius(15);
        textView.setBackgroundDrawable(bgShape);

        buttonLayout.setOnClickListener(new AppInfoClickListener(context, packageName));

        return cardLayout;
    }




}
