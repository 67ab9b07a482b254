/*
 * Builds the launcher's home screen entirely in code. onCreateView creates an OrnateFrameView
 * sized to Launcher.screenWidth by Launcher.usableHeight and calls one add method per screen
 * region. Each region sizes its views as fractions of those two values and of Launcher.unitWidth.
 * Views that other code may need are kept in public static fields, and every new build replaces
 * the references from the previous one. refreshWeatherViews fills the weather texts from
 * Launcher.prefs; it needs addWeatherPanel to have run first, and onResume repeats it only when a
 * change flag is set in the preferences.
 */
package com.teltavo.futuristiclauncher.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.teltavo.futuristiclauncher.AppConstants;
import com.teltavo.futuristiclauncher.AppIconClickListener;
import com.teltavo.futuristiclauncher.AppUtils;
import com.teltavo.futuristiclauncher.Launcher;
import com.teltavo.futuristiclauncher.R;
import com.teltavo.futuristiclauncher.data.AppInfo;
import com.teltavo.futuristiclauncher.customviews.ClockView;
import com.teltavo.futuristiclauncher.customviews.dial.GlowDialView;
import com.teltavo.futuristiclauncher.customviews.dial.WifiSignalView;
import com.teltavo.futuristiclauncher.customviews.icons.StyledIconView;
import com.teltavo.futuristiclauncher.customviews.icons2.BatteryView;
import com.teltavo.futuristiclauncher.customviews.EmblemView;
import com.teltavo.futuristiclauncher.customviews.icons2.FrameView;
import com.teltavo.futuristiclauncher.customviews.icons2.OrnateFrameView;
import com.teltavo.futuristiclauncher.customviews.icons2.PanelFrameView;

/**
 * Every view is constructed and positioned by hand from the dimensions Launcher exposes, with no
 * layout resource, so changing a region means editing its arithmetic in the matching add method.
 */
public class HomeFragment extends Fragment {
   
   Bundle savedState;
   int position;
   
   /**
    * These are static so code outside the fragment can reach them without an instance. Each
    * onCreateView run overwrites them, so they point at the most recently built hierarchy, and
    * they stay null until the first build.
    */
   public static TextView dayThreeRange;
   public static TextView dayThreeName;
   public static TextView dayTwoRange;
   public static TextView dayTwoName;
   public static TextView dayOneRange;
   public static TextView dayOneName;
   public static TextView cityText;
   public static TextView conditionText;
   public static TextView currentTempText;
   public static TextView batteryStatusText;
   public static TextView batteryPercentText;
   public static TextView timeText;
   public static TextView dateText;
   public static TextView weekdayText;
   public static TextView monthText;
   public static TextView extraTextOne;
   public static TextView extraTextTwo;
   public static TextView extraTextThree;
   public static TextView storageText, cpuText, networkText, bluetoothText, wifiText, airplaneText;
   public static BatteryView batteryView;
   public static WifiSignalView wifiSignalView;
   /**
    * Created in addSignalDial and kept in a public static field next to the views, so the same
    * animation object can still be reached after the screen is built.
    */
   public static RotateAnimation spinAnimation;

