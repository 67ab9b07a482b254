/*
 * Builds a music-player screen entirely in code and drives playback through static state held on
 * Launcher. onCreateView takes its sizes from Launcher.screenWidth and Launcher.usableHeight, then
 * stacks the spinning disc, song info, time bar, controls, side buttons and a hidden song-list
 * overlay into one MarkShapeView. Many of the created views are written into static fields here
 * and on Launcher, so other code reaches them there, and each build replaces them with the newest
 * instances. playNext, togglePlayPause and playPrevious run from the click listeners wired in
 * buildControls. They move Launcher.currentSongIndex, call Launcher.playSong and keep the
 * play/pause icon and the disc spin in step with playback. onActivityCreated starts
 * Launcher.LoadSongsTask once external storage can be read.
 */
package com.teltavo.futuristiclauncher.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavo.futuristiclauncher.AppConstants;
import com.teltavo.futuristiclauncher.AppUtils;
import com.teltavo.futuristiclauncher.Launcher;
import com.teltavo.futuristiclauncher.R;
import com.teltavo.futuristiclauncher.customviews.decor.ArcSweepView;
import com.teltavo.futuristiclauncher.customviews.decor.FrameShapeView;
import com.teltavo.futuristiclauncher.customviews.decor.MarkShapeView;
import com.teltavo.futuristiclauncher.customviews.decor.PatternView;
import com.teltavo.futuristiclauncher.customviews.decor.RandomLinesView;
import com.teltavo.futuristiclauncher.customviews.decor.RingGaugeView;
import com.teltavo.futuristiclauncher.customviews.icons.StyledIconView;
import com.teltavo.futuristiclauncher.search.LetterIndexBar;

/**
 * Static view fields are overwritten by every onCreateView, so they point at the views of the most
 * recent build and are null before the first one.
 */
public class MusicPlayerFragment extends android.support.v4.app.Fragment {

    Bundle savedState;
    /**
     * screenHeight and screenWidth are copied from Launcher at the start of onCreateView, and
     * every build method sizes its views from them. position is read from the "val" argument in
     * onCreate.
     */
    int screenHeight, screenWidth,position;
    public static RandomLinesView randomLinesView;
    /**
     * Built once per view build and shared by playNext and togglePlayPause, which start and clear
     * it on spinningDisc.
     */
    public static RotateAnimation spinAnimation;
    public static MarkShapeView rootLayout;
    public static ArcSweepView spinningDisc;
    public static PatternView songInfoContainer;
    
