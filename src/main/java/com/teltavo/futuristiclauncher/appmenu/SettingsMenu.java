/*
 * Builds the launcher's settings panel entirely in code and returns it as a view tree for the
 * caller to attach. A tile-patterned wrapper holds a nested panel with a titled header and a thin
 * rule. Below that, a scroll view lists rows for theme colour, background, animation, language,
 * more apps, share, rating and feedback, with a one-pixel divider between them. Each clickable row
 * passes its work to a listener object. The panel keeps no state of its own except three public
 * static view references, which every build overwrites. Sizes come from the width argument and
 * from Launcher.screenWidth, and the current values are read from Launcher.prefs once, at build
 * time.
 */
package com.teltavo.futuristiclauncher.appmenu;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltavo.futuristiclauncher.AppConstants;
import com.teltavo.futuristiclauncher.AppUtils;
import com.teltavo.futuristiclauncher.Launcher;
import com.teltavo.futuristiclauncher.R;
import com.teltavo.futuristiclauncher.customviews.OutlineIconLayout;
import com.teltavo.futuristiclauncher.customviews.TilePatternLayout;

public class SettingsMenu {

    /**
     * Value labels of the background and language rows, exposed so that code outside can change
     * their text. Each call to buildPanel replaces them, so they point at the most recently built
     * panel.
     */
    public static TextView wallpaperValue, languageValue;
    /**
     * Colour swatch of the theme row; like the labels above, every build reassigns it.
     */
    public static RelativeLayout themeButton;

    /**
     * Returns the outer tile layout, not relativeLayout. hex must be a six-digit colour without
     * the leading '#', because it is parsed both as "#" + hex and as "#00" + hex; any other length
     * makes one of those Color.parseColor calls throw IllegalArgumentException.
     */
    public static RelativeLayout buildPanel(Context context, int width, int height, String hex) {
        final RelativeLayout relativeLayout;
        final TilePatternLayout tilePatternLayout = new TilePatternLayout(context, hex);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        tilePatternLayout.setLayoutParams(layoutParams);
        tilePatternLayout.setGravity(Gravity.CENTER);

        // sidePad is one fortieth of the width, and the panel is narrowed by four of them: a width
        // of 1080 gives sidePad 27 and a narrowed width of 972.
        int sidePad = width / 40;
        width = width - sidePad * 4;
        // The panel height is four thirds of the narrowed width: 972 + 324 = 1296 in the same
        // example.
        int newHeight = (width + width / 3);
        // A second tile-patterned layout, transparent and of fixed height, nested inside the outer
        // one that the method returns.
        relativeLayout = new TilePatternLayout(context, hex);
        layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, newHeight);
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        tilePatternLayout.addView(relativeLayout);

        final LinearLayout linearLayout = new LinearLayout(context);
        // Leaves a twenty-fifth of the height free at the bottom: 1296 - 51 = 1245 in the example,
        // since integer division drops the fraction of 51.84.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, newHeight - (newHeight / 25));
        linearLayout.setLayoutParams(linearParams);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        relativeLayout.addView(linearLayout);

        final OutlineIconLayout headerLayout = new OutlineIconLayout(context, hex);
        // The header is a seventh narrower than the panel and a sixth of its height, 834 by 216 in
        // the example.
        layoutParams = new RelativeLayout.LayoutParams(width - (width / 7), newHeight / 6);
        headerLayout.setLayoutParams(layoutParams);
        headerLayout.setGravity(Gravity.CENTER);
        // Moves the header down by a fiftieth of the panel height, 25 px in the example, as a
        // translation that does not change how the parent measures it.
        headerLayout.setY(newHeight / 50);
        // Putting alpha 00 in front makes this background fully transparent while it keeps the
        // theme hue.
        headerLayout.setBackgroundColor(Color.parseColor("#00" + hex));
        linearLayout.addView(headerLayout);