   /**
    * Rebuilds the whole screen on every call and does not use inflater, container or the saved
    * state. The add calls run in a fixed order because RelativeLayout draws children in the order
    * they are added and sends touches to the topmost child first. A region added later therefore
    * sits over an earlier one wherever the two overlap.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // OrnateFrameView takes RelativeLayout.LayoutParams and is passed where a RelativeLayout is
      // expected, so it is a RelativeLayout subtype.
      OrnateFrameView layout = new OrnateFrameView(Launcher.appContext, Launcher.themeColor);
      LayoutParams params = new LayoutParams(Launcher.screenWidth, Launcher.usableHeight);
      layout.setLayoutParams(params);
      layout.setBackgroundColor(Color.TRANSPARENT);

      addWeatherPanel(layout);
      addSettingsAndMusicIcons(layout);
      addSignalDial(layout);
      addBottomDock(layout);
      addDateClock(layout);
      addAppGrid(layout);
      addBatteryPanel(layout);
      addClockPanel(layout);
      addCenterPanel(layout);

      // Must come after addWeatherPanel, which creates the text views this static method writes
      // to; on the first build those fields are still null before that call.
      refreshWeatherViews();
      return layout;
   }

   /**
    * Places a right-aligned panel holding the BatteryView, a vertical label, the percentage at the
    * top and the charging state at the bottom. The percentage and the charging state are read once
    * here, at build time.
    */
   private void addBatteryPanel(OrnateFrameView layout) {
      int screenWidth = Launcher.screenWidth;
      int containerWidth = screenWidth / 4;
      int screenHeight = Launcher.usableHeight;
      // For a 1080 by 1800 area this gives 270 wide and 360+30=390 tall; the clock panel uses the
      // same height formula so the two top panels match.
      int containerHeight = (screenHeight / 5) + (screenHeight / 60);

      // panel to be added in layout
      RelativeLayout batteryPanel = new RelativeLayout(Launcher.appContext);
      LayoutParams params = new LayoutParams(containerWidth, containerHeight);
      params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      batteryPanel.setLayoutParams(params);
      // This and the plain "#" + themeColor form further down both parse only when themeColor is
      // six hex digits. The leading 00 alpha makes this color fully transparent, so the panel only
      // groups and positions its children.
      batteryPanel.setBackgroundColor(Color.parseColor("#00" + Launcher.themeColor));
      // setX and setY run before the first layout, while left and top are still 0, so they act as
      // translations. The panel lands where ALIGN_PARENT_RIGHT puts it and then moves 2 unitWidth
      // to the left.
      batteryPanel.setX(- Launcher.unitWidth* 2);
      
      // This is the same start height as the clock panel, so the two top panels line up.
      batteryPanel.setY(Launcher.usableHeight / 10);
      
      layout.addView(batteryPanel);
      batteryView = new BatteryView(Launcher.appContext, Launcher.themeColor);
      // The view is slightly over half the panel width and about two thirds of its height. For a
      // 270 by 390 panel it is 135+18=153 wide and 390-97-26=267 tall, centred, then pushed down
      // by 390/20=19.
      LayoutParams bParams = new LayoutParams((containerWidth / 2) + (containerWidth / 15), containerHeight - (containerHeight / 4) - (containerHeight / 15));
      bParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      batteryView.setLayoutParams(bParams);
      batteryView.setBackgroundColor(Color.TRANSPARENT);
      batteryView.setY(containerHeight / 20);
      batteryPanel.addView(batteryView);
      batteryView.setOnClickListener(new BatteryClickListener(this));

      // battery label
      TextView batteryText = new TextView(Launcher.appContext);
      LayoutParams bTextParams = new LayoutParams(containerWidth, LayoutParams.WRAP_CONTENT);
      bTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      batteryText.setLayoutParams(bTextParams);
      // Rotation makes the label read from bottom to top, but it does not change the measured box,
      // so the width stays containerWidth. The label is then moved right of centre by
      // containerWidth/3 + containerWidth/20, which is 90+13=103 for a 270 wide panel, so it sits
      // beside the battery graphic.
      batteryText.setRotation(270f);
      batteryText.setX(containerWidth / 3 + containerWidth / 20);
      batteryText.setText(Launcher.appContext.getResources().getString(R.string.battery));
      batteryText.setBackgroundColor(Color.TRANSPARENT);
      batteryText.setGravity(Gravity.CENTER);
      batteryText.setMaxLines(1);
      batteryText.setEllipsize(TruncateAt.END);
      batteryText.setTextColor(Color.parseColor("#" + Launcher.themeColor));
      AppUtils.applyTextSize(Launcher.appContext, containerWidth / 5, batteryText, false);
      batteryPanel.addView(batteryText);
      
      batteryPercentText = new TextView(Launcher.appContext);
      LayoutParams bpParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      bpParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      bpParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      batteryPercentText.setLayoutParams(bpParams);
      // Any fractional part of getBatteryLevel is dropped by the int cast before the percent sign
      // is appended.
      batteryPercentText.setText((int) AppUtils.getBatteryLevel(Launcher.appContext) + "%");
      batteryPercentText.setTextColor(Color.WHITE);
      AppUtils.applyTextSize(Launcher.appContext, containerWidth / 5, batteryPercentText, false);
      batteryPanel.addView(batteryPercentText);
      
      batteryStatusText = new TextView(Launcher.appContext);
      LayoutParams bsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      bsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      bsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      batteryStatusText.setLayoutParams(bsParams);
      // Lifted by a fortieth of the panel height so the text clears the panel's bottom edge.
      batteryStatusText.setY(- containerHeight / 40);
      
      // The charging state is sampled once while building; nothing in this class reads it again.
      if(AppUtils.isCharging(Launcher.appContext)) {
         batteryStatusText.setText(Launcher.appContext.getResources().getString(R.string.charging));
      } else {
         batteryStatusText.setText(Launcher.appContext.getResources().getString(R.string.disCharging));
      }
      
      batteryStatusText.setTextColor(Color.WHITE); 
      AppUtils.applyTextSize(Launcher.appContext, containerWidth / 10, batteryStatusText, false);
      batteryPanel.addView(batteryStatusText);
   }

