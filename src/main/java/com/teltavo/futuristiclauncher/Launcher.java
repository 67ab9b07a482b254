/*
 * Classifies installed apps by category and runs a launcher screen with a built-in music player,
 * keeping nearly all shared state in static fields so fragments and helper classes can reach it.
 * The static initialiser fills appPackageCategories from '|'-separated "activity##package"
 * candidate lists and bare package names. onCreate must run before the static player methods,
 * since it stores the context, preferences and seek bar, creates the shared MediaPlayer and builds
 * the three-page pager. LoadSongsTask refills songList from the media store on a worker thread and
 * hands back to the UI thread. loadSong and playSong prepare that list's entries and mirror title,
 * artist and index into preferences, and onCompletion uses those same preferences to pick the next
 * song.
 */
package com.teltavo.futuristiclauncher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltavo.futuristiclauncher.appmenu.TermsDialog;
import com.teltavo.futuristiclauncher.data.AppInfo;
import com.teltavo.futuristiclauncher.data.AppInfoLoader;
import com.teltavo.futuristiclauncher.customviews.WallPaperView;
import com.teltavo.futuristiclauncher.fragments.HomeFragment;
import com.teltavo.futuristiclauncher.fragments.LibraryPanel;
import com.teltavo.futuristiclauncher.fragments.MusicPlayerFragment;
import com.teltavo.futuristiclauncher.pager.AppStateMonitor;
import com.teltavo.futuristiclauncher.search.AlbumArtDrawable;
import com.teltavo.futuristiclauncher.search.LetterIndexBar;
import com.teltavo.futuristiclauncher.search.SongItem;
import com.teltavo.futuristiclauncher.search.SongListAdapter;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import android.support.v4.content.ContextCompat;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Launcher extends AppCompatActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Keys are either whole "activity##package" entries from the candidate lists or bare package
     * names, and values are category names. A later put for the same key wins:
     * "com.android.gallery3d" is stored as "camera" first and then overwritten with "gallery", so
     * a lookup of that package returns "gallery".
     */
    public static Map<String, String> appPackageCategories = new HashMap<String, String>();
    /**
     * Each category's '|'-joined candidate list exactly as the static initialiser splits it, in
     * that order; the home slots are seeded from it.
     */
    public static Map<String, String> categoryCandidates = new LinkedHashMap<String, String>();
    /**
     * Opened in onCreate, so every static method here that reads or writes preferences needs
     * onCreate to have run first.
     */
    public static SharedPreferences prefs;

    /**
     * Static view and context references let the static player methods and nested tasks reach the
     * UI. loadSong, playSong and updateSongInfo use them without null checks, so they must be set
     * before those methods run.
     */
    public static Activity launcherActivity;
    /**
     * unitWidth is one sixtieth of the screen width in pixels. For example, 1080 / 60 = 18, so the
     * paused play button sits at x = 18 / 2 = 9. usableHeight is the display height minus the
     * status bar height.
     */
    public static int screenWidth, usableHeight, unitWidth;
    public static RelativeLayout overlayLayout, mainBackgroundLayout;
    public static ImageView previousButton, nextButton, playPauseButton;
    public static WallPaperView wallPaperView = null;
    public static TextView totalTimeText, elapsedTimeText;
    Typeface digitalFont;
    public static TextView songTitleText, artistText, letterBubbleText;
    /**
     * Hex RGB strings without a leading '#'. onCreate overwrites them from preferences and
     * prepends '#' before parsing.
     */
    public static String statusBarColor, themeColor;
    public static Context appContext;
    public static ImageView albumArtView;
    public static SeekBar songSeekBar;
    /**
     * One player shared across activity instances, because onCreate only creates it while it is
     * still null.
     */
    public static MediaPlayer mediaPlayer;

    /**
     * Index into songList. onCreate restores it from SONG_INDEX_KEY, and LoadSongsTask resets it
     * to 0 when it falls outside the reloaded list.
     */
    public static int currentSongIndex;
    /**
     * Playback position in milliseconds. loadSong and playSong seek to it after preparing, and
     * savePlaybackState persists it.
     */
    public static long savedPosition = 0;
    public static LinearLayout timeBarRow;
    public static ListView songListView;
    public static AlbumArtDrawable currentAlbumArt;
    public static LetterIndexBar letterIndexBar;
    public static TextView emptyStateText;
    public static ViewPager pager;
    public static List<AppInfo> appInfoList;
    /**
     * Replaced with a new adapter whenever LoadSongsTask finds at least one song.
     */
    static SongListAdapter songListAdapter;
    /**
     * onCreate replaces this with an empty list, and LoadSongsTask fills it in place with clear
     * and addAll.
     */
    public static ArrayList<SongItem> songList;
    MainPagerAdapter pagerAdapter;
    AppStateMonitor appStateMonitor;
    /**
     * Both runnables are invoked once directly at the end of onCreate, and each has its own
     * handler.
     */
    Handler statusHandler = new Handler();
    final Runnable statusTextUpdater = new StatusTextUpdater(this);
    Handler overlayCheckHandler = new Handler();
    final Runnable videoOverlayChecker = new VideoOverlayChecker(this);


    static {
        // candidates() records the whole string under "phone" and returns it unchanged, so it can
        // be split inline. The pattern "\\|" escapes the pipe; an unescaped "|" is an empty
        // alternation that splits between every character. Each resulting "activity##package"
        // entry becomes a key for the category.
        for(String s : candidates("phone", "com.android.dialer.DialtactsActivity##com.samsung.android.phone|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts|com.android.contacts.activities.TwelveKeyDialer##com.android.contacts|com.android.dialer.DialtactsActivity##com.android.dialer|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer|com.android.dialer.TwelveKeyDialer##com.android.dialer|com.android.contacts.activities.DialtactsActivity##com.lewa.PIM|com.android.dialer.DialtactsActivity##com.android.contacts").split("\\|"))appPackageCategories.put(s,"phone");
        // Bare package keys let a lookup by package name alone find the same category as the
        // compound entries.
        appPackageCategories.put("com.samsung.android.phone","phone");

        appPackageCategories.put("com.android.contacts","phone");
        appPackageCategories.put("com.android.dialer","phone");
        appPackageCategories.put("com.lewa.PIM","phone");
        appPackageCategories.put("com.samsung.android.contacts","phone");

        for(String s : candidates("contacts", "com.android.contacts.activities.PeopleActivity##com.samsung.android.contacts|com.android.contacts.activities.PeopleActivity##com.android.contacts|com.oneplus.contacts.activities.OPPeopleActivity##com.android.contacts|com.android.contacts.activities.PeopleActivity##com.android.dialer|com.android.contacts.DialtactsContactsEntryActivity##com.android.contacts|com.android.contacts.activities.ContactsEntryActivity##com.lewa.PIM").split("\\|"))appPackageCategories.put(s,"contacts");

        for(String s : candidates("messaging", "com.android.mms.ui.ConversationComposer##com.samsung.android.messaging|com.android.mms.ui.MmsTabActivity##com.android.mms|com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging|com.android.mms.ui.ConversationList##com.android.mms|com.android.mms.ui.ConversationList##com.android.dialer|com.android.mms.ui.BootActivity##com.android.mms|com.android.contacts.activities.MessageActivity##com.lewa.PIM|com.android.mms.ui.ConversationComposer##com.android.mms").split("\\|"))appPackageCategories.put(s,"messaging");
        appPackageCategories.put("com.samsung.android.messaging","messaging");

        appPackageCategories.put("com.android.mms","messaging");
        appPackageCategories.put("com.android.messaging","messaging");

        for(String s : candidates("calculator", "com.sec.android.app.popupcalculator.Calculator##com.sec.android.app.popupcalculator|com.miui.calculator.cal.CalculatorActivity##com.miui.calculator|com.android.calculator2.Calculator##com.android.calculator2|com.oneplus.calculator.Calculator##com.oneplus.calculator|com.android.bbkcalculator.Calculator##com.android.bbkcalculator|com.android.calculator2.Calculator##com.google.android.calculator").split("\\|"))appPackageCategories.put(s,"calculator");
        appPackageCategories.put("com.sec.android.app.popupcalculator","calculator");

        appPackageCategories.put("com.miui.calculator","calculator");
        appPackageCategories.put("com.android.calculator2","calculator");
        appPackageCategories.put("com.oneplus.calculator","calculator");
        appPackageCategories.put("com.android.bbkcalculator","calculator");
        appPackageCategories.put("com.google.android.calculator","calculator");

        for(String s : candidates("camera", "com.sec.android.app.camera.Camera##com.sec.android.app.camera|com.android.camera.Camera##com.android.camera|com.android.camera.CameraLauncher##com.cyngn.cameranext|com.oneplus.camera.OPCameraActivity##com.oneplus.camera|com.huawei.camera##com.huawei.camera|com.android.camera.CameraLauncher##com.android.gallery3d|com.android.camera.CameraActivity##com.android.camera|com.android.camera.CameraLauncher##com.lewa.gallery3d|com.oppo.camera.Camera##com.oppo.camera|com.motorola.camera.Camera##com.motorola.camera").split("\\|"))appPackageCategories.put(s,"camera");
        appPackageCategories.put("com.sec.android.app.camera","camera");

        appPackageCategories.put("com.android.camera","camera");
        appPackageCategories.put("com.cyngn.cameranext","camera");
        appPackageCategories.put("com.oneplus.camera","camera");
        appPackageCategories.put("com.huawei.camera","camera");
        // This camera entry is overwritten by the "gallery" put further down, as is the one two
        // lines below it.
        appPackageCategories.put("com.android.gallery3d","camera");
        appPackageCategories.put("com.lewa.gallery3d","camera");
        appPackageCategories.put("com.motorola.camera","camera");

        for(String s : candidates("calendar", "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar").split("\\|"))appPackageCategories.put(s,"calendar");
        appPackageCategories.put("com.samsung.android.calendar","calendar");

        appPackageCategories.put("com.android.calendar","calendar");
        appPackageCategories.put("com.boxer.calendar","calendar");
        appPackageCategories.put("com.google.android.calendar","calendar");
        appPackageCategories.put("com.bbk.calendar","calendar");

        for(String s : candidates("clock", "com.sec.android.app.clockpackage.ClockPackage##com.sec.android.app.clockpackage|com.android.deskclock.DeskClockTabActivity##com.android.deskclock|com.android.deskclock.DeskClock##com.android.deskclock|com.oneplus.deskclock.DeskClock##com.oneplus.deskclock|com.android.deskclock.AlarmsMainActivity##com.android.deskclock|com.android.BBKClock.Timer##com.android.BBKClock|com.android.deskclock.DeskClockMainActivity##com.android.deskclock|com.android.deskclock.DeskClock##com.google.android.deskclock").split("\\|"))appPackageCategories.put(s,"clock");
        appPackageCategories.put("com.sec.android.app.clockpackage","clock");

        appPackageCategories.put("com.android.deskclock","clock");
        appPackageCategories.put("com.oneplus.deskclock","clock");
        appPackageCategories.put("com.android.BBKClock","clock");
        appPackageCategories.put("com.google.android.deskclock","clock");

        // One entry in this music list appears twice. The map keeps a single key for it, while the
        // string stored in categoryCandidates keeps both copies.
        for(String s : candidates("music", "com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|com.miui.player.ui.MusicBrowserActivity##com.miui.player|com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|net.oneplus.music.activity.Launcher##net.oneplus.music|com.android.mediacenter.PageActivity##com.android.mediacenter|com.android.bbkmusic.WidgetToTrackActivity##com.android.bbkmusic|com.lewa.player.ui.outer.MusicMainEntryActivity##com.lewa.player|com.sec.android.mimage.sstudio.StudioActivity##com.sec.android.mimage.sstudio").split("\\|"))appPackageCategories.put(s,"music");
        appPackageCategories.put("com.google.android.music","music");

        appPackageCategories.put("com.miui.player","music");
        appPackageCategories.put("net.oneplus.music","music");
        appPackageCategories.put("com.android.mediacenter","music");
        appPackageCategories.put("com.android.bbkmusic","music");
        appPackageCategories.put("com.lewa.player","music");
        appPackageCategories.put("com.sec.android.mimage.sstudio","music");

        for(String s : candidates("gallery", "com.sec.android.gallery3d.app.GalleryOpaqueActivity##com.sec.android.gallery3d|com.miui.gallery.activity.HomePageActivity##com.miui.gallery|com.cyngn.gallerynext.app.GalleryActivity##com.cyngn.gallerynext|com.oneplus.gallery.OPGalleryActivity##com.oneplus.gallery|com.huawei.gallery.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.vivo.GalleryTabActivity##com.vivo.gallery|com.android.gallery3d.app.LewaGalleryActivity##com.lewa.gallery3d|com.android.gallery3d.app.GalleryActivity##com.motorola.MotGallery2").split("\\|"))appPackageCategories.put(s,"gallery");
        appPackageCategories.put("com.sec.android.gallery3d","gallery");

        appPackageCategories.put("com.miui.gallery","gallery");
        appPackageCategories.put("com.cyngn.gallerynext","gallery");
        appPackageCategories.put("com.oneplus.gallery","gallery");
        // Replaces the "camera" value stored for this package above, so the package now classifies
        // as "gallery".
        appPackageCategories.put("com.android.gallery3d","gallery");
        appPackageCategories.put("com.vivo.gallery","gallery");
        appPackageCategories.put("com.lewa.gallery3d","gallery");
        appPackageCategories.put("com.motorola.MotGallery2","gallery");

        for(String s : candidates("settings", "com.android.settings.Settings##com.android.settings|com.android.settings.MainSettings##com.android.settings|com.android.settings.SettingsActivity##com.android.settings|com.android.settings.LewaSettings##com.android.settings|com.android.settings.GridSettings##com.android.settings").split("\\|"))appPackageCategories.put(s,"settings");
        appPackageCategories.put("com.android.settings","settings");

        for(String s : candidates("mail", "com.samsung.android.email.ui.activity.MessageListXL##com.samsung.android.email.provider|com.android.email.activity.Welcome##com.android.email|com.boxer.email.activity.Welcome##com.boxer.email|com.google.android.gm.ConversationListActivityGmail##com.google.android.gm|com.vivo.email.activity.Welcome##com.vivo.email").split("\\|"))appPackageCategories.put(s,"mail");
        appPackageCategories.put("com.samsung.android.email.provider","mail");

        appPackageCategories.put("com.android.email","mail");
        appPackageCategories.put("com.boxer.email","mail");
        appPackageCategories.put("com.google.android.gm","mail");
        appPackageCategories.put("com.vivo.email","mail");

        for(String s : candidates("browser", "com.android.browser.BrowserActivity##com.android.browser|com.android.browser.BrowserLauncher##com.cyngn.browser|com.appsgeyser.multiTabApp.MainNavigationActivity##com.wIndianBrowser_4974621|com.google.android.apps.chrome.Main##com.android.browser|com.vivo.browser.BrowserActivity##com.vivo.browser").split("\\|"))appPackageCategories.put(s,"browser");
        appPackageCategories.put("com.android.browser","browser");

        appPackageCategories.put("com.cyngn.browser","browser");
        appPackageCategories.put("com.vivo.browser","browser");

        for(String s : candidates("file_manager", "com.sec.android.app.myfiles.common.Launcher##com.sec.android.app.myfiles|com.android.fileexplorer.FileExplorerTabActivity##com.android.fileexplorer|com.cyanogenmod.filemanager.activities.NavigationActivity##com.cyanogenmod.filemanager|com.android.documentsui.LauncherActivity##com.android.documentsui|com.oneplus.filemanager.HomePageActivity##com.oneplus.filemanager|com.huawei.hidisk.filemanager.FileManager##com.huawei.hidisk|com.mediatek.filemanager.FileManagerOperationActivity##com.mediatek.filemanager|com.android.filemanager.FileManagerActivity##com.android.filemanager|com.lewa.filemanager.FileManagerMainActivity##com.lewa.filemanager|com.nimblesoft.filemanager.FileExplorerTabActivity##com.nimblesoft.filemanager|com.sec.android.app.myfiles.Launcher##com.sec.android.app.myfiles").split("\\|"))appPackageCategories.put(s,"file_manager");
        appPackageCategories.put("com.sec.android.app.myfiles","file_manager");

        appPackageCategories.put("com.android.fileexplorer","file_manager");
        appPackageCategories.put("com.cyanogenmod.filemanager","file_manager");
        appPackageCategories.put("com.android.documentsui","file_manager");
        appPackageCategories.put("com.oneplus.filemanager","file_manager");
        appPackageCategories.put("com.huawei.hidisk","file_manager");
        appPackageCategories.put("com.mediatek.filemanager","file_manager");
        appPackageCategories.put("com.android.filemanager","file_manager");
        appPackageCategories.put("com.lewa.filemanager","file_manager");
        appPackageCategories.put("com.nimblesoft.filemanager","file_manager");

        for(String s : candidates("downloads", "com.android.providers.downloads.ui.DownloadList##com.android.providers.downloads.ui|com.android.providers.downloads.ui.DownloadPagerActivity##com.lewa.providers.downloads.ui").split("\\|"))appPackageCategories.put(s,"downloads");
        appPackageCategories.put("com.android.providers.downloads.ui","downloads");

        appPackageCategories.put("com.lewa.providers.downloads.ui","downloads");

        // These two keys use underscores rather than dots, and their category has no candidate
        // list, so categoryCandidates holds no entry for it.
        appPackageCategories.put("com_uc_browser_en","uc_browser");
        appPackageCategories.put("com_ucmobile_intl","uc_browser");

        // Defaults used until onCreate reads THEME_COLOR and STATUS_BAR_COLOR from preferences.
        statusBarColor = "F39C12";
        themeColor = "F39C12";
        currentSongIndex = 0;
        savedPosition = 0;
        // The no-argument Handler binds to the Looper of the thread that initialises this class.
        // Progress updates queued by scheduleProgressUpdate therefore run on that thread.
        progressHandler = new Handler();
        progressUpdater = new PlayerProgressUpdater();
    }

    /**
     * Called only from the static block. Because categoryCandidates is a plain map, a second call
     * for the same category would replace the stored string.
     */
    private static String candidates(String category, String list) {
        categoryCandidates.put(category, list);
        return list;
    }

    private static void loadAlbumArt(long albumId) {
        try {
            Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
            InputStream in = appContext.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if(bitmap != null) {
                currentAlbumArt = new AlbumArtDrawable(bitmap);
                albumArtView.setImageDrawable(currentAlbumArt);
            }
            else {
                albumArtView.setImageResource(R.drawable.music_node);
            }
        }
        catch(FileNotFoundException e) {
            albumArtView.setImageResource(R.drawable.music_node);
        }
        catch(Exception e) {
            albumArtView.setImageResource(R.drawable.music_node);
        }
    }

    // Prepares the song at the given index and leaves it paused at the saved position.
    public static void loadSong(int index, ArrayList<SongItem> song_items) {
        // index must lie within song_items. An out-of-range index throws
        // IndexOutOfBoundsException, which the catch below does not cover.
        try {
            String musicPath = song_items.get(index).getPath();

            // A song with no path falls back to the first song from its beginning. Both index and
            // savedPosition are changed so the preferences written below match what was loaded.
            if(musicPath == null) {
                index = 0;
                savedPosition = 0;
                musicPath = song_items.get(index).getPath();
            }

            // reset returns the player to the idle state so setDataSource is accepted whatever
            // state the previous song left it in. prepare then runs synchronously on the calling
            // thread.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(musicPath);
            mediaPlayer.prepare();
            // Starting, seeking to savedPosition and pausing leaves the player in the paused state
            // at the saved position, ready for a later start.
            mediaPlayer.start();
            mediaPlayer.seekTo((int) Launcher.savedPosition);
            mediaPlayer.pause();
            try {
                // Art is looked up in songList while text comes from song_items; every call in
                // this class passes songList, so both lists agree.
                Launcher.loadAlbumArt(songList.get(index).getAlbumId());
            }
            catch(Exception artException) {
                // loadAlbumArt catches its own exceptions, so this second placeholder appears only
                // when songList.get itself throws.
                albumArtView.setImageResource(R.drawable.music_node1);
            }

            // Paused UI: play icon, disc animation cleared, and the button moved to half a unit
            // from the left edge.
            playPauseButton.setImageResource(R.drawable.play);
            MusicPlayerFragment.spinningDisc.clearAnimation();
            playPauseButton.setX(Launcher.unitWidth / 2);
            songTitleText.setText(song_items.get(index).getTitle());
            artistText.setText(song_items.get(index).getArtist());
            prefs.edit().putString(AppConstants.TEMP_SONG_NAME_KEY, song_items.get(index).getTitle()).apply();
            prefs.edit().putString(AppConstants.TEMP_ARTIST_NAME_KEY, song_items.get(index).getArtist()).apply();
            prefs.edit().putInt(AppConstants.SONG_INDEX_KEY, index).apply();
            // With this flag true, onCompletion advances to the next song instead of reloading the
            // current one.
            prefs.edit().putBoolean(AppConstants.IS_PLAY_SONG_COMPLETED_KEY, true).apply();
        }
        catch(IOException | IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the title, artist, art and seek bar for an index without changing the player's
     * data source. Both branches reset the bar to 0 on a 0–100 scale and queue a progress update
     * 100 ms later.
     */
    private static void updateSongInfo(int index, ArrayList<SongItem> items) {
        try {
            songTitleText.setText(items.get(index).getTitle());
            artistText.setText(items.get(index).getArtist());
            prefs.edit().putString(AppConstants.TEMP_SONG_NAME_KEY, items.get(index).getTitle()).apply();
            prefs.edit().putString(AppConstants.TEMP_ARTIST_NAME_KEY, items.get(index).getArtist()).apply();

            loadAlbumArt(songList.get(index).getAlbumId());

            // The null check lets this run before any player exists, in which case the paused UI
            // is shown.
            if(Launcher.mediaPlayer != null && Launcher.mediaPlayer.isPlaying()) {
                playPauseButton.setImageResource(R.drawable.pause_white);
                MusicPlayerFragment.spinningDisc.startAnimation(MusicPlayerFragment.spinAnimation);
                // Playing UI: pause icon, disc spinning, and the button moved to the left edge,
                // the opposite of the paused layout below.
                playPauseButton.setX(0);
                songSeekBar.setProgress(0);
                songSeekBar.setMax(100);
                scheduleProgressUpdate();
                return;
            }

            playPauseButton.setImageResource(R.drawable.play);
            MusicPlayerFragment.spinningDisc.clearAnimation();
            playPauseButton.setX(Launcher.unitWidth / 2);
            songSeekBar.setProgress(0);
            songSeekBar.setMax(100);
            scheduleProgressUpdate();
        }
        catch(IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores savedPosition as last set, not a position read from the player here. The int cast
     * holds millisecond positions up to about 24 days.
     */
    public static void savePlaybackState() {
        prefs.edit().putInt(AppConstants.SEEK_TIMER_KEY, (int) savedPosition).apply();
        mediaPlayer.pause();
    }

    private void initAds() {
        // The flag is written true just before it is read, so the SDK initialisation below runs on
        // every onCreate.
        prefs.edit().putBoolean("SHOW_ADDS", true).apply();

        if(prefs.getBoolean("SHOW_ADDS", false)) {
            String startAppDevID = "YOUR_STARTAPP_APP_ID";
            StartAppSDK.init(this, startAppDevID, true);
            StartAppAd.disableSplash();
        }
    }

    private void loadAppInfoList() {
        // The list is read between open and close, and appInfoList keeps the result after the
        // loader is closed.
        AppInfoLoader appInfoLoader = new AppInfoLoader(appContext);
        appInfoLoader.open();
        appInfoList = appInfoLoader.getAppInfoList();
        appInfoLoader.close();
    }

    private void setupLaunchDialog() {
        // The launch dialog layout is stored in AppConstants so other classes can show or hide it.
        // It starts hidden and gets a click listener bound to this activity.
        AppConstants.dialogLayout = (RelativeLayout) this.findViewById(R.id.launcherActivityDialogLayout);
        AppConstants.dialogLayout.setOnClickListener(new HideOverlayClickListener(this));
        AppConstants.dialogLayout.setVisibility(View.GONE);
    }

    private void setupSettingsDialog() {
        // Same pattern for the settings dialog. onBackPressed closes this dialog before the launch
        // dialog when both are visible.
        AppConstants.settingsDialogLayout = (RelativeLayout) this.findViewById(R.id.settingsDialogLayout);
        AppConstants.settingsDialogLayout.setOnClickListener(new HideSecondOverlayClickListener(this));
        AppConstants.settingsDialogLayout.setVisibility(View.GONE);
    }

    private void showTermsDialog() {
        // The flag defaults to true, so the terms content is shown on a first run. Child 0 of
        // dialogLayout must be a RelativeLayout: it is emptied, refilled with the terms view, and
        // the flag is written true. This needs setupLaunchDialog to have run first.
        if(prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true)) {
            ((RelativeLayout)(AppConstants.dialogLayout.getChildAt(0))).removeAllViews();
            ((RelativeLayout)(AppConstants.dialogLayout.getChildAt(0))).addView(TermsDialog.buildDialog(appContext, prefs, Launcher.screenWidth));
            AppConstants.dialogLayout.setVisibility(View.VISIBLE);
            prefs.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true).apply();
        }
    }

    private void recreateDelayed() {
        // Posting with a 1 ms delay defers RecreateRunnable to a later message on this thread, so
        // it runs after onResume has returned.
        new Handler().postDelayed(new RecreateRunnable(this), 1L);
    }

    /**
     * Shared by every instance. The seek bar callbacks remove the pending updater before queuing
     * another one.
     */
    static Handler progressHandler;
    private static Runnable progressUpdater;

    private static void scheduleProgressUpdate() {
        progressHandler.postDelayed(progressUpdater, 100L);
    }

    public void applyLanguage() {
        AppUtils.applyActivitySettings(this);
    }

    /**
     * Back handling checks in priority order: first the overlay, then a settings dialog open
     * inside the launch dialog, then the launch dialog itself, then a return to page 1.
     * super.onBackPressed is never called, so back never closes this activity.
     */
    @Override
    public void onBackPressed() {

        // The random-lines view is made visible on every back press, even while the terms flag
        // blocks the rest.
        if(MusicPlayerFragment.randomLinesView != null && MusicPlayerFragment.randomLinesView.getVisibility() == View.GONE) {
            MusicPlayerFragment.randomLinesView.setVisibility(View.VISIBLE);
        }

        // While IS_TERM_CONDITION_DIALOG_OPEN is true, which is also its default, back does
        // nothing past the step above.
        if(!prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true)) {
            if(Launcher.overlayLayout != null && Launcher.overlayLayout.getVisibility() == View.VISIBLE) {
                Launcher.overlayLayout.setVisibility(View.GONE);
            }
            else if(AppConstants.dialogLayout != null && AppConstants.dialogLayout.getVisibility() == View.VISIBLE) {
                if(AppConstants.settingsDialogLayout != null && AppConstants.settingsDialogLayout.getVisibility() == View.VISIBLE) {
                    AppConstants.settingsDialogLayout.setVisibility(View.GONE);
                }
                else {
                    AppConstants.dialogLayout.setVisibility(View.GONE);
                }
            }
            else if(pager != null) {
                // Page 1 is the HomeFragment in MainPagerAdapter.
                pager.setCurrentItem(1);
            }
        }
    }

    /**
     * Called on the shared player when a song ends. This listener is set only when onCreate
     * creates the player, but this method touches only static fields and preferences, so it works
     * across recreated activities.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        // loadSong and playSong set this flag true, so after any load a finished song advances.
        // For example, with three songs and index 2, the index becomes 3, which is not below 3, so
        // it wraps to 0.
        if(prefs.getBoolean(AppConstants.IS_PLAY_SONG_COMPLETED_KEY, false)) {
            currentSongIndex++;
            if(currentSongIndex >= 0 && currentSongIndex < songList.size()) {
                savedPosition = 0;
                prefs.edit().putInt(AppConstants.SONG_INDEX_KEY, currentSongIndex).apply();
                // savedPosition is zeroed first so the next song starts from its beginning.
                playSong(currentSongIndex, songList);
            }
            else {
                // End of the list: wrap around to the first song without playing it
                currentSongIndex = 0;
                savedPosition = 0;
                songSeekBar.setProgress(0);
                // loadSong reads index 0 unconditionally, so an empty list must skip it.
                if(songList.size() > 0) {
                    loadSong(currentSongIndex, songList);
                }
                prefs.edit().putInt(AppConstants.SONG_INDEX_KEY, currentSongIndex).apply();
            }
        }
        else if(!mediaPlayer.isPlaying()) {
            savedPosition = prefs.getInt(AppConstants.SEEK_TIMER_KEY, 0);
            if(currentSongIndex >= 0 && currentSongIndex < songList.size()) {
                prefs.edit().putInt(AppConstants.SONG_INDEX_KEY, currentSongIndex).apply();
                loadSong(currentSongIndex, songList);
            }
        }
    }

    /**
     * Rebuilds Launcher.songList from the media store, sorted by title. doInBackground fills
     * loadedSongs on the worker thread, and onPostExecute moves them into songList on the UI thread,
     * so the list an adapter shows never changes under it, then builds the adapter.
     */
    public static class LoadSongsTask extends AsyncTask<Void, Void, Void> {
        /**
         * Filled only in doInBackground. An AsyncTask instance can execute once, so each reload
         * uses a new task and a new list.
         */
        final ArrayList<SongItem> loadedSongs = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            String title;
            String artistName;
            String duration;
            String path;
            String albumTitle;
            long albumArtId;
            long songId;
            int idColumn;
            int titleColumn;
            int artistColumn;
            int durationColumn;
            int pathColumn;
            int albumTitleColumn;
            int albumArtIdColumn;
            int albumKeyColumn;
            String searchKey;
            SongItem songItem;
            // A null projection returns every column. The provider sorts by title in ascending
            // order, and an empty or null cursor leaves loadedSongs empty, which leads to the
            // empty state in onPostExecute.
            Cursor musicCursor = appContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "title ASC");
            if(musicCursor != null && musicCursor.moveToFirst()) {
                titleColumn = musicCursor.getColumnIndex("title");
                idColumn = musicCursor.getColumnIndex("_id");
                artistColumn = musicCursor.getColumnIndex("artist");
                durationColumn = musicCursor.getColumnIndex("duration");
                pathColumn = musicCursor.getColumnIndex("_data");
                albumTitleColumn = musicCursor.getColumnIndex("album");
                albumArtIdColumn = musicCursor.getColumnIndex("album_id");
                albumKeyColumn = musicCursor.getColumnIndex("album_key");
                do {
                    songId = musicCursor.getLong(idColumn);
                    title = musicCursor.getString(titleColumn);
                    artistName = musicCursor.getString(artistColumn);
                    duration = musicCursor.getString(durationColumn);
                    path = musicCursor.getString(pathColumn);
                    albumTitle = musicCursor.getString(albumTitleColumn);
                    albumArtId = musicCursor.getLong(albumArtIdColumn);
                    musicCursor.getString(albumKeyColumn);
                    // Section key from the title's first character, uppercased. For example,
                    // "hello" gives "H", "9 lives" gives "9", and a null or empty title gives "Z".
                    if(title != null && title.length() >= 2) {
                        searchKey = title.substring(0, 1).toUpperCase();
                    }
                    else if(title != null && title.length() == 1) {
                        searchKey = title.toUpperCase();
                    }
                    else {
                        searchKey = "Z";
                    }

                    songItem = new SongItem();
                    songItem.setId(songId);
                    songItem.setAlbumId(albumArtId);
                    songItem.setTitle(title);
                    songItem.setArtist(artistName);
                    songItem.setDuration(duration);
                    songItem.setPath(path);
                    songItem.setAlbum(albumTitle);
                    // matches requires the whole key to be one letter from A to Z. Digits and
                    // accented capitals such as "É" fall into the "#" section.
                    if(searchKey.matches("[A-Z]")) {
                        songItem.setSection(searchKey.toUpperCase());
                    }
                    else {
                        songItem.setSection("#");
                    }

                    loadedSongs.add(songItem);
                }
                while(musicCursor.moveToNext());
            }

            if(musicCursor != null) {
                musicCursor.close();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread. Clearing and refilling keeps the same songList object, so the
            // existing adapter can be notified of the new contents before it is replaced below.
            super.onPostExecute(result);
            Launcher.songList.clear();
            Launcher.songList.addAll(loadedSongs);
            if(Launcher.songListAdapter != null) {
                Launcher.songListAdapter.notifyDataSetChanged();
            }
            if(Launcher.songListView != null) {
                Launcher.songListView.setVisibility(View.VISIBLE);
            }

            // A non-empty list gets a new adapter and the index bar. An empty list keeps the list
            // view visible but shows the empty text instead.
            if(Launcher.songList.size() > 0 && Launcher.songListView != null) {
                Launcher.emptyStateText.setVisibility(View.GONE);
                Launcher.songListView.setVisibility(View.VISIBLE);
                Launcher.letterIndexBar.setVisibility(View.VISIBLE);
                Launcher.songListAdapter = new SongListAdapter(Launcher.songList, Launcher.appContext);
                Launcher.songListView.setAdapter(Launcher.songListAdapter);
                // A restored index can exceed a shorter reloaded list. For example, a saved index
                // of 7 with 5 songs resets to 0, and that 0 is written back to SONG_INDEX_KEY.
                if(Launcher.currentSongIndex < Launcher.songList.size()) {
                    Launcher.updateSongInfo(Launcher.currentSongIndex, Launcher.songList);
                    Launcher.prefs.edit().putInt(AppConstants.SONG_INDEX_KEY, Launcher.currentSongIndex).apply();
                    Launcher.loadAlbumArt(Launcher.songList.get(Launcher.currentSongIndex).getAlbumId());
                }
                else {
                    Launcher.currentSongIndex = 0;
                    Launcher.updateSongInfo(Launcher.currentSongIndex, Launcher.songList);
                    Launcher.prefs.edit().putInt(AppConstants.SONG_INDEX_KEY, Launcher.currentSongIndex).apply();
                    Launcher.loadAlbumArt(Launcher.songList.get(Launcher.currentSongIndex).getAlbumId());
                }
                // With nothing playing, the player holds the current song paused at the saved position.
                if(!Launcher.mediaPlayer.isPlaying()) {
                    Launcher.loadSong(Launcher.currentSongIndex, Launcher.songList);
                }
            }
            else if(Launcher.emptyStateText != null && Launcher.letterIndexBar != null && Launcher.songListView != null) {
                Launcher.songListView.setVisibility(View.VISIBLE);
                Launcher.emptyStateText.setVisibility(View.VISIBLE);
                Launcher.letterIndexBar.setVisibility(View.GONE);
            }

            if(Launcher.songListView != null) {
                // A ListView holds one item-click listener, so each task run replaces the previous
                // one.
                Launcher.songListView.setOnItemClickListener(new PlaylistItemClickListener(this));
            }

            if(Launcher.songListView != null && Launcher.letterIndexBar != null) {
                Launcher.letterIndexBar.setOnTouchingLetterChangedListener(new SectionScrollListener(this));
            }
        }
    }

    @Override
    @SuppressLint(value = {"InflateParams"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.activity_launcher);

        // appContext holds the activity itself, not the application context. Every static
        // reference is set before initAds and loadAppInfoList, which rely on them.
        Launcher.appContext = this;
        Launcher.launcherActivity = this;
        Launcher.prefs = Launcher.appContext.getSharedPreferences("com.teltavo.futuristiclauncher", Context.MODE_PRIVATE);
        // createFromAsset throws a RuntimeException if the font asset cannot be loaded.
        this.digitalFont = Typeface.createFromAsset(Launcher.appContext.getAssets(), "fonts/digital-7.ttf");
        Launcher.screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        Launcher.unitWidth = Launcher.screenWidth / 60;

        this.initAds();
        this.loadAppInfoList();
        // Reseeds defaults on the first run and whenever the installed version code exceeds the
        // stored one, which defaults to 1. For example, stored 5 and installed 6 resets the theme
        // to 00FF00 and the status bar to 000000.
        if(Launcher.prefs.getBoolean("IS_FIRST_TIME_INITIALIZATION", true) ||
                AppUtils.getVersionCode(this) > Launcher.prefs.getInt("APP_STORE_VERSION_CODE", 1)) {
            Launcher.prefs.edit().putBoolean("IS_FIRST_TIME_INITIALIZATION", false).apply();
            Launcher.prefs.edit().putInt("ADS_COUNT_VALUE_KEY", 1).apply();
            Launcher.prefs.edit().putBoolean("IS_RATING_DONE", false).apply();
            Launcher.prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 1).apply();
            Launcher.prefs.edit().putInt("APP_RATER_TARGET_INDEX", 4).apply();
            // Storing the current version makes the condition false on the next launch of the same
            // version.
            Launcher.prefs.edit().putInt("APP_STORE_VERSION_CODE", AppUtils.getVersionCode(this)).apply();
            Launcher.prefs.edit().putString(AppConstants.BACKGROUND_KEY, "#000000").apply();
            Launcher.prefs.edit().putString("THEME_COLOR", "00FF00").apply();
            Launcher.prefs.edit().putString("STATUS_BAR_COLOR", "000000").apply();
            Launcher.prefs.edit().putBoolean(AppConstants.IS_SEEK_BAR_TOUCHED_KEY, false).apply();
        }

        // Read after seeding, so a first run picks up the defaults just written.
        Launcher.themeColor = Launcher.prefs.getString("THEME_COLOR", "00FF00");
        Launcher.statusBarColor = Launcher.prefs.getString("STATUS_BAR_COLOR", "000000");

        // Window.setStatusBarColor exists only from API 21, so older devices keep the default bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(Color.parseColor("#" + Launcher.statusBarColor));
        }

        // Computed once here. Later rotation or window changes do not update it.
        Launcher.usableHeight = this.getResources().getDisplayMetrics().heightPixels - AppUtils.getStatusBarHeight(Launcher.appContext);
        // A fresh empty list on each onCreate, filled in place when LoadSongsTask completes.
        Launcher.songList = new ArrayList<>();
        Launcher.currentSongIndex = Launcher.prefs.getInt(AppConstants.SONG_INDEX_KEY, 0);
        Launcher.savedPosition = Launcher.prefs.getInt(AppConstants.SEEK_TIMER_KEY, 0);
        // The static player survives activity recreation, so an existing one keeps its prepared
        // song and listener.
        if(Launcher.mediaPlayer == null) {
            Launcher.mediaPlayer = new MediaPlayer();
            Launcher.mediaPlayer.setOnCompletionListener(this);
        }

        LayoutInflater layoutInflater = (LayoutInflater)Launcher.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View seekBarLayout = null;
        if(layoutInflater != null) {
            // Inflating with a null root drops the layout params from the XML, which is why the
            // seek bar gets new params below.
            seekBarLayout = layoutInflater.inflate(R.layout.seekbar_layout, null);
        }

        Launcher.songSeekBar = (SeekBar)(seekBarLayout != null ? seekBarLayout.findViewById(R.id.songProgressBar) : null);
        // The weight of 1 lets the bar take the row's spare width.
        LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        Launcher.songSeekBar.setLayoutParams(seekBarParams);
        Launcher.songSeekBar.setOnSeekBarChangeListener(this);
        Launcher.songSeekBar.setProgress(0);
        // The 0–100 scale matches progressToPosition, which treats progress as a percentage.
        Launcher.songSeekBar.setMax(100);

        Launcher.pager = (ViewPager)this.findViewById(R.id.pager);
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Launcher.pager.setLayoutParams(pagerParams);
        this.pagerAdapter = new MainPagerAdapter(this.getSupportFragmentManager());
        Launcher.pager.setAdapter(this.pagerAdapter);
        // Opens on page 1, the home page, rather than the music player on page 0.
        Launcher.pager.setCurrentItem(1);

        Launcher.mainBackgroundLayout = (RelativeLayout) this.findViewById(R.id.mainBackGround);
        Launcher.wallPaperView = (WallPaperView) this.findViewById(R.id.baseLayout);

        // Wallpaper id 10 is used until a selection is stored.
        int selectedWallpaperID = Launcher.prefs.getInt(AppConstants.SELECTED_WALLPAPER_KEY, 10);

        Launcher.wallPaperView.applyWallpaper(selectedWallpaperID, Launcher.themeColor);
        this.applyLanguage();
        this.setupLaunchDialog();
        this.setupSettingsDialog();
        // Both runnables run once synchronously here. They come after the dialog setup, and
        // showTermsDialog needs dialogLayout to be assigned.
        this.statusTextUpdater.run();
        this.videoOverlayChecker.run();
        this.showTermsDialog();
        AppUtils.onLauncherCreated(Launcher.launcherActivity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing zeros suppresses the activity transition animation.
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 23 matches the storage request made in onStopTrackingTouch. permissions and
        // grantResults are parallel arrays walked together.
        if(requestCode == 23) {
            for(int i=0; i < permissions.length; i++) {
                switch(permissions[i]) {
                    case "android.permission.READ_CALENDAR": {
                        if(grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            // This is the same candidate string registered under "calendar" in the
                            // static block.
                            AppUtils.launchApp(Launcher.appContext, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
                        }

                        break;
                    }
                    case "android.permission.READ_EXTERNAL_STORAGE": {
                        if(grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            // The stored flag records the outcome, and a grant starts a new song
                            // load.
                            Launcher.prefs.edit().putBoolean(AppConstants.IS_READ_WRITE_PERM_GRANTED_KEY, true).apply();
                            new LoadSongsTask().execute();
                        }
                        else {
                            // On denial the list is hidden and the empty text shown. The three
                            // views are checked for null because the music page may not have
                            // created them yet.
                            Launcher.prefs.edit().putBoolean(AppConstants.IS_READ_WRITE_PERM_GRANTED_KEY, false).apply();
                            Launcher.songSeekBar.setProgress(0);
                            if(Launcher.emptyStateText != null && Launcher.letterIndexBar != null && Launcher.songListView != null) {
                                Launcher.songListView.setVisibility(View.GONE);
                                Launcher.emptyStateText.setVisibility(View.VISIBLE);
                                Launcher.letterIndexBar.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume hooks and theme colouring are skipped until the terms flag is stored as false.
        if(!prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true)) {
            AppUtils.onLauncherResumed(Launcher.appContext);
            AppUtils.applyThemeColor(Launcher.appContext, Launcher.themeColor);
        }

        // The flag defaults to true, so the first resume with no stored value clears it and
        // recreates. recreate does not return early, so the language and theme checks below still
        // run in the same call.
        if(prefs.getBoolean(AppConstants.IS_WALLPAPER_CHANGED_KEY, true)) {
            prefs.edit().putBoolean(AppConstants.IS_WALLPAPER_CHANGED_KEY, false).apply();
            launcherActivity.recreate();
        }

        // Language takes precedence over theme through else-if. Each flag is cleared before
        // recreating so the new instance does not recreate again.
        if(Launcher.prefs.getBoolean("IS_LANGUAGE_CHANGED", false)) {
            Launcher.prefs.edit().putBoolean("IS_LANGUAGE_CHANGED", false).apply();
            this.recreateDelayed();
        }
        else if(Launcher.prefs.getBoolean("IS_THEME_COLOR_CHANGED", false)) {
            Launcher.prefs.edit().putBoolean("IS_THEME_COLOR_CHANGED", false).apply();
            this.recreateDelayed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new monitor is created on each start and stopped in onStop, so onStop needs this to
        // have run.
        this.appStateMonitor = new AppStateMonitor(this);
        this.appStateMonitor.setListener(new PagerSwitchListener(this));
        this.appStateMonitor.start();
        this.overridePendingTransition(0, 0);
    }

    /**
     * Drag progress is ignored; seeking happens only when the touch ends in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar v, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar v) {
        // Dropping the queued updater means no progress update runs while the thumb is held.
        Launcher.progressHandler.removeCallbacks(Launcher.progressUpdater);
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.appStateMonitor.stop();
    }

    @Override
    public void onStopTrackingTouch(SeekBar v) {
        int songProgress;

        // Removing again before any reschedule leaves at most the one update queued below.
        Launcher.progressHandler.removeCallbacks(Launcher.progressUpdater);
        // From API 23, reading storage needs a runtime grant. Without it the seek is dropped, the
        // player position stays unchanged and the permission is requested with code 23.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            int permissionCheck = ContextCompat.checkSelfPermission(Launcher.appContext, "android.permission.READ_EXTERNAL_STORAGE");
            if(permissionCheck == PackageManager.PERMISSION_GRANTED) {
                int audioDuration = Launcher.mediaPlayer.getDuration();
                songProgress = progressToPosition(v.getProgress(), audioDuration);
                Launcher.mediaPlayer.seekTo(songProgress);
                Launcher.prefs.edit().putBoolean(AppConstants.IS_SEEK_BAR_TOUCHED_KEY, true).apply();
                scheduleProgressUpdate();
            }
            else {
                ActivityCompat.requestPermissions(Launcher.launcherActivity, new String[] {"android.permission.READ_EXTERNAL_STORAGE"}, 23);
            }
        }
        else {
            // Before API 23 the permission is granted at install, so the seek proceeds directly.
            int audioDuration = Launcher.mediaPlayer.getDuration();
            songProgress = progressToPosition(v.getProgress(), audioDuration);
            Launcher.mediaPlayer.seekTo(songProgress);
            Launcher.prefs.edit().putBoolean(AppConstants.IS_SEEK_BAR_TOUCHED_KEY, true).apply();
            scheduleProgressUpdate();
        }
    }

    // Converts a 0-100 seek bar progress into a playback position in whole seconds, returned in milliseconds.
    private static int progressToPosition(int progress, int duration) {
        // Integer division keeps whole seconds. For example, a duration of 215500 ms at progress
        // 50 gives 215 s, then 107.5 truncated to 107, returned as 107000 ms. A duration of -1
        // gives 0.
        int durationSeconds = duration / 1000;
        return ((int) (progress / 100.0 * durationSeconds)) * 1000;
    }

    /**
     * Same preparation as loadSong, but the player is left playing from savedPosition, and it also
     * records IS_MEDIA_PLAYER_PLAYING_FIRST_TIME_KEY as true.
     */
    public static void playSong(int index, ArrayList<SongItem> song_items) {
        try {
            String songPath = song_items.get(index).getPath();

            if(songPath == null) {
                index = 0;
                savedPosition = 0;
                songPath = song_items.get(index).getPath();
            }

            Launcher.mediaPlayer.reset();
            Launcher.mediaPlayer.setDataSource(songPath);
            Launcher.mediaPlayer.prepare();
            Launcher.mediaPlayer.start();
            // Seeking after start jumps playback to savedPosition, which onCompletion zeroes
            // before advancing.
            Launcher.mediaPlayer.seekTo((int) Launcher.savedPosition);
            // Switches to the playing UI: pause icon, spinning disc and the button at x = 0.
            Launcher.playPauseButton.setImageResource(R.drawable.pause_white);
            MusicPlayerFragment.spinningDisc.startAnimation(MusicPlayerFragment.spinAnimation);
            Launcher.playPauseButton.setX(0);

            Launcher.loadAlbumArt(Launcher.songList.get(index).getAlbumId());

            Launcher.songTitleText.setText(song_items.get(index).getTitle());
            Launcher.artistText.setText(song_items.get(index).getArtist());
            Launcher.prefs.edit().putString(AppConstants.TEMP_SONG_NAME_KEY, song_items.get(index).getTitle()).apply();
            Launcher.prefs.edit().putString(AppConstants.TEMP_ARTIST_NAME_KEY, song_items.get(index).getArtist()).apply();
            Launcher.prefs.edit().putInt(AppConstants.SONG_INDEX_KEY, index).apply();
            Launcher.prefs.edit().putBoolean(AppConstants.IS_PLAY_SONG_COMPLETED_KEY, true).apply();
            Launcher.prefs.edit().putBoolean(AppConstants.IS_MEDIA_PLAYER_PLAYING_FIRST_TIME_KEY, true).apply();
        }
        catch(IOException | IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * getItem returns the music player for position 0, HomeFragment for 1, and LibraryPanel for 2
     * and for any other position. The count of 3 returned by getCount() must match these cases.
     */
    public static class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for a position whose fragment it does not
            // already hold under its tag.
            Fragment fragment;
            switch (position) {
                case 0: {
                    fragment = MusicPlayerFragment.newInstance(position);
                    break;
                }
                case 1: {
                    fragment = HomeFragment.newInstance(position);
                    break;
                }
                case 2: {
                    fragment = LibraryPanel.newInstance(position);
                    break;
                }
                default: {
                    fragment = LibraryPanel.newInstance(position);
                }
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page.
            // FragmentPagerAdapter re-attaches a fragment it already holds rather than calling
            // getItem again.
            return POSITION_NONE;
        }
    }
}