        final TextView headerTextView = new TextView(context);
        linearParams = new LinearLayout.LayoutParams(width / 2, newHeight / 6);
        headerTextView.setLayoutParams(linearParams);
        headerTextView.setGravity(Gravity.CENTER);
        headerTextView.setText(context.getResources().getString(R.string.settings));
        headerTextView.setTextColor(Color.WHITE);
        headerTextView.setEllipsize(TextUtils.TruncateAt.END);
        headerTextView.setMaxLines(1);
        // The title size comes from the screen width rather than the width argument, so it does
        // not change with the panel size.
        AppUtils.applyTextSize(context, Launcher.screenWidth / 14, headerTextView, false);
        headerLayout.addView(headerTextView);

        final LinearLayout lineLayout = new LinearLayout(context);
        // A one-pixel, full-width rule under the header, pushed down by twice sidePad.
        linearParams = new LinearLayout.LayoutParams(MATCH_PARENT, 1);
        linearParams.setMargins(0, sidePad * 2, 0, 0);
        lineLayout.setLayoutParams(linearParams);
        lineLayout.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        lineLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(lineLayout);

        final ScrollView scrollView = new ScrollView(context);
        // The scroll area and its content are four sidePads narrower than the panel, 864 in the
        // example. The row list grows with its content and scrolls once it no longer fits.
        linearParams = new LinearLayout.LayoutParams(width - sidePad * 4, WRAP_CONTENT);
        scrollView.setLayoutParams(linearParams);
        scrollView.setVerticalScrollBarEnabled(false);
        linearLayout.addView(scrollView);

        final LinearLayout settingsLayout = new LinearLayout(context);
        linearParams = new LinearLayout.LayoutParams(width - sidePad * 4, WRAP_CONTENT);
        settingsLayout.setLayoutParams(linearParams);
        settingsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        settingsLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(settingsLayout);


        //theme color
        final LinearLayout colorLayout = new LinearLayout(context);
        // Every row is a seventh of the screen width high, 154 on a 1080-wide screen, with sidePad
        // margins at both ends.
        linearParams = new LinearLayout.LayoutParams(MATCH_PARENT, Launcher.screenWidth / 7);
        linearParams.setMargins(sidePad, 0, sidePad, 0);
        colorLayout.setLayoutParams(linearParams);
        colorLayout.setGravity(Gravity.CENTER);
        colorLayout.setOrientation(LinearLayout.HORIZONTAL);
        settingsLayout.addView(colorLayout);
        // The whole row receives clicks, not only its label, and the theme colour is passed on to
        // the listener.
        colorLayout.setOnClickListener(new ColorPickerOpenClickListener(context, hex));

        final TextView colorTextView = new TextView(context);
        // The label width leaves room for the swatch: (972 - 162) - 108 = 702 in the example, with
        // the swatch 108 wide.
        linearParams = new LinearLayout.LayoutParams((width - sidePad * 6) - Launcher.screenWidth / 10, ViewGroup.LayoutParams.MATCH_PARENT);
        colorTextView.setLayoutParams(linearParams);
        colorTextView.setText(context.getResources().getString(R.string.themeColor));
        colorTextView.setTextColor(Color.WHITE);
        colorTextView.setGravity(Gravity.CENTER_VERTICAL);
        colorTextView.setEllipsize(TextUtils.TruncateAt.END);
        colorTextView.setMaxLines(1);
        AppUtils.applyTextSize(context, Launcher.screenWidth / 20, colorTextView, false);
        colorLayout.addView(colorTextView);