   /**
    * Mirrors the battery panel on the left, one third of the screen wide with the same height. It
    * stacks time, date, weekday and month at a fixed left inset of containerWidth/15. For 1080 by
    * 1800 the panel is 360 by 390, and the four texts start at y 26, 169, 234 and 293.
    */
   private void addClockPanel(OrnateFrameView layout) {
      int screenWidth = Launcher.screenWidth;
      int containerWidth = screenWidth / 3;
      int screenHeight = Launcher.usableHeight;
      int containerHeight = (screenHeight / 5) + (screenHeight / 60);
      
      // panel to be added in layout
      RelativeLayout timePanel = new RelativeLayout(Launcher.appContext);
      LayoutParams params = new LayoutParams(containerWidth, containerHeight);
      params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      timePanel.setLayoutParams(params);
      timePanel.setBackgroundColor(Color.parseColor("#00" + Launcher.themeColor));
      // Moved 2 unitWidth right of the left edge, matching the battery panel's 2 unitWidth inset
      // from the right edge.
      timePanel.setX(Launcher.unitWidth * 2);
      
      timePanel.setY(Launcher.usableHeight / 10);
      layout.addView(timePanel);
      
      // time
      timeText = new TextView(Launcher.appContext);
      LayoutParams timeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      timeText.setLayoutParams(timeParams);
      // Time, date, weekday and month are each read once from AppUtils when the panel is built.
      timeText.setText(AppUtils.getTimeText());
      timeText.setTextColor(Color.WHITE);
      timeText.setX(containerWidth / 15);
      timeText.setY(containerHeight / 15);
      AppUtils.applyTextSize(Launcher.appContext, containerWidth / 3, timeText, false);
      timePanel.addView(timeText);

      // date
      dateText = new TextView(Launcher.appContext);
      // The date box is fixed at three quarters of the panel width (270 of 360), so a long date
      // ellipsizes on one line instead of spreading across the panel.
      LayoutParams dateParams = new LayoutParams(containerWidth / 2 + (containerWidth / 4), LayoutParams.WRAP_CONTENT);
      dateText.setLayoutParams(dateParams);
      dateText.setText(AppUtils.getDateText());
      dateText.setTextColor(Color.WHITE);
      dateText.setX(containerWidth / 15);
      dateText.setY(containerHeight / 2 - containerHeight / 15);
      dateText.setMaxLines(1);
      dateText.setEllipsize(TruncateAt.END);
      dateText.setBackgroundColor(Color.TRANSPARENT);
      AppUtils.applyTextSize(Launcher.appContext, containerWidth / 7, dateText, false);
      timePanel.addView(dateText);

      // weekday
      weekdayText = new TextView(Launcher.appContext);
      LayoutParams weekdayParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      weekdayText.setLayoutParams(weekdayParams);
      weekdayText.setText(AppUtils.getWeekdayText());
      weekdayText.setTextColor(Color.WHITE);
      weekdayText.setX(containerWidth / 15);
      weekdayText.setY(containerHeight - containerHeight / 3  - containerHeight / 15); 
      AppUtils.applyTextSize(Launcher.appContext, containerWidth / 10, weekdayText, false);
      timePanel.addView(weekdayText);

      // month
      monthText = new TextView(Launcher.appContext);
      LayoutParams monthParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      monthText.setLayoutParams(monthParams);
      monthText.setText(AppUtils.getMonthText());
      monthText.setTextColor(Color.WHITE);
      monthText.setX(containerWidth / 15);
      monthText.setY(containerHeight - containerHeight / 4); 
      AppUtils.applyTextSize(Launcher.appContext, containerWidth / 15, monthText, false);
      timePanel.addView(monthText);

      // clickable area over the left half of the panel
      RelativeLayout clickTimePanel = new RelativeLayout(Launcher.appContext);
      // This area is added after the four texts, so it is drawn above them and takes taps over the
      // left half (180 of 360 px). Its 00-alpha color keeps it invisible.
      LayoutParams cParams = new LayoutParams(containerWidth / 2, containerHeight);
      cParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      clickTimePanel.setLayoutParams(cParams);
      clickTimePanel.setBackgroundColor(Color.parseColor("#00" + Launcher.themeColor));
      timePanel.addView(clickTimePanel);
      clickTimePanel.setOnClickListener(new DateClickListener(this));
   }

   /**
    * Builds a centred strip just over half the screen wide and a fifteenth of the height tall:
    * 540+72=612 by 120 on a 1080 by 1800 screen, placed usableHeight/20 = 90 px down. It holds a
    * ClockView, which receives its pattern string as is.
    */
   private void addDateClock(OrnateFrameView layout) {
      int screenWidth = Launcher.screenWidth;
      int containerWidth = (screenWidth / 2) + (screenWidth / 15);
      int screenHeight = Launcher.usableHeight;
      int containerHeight = screenHeight / 15;
      
      // panel to be added in layout
      RelativeLayout clockViewContainer = new PanelFrameView(Launcher.appContext, Launcher.themeColor);
      LayoutParams params = new LayoutParams(containerWidth, containerHeight);
      params.addRule(RelativeLayout.CENTER_HORIZONTAL);
      clockViewContainer.setLayoutParams(params);
      clockViewContainer.setY(Launcher.usableHeight / 20);
      clockViewContainer.setBackgroundColor(Color.TRANSPARENT);
      layout.addView(clockViewContainer);

      // clock text
      ClockView clockText = new ClockView(Launcher.appContext, "hh:mm a");
      // The text box is a little over half the strip (306+36=342 of 612) and centred in it. It is
      // held to one line with an end ellipsis so the clock text never wraps inside the strip.
      LayoutParams textParams = new LayoutParams((containerWidth / 2) + (containerWidth / 17), LayoutParams.WRAP_CONTENT);
      textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      clockText.setLayoutParams(textParams);
      clockText.setTextColor(Color.WHITE);
      clockText.setGravity(Gravity.CENTER);
      clockText.setMaxLines(1);
      clockText.setBackgroundColor(Color.TRANSPARENT);
      clockText.setEllipsize(TruncateAt.END);
      AppUtils.applyTextSize(Launcher.appContext, containerWidth / 9, clockText, false);
      clockViewContainer.addView(clockText);
      clockText.setOnClickListener(new ClockClickListener(this));
   }