    /**
     * Adds a ring near the top of rootLayout, with the rotating disc and the album art stacked in
     * its centre. rootLayout and the size fields must already be set.
     */
    private void buildSpinningDisc() {
        // Half the screen width, for example 1080 / 2 = 540 px. The ring, disc and album art all
        // share this square size.
        int discSize=screenWidth/2;
        RingGaugeView ringView=new RingGaugeView(Launcher.appContext,Launcher.themeColor);
        RelativeLayout.LayoutParams ringParams = new RelativeLayout.LayoutParams(discSize, discSize);
        ringParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ringView.setLayoutParams(ringParams);
        // Prefixing "#00" makes an alpha of zero, so the theme colour is fully transparent. This
        // assumes themeColor is six hex digits, because Color.parseColor accepts only #RRGGBB or
        // #AARRGGBB.
        ringView.setBackgroundColor(Color.parseColor("#00" + Launcher.themeColor));
        // Called before layout, so it acts as an offset down from the top, for example 1800 / 15 =
        // 120 px.
        ringView.setY( screenHeight/15);
        rootLayout.addView(ringView);

        spinningDisc=new ArcSweepView(Launcher.appContext,Launcher.themeColor);
        RelativeLayout.LayoutParams discParams = new RelativeLayout.LayoutParams(discSize, discSize);
        discParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinningDisc.setLayoutParams(discParams);
        spinningDisc.setBackgroundColor(Color.parseColor("#00" + Launcher.themeColor));
        // The disc goes inside the ring rather than into rootLayout, so it is centred on the ring.
        ringView.addView(spinningDisc);
        
        // The pivot is in the disc's own pixels, at its centre, for example (270, 270) for a 540
        // px disc, so it turns in place.
        spinAnimation=new RotateAnimation(0,360,discSize/2,discSize/2);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        // A linear interpolator, infinite repeats and 30000 ms per turn give one steady revolution
        // every 30 seconds.
        spinAnimation.setDuration(30000);
        // The animation is only prepared here. The disc starts turning when playNext or
        // togglePlayPause calls startAnimation.
        spinningDisc.clearAnimation();

        Launcher.albumArtView=new ImageView(Launcher.appContext);
        RelativeLayout.LayoutParams albumParams = new RelativeLayout.LayoutParams(discSize, discSize);
        albumParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        Launcher.albumArtView.setLayoutParams(albumParams);
        // Padding of a sixth on each side, for example 90 px on a 540 px square, leaves the art a
        // 360 px centre inside the ring.
        Launcher.albumArtView.setPadding(discSize/6,discSize/6,discSize/6,discSize/6);
        Launcher.albumArtView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Launcher.albumArtView.setAdjustViewBounds(true);
        Launcher.albumArtView.setImageResource(R.drawable.music_node);
        // Added after the disc, so the art is drawn on top of it.
        ringView.addView(Launcher.albumArtView);
    }