        // The swatch is a tenth of the screen wide and half that high, 108 by 54 on a 1080-wide
        // screen, and holds no children.
        themeButton = new RelativeLayout(context);
        layoutParams = new RelativeLayout.LayoutParams(Launcher.screenWidth / 10, Launcher.screenWidth / 20);
        themeButton.setLayoutParams(layoutParams);
        themeButton.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        themeButton.setBackgroundColor(Color.parseColor("#" + hex));
        colorLayout.addView(themeButton);
        // The rounded drawable set below replaces the plain colour background set above. The
        // swatch ends up with the theme fill, rounded corners and a faint one-pixel outline.
        GradientDrawable roundedRectangle = new GradientDrawable();
        roundedRectangle.setShape(GradientDrawable.RECTANGLE);
        roundedRectangle.setColor(Color.parseColor("#" + hex));
        roundedRectangle.setStroke(1, Color.parseColor("#26FFFFFF"));
        roundedRectangle.setCornerRadius(25f);
        themeButton.setBackgroundDrawable(roundedRectangle);

        final LinearLayout colorDivider = new LinearLayout(context);
        // Dividers are one pixel high, and their width is the screen width minus six sidePads
        // rather than a share of the panel width.
        linearParams = new LinearLayout.LayoutParams(Launcher.screenWidth - sidePad * 6, 1);
        colorDivider.setLayoutParams(linearParams);
        colorDivider.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        colorDivider.setGravity(Gravity.CENTER);
        settingsLayout.addView(colorDivider);

        //theme color

        // background
        final LinearLayout wallpaperLayout = new LinearLayout(context);
        linearParams = new LinearLayout.LayoutParams(MATCH_PARENT, Launcher.screenWidth / 7);
        linearParams.setMargins(sidePad, 0, sidePad, 0);
        wallpaperLayout.setLayoutParams(linearParams);
        wallpaperLayout.setGravity(Gravity.CENTER_VERTICAL);
        wallpaperLayout.setOrientation(LinearLayout.HORIZONTAL);
        settingsLayout.addView(wallpaperLayout);
        // As in the colour row, the whole row is the click target.
        wallpaperLayout.setOnClickListener(new WallpaperClickListener(context));

        final LinearLayout wallpaperDescriptionLayout = new LinearLayout(context);
        // Stacks the title above the current value and matches the row height.
        linearParams = new LinearLayout.LayoutParams((width - sidePad * 6) - Launcher.screenWidth / 10, Launcher.screenWidth / 7);
        wallpaperDescriptionLayout.setLayoutParams(linearParams);
        wallpaperDescriptionLayout.setGravity(Gravity.CENTER_VERTICAL);
        wallpaperDescriptionLayout.setOrientation(LinearLayout.VERTICAL);
        wallpaperLayout.addView(wallpaperDescriptionLayout);

        final TextView wallpaperTextView = new TextView(context);
        // Two-line rows give three fifths of the height to the title and two fifths to the value.
        // The integers divide left to right: 154 * 3 / 5 = 92 and 154 * 2 / 5 = 61 on a 1080-wide
        // screen.
        linearParams = new LinearLayout.LayoutParams(WRAP_CONTENT, Launcher.screenWidth / 7 * 3 / 5);
        wallpaperTextView.setLayoutParams(linearParams);
        wallpaperTextView.setText(context.getResources().getString(R.string.background));
        wallpaperTextView.setTextColor(Color.WHITE);
        wallpaperTextView.setGravity(Gravity.BOTTOM);
        wallpaperTextView.setEllipsize(TextUtils.TruncateAt.END);
        wallpaperTextView.setMaxLines(1);
        AppUtils.applyTextSize(context, Launcher.screenWidth / 20, wallpaperTextView, false);
        wallpaperDescriptionLayout.addView(wallpaperTextView);

        final LinearLayout wallpaperValueLayout = new LinearLayout(context);
        linearParams = new LinearLayout.LayoutParams(MATCH_PARENT, Launcher.screenWidth / 7 * 2 / 5);
        wallpaperValueLayout.setLayoutParams(linearParams);
        wallpaperValueLayout.setOrientation(LinearLayout.HORIZONTAL);
        wallpaperDescriptionLayout.addView(wallpaperValueLayout);