   /**
    * Lays out six app tiles in two columns of three, inside a band one third of the usable height
    * tall and centred on the screen. The left column uses appInfoList entries 4 to 6 and the right
    * column entries 7 to 9, so together with the dock the list needs at least ten entries.
    */
   private void addAppGrid(OrnateFrameView layout) {
      int screenWidth = Launcher.screenWidth;
      int containerHeight = Launcher.usableHeight / 3;
      
      // A transparent band whose only job is to group and position the six tiles.
      RelativeLayout iconViewContainer = new RelativeLayout(Launcher.appContext);
      LayoutParams params = new LayoutParams(screenWidth, containerHeight);
      params.addRule(RelativeLayout.CENTER_IN_PARENT);
      iconViewContainer.setLayoutParams(params);
      iconViewContainer.setBackgroundColor(Color.parseColor("#00" + Launcher.themeColor));
      layout.addView(iconViewContainer);

      // Each column is a fifth of the screen wide and hugs its edge: on a 1080 wide screen the
      // left column spans 0 to 216 and the right column 864 to 1080.
      int leftColumnX = 0;
      int rightColumnX = screenWidth - (screenWidth / 5);
      // Rows for a 600 px band: rowHeight is 200-35=165, and the rows start at 40, 200+17=217 and
      // 600-165-40=395. The third row ends 40 px above the bottom, matching the gap at the top.
      int rowHeight = (containerHeight / 3) - (containerHeight / 17);
      int firstRowY = containerHeight / 15;
      int secondRowY = (containerHeight / 3) + (containerHeight / 35);
      int thirdRowY = containerHeight - rowHeight - firstRowY;

      // Every tile gets width screenWidth/5, the row height and unitWidth as its margin. The
      // leftapps or rightapps type selects the background style and the icon offset in
      // createAppIcon.
      iconViewContainer.addView(createAppIcon(Launcher.appContext,
            screenWidth / 5, rowHeight, leftColumnX, firstRowY,
            Launcher.appInfoList.get(4), Launcher.unitWidth, "leftapps"));

      iconViewContainer.addView(createAppIcon(Launcher.appContext,
            screenWidth / 5, rowHeight, leftColumnX, secondRowY,
            Launcher.appInfoList.get(5), Launcher.unitWidth, "leftapps"));

      iconViewContainer.addView(createAppIcon(Launcher.appContext,
            screenWidth / 5, rowHeight, leftColumnX, thirdRowY,
            Launcher.appInfoList.get(6), Launcher.unitWidth, "leftapps"));

      iconViewContainer.addView(createAppIcon(Launcher.appContext,
            screenWidth / 5, rowHeight, rightColumnX, firstRowY,
            Launcher.appInfoList.get(7), Launcher.unitWidth, "rightapps"));

      iconViewContainer.addView(createAppIcon(Launcher.appContext,
            screenWidth / 5, rowHeight, rightColumnX, secondRowY,
            Launcher.appInfoList.get(8), Launcher.unitWidth, "rightapps"));

      iconViewContainer.addView(createAppIcon(Launcher.appContext,
            screenWidth / 5, rowHeight, rightColumnX, thirdRowY,
            Launcher.appInfoList.get(9), Launcher.unitWidth, "rightapps"));
   }

   /**
    * Builds a dock across the bottom ninth of the usable height. It has a central arc holding the
    * all-apps image and four app tiles from appInfoList entries 0 to 3, placed in mirrored pairs
    * around the centre.
    */
   private void addBottomDock(OrnateFrameView layout) {
      int screenWidth = Launcher.screenWidth;
      int usableHeight = Launcher.usableHeight;
      int containerHeight = usableHeight / 9;
      
      RelativeLayout arcAppsViewContainer = new FrameView(Launcher.appContext, Launcher.themeColor);
      LayoutParams params = new LayoutParams(screenWidth, containerHeight);
      params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      arcAppsViewContainer.setLayoutParams(params);
      arcAppsViewContainer.setBackgroundColor(Color.TRANSPARENT);
      layout.addView(arcAppsViewContainer);
      
      RelativeLayout arcView = new StyledIconView(Launcher.appContext, Launcher.themeColor, "arc");
      // The arc is a square screenWidth/7 on each side (154 px on a 1080 screen), centred in the
      // dock.
      LayoutParams arcViewParams = new LayoutParams(screenWidth / 7, screenWidth / 7);
      arcViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      arcView.setLayoutParams(arcViewParams);
      arcView.setBackgroundColor(Color.TRANSPARENT);
      arcAppsViewContainer.addView(arcView);  
      
      ImageView appOverview = new ImageView(Launcher.appContext);
      LayoutParams appParams = new LayoutParams(screenWidth, containerHeight);
      appParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      appOverview.setLayoutParams(appParams);
      appOverview.setImageResource(R.drawable.allapps);
      // A padding of 2 unitWidth on every side shrinks the drawable inside the image's bounds.
      int padding = Launcher.unitWidth * 2;
      appOverview.setPadding(padding, padding, padding, padding);
      appOverview.setBackgroundColor(Color.TRANSPARENT);
      arcView.addView(appOverview);
      appOverview.setOnClickListener(new AllAppsClickListener(this));
      
      // X positions on a 1080 wide screen with 154 px tiles: entry 0 sits at 43 and entry 1 at
      // 1080-(154+43)=883, each 43 px from its own edge. Entry 3 sits at 270-unitWidth and entry 2
      // at 1080-(154+270-unitWidth), each 270-unitWidth from its edge. y is 0 because arc tiles
      // are centred vertically.
      arcAppsViewContainer.addView(createAppIcon(Launcher.appContext, 
            screenWidth / 7, screenWidth / 7, screenWidth / 25, 0, 
            Launcher.appInfoList.get(0), Launcher.unitWidth, "arc"));
      
      arcAppsViewContainer.addView(createAppIcon(Launcher.appContext, 
            screenWidth / 7, screenWidth / 7, screenWidth  - ((screenWidth / 7) + (screenWidth / 25)), 0, 
            Launcher.appInfoList.get(1), Launcher.unitWidth, "arc"));

      arcAppsViewContainer.addView(createAppIcon(Launcher.appContext, 
            screenWidth / 7, screenWidth / 7, screenWidth  - ((screenWidth / 7) + (screenWidth / 4) - Launcher.unitWidth), 0, 
            Launcher.appInfoList.get(2), Launcher.unitWidth, "arc"));
      
      arcAppsViewContainer.addView(createAppIcon(Launcher.appContext, 
            screenWidth / 7, screenWidth / 7, (screenWidth / 4) - Launcher.unitWidth, 0, 
            Launcher.appInfoList.get(3), Launcher.unitWidth, "arc"));

   }