    /**
     * Builds the bottom control strip with a large centre play/pause button and smaller next and
     * previous buttons, and wires each one to its handler.
     */
    private void buildControls() {
        int controlsWidth=screenWidth;
        // For example 1800 / 5 = 360 px tall, across the full width.
        int controlsHeight=screenHeight /5;
        FrameShapeView buttonPanel=new FrameShapeView(Launcher.appContext,Launcher.themeColor);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(controlsWidth, controlsHeight);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        buttonPanel.setLayoutParams(bottomParams);
        // Applied before layout, this acts as an upward shift from the bottom alignment, for
        // example 1800 / 25 = 72 px.
        buttonPanel.setY(-screenHeight/25);
        buttonPanel.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(buttonPanel);

        StyledIconView centerButtonView= new StyledIconView(Launcher.appContext,Launcher.themeColor,"arc");
        // The centre button is a sixth of the width square, for example 180 px at a width of 1080.
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(controlsWidth/6, controlsWidth/6);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerButtonView.setLayoutParams(centerParams);
        centerButtonView.setBackgroundColor(Color.TRANSPARENT);
        buttonPanel.addView(centerButtonView);

        int basePadding = controlsWidth/25;
        Launcher.playPauseButton =new ImageView(Launcher.appContext);
        RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        playParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        Launcher.playPauseButton.setLayoutParams(playParams);
        Launcher.playPauseButton.setPadding(basePadding, basePadding, basePadding, basePadding);
        // The play icon is the default. When the player is already playing, it switches to pause
        // at x 0. Otherwise the play icon is nudged right by unitWidth / 2, the same offsets that
        // togglePlayPause and playNext use.
        Launcher.playPauseButton.setImageResource(R.drawable.play);
        if (Launcher.mediaPlayer.isPlaying()) {
            Launcher.playPauseButton.setImageResource(R.drawable.pause_white);
            Launcher.playPauseButton.setX(0);
        } else {
            Launcher.playPauseButton.setX(Launcher.unitWidth / 2);
        }
        centerButtonView.addView(Launcher.playPauseButton);

        // The listener sits on the whole circular wrapper, so any tap inside the circle toggles.
        // The next and previous listeners sit on the inner images only.
        centerButtonView.setOnClickListener(new PlayPauseClickListener(this));

        StyledIconView nextButtonView= new StyledIconView(Launcher.appContext,Launcher.themeColor,"arc");
        RelativeLayout.LayoutParams nextButtonParams = new RelativeLayout.LayoutParams(controlsWidth/8, controlsWidth/8);
        nextButtonView.setLayoutParams(nextButtonParams);
        nextButtonView.setBackgroundColor(Color.TRANSPARENT);
        // controlsWidth / 3 uses integer division before widening, for example 1080 - 360 = 720.
        // The next line adds 1080 / 20 = 54, giving x = 774.
        float baseX= controlsWidth - controlsWidth/3;
        nextButtonView.setX(baseX+ controlsWidth/20);
        float baseY= controlsHeight/3;
        // With a height of 360, baseY = 120 and buttonY = 360 - 120 - 40 = 200. The previous
        // button reuses the same y so both sit on one line.
        float buttonY=controlsHeight-baseY-controlsHeight/9;
        nextButtonView.setY(buttonY);
        buttonPanel.addView(nextButtonView);

        // Smaller base padding, for example 1080 / 35 = 30. It is also reused for the previous
        // button below.
        basePadding = controlsWidth/35;
        Launcher.nextButton =new ImageView(Launcher.appContext);
        RelativeLayout.LayoutParams nextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        nextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        Launcher.nextButton.setLayoutParams(nextParams);
        // Each side gets basePadding plus a third of it, for example 30 + 10 = 40 px.
        Launcher.nextButton.setPadding(basePadding+ basePadding/3, basePadding+ basePadding/3, basePadding+ basePadding/3, basePadding+ basePadding/3);
        Launcher.nextButton.setImageResource(R.drawable.next);
        nextButtonView.addView(Launcher.nextButton);

        Launcher.nextButton.setOnClickListener(new PlayNextClickListener(this));

        StyledIconView previousButtonView= new StyledIconView(Launcher.appContext,Launcher.themeColor,"arc");
        RelativeLayout.LayoutParams previousButtonParams = new RelativeLayout.LayoutParams(controlsWidth/8, controlsWidth/8);
        previousButtonView.setLayoutParams(previousButtonParams);
        // Mirrors the next button on the left side: a sixth of the width minus half a unit.
        previousButtonView.setX(controlsWidth/6- Launcher.unitWidth/2);
        previousButtonView.setY(buttonY);
        previousButtonView.setBackgroundColor(Color.TRANSPARENT);
        buttonPanel.addView(previousButtonView);

        Launcher.previousButton =new ImageView(Launcher.appContext);
        RelativeLayout.LayoutParams prevParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        prevParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        Launcher.previousButton.setLayoutParams(prevParams);
        Launcher.previousButton.setPadding(basePadding+ basePadding/3, basePadding+ basePadding/3, basePadding+ basePadding/3, basePadding+ basePadding/3);
        Launcher.previousButton.setImageResource(R.drawable.previous);
        previousButtonView.addView(Launcher.previousButton);

        Launcher.previousButton.setOnClickListener(new PlayPreviousClickListener(this));
    }