        wallpaperValue = new TextView(context);
        linearParams = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        wallpaperValue.setLayoutParams(linearParams);
        // The label is the wallpaper string followed directly by the stored number, with no
        // separator; when nothing is stored, the number shown is 10.
        String wallpapername = (context.getResources().getString(R.string.wallpaper)) + (Launcher.prefs.getInt(AppConstants.SELECTED_WALLPAPER_KEY, 10));
        wallpaperValue.setText(wallpapername);
        wallpaperValue.setTextColor(Color.parseColor("#66FFFFFF"));
        wallpaperValue.setGravity(Gravity.TOP);
        wallpaperValue.setEllipsize(TextUtils.TruncateAt.END);
        wallpaperValue.setMaxLines(1);
        AppUtils.applyTextSize(context, Launcher.screenWidth / 30, wallpaperValue, false);
        wallpaperValueLayout.addView(wallpaperValue);

        final LinearLayout wallpaperDivider = new LinearLayout(context);
        linearParams = new LinearLayout.LayoutParams(Launcher.screenWidth - sidePad * 6, 1);
        wallpaperDivider.setLayoutParams(linearParams);
        wallpaperDivider.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        wallpaperDivider.setGravity(Gravity.CENTER);
        settingsLayout.addView(wallpaperDivider);
        // background

        final LinearLayout animationLayout = new LinearLayout(context);
        // Unlike the other rows, this one insets its content with padding instead of margins, so
        // its own bounds span the full width.
        linearParams = new LinearLayout.LayoutParams(MATCH_PARENT, Launcher.screenWidth / 7);
        animationLayout.setLayoutParams(linearParams);
        animationLayout.setPadding(sidePad, 0, sidePad, 0);
        animationLayout.setBackgroundColor(Color.TRANSPARENT);
        animationLayout.setOrientation(LinearLayout.VERTICAL);
        animationLayout.setGravity(Gravity.CENTER_VERTICAL);
        settingsLayout.addView(animationLayout);

        final TextView animationTextView = new TextView(context);
        layoutParams = new RelativeLayout.LayoutParams(MATCH_PARENT, Launcher.screenWidth / 7 * 3 / 5);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        animationTextView.setLayoutParams(layoutParams);
        animationTextView.setMaxLines(1);
        animationTextView.setEllipsize(TextUtils.TruncateAt.END);
        // Both lines of this row read the same key with a default of true, so a missing preference
        // shows the stop action and the running status. The text is chosen only here, at build
        // time.
        if (!Launcher.prefs.getBoolean(AppConstants.ANIMATION_STATUS_KEY, true)) {
            animationTextView.setText(context.getResources().getString(R.string.StartAnimation));
        } else {
            animationTextView.setText(context.getResources().getString(R.string.StopAnimation));
        }
        // Moves the title down by half a sidePad as a translation, which leaves the layout
        // unchanged.
        animationTextView.setY(sidePad / 2);
        animationTextView.setTextColor(Color.WHITE);
        animationTextView.setGravity(Gravity.LEFT);
        animationLayout.addView(animationTextView);
        AppUtils.applyTextSize(context, Launcher.screenWidth / 20, animationTextView, false);

        // In this row only the title text receives clicks, not the whole row.
        animationTextView.setOnClickListener(new AnimationToggleClickListener(context));

        // Animation Sub
        TextView animationSubTextView = new TextView(context);
        linearParams = new LinearLayout.LayoutParams(MATCH_PARENT, Launcher.screenWidth / 7 * 2 / 5);
        animationSubTextView.setLayoutParams(linearParams);
        if (!Launcher.prefs.getBoolean(AppConstants.ANIMATION_STATUS_KEY, true)) {
            animationSubTextView.setText(context.getResources().getString(R.string.Animationstoped));
        } else {
            animationSubTextView.setText(context.getResources().getString(R.string.AnimationRunning));
        }
        animationSubTextView.setTextColor(Color.parseColor("#66FFFFFF"));
        animationSubTextView.setGravity(Gravity.CENTER_VERTICAL);
        AppUtils.applyTextSize(context, Launcher.screenWidth / 30, animationSubTextView, false);
        animationLayout.addView(animationSubTextView);
        // Animation Sub