   /**
    * Places an EmblemView half as tall as it is wide (468 by 234 on a 1080 screen), centred
    * horizontally at usableHeight/4 - usableHeight/50, which is 450-36=414 on 1800. It opens the
    * same all-apps listener type as the dock image and the dial.
    */
   private void addCenterPanel(OrnateFrameView layout) {
      RelativeLayout centerPanel = new EmblemView(Launcher.appContext);
      LayoutParams params = new LayoutParams(Launcher.screenWidth / 2 - Launcher.screenWidth / 15, (Launcher.screenWidth / 2 - Launcher.screenWidth / 15) / 2);
      params.addRule(RelativeLayout.CENTER_HORIZONTAL);
      centerPanel.setLayoutParams(params);
      centerPanel.setBackgroundColor(Color.TRANSPARENT);
      centerPanel.setY(Launcher.usableHeight / 4 - Launcher.usableHeight / 50);
      layout.addView(centerPanel);  
      centerPanel.setOnClickListener(new AllAppsClickListener(this));
   }

   /**
    * Centres a square GlowDialView of (screenWidth/2 - screenWidth/15) px, which is 468 on a 1080
    * screen, in the whole layout. A WifiSignalView of the same size is nested inside it and
    * rotated continuously unless the animation preference is false.
    */
   private void addSignalDial(RelativeLayout layout) {
      int screenWidth = Launcher.screenWidth;
      int containerWidth = (screenWidth / 2) - (screenWidth / 15);

      // dial to be added in layout
      RelativeLayout dialView = new GlowDialView(Launcher.appContext, Launcher.themeColor);
      LayoutParams params = new LayoutParams(containerWidth, containerWidth);
      params.addRule(RelativeLayout.CENTER_IN_PARENT);
      dialView.setLayoutParams(params);
      dialView.setBackgroundColor(Color.TRANSPARENT);
      layout.addView(dialView);
      dialView.setOnClickListener(new AllAppsClickListener(this));
   
      wifiSignalView = new WifiSignalView(Launcher.appContext, Launcher.themeColor);
      LayoutParams wParams = new LayoutParams(containerWidth, containerWidth);
      wParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      wifiSignalView.setLayoutParams(wParams);
      wifiSignalView.setBackgroundColor(Color.TRANSPARENT);
      dialView.addView(wifiSignalView); 

      // The pivot is given in absolute pixels at half the view size (234, 234 for 468), which is
      // the centre of the wifi view. With a linear interpolator and infinite repeats, the view
      // makes one steady full turn every 30 seconds.
      spinAnimation = new RotateAnimation(0f, 360f, containerWidth / 2, containerWidth / 2);
      spinAnimation.setInterpolator(new LinearInterpolator());
      spinAnimation.setRepeatCount(Animation.INFINITE);
      spinAnimation.setDuration(30000);
      wifiSignalView.startAnimation(spinAnimation);
      
      // The preference defaults to true, so the spin stays on unless false has been stored under
      // this key.
      if (Launcher.prefs.getBoolean(AppConstants.ANIMATION_STATUS_KEY, true)) {
         wifiSignalView.startAnimation(spinAnimation); 
      } else {
         wifiSignalView.clearAnimation();
      }  
   }

   /**
    * Adds two small square buttons, a fifteenth of the screen wide (72 px on 1080), in the top
    * corners at y usableHeight/60. Settings sits at x screenWidth - screenWidth/10 (972) and music
    * at screenWidth/30 (36), so each button is 36 px from its side edge.
    */
   private void addSettingsAndMusicIcons(OrnateFrameView layout) {
      // settings
      ImageView settings = new ImageView(Launcher.appContext);
      LayoutParams params = new LayoutParams(Launcher.screenWidth / 15, Launcher.screenWidth / 15);
      settings.setLayoutParams(params);
      settings.setImageResource(R.drawable.settings);
      settings.setX(Launcher.screenWidth - Launcher.screenWidth / 10);
      settings.setY(Launcher.usableHeight / 60);
      layout.addView(settings); 
      settings.setOnClickListener(new SettingsClickListener(this));

      // music
      ImageView music = new ImageView(Launcher.appContext);
      LayoutParams paramsM = new LayoutParams(Launcher.screenWidth / 15, Launcher.screenWidth / 15);
      music.setLayoutParams(paramsM);
      music.setBackgroundColor(Color.TRANSPARENT);
      music.setImageResource(R.drawable.music_node);
      music.setX(Launcher.screenWidth / 30);
      music.setY(Launcher.usableHeight / 60);
      layout.addView(music); 
      music.setOnClickListener(new MusicClickListener(this));
   }