    /**
     * Adds the song info panel in the lower half, with the progress lines and the title and artist
     * labels drawn on it.
     */
    private void buildSongInfo() {
        int infoWidth=screenWidth;
        // For example 1800 / 3 = 600 px tall. The next y, screenHeight - screenHeight / 2, puts
        // its top at 900.
        int infoHeight=screenHeight/3;
        songInfoContainer=new PatternView(Launcher.appContext,Launcher.themeColor);
        RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(infoWidth, infoHeight);
        infoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        songInfoContainer.setLayoutParams(infoParams);
        songInfoContainer.setY(screenHeight-screenHeight/2);
        songInfoContainer.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(songInfoContainer);
        // Added before the labels, so the text is drawn above the lines.
        addProgressIndicator(songInfoContainer);

        Launcher.songTitleText =new TextView(Launcher.appContext);
        // Each label takes just under half the width, for example 540 - 72 = 468 px, so the title
        // and artist labels do not overlap.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(infoWidth/2- infoWidth/15, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Launcher.songTitleText.setLayoutParams(titleParams);
        Launcher.songTitleText.setX(Launcher.unitWidth);
        // Both labels sit two thirds down the panel, for example 600 - 200 = 400.
        float headerY= infoHeight- infoHeight/3;
        Launcher.songTitleText.setY(headerY);
        Launcher.songTitleText.setText(R.string.Song_Unknown);
        Launcher.songTitleText.setEllipsize(TextUtils.TruncateAt.END);
        Launcher.songTitleText.setMaxLines(1);
        Launcher.songTitleText.setTextColor(Color.WHITE);
        // The text size is derived from the width, for example 1080 / 35 = 30, and its unit is
        // decided by AppUtils.applyTextSize.
        AppUtils.applyTextSize(Launcher.appContext, infoWidth /35, Launcher.songTitleText, false);
        songInfoContainer.addView(Launcher.songTitleText);

        Launcher.artistText =new TextView(Launcher.appContext);
        RelativeLayout.LayoutParams artistParams = new RelativeLayout.LayoutParams(infoWidth/2- infoWidth/15, RelativeLayout.LayoutParams.WRAP_CONTENT);
        artistParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        Launcher.artistText.setLayoutParams(artistParams);
        // Aligned to the right edge and then pulled in by one unit, mirroring the title's left
        // inset.
        Launcher.artistText.setX(-Launcher.unitWidth);
        Launcher.artistText.setY(headerY);
        Launcher.artistText.setText(R.string.Singer_Unknown);
        // A short artist name hugs the right edge.
        Launcher.artistText.setGravity(Gravity.RIGHT);
        Launcher.artistText.setEllipsize(TextUtils.TruncateAt.END);
        Launcher.artistText.setMaxLines(1);
        Launcher.artistText.setTextColor(Color.WHITE);
        AppUtils.applyTextSize(Launcher.appContext, infoWidth /35, Launcher.artistText, false);
        songInfoContainer.addView(Launcher.artistText);
    }