        final LinearLayout animationDivider = new LinearLayout(context);
        linearParams = new LinearLayout.LayoutParams(Launcher.screenWidth - sidePad * 6, 1);
        animationDivider.setLayoutParams(linearParams);
        animationDivider.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        animationDivider.setGravity(Gravity.CENTER);
        settingsLayout.addView(animationDivider);

        //Language
        final LinearLayout LanguageLayout = new LinearLayout(context);
        linearParams = new LinearLayout.LayoutParams(MATCH_PARENT, Launcher.screenWidth / 7);
        linearParams.setMargins(sidePad, 0, sidePad, 0);
        LanguageLayout.setLayoutParams(linearParams);
        LanguageLayout.setGravity(Gravity.CENTER_VERTICAL);
        LanguageLayout.setOrientation(LinearLayout.VERTICAL);
        settingsLayout.addView(LanguageLayout);
        // A tap anywhere on the language row goes to its listener.
        LanguageLayout.setOnClickListener(new LanguageClickListener(context));

        final TextView LanguageTextView = new TextView(context);
        linearParams = new LinearLayout.LayoutParams(MATCH_PARENT, Launcher.screenWidth / 7 * 3 / 5);
        LanguageTextView.setLayoutParams(linearParams);
        LanguageTextView.setText(context.getResources().getString(R.string.language));
        LanguageTextView.setTextColor(Color.WHITE);
        LanguageTextView.setGravity(Gravity.BOTTOM);
        LanguageTextView.setEllipsize(TextUtils.TruncateAt.END);
        LanguageTextView.setMaxLines(1);
        AppUtils.applyTextSize(context, Launcher.screenWidth / 20, LanguageTextView, false);
        LanguageLayout.addView(LanguageTextView);

        languageValue = new TextView(context);
        // Uses the same two-fifths value height as the other rows, with the division grouped
        // explicitly.
        LinearLayout.LayoutParams languageValueParams = new LinearLayout.LayoutParams(MATCH_PARENT, (Launcher.screenWidth / 7 * 2) / 5);
        languageValue.setLayoutParams(languageValueParams);
        // Read under a literal key rather than an AppConstants key; shows English when nothing is
        // stored.
        String languageName = Launcher.prefs.getString("LANGUAGE_NAME", "English");
        languageValue.setText(languageName);
        languageValue.setTextColor(Color.parseColor("#66FFFFFF"));
        languageValue.setGravity(Gravity.CENTER_VERTICAL);
        AppUtils.applyTextSize(context, Launcher.screenWidth / 30, languageValue, false);
        LanguageLayout.addView(languageValue);
        //Language

        final LinearLayout languageDivider = new LinearLayout(context);
        linearParams = new LinearLayout.LayoutParams(Launcher.screenWidth - sidePad * 6, 1);
        languageDivider.setLayoutParams(linearParams);
        languageDivider.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        languageDivider.setGravity(Gravity.CENTER);
        settingsLayout.addView(languageDivider);

        // other apps
        final TextView otherAppsTextView = new TextView(context);
        // Each of the remaining four rows is a single TextView that serves as both the row and its
        // click target.
        linearParams = new LinearLayout.LayoutParams(MATCH_PARENT, Launcher.screenWidth / 7);
        linearParams.setMargins(sidePad, 0, sidePad, 0);
        otherAppsTextView.setLayoutParams(linearParams);
        otherAppsTextView.setText(context.getResources().getString(R.string.moreApp));
        otherAppsTextView.setTextColor(Color.WHITE);
        otherAppsTextView.setGravity(Gravity.CENTER_VERTICAL);
        otherAppsTextView.setEllipsize(TextUtils.TruncateAt.END);
        otherAppsTextView.setMaxLines(1);
        AppUtils.applyTextSize(context, Launcher.screenWidth / 20, otherAppsTextView, false);
        settingsLayout.addView(otherAppsTextView);