   /**
    * Builds a full-width band a third of the usable height minus a twentieth tall, which is
    * 600-90=510 on 1800. It starts at usableHeight/2 + usableHeight/10, which is 900+180=1080, so
    * it runs to 1590. Its text views are created empty here and filled by refreshWeatherViews.
    */
   private void addWeatherPanel(OrnateFrameView layout) {
      int screenWidth = Launcher.screenWidth;
      int usableHeight = Launcher.usableHeight;  
      int containerHeight = (usableHeight / 3) - (usableHeight / 20); 
      
      // panel to be added in layout
      RelativeLayout weatherPanel = new RelativeLayout(Launcher.appContext);
      LayoutParams params = new LayoutParams(screenWidth, containerHeight);
      weatherPanel.setLayoutParams(params);
      weatherPanel.setBackgroundColor(Color.parseColor("#00" + Launcher.themeColor));
      weatherPanel.setY(Launcher.usableHeight / 2 + Launcher.usableHeight / 10);
      layout.addView(weatherPanel);

      // text for temp
      currentTempText = new TextView(Launcher.appContext);
      LayoutParams tempParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      tempParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      currentTempText.setLayoutParams(tempParams);
      currentTempText.setTextColor(Color.WHITE);
      // The temperature is centred horizontally and sits a tenth of the panel height (51 px) down
      // from the top.
      currentTempText.setY(containerHeight / 10);
      AppUtils.applyTextSize(Launcher.appContext, screenWidth / 9, currentTempText, false);
      weatherPanel.addView(currentTempText);
      
      // text for condition
      conditionText = new TextView(Launcher.appContext);
      LayoutParams conditionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      conditionText.setLayoutParams(conditionParams);
      conditionText.setTextColor(Color.WHITE);
      AppUtils.applyTextSize(Launcher.appContext, screenWidth / 25, conditionText, false);
      conditionText.setX(Launcher.unitWidth * 2);
      // Condition and city share a 2 unitWidth left inset. They start at 170+17=187 and 255 in a
      // 510 tall panel, and the city text may take up to two lines.
      conditionText.setY(containerHeight / 3 + containerHeight / 30);
      weatherPanel.addView(conditionText);

      // text for city
      cityText = new TextView(Launcher.appContext);
      LayoutParams cityParams = new LayoutParams(screenWidth - (screenWidth / 4), LayoutParams.WRAP_CONTENT);
      cityText.setLayoutParams(cityParams);
      cityText.setTextColor(Color.WHITE);
      AppUtils.applyTextSize(Launcher.appContext, screenWidth / 25, cityText, false);
      cityText.setMaxLines(2);
      cityText.setX(Launcher.unitWidth * 2);
      cityText.setY(containerHeight / 2);
      weatherPanel.addView(cityText);
      
      // cloud image
      ImageView cloudImage = new ImageView(Launcher.appContext);
      LayoutParams iParams = new LayoutParams(screenWidth / 5, screenWidth / 5);
      iParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      cloudImage.setLayoutParams(iParams);
      // The cloud image is right-aligned, then shifted 3 unitWidth left and placed at 170-34=136
      // in a 510 tall panel.
      cloudImage.setX(- Launcher.unitWidth * 3);
      cloudImage.setY(containerHeight / 3 - containerHeight / 15);
      cloudImage.setImageResource(R.drawable.cloude_iv);
      weatherPanel.addView(cloudImage);
      
      addForecastDays(screenWidth, containerHeight, weatherPanel);
      
      // clickable area over the weather panel
      RelativeLayout clickPanel = new RelativeLayout(Launcher.appContext);
      // This area is added after the forecast boxes, so it lies above them and takes taps over
      // them. It is 510-102=408 px tall, centred, and then moved down by 510/15=34.
      LayoutParams clickParams = new LayoutParams(screenWidth, containerHeight - (containerHeight / 5));
      clickParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      clickPanel.setLayoutParams(clickParams);
      clickPanel.setY(containerHeight / 15); 
      clickPanel.setBackgroundColor(Color.parseColor("#00" + Launcher.themeColor));
      weatherPanel.addView(clickPanel);  
      clickPanel.setOnClickListener(new ForecastClickListener(this));
   }

   /**
    * Adds three forecast boxes, each screenWidth/7 square (154 on 1080), all at the same y of
    * containerHeight - containerHeight/3 + containerHeight/17, which is 510-170+30=370 for a 510
    * tall panel. Each box holds a day name at the top and a range text lifted 3 unitWidth from the
    * bottom.
    */
   private void addForecastDays(int screenWidth, int containerHeight, RelativeLayout weatherPanel) {
      // day one
      RelativeLayout dayOne = new RelativeLayout(Launcher.appContext);
      dayOne.setLayoutParams(new LayoutParams(screenWidth / 7, screenWidth / 7));
      dayOne.setBackgroundColor(Color.parseColor("#00" + Launcher.themeColor));
      // Day one's left edge sits at screenWidth/5 - unitWidth/2, which is 216-unitWidth/2 on a
      // 1080 screen.
      dayOne.setX((screenWidth / 5) - (Launcher.unitWidth / 2));
      dayOne.setY(containerHeight - (containerHeight / 3) + (containerHeight / 17));
      weatherPanel.addView(dayOne);

      // name
      dayOneName = new TextView(Launcher.appContext);
      LayoutParams daysParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      daysParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      dayOneName.setLayoutParams(daysParams);
      dayOneName.setTextColor(Color.WHITE);
      AppUtils.applyTextSize(Launcher.appContext, screenWidth / 35, dayOneName, false);
      dayOne.addView(dayOneName);

      // temperature
      dayOneRange = new TextView(Launcher.appContext);
      LayoutParams daysRangeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      daysRangeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      daysRangeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      dayOneRange.setLayoutParams(daysRangeParams);
      dayOneRange.setY(-Launcher.unitWidth * 3);
      dayOneRange.setTextColor(Color.WHITE);
      AppUtils.applyTextSize(Launcher.appContext, screenWidth / 35, dayOneRange, false);
      dayOne.addView(dayOneRange);

      // day two
      RelativeLayout dayTwo = new RelativeLayout(Launcher.appContext);
      dayTwo.setLayoutParams(new LayoutParams(screenWidth / 7, screenWidth / 7));
      dayTwo.setBackgroundColor(Color.parseColor("#00" + Launcher.themeColor));
      // Mirrors day one: x is 1080-154-(216-unitWidth/2) = 710+unitWidth/2, so this box's right
      // edge is as far from the right side as day one's left edge is from the left.
      dayTwo.setX(screenWidth - (screenWidth / 7) - ((screenWidth / 5) - (Launcher.unitWidth / 2)));
      dayTwo.setY(containerHeight - (containerHeight / 3) + (containerHeight / 17));
      weatherPanel.addView(dayTwo);

      // name
      dayTwoName = new TextView(Launcher.appContext);
      LayoutParams daysParamsT = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      daysParamsT.addRule(RelativeLayout.CENTER_HORIZONTAL);
      dayTwoName.setLayoutParams(daysParamsT);
      dayTwoName.setTextColor(Color.WHITE);
      AppUtils.applyTextSize(Launcher.appContext, screenWidth / 35, dayTwoName, false);
      dayTwo.addView(dayTwoName);

      // temperature
      dayTwoRange = new TextView(Launcher.appContext);
      LayoutParams daysRangeParamsT = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      daysRangeParamsT.addRule(RelativeLayout.CENTER_HORIZONTAL);
      daysRangeParamsT.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      dayTwoRange.setLayoutParams(daysRangeParamsT);
      dayTwoRange.setY(-Launcher.unitWidth * 3);
      dayTwoRange.setTextColor(Color.WHITE);
      AppUtils.applyTextSize(Launcher.appContext, screenWidth / 35, dayTwoRange, false);
      dayTwo.addView(dayTwoRange);

      // day three
      RelativeLayout dayThree = new RelativeLayout(Launcher.appContext);
      LayoutParams containerParamsT = new LayoutParams(screenWidth / 7, screenWidth / 7);
      // Day three is centred by a layout rule rather than by an x offset, so it sits midway
      // between the other two.
      containerParamsT.addRule(RelativeLayout.CENTER_HORIZONTAL);
      dayThree.setLayoutParams(containerParamsT);
      dayThree.setBackgroundColor(Color.parseColor("#00" + Launcher.themeColor));
      dayThree.setY(containerHeight - (containerHeight / 3) + (containerHeight / 17));
      weatherPanel.addView(dayThree);

      // name
      dayThreeName = new TextView(Launcher.appContext);
      LayoutParams daysParamsTh = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      daysParamsTh.addRule(RelativeLayout.CENTER_HORIZONTAL);
      dayThreeName.setLayoutParams(daysParamsTh);
      dayThreeName.setTextColor(Color.WHITE);
      AppUtils.applyTextSize(Launcher.appContext, screenWidth / 35, dayThreeName, false);
      dayThree.addView(dayThreeName);

      // temperature
      dayThreeRange = new TextView(Launcher.appContext);
      LayoutParams daysRangeParamsTh = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      daysRangeParamsTh.addRule(RelativeLayout.CENTER_HORIZONTAL);
      daysRangeParamsTh.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      dayThreeRange.setLayoutParams(daysRangeParamsTh);
      dayThreeRange.setY(-Launcher.unitWidth * 3);
      dayThreeRange.setTextColor(Color.WHITE);
      AppUtils.applyTextSize(Launcher.appContext, screenWidth / 35, dayThreeRange, false);
      dayThree.addView(dayThreeRange);
   }