    /**
     * Three cases. If a later song exists, it advances, plays from the start and switches the icon
     * and disc to playing. At the end of a non-empty list it wraps to index 0, stores that index
     * under SONG_INDEX_KEY and plays, leaving the icon and disc as they are. With an empty list it
     * only shows a toast. For example, with 3 songs at index 2, 3 < 3 fails, so it wraps to 0.
     */
    final void playNext() {
        if ((Launcher.currentSongIndex + 1) < Launcher.songList.size()) {
            Launcher.currentSongIndex=Launcher.currentSongIndex+1;
            // Resets the resume point so the new song starts at its beginning rather than at the
            // previous song's position.
            Launcher.savedPosition=0L;
            if (Launcher.songList.size() > 0) {
                Launcher.playSong(Launcher.currentSongIndex, Launcher.songList);
            } else {
                Toast.makeText(Launcher.appContext,
                        R.string.No_song_to_play_next,
                        Toast.LENGTH_SHORT).show();
            }
            Launcher.playPauseButton.setImageResource(R.drawable.pause_white);
            // Needs spinningDisc and spinAnimation from a completed onCreateView.
            spinningDisc.startAnimation(spinAnimation);
            // An x of 0 pairs with the pause icon. The play icon uses unitWidth / 2.
            Launcher.playPauseButton.setX(0);
        } else if (Launcher.songList.size() > 0) {
            Launcher.currentSongIndex = 0;
            Launcher.prefs.edit()
                    .putInt(AppConstants.SONG_INDEX_KEY, Launcher.currentSongIndex).apply();
            Launcher.savedPosition=0L;
            Launcher.playSong(Launcher.currentSongIndex, Launcher.songList);
        } else{
            Toast.makeText(Launcher.appContext,
                    R.string.No_song_to_play_next,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When playing, hands off to Launcher.savePlaybackState and shows the play icon with the disc
     * stopped. Otherwise it plays the current index, and unlike playNext and playPrevious it does
     * not reset savedPosition. An empty list only gets a toast.
     */
    final void togglePlayPause() {
        if (Launcher.mediaPlayer.isPlaying()) {
            Launcher.savePlaybackState();
            Launcher.playPauseButton.setImageResource(R.drawable.play);
            spinningDisc.clearAnimation();
            Launcher.playPauseButton.setX(Launcher.unitWidth /2);
        } else{
            if (Launcher.songList.size() > 0) {
                Launcher.playSong(Launcher.currentSongIndex, Launcher.songList);
                Launcher.playPauseButton.setImageResource(R.drawable.pause_white);
                spinningDisc.startAnimation(spinAnimation);
                Launcher.playPauseButton.setX(0);
            } else{
                Toast.makeText(Launcher.appContext,
                        R.string.No_song_to_play,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Steps back one song and stores the new index. It never wraps: at index 0 the check sees -1
     * and shows the no-previous toast.
     */
    final void playPrevious() {
        if ((Launcher.currentSongIndex - 1) >= 0) {
            if (Launcher.songList.size() > 0) {
                Launcher.currentSongIndex=Launcher.currentSongIndex-1;
                // Starts the previous song from its beginning, as playNext does. The icon and disc
                // are left as they are.
                Launcher.savedPosition = 0L;
                Launcher.prefs.edit()
                        .putInt(AppConstants.SONG_INDEX_KEY, Launcher.currentSongIndex).apply();
                Launcher.playSong(Launcher.currentSongIndex, Launcher.songList);
            } else{
                Toast.makeText(Launcher.appContext,
                        R.string.No_song_to_play,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(Launcher.appContext,
                    R.string.No_previous_song_to_play,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void  onResume()  {
        // Only delegates; nothing is refreshed on resume.
        super.onResume();
    }

    /**
     * Stores val under "val". onCreate reads it back into position, using 1 when there are no arguments.
     */
    public static MusicPlayerFragment newInstance(int val) {
        MusicPlayerFragment fragment = new MusicPlayerFragment();
        Bundle args = new Bundle();
        args.putInt("val", val);
        // Arguments are kept by the fragment framework across recreation, so onCreate can read
        // "val" again after a restart.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before any build method, since all of them size their views from these two
        // fields.
        screenWidth=Launcher.screenWidth;
        screenHeight=Launcher.usableHeight;
        // A fresh root replaces the static one on each build. The build methods below add to it in
        // order, and later children draw above earlier ones.
        rootLayout =new MarkShapeView(Launcher.appContext,Launcher.themeColor);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(Launcher.screenWidth, Launcher.usableHeight);
        rootLayout.setLayoutParams(rootParams);
        rootLayout.setBackgroundColor(Color.TRANSPARENT);
        buildSpinningDisc();
        // Only a build while nothing plays, as on a start, resets the completed flag to false.
        if (!Launcher.mediaPlayer.isPlaying()) {
            Launcher.prefs.edit()
                    .putBoolean(AppConstants.IS_PLAY_SONG_COMPLETED_KEY, false).apply();
        }
        // buildSongInfo comes after the disc and before the time bar, so the info panel lies
        // beneath the time bar and the controls.
        buildSongInfo();
        addTimeBar(rootLayout);
        buildControls();
        addSideButtons(rootLayout);
        // The overlay is added last, so when it is made visible it covers the entire player. This
        // call also reloads the saved song index and position.
        buildSongList(rootLayout);
        return rootLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // From API 23 storage access is a runtime permission, so songs load only if it is already
        // granted. Otherwise nothing loads here. Below 23 the permission is granted at install, so
        // loading always starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPermissionCheck = ContextCompat.checkSelfPermission(Launcher.appContext,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readPermissionCheck == PackageManager.PERMISSION_GRANTED) {
                new Launcher.LoadSongsTask().execute();
            }
        }else{
            new Launcher.LoadSongsTask().execute();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Kept in a field, but nothing else in this class reads it.
        savedState=savedInstanceState;
        super.onCreate(savedInstanceState);
        // Defaults to 1 when the fragment was created without arguments.
        position = getArguments() != null ? getArguments().getInt("val"):1;
    }

    /**
     * Puts a playlist icon at the top left and a home icon at the top right, each sized from the
     * screen width plus one unit.
     */
    private void addSideButtons(MarkShapeView rootLayout) {
        // For example, with a width of 1080 and a unitWidth of 54, radius = 180 + 54 = 234. Each
        // icon is then 234 - 33 = 201 px square with 39 px padding.
        int radius = screenWidth /6+ Launcher.unitWidth;
        int baseY = screenHeight /5;
        int padding = radius / 6;
        ImageView buttonLeft =new ImageView(Launcher.appContext);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(radius - radius / 7, radius - radius / 7);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        buttonLeft.setLayoutParams(leftParams);
        buttonLeft.setPadding(padding, padding, padding, padding);
        buttonLeft.setImageResource(R.drawable.playlist);
        buttonLeft.setX(Launcher.unitWidth);
        buttonLeft.setY(Launcher.unitWidth /3);
        rootLayout.addView(buttonLeft);
        // The playlist icon is handled by StorageGrantClickListener.
        buttonLeft.setOnClickListener(new StorageGrantClickListener(this));
        final ImageView buttonRight =new ImageView(Launcher.appContext);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(radius - radius / 7, radius - radius / 7);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonRight.setLayoutParams(rightParams);
        buttonRight.setBackgroundColor(Color.TRANSPARENT);
        buttonRight.setX(-Launcher.unitWidth);
        buttonRight.setY(-Launcher.unitWidth);
        buttonRight.setPadding(padding, padding, padding, padding);
        buttonRight.setImageResource(R.drawable.home);
        rootLayout.addView(buttonRight);
        // The home icon is handled by PagerSwitchClickListener.
        buttonRight.setOnClickListener(new PagerSwitchClickListener(this));
    }

    /**
     * Centres a row holding the shared seek bar and its two time labels, lifted slightly above the
     * middle.
     */
    private void addTimeBar(MarkShapeView rootLayout) {
        // For example 1080 - 72 = 1008 px wide and 1800 / 10 = 180 px tall. The setY below lifts
        // it by 1800 / 20 = 90 px.
        int timeWidth = screenWidth - screenWidth /15;
        int timeHeight = screenHeight /10;
        RelativeLayout timeBarLayout =new RelativeLayout(Launcher.appContext);
        RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(timeWidth, timeHeight);
        timeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        timeBarLayout.setLayoutParams(timeParams);
        timeBarLayout.setGravity(Gravity.CENTER);
        timeBarLayout.setBackgroundColor(Color.TRANSPARENT);
        timeBarLayout.setY(-screenHeight /20);
        rootLayout.addView(timeBarLayout);
        // The seek bar is shared, so it is detached from its previous row before being reused
        if(Launcher.songSeekBar.getParent()!=null) {
            ((LinearLayout) Launcher.songSeekBar.getParent()).removeAllViews();
            // The cast assumes the old parent is a LinearLayout, such as an earlier timeBarRow.
            // removeAllViews also drops that row's old time labels.
            timeBarLayout.addView(buildTimeBar(Launcher.appContext,timeWidth,timeHeight));
        }else{
            timeBarLayout.addView(buildTimeBar(Launcher.appContext,timeWidth,timeHeight));
        }
    }

    /**
     * Static, so it recomputes its sizes from Launcher rather than from instance fields. Each call
     * replaces the static randomLinesView.
     */
    public static void  addProgressIndicator(final PatternView container)  {
        int infoWidth = Launcher.screenWidth;
        int infoHeight = Launcher.usableHeight / 3;
        randomLinesView =new RandomLinesView(Launcher.appContext,Launcher.themeColor);
        // For 1080 by 1800 this gives 540 - 72 = 468 px by 300 - 60 = 240 px, centred at the top
        // of the info panel.
        RelativeLayout.LayoutParams linesParams = new RelativeLayout.LayoutParams(infoWidth / 2 - infoWidth / 15, infoHeight / 2 - infoHeight / 10);
        linesParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        randomLinesView.setLayoutParams(linesParams);
        randomLinesView.setBackgroundColor(Color.TRANSPARENT);
        container.addView(randomLinesView);
    }

    /**
     * Builds the row elapsed label, seek bar, second label at fixed indices 0, 1 and 2. Each call
     * replaces Launcher.timeBarRow and both labels. songSeekBar must have no parent here, or
     * addView throws IllegalStateException.
     */
    public static LinearLayout buildTimeBar(Context context,int viewWidth,int viewHeight){
        Launcher.timeBarRow =new LinearLayout(context);
        // The row is a little narrower than the space it is given, for example 1008 - 67 = 941 px.
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(viewWidth - viewWidth /15, LinearLayout.LayoutParams.WRAP_CONTENT);
        Launcher.timeBarRow.setLayoutParams(barParams);
        // The three parts sit side by side, centred.
        Launcher.timeBarRow.setOrientation(LinearLayout.HORIZONTAL);
        Launcher.timeBarRow.setBackgroundColor(Color.TRANSPARENT);
        Launcher.timeBarRow.setGravity(Gravity.CENTER);
        Launcher.elapsedTimeText =new TextView(context);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Launcher.elapsedTimeText.setLayoutParams(headerParams);
        // This label keeps to the top, and the other label to the bottom.
        Launcher.elapsedTimeText.setGravity(Gravity.TOP);
        Launcher.elapsedTimeText.setText("00:00");
        // The label size follows the row width, for example 1008 / 26 = 38.
        AppUtils.applyTextSize(Launcher.appContext, viewWidth /26, Launcher.elapsedTimeText, false);
        Launcher.elapsedTimeText.setTextColor(Color.WHITE);
        Launcher.timeBarRow.addView(Launcher.elapsedTimeText,0);
        // The shared seek bar sits between the two labels. A second call while it is still
        // attached elsewhere would throw.
        Launcher.timeBarRow.addView(Launcher.songSeekBar,1);
        Launcher.totalTimeText =new TextView(context);
        LinearLayout.LayoutParams currentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Launcher.totalTimeText.setLayoutParams(currentParams);
        Launcher.totalTimeText.setGravity(Gravity.BOTTOM);
        Launcher.totalTimeText.setText("00:00");
        AppUtils.applyTextSize(Launcher.appContext, viewWidth /26, Launcher.totalTimeText, false);
        Launcher.totalTimeText.setTextColor(Color.WHITE);
        Launcher.timeBarRow.addView(Launcher.totalTimeText,2);
        return Launcher.timeBarRow;
    }

    /**
     * Builds the full-screen song-list overlay, hidden at first. A themed header sits on top, the
     * list fills 90 % of the width below it, and a letter index fills the rest. Both the
     * empty-list text and the letter bubble are centred and hidden. The overlay then restores
     * playback state from prefs.
     */
    private void buildSongList(MarkShapeView rootLayout) {
        Launcher.overlayLayout =new RelativeLayout(Launcher.appContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        Launcher.overlayLayout.setLayoutParams(layoutParams);
        Launcher.overlayLayout.setVisibility(View.GONE);
        Launcher.overlayLayout.setBackgroundColor(Color.WHITE);
        rootLayout.addView(Launcher.overlayLayout);
        TextView headerTextView =new TextView(Launcher.appContext);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth /7);
        headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerTextView.setLayoutParams(headerParams);
        // The id lets the list and the index bar anchor below the header with BELOW rules.
        headerTextView.setId(R.id.all_song_tv_id);
        // Centred vertically, keeping the 20 px left padding.
        headerTextView.setGravity(Gravity.CENTER_VERTICAL);
        headerTextView.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
        headerTextView.setText(R.string.All_Songs);
        headerTextView.setPadding(20, 0, 0, 0);
        AppUtils.applyTextSize(Launcher.appContext, screenWidth /25, headerTextView, false);
        headerTextView.setTextColor(Color.WHITE);
        Launcher.overlayLayout.addView(headerTextView);
        Launcher.songListView =new ListView(Launcher.appContext);
        // For example, a width of 1080 gives a 972 px list and a 108 px index bar side by side.
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(screenWidth - screenWidth /10, screenHeight);
        listParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        listParams.addRule(RelativeLayout.BELOW,R.id.all_song_tv_id);
        Launcher.songListView.setLayoutParams(listParams);
        Launcher.songListView.setVerticalScrollBarEnabled(false);
        Launcher.overlayLayout.addView(Launcher.songListView);
        Launcher.letterIndexBar =new LetterIndexBar(Launcher.appContext);
        RelativeLayout.LayoutParams indexBarParams = new RelativeLayout.LayoutParams(screenWidth /10, screenHeight);
        indexBarParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        indexBarParams.addRule(RelativeLayout.BELOW,R.id.all_song_tv_id);
        Launcher.letterIndexBar.setLayoutParams(indexBarParams);
        Launcher.overlayLayout.addView(Launcher.letterIndexBar);
        Launcher.emptyStateText =new TextView(Launcher.appContext);
        RelativeLayout.LayoutParams emptyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        emptyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        Launcher.emptyStateText.setLayoutParams(emptyParams);
        Launcher.emptyStateText.setVisibility(View.GONE);
        Launcher.emptyStateText.setText(R.string.No_song_in_the_list);
        AppUtils.applyTextSize(Launcher.appContext, screenWidth /25, Launcher.emptyStateText, false);
        Launcher.emptyStateText.setTextColor(Color.BLACK);
        Launcher.overlayLayout.addView(Launcher.emptyStateText);
        Launcher.letterBubbleText =new TextView(Launcher.appContext);
        RelativeLayout.LayoutParams bubbleParams = new RelativeLayout.LayoutParams(screenWidth /6, screenWidth /6);
        bubbleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        Launcher.letterBubbleText.setLayoutParams(bubbleParams);
        Launcher.letterBubbleText.setVisibility(View.GONE);
        // Placeholder text only. The bubble stays hidden until other code shows it.
        Launcher.letterBubbleText.setText("A");
        Launcher.letterBubbleText.setGravity(Gravity.CENTER);
        AppUtils.applyTextSize(Launcher.appContext, screenWidth /20, Launcher.letterBubbleText, false);
        Launcher.letterBubbleText.setTextColor(Color.WHITE);
        Launcher.overlayLayout.addView(Launcher.letterBubbleText);
        GradientDrawable bubbleShape=new GradientDrawable();
        bubbleShape.setShape(GradientDrawable.OVAL);
        // An oval filled with the opaque theme colour turns the square bubble into a circle.
        bubbleShape.setColor(Color.parseColor("#" + Launcher.themeColor));
        Launcher.letterBubbleText.setBackgroundDrawable(bubbleShape);
        // Every view build reloads the index and seek position from prefs, defaulting to 0. The
        // stored int position widens into savedPosition.
        Launcher.currentSongIndex =Launcher.prefs.getInt(AppConstants.SONG_INDEX_KEY,0);
        Launcher.savedPosition=Launcher.prefs.getInt(AppConstants.SEEK_TIMER_KEY,0);
    }
}