        otherAppsTextView.setOnClickListener(new MoreAppsListener(context));

        final LinearLayout moreAppsDivider = new LinearLayout(context);
        linearParams = new LinearLayout.LayoutParams(Launcher.screenWidth - sidePad * 6, 1);
        moreAppsDivider.setLayoutParams(linearParams);
        moreAppsDivider.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        moreAppsDivider.setGravity(Gravity.CENTER);
        settingsLayout.addView(moreAppsDivider);
        //more apps

        //share
        final TextView shareTextView = new TextView(context);
        linearParams = new LinearLayout.LayoutParams(MATCH_PARENT, Launcher.screenWidth / 7);
        linearParams.setMargins(sidePad, 0, sidePad, 0);
        shareTextView.setLayoutParams(linearParams);
        shareTextView.setText(context.getResources().getString(R.string.share));
        shareTextView.setTextColor(Color.WHITE);
        shareTextView.setGravity(Gravity.CENTER_VERTICAL);
        shareTextView.setEllipsize(TextUtils.TruncateAt.END);
        shareTextView.setMaxLines(1);
        AppUtils.applyTextSize(context, Launcher.screenWidth / 20, shareTextView, false);
        settingsLayout.addView(shareTextView);
        // Unlike the other listeners here, the share listener is built without a context.
        shareTextView.setOnClickListener(new ShareClickListener());

        final LinearLayout shareDivider = new LinearLayout(context);
        linearParams = new LinearLayout.LayoutParams(Launcher.screenWidth - sidePad * 6, 1);
        shareDivider.setLayoutParams(linearParams);
        shareDivider.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        shareDivider.setGravity(Gravity.CENTER);
        settingsLayout.addView(shareDivider);
        //share

        //rate
        final TextView rateTextView = new TextView(context);
        linearParams = new LinearLayout.LayoutParams(MATCH_PARENT, Launcher.screenWidth / 7);
        linearParams.setMargins(sidePad, 0, sidePad, 0);
        rateTextView.setLayoutParams(linearParams);
        rateTextView.setText(context.getResources().getString(R.string.rateUs));
        rateTextView.setTextColor(Color.WHITE);
        rateTextView.setGravity(Gravity.CENTER_VERTICAL);
        rateTextView.setEllipsize(TextUtils.TruncateAt.END);
        rateTextView.setMaxLines(1);
        AppUtils.applyTextSize(context, Launcher.screenWidth / 20, rateTextView, false);
        settingsLayout.addView(rateTextView);
        rateTextView.setOnClickListener(new RateListener(context));

        final LinearLayout rateDivider = new LinearLayout(context);
        linearParams = new LinearLayout.LayoutParams(Launcher.screenWidth - sidePad * 6, 1);
        rateDivider.setLayoutParams(linearParams);
        rateDivider.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        rateDivider.setGravity(Gravity.CENTER);
        settingsLayout.addView(rateDivider);
        //rate

        //feedback
        final TextView feedbackTextView = new TextView(context);
        linearParams = new LinearLayout.LayoutParams(MATCH_PARENT, Launcher.screenWidth / 7);
        linearParams.setMargins(sidePad, 0, sidePad, 0);
        feedbackTextView.setLayoutParams(linearParams);
        feedbackTextView.setText(context.getResources().getString(R.string.feedback));
        feedbackTextView.setTextColor(Color.WHITE);
        feedbackTextView.setGravity(Gravity.CENTER_VERTICAL);
        feedbackTextView.setEllipsize(TextUtils.TruncateAt.END);
        feedbackTextView.setMaxLines(1);
        AppUtils.applyTextSize(context, Launcher.screenWidth / 20, feedbackTextView, false);
        settingsLayout.addView(feedbackTextView);
        // Feedback is the last row and has no divider after it.
        feedbackTextView.setOnClickListener(new FeedbackClickListener(context));

        // Callers get the outer wrapper, which contains the nested panel built above.
        return tilePatternLayout;
    }
}