   /**
    * Builds one app tile and returns its outer container for the caller to add. The outer
    * container is width by height at (x, y) and holds a width-square root, centred. The root holds
    * a StyledIconView background of viewType, and that background holds the icon image; a label
    * sits in the root beside it. The root carries the app data and both listeners. viewType
    * selects the background style, vertical centring for arc tiles, and the icon padding.
    */
   private RelativeLayout createAppIcon(Context context,
         int width,
         int height,
         int x,
         int y,
         AppInfo appItem,
         int margin,
         String viewType) {
      RelativeLayout mainContainer = new RelativeLayout(context);
      LayoutParams params = new LayoutParams(width, height);
      
      // Only arc tiles are centred vertically, which is why the dock passes y 0 for every tile.
      if (viewType.equals("arc")) {
         params.addRule(RelativeLayout.CENTER_VERTICAL);
      }
      
      mainContainer.setLayoutParams(params);
      mainContainer.setBackgroundColor(Color.TRANSPARENT);
      mainContainer.setX(x);
      mainContainer.setY(y);

      RelativeLayout rootContainer = new RelativeLayout(context);
      LayoutParams rootParams = new LayoutParams(width, width);
      rootParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      rootContainer.setLayoutParams(rootParams);
      rootContainer.setBackgroundColor(Color.TRANSPARENT);
      mainContainer.addView(rootContainer);
      
      RelativeLayout backgroundShape = new StyledIconView(context, Launcher.themeColor, viewType);
      backgroundShape.setLayoutParams(new LayoutParams(width, height));
      backgroundShape.setBackgroundColor(Color.TRANSPARENT);
      rootContainer.addView(backgroundShape);   
      
      ImageView appIcon = new ImageView(context);
      LayoutParams iconParams = new LayoutParams(width, width);
      iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      appIcon.setLayoutParams(iconParams);
      
      // With a margin of 10, doubleMargin is 20, halfMargin is 5 and totalMargin is 25. The arc,
      // leftapps and rightapps cases all end with 25 px of padding, and any other viewType keeps
      // 0. leftapps also nudges the icon left by width/25, which is 8 px for a 216 wide tile.
      int doubleMargin = margin * 2;
      int halfMargin   = margin / 2;
      int iconMargin   = 0;
      int totalMargin  = doubleMargin + halfMargin;

      if (viewType.equals("arc")) {
         iconMargin = totalMargin;
      }
      
      if (viewType.equals("leftapps")) {
         iconMargin = totalMargin;
         appIcon.setX(- width / 25);
      }
      
      if (viewType.equals("rightapps")) {
         iconMargin = halfMargin + doubleMargin;
      }

      appIcon.setPadding(iconMargin, iconMargin, iconMargin, iconMargin);
      appIcon.setBackgroundColor(Color.TRANSPARENT);
      backgroundShape.addView(appIcon);
      AppUtils.loadAppIcon(context, appIcon, appItem.getPackageName()); 
   
      TextView appLabel = new TextView(context);
      // For a 216 by 165 grid tile with a margin of 10, the label is 216-72-15=129 wide and
      // 165-25=140 tall, at x 72-25=47. margin * 3 / 2 is evaluated left to right, as (margin*3)/2
      // in integer arithmetic.
      LayoutParams labelParams = new LayoutParams(width - (width / 3) - (margin * 3 / 2), height - (doubleMargin + margin / 2));
      appLabel.setLayoutParams(labelParams);
      appLabel.setX((width / 3) - (doubleMargin + margin / 2));
      appLabel.setTextColor(Color.WHITE);
      appLabel.setPadding(halfMargin, halfMargin, halfMargin, halfMargin);
      appLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL );
      AppUtils.applyTextSize(Launcher.appContext, Launcher.screenWidth / 28, appLabel, false);
      appLabel.setText(appItem.getLabel());
      rootContainer.addView(appLabel);   

      // The root is bound through AppUtils and tagged with the AppInfo, and it is also the view
      // the listeners are attached to, so the clicked view carries the app's data.
      AppUtils.bindAppInfo(rootContainer, appItem.getLabel(), appItem.getPackageName(), appItem.getActivityName());
      rootContainer.setTag(appItem);
      
      // Click and long click get separate AppIconClickListener instances.
      rootContainer.setOnClickListener(new AppIconClickListener());
      rootContainer.setOnLongClickListener(new AppIconClickListener());

      return mainContainer;
   }

   /**
    * Reads unit, city, condition and current temperature from Launcher.prefs, falling back to the
    * AppConstants defaults, and writes them into the static weather views. It is static so it can
    * run without a fragment instance, but those views must already exist. Day names come from
    * AppUtils.getDayName with offsets 1, 2 and 3.
    */
   public static void refreshWeatherViews() {
      String units = Launcher.prefs.getString(AppConstants.TEMP_UNIT_KEY, AppConstants.DEFAULT_UNIT);
      String city = Launcher.prefs.getString(AppConstants.TEMP_CITY_KEY, AppConstants.DEFAULT_CITY);
      String condition = Launcher.prefs.getString(AppConstants.TEMP_CONDITION_KEY, AppConstants.DEFAULT_CONDITION);
      int temperature = Launcher.prefs.getInt(AppConstants.TEMP_CURRENT_KEY, AppConstants.DEFAULT_TEMPERATURE);
      Launcher.prefs.getInt(AppConstants.TEMP_MAX_KEY, AppConstants.DEFAULT_DAY_TEMPERATURE);
      Launcher.prefs.getInt(AppConstants.TEMP_MIN_KEY, AppConstants.DEFAULT_NIGHT_TEMPERATURE);

      cityText.setText(city);
      conditionText.setText(condition);
      dayOneName.setText(AppUtils.getDayName(1));
      dayTwoName.setText(AppUtils.getDayName(2));
      dayThreeName.setText(AppUtils.getDayName(3));

      // Units are compared case-insensitively with C, and a null value takes the else branch. With
      // C the stored temperature is shown unchanged; otherwise every number goes through
      // AppUtils.convertTemperature. All three ranges are built from the same current temperature
      // as low, a dash, high, a degree sign and the unit.
      if ("C".equalsIgnoreCase(units)) {
         currentTempText.setText(temperature + "°" + units);
         dayOneRange.setText(AppUtils.getLowTemperature(temperature) + "" + "-" + AppUtils.getHighTemperature(temperature) + "°" + units);
         dayTwoRange.setText(AppUtils.getLowTemperature(temperature) + "" + "-" + AppUtils.getHighTemperature(temperature) + "°" + units);
         dayThreeRange.setText(AppUtils.getLowTemperature(temperature) + "" + "-" + AppUtils.getHighTemperature(temperature) + "°" + units);
      } else {
         currentTempText.setText(AppUtils.convertTemperature(temperature) + "°" + units);
         dayOneRange.setText(AppUtils.convertTemperature(AppUtils.getLowTemperature(temperature)) + "" + "-" + AppUtils.convertTemperature(AppUtils.getHighTemperature(temperature)) + "°" + units);
         dayTwoRange.setText(AppUtils.convertTemperature(AppUtils.getLowTemperature(temperature)) + "" + "-" + AppUtils.convertTemperature(AppUtils.getHighTemperature(temperature)) + "°" + units);
         dayThreeRange.setText(AppUtils.convertTemperature(AppUtils.getLowTemperature(temperature)) + "" + "-" + AppUtils.convertTemperature(AppUtils.getHighTemperature(temperature)) + "°" + units);
      }
   }
   
   @Override
   public void onResume() {
      super.onResume();
      // The flag is cleared before refreshing, so each stored change triggers one refresh. apply
      // updates the in-memory value at once and writes to disk in the background.
      if (Launcher.prefs.getBoolean(AppConstants.IS_WEATHER_CHANGED_KEY, false)) {
         Launcher.prefs.edit().putBoolean(AppConstants.IS_WEATHER_CHANGED_KEY, false).apply();
         refreshWeatherViews();
      }
   }
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
      savedState = savedInstanceState;
      super.onCreate(savedInstanceState);
      // position comes from the bundle getArguments() returns, under the "val" key that newInstance writes.
      // It is 1 when getArguments() returns null.
      position = getArguments() != null ? getArguments().getInt("val") : 1;
   }

   /**
    * The position travels in the arguments bundle under "val", the same key onCreate reads back.
    */
   public static HomeFragment newInstance(int position) {
      HomeFragment frag = new HomeFragment();
      Bundle args = new Bundle();
      args.putInt("val", position);
      frag.setArguments(args);
      return frag;
   }
}
