/*
 * Tests the music page through the real Launcher. Songs go into an in-memory SQLite table served
 * as the "media" content provider, and each song is registered with ShadowMediaPlayer under the
 * same file path with its duration. Launcher keeps its player, song list, progress handler and
 * views in static fields, so setUp and tearDown reset the player, and a simulated restart also
 * drops pending progress ticks. Time is advanced in 100 ms slices so progress ticks and completion
 * callbacks run in turn, and the choreographer is paused after start so the looper can go idle.
 * Storage permission is either granted on the application shadow before start, or its request
 * result is passed to onRequestPermissionsResult by hand.
 */
package com.teltavo.futuristiclauncher;

import static com.teltavo.futuristiclauncher.LauncherTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teltavo.futuristiclauncher.fragments.MusicPlayerFragment;
import com.teltavo.futuristiclauncher.search.SongItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The music page's jobs, from Launcher's start, with songs put in the media store and the player. */
@RunWith(RobolectricTestRunner.class)
public class MusicJobsTest {
    /**
     * The permission asked for through request code 23 before songs are read.
     */
    static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    /** The media store's audio table, queried with the caller's own columns and sort order. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * One in-memory database per provider instance; setUp makes a new provider, so each test
         * starts with an empty table.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path opens an in-memory database that is gone once closed.
            db = SQLiteDatabase.create(null);
            // query passes the caller's columns straight to SQLite, so a query that names a column
            // not listed here fails.
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, duration TEXT,"
                    + " _data TEXT, album TEXT, album_id INTEGER, album_key TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The uri is ignored, so every path under the authority reads this one table;
            // selection, arguments and sort order go to SQLite unchanged.
            return db.query("audio", columns, where, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // SQLite's new row id is appended to the uri, or -1 if the insert failed.
            return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
        }

        @Override public String getType(Uri uri) { return null; }

        /**
         * No test here deletes or updates songs, so these report no rows changed.
         */
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }

        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    MediaStoreProvider store;

    @Before
    public void setUp() {
        // A new process makes its own player; the static one would outlive the test.
        Launcher.mediaPlayer = null;
        // As on a device, a player with no song yet reports a duration of 0.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ReflectionHelpers.setField(shadow, "mediaInfo", new ShadowMediaPlayer.MediaInfo(0, 0)));
        // AsyncTask work runs at once on the calling thread, so a song load finishes within the
        // idle that started it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // "media" is the authority of MediaStore uris, so EXTERNAL_CONTENT_URI inserts and queries
        // reach this provider.
        store = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @After
    public void tearDown() {
        store.db.close();
        Launcher.mediaPlayer = null;
    }

    /**
     * All songs in one call share a duration in milliseconds. The artist is "by " plus the title,
     * and the file path is "/music/<title>.mp3".
     */
    private static void songs(int duration, String... titles) {
        for (String title : titles) {
            ContentValues song = new ContentValues();
            song.put("title", title);
            song.put("artist", "by " + title);
            song.put("duration", String.valueOf(duration));
            song.put("_data", "/music/" + title + ".mp3");
            song.put("album_id", 1);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
            // The same path is registered with the shadow player, so preparing that file reports
            // the song's duration.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/" + title + ".mp3"), new ShadowMediaPlayer.MediaInfo(duration, 0));
        }
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    /** Starts with the terms accepted and shows the music page. */
    private static void startOnMusic() {
        // Frames are allowed during the start so layout can run.
        ShadowChoreographer.setPaused(false);
        startAccepted();
        // Page 0 is the music page, and idle lets the pager finish moving to it.
        Launcher.pager.setCurrentItem(0);
        idle();
        // The spinning disc asks for frames without end; from here frames come only as time passes.
        ShadowChoreographer.setPaused(true);
    }

    /** A later start in a new process, which has neither the old player nor its progress ticks. */
    private static void startAgainOnMusic() {
        Launcher.mediaPlayer = null;
        // Drops ticks queued by the earlier start, so they cannot run against the new start's
        // views.
        Launcher.progressHandler.removeCallbacksAndMessages(null);
        startOnMusic();
        // Half a second lets the restored song load and a few progress ticks run.
        idleFor(500);
    }

    /** Lets time pass in steps of a progress tick, so each tick runs in its turn. */
    private static void idleFor(long ms) {
        // Slices are at most 100 ms; for example, idleFor(250) idles 100, 100 and then 50.
        for (long passed = 0; passed < ms; passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - passed)));
        }
    }

    private static int image(ImageView view) {
        // The resource id the drawable was made from, which tells which icon a button shows.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The music page's image button that shows the given drawable. */
    private static ImageView button(View root, int drawable) {
        // Depth-first, with the first match in child order winning. Unlike findText, it also looks
        // inside hidden views.
        if (root instanceof ImageView && image((ImageView) root) == drawable) {
            return (ImageView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ImageView found = button(((ViewGroup) root).getChildAt(i), drawable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tapPlaylist() {
        tap(button(MusicPlayerFragment.rootLayout, R.drawable.playlist));
        // A short wait for the song list overlay to open.
        idleFor(50);
    }

    private static void assertPlaying(String title, boolean playing) {
        // Compares the player's data source with the song's file path.
        assertEquals(DataSource.toDataSource("/music/" + title + ".mp3"), shadowOf(Launcher.mediaPlayer).getDataSource());
        assertEquals(playing, Launcher.mediaPlayer.isPlaying());
    }

    /** A finger put down at (x, y) on the view, moved to (toX, toY) and lifted. */
    private static void drag(View view, float x, float y, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        // The events go straight to the view rather than through the window, and all three share
        // one timestamp.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
        // The next frame lays the views out again and lets the player's own messages run.
        idleFor(20);
    }

    private static void touchLetter(int slot) {
        // The bar is split into 27 equal slots, "#" and then A to Z, and the finger goes to a
        // slot's middle; on a 270 px bar, slot 13 is at y = 135.
        float y = (slot + 0.5f) * Launcher.letterIndexBar.getHeight() / 27;
        drag(Launcher.letterIndexBar, 5, y, 5, y);
    }

    /** Drags the seek bar's thumb from its start to the given share of the bar. */
    private static void dragSeekBarTo(float share) {
        View bar = Launcher.songSeekBar;
        float y = bar.getHeight() / 2f;
        // The thumb's track runs between the paddings. For a 1000 px bar with 20 px padding each
        // side, a share of 0.37 lands at 20 + 0.37 × 960 = 375.2.
        drag(bar, 0, y, bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()), y);
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void withoutPermissionThePlaylistButtonAsksAndAGrantLoadsTheSortedLibrary() {
        // Titles are inserted out of order, with one starting with a digit, to show the sort and
        // the "#" section.
        songs(3000, "Yellow", "9 Lives", "Apple", "Blue");
        startOnMusic();
        assertTrue(Launcher.songList.isEmpty());
        tapPlaylist();
        // Without the permission the button only asks, with request code 23, and the overlay stays
        // closed.
        assertEquals(23, shadowOf(Launcher.launcherActivity).getLastRequestedPermission().requestCode);
        assertEquals(View.GONE, Launcher.overlayLayout.getVisibility());
        // -1 is PERMISSION_DENIED, which leaves the empty-state text showing.
        Launcher.launcherActivity.onRequestPermissionsResult(23, new String[] {STORAGE}, new int[] {-1});
        assertEquals(View.VISIBLE, Launcher.emptyStateText.getVisibility());
        grant();
        // The grant is made on the shadow first, so any permission check made while handling this
        // result sees it as granted; 0 is PERMISSION_GRANTED.
        Launcher.launcherActivity.onRequestPermissionsResult(23, new String[] {STORAGE}, new int[] {0});
        idle();
        List<String> loaded = new ArrayList<>();
        for (SongItem song : Launcher.songList) {
            loaded.add(song.getSection() + " " + song.getTitle());
        }
        // Titles come back sorted with their section; the digit title is filed under "#" and sorts
        // first.
        assertEquals(Arrays.asList("# 9 Lives", "A Apple", "B Blue", "Y Yellow"), loaded);
        assertEquals(View.GONE, Launcher.emptyStateText.getVisibility());
        tapPlaylist();
        assertNotNull(findText(Launcher.overlayLayout, "Yellow"));
    }

    @Test
    public void tappingASongPlaysItClosesTheListAndKeepsItsIndex() {
        songs(3000, "Apple", "Blue", "Cherry");
        grant();
        startOnMusic();
        tapPlaylist();
        assertEquals(View.VISIBLE, Launcher.overlayLayout.getVisibility());
        // Position 1 in the title-sorted list is "Blue".
        shadowOf(Launcher.songListView).performItemClick(1);
        idle();
        assertPlaying("Blue", true);
        assertEquals(View.GONE, Launcher.overlayLayout.getVisibility());
        assertEquals("Blue", text(Launcher.songTitleText));
        assertEquals("by Blue", text(Launcher.artistText));
        // The stored index is the song's position in the sorted list.
        assertEquals(1, prefs().getInt(AppConstants.SONG_INDEX_KEY, -1));
    }

    @Test
    public void playPauseTogglesPlaybackImageAndOffset() {
        songs(3000, "Apple");
        grant();
        startOnMusic();
        tap(Launcher.playPauseButton);
        assertPlaying("Apple", true);
        assertEquals(R.drawable.pause_white, image(Launcher.playPauseButton));
        // While playing, the pause image sits at x 0.
        assertEquals(0, Launcher.playPauseButton.getX(), 0);
        tap(Launcher.playPauseButton);
        assertPlaying("Apple", false);
        assertEquals(R.drawable.play, image(Launcher.playPauseButton));
        assertEquals(Launcher.unitWidth / 2, Launcher.playPauseButton.getX(), 0);
    }

    @Test
    public void nextAndPreviousStepThroughTheList() {
        songs(3000, "Apple", "Blue", "Cherry");
        grant();
        startOnMusic();
        // Two taps from Apple reach Cherry, and a third wraps to Apple. Previous on the first song
        // only shows a toast; next then previous comes back to Apple.
        tap(Launcher.nextButton);
        tap(Launcher.nextButton);
        assertPlaying("Cherry", true);
        tap(Launcher.nextButton);
        assertPlaying("Apple", true);
        tap(Launcher.previousButton);
        assertEquals("No previous song to play", ShadowToast.getTextOfLatestToast());
        tap(Launcher.nextButton);
        tap(Launcher.previousButton);
        assertPlaying("Apple", true);
        assertEquals("Apple", text(Launcher.songTitleText));
    }

    @Test
    public void timeBarMovesWhilePlayingAndDraggingSeeksWholeSeconds() {
        songs(245678, "Apple");
        grant();
        startOnMusic();
        tap(Launcher.playPauseButton);
        idleFor(5500);
        // 245678 ms shows as 04:05, with the 678 ms dropped. Five whole seconds have passed.
        assertEquals("04:05", text(Launcher.totalTimeText));
        assertEquals("00:05", text(Launcher.elapsedTimeText));
        // 2 matches 5 s of 245 s taken as a whole percentage (about 2.04).
        assertEquals(2, Launcher.songSeekBar.getProgress());
        // Paused before the drag, so the seek lands on a player that is not playing.
        tap(Launcher.playPauseButton);
        // 37 % of 245 whole seconds is 90.65 s, cut to 90 s; not 90.9 s of the exact length.
        dragSeekBarTo(0.37f);
        idleFor(200);
        assertEquals(90000, Launcher.mediaPlayer.getCurrentPosition());
        assertEquals("01:30", text(Launcher.elapsedTimeText));
    }

    @Test
    public void aFinishedSongPlaysTheNextAndTheLastWrapsToTheFirstPaused() {
        songs(3000, "Apple", "Blue");
        grant();
        startOnMusic();
        tap(Launcher.playPauseButton);
        // 3.1 s runs past Apple's 3 s, so completion starts Blue; after Blue ends, the list wraps
        // to Apple paused and index 0 is stored.
        idleFor(3100);
        assertPlaying("Blue", true);
        idleFor(3100);
        assertPlaying("Apple", false);
        assertEquals("Apple", text(Launcher.songTitleText));
        assertEquals(0, prefs().getInt(AppConstants.SONG_INDEX_KEY, -1));
        // The first song then plays from its start.
        idleFor(200);
        tap(Launcher.playPauseButton);
        idleFor(20);
        assertPlaying("Apple", true);
        // A position under one second shows the song started again from 0.
        assertTrue(Launcher.mediaPlayer.getCurrentPosition() < 1000);
    }

    @Test
    public void touchingALetterScrollsToItsSectionAndAnEmptyOneLeavesTheList() {
        List<String> titles = new ArrayList<>();
        // Q is left out, so its letter has no songs; 25 letters with two songs each make 50 songs.
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            if (letter != 'Q') {
                titles.add(letter + " one");
                titles.add(letter + " two");
            }
        }
        songs(3000, titles.toArray(new String[0]));
        grant();
        startOnMusic();
        tapPlaylist();
        // Slot 13 of "#", A..Z is M, the 25th song.
        touchLetter(13);
        // The 12 letters A to L hold 24 songs, so "M one" is at position 24.
        assertEquals(24, Launcher.songListView.getFirstVisiblePosition());
        // Slot 17 is Q, which has no songs, so the list stays where it was.
        touchLetter(17);
        assertEquals(24, Launcher.songListView.getFirstVisiblePosition());
    }

    @Test
    public void aLaterStartRestoresTheSongAndItsPosition() {
        songs(245678, "Apple", "Blue", "Cherry");
        grant();
        startOnMusic();
        tap(Launcher.nextButton);
        tap(Launcher.playPauseButton);
        dragSeekBarTo(0.37f);
        idleFor(200);
        // Started again without clearing the player or its ticks, unlike startAgainOnMusic.
        startOnMusic();
        idleFor(200);
        assertEquals("Blue", text(Launcher.songTitleText));
        assertEquals("01:30", text(Launcher.elapsedTimeText));
        tap(Launcher.playPauseButton);
        idleFor(20);
        assertPlaying("Blue", true);
        // 37 % of 245 s cut to whole seconds gives 90 s, the same as before the restart.
        assertEquals(90, Launcher.mediaPlayer.getCurrentPosition() / 1000);
    }

    @Test
    public void afterAPageRoundTripTheEndOfASongPlaysTheNext() {
        songs(5000, "Apple", "Blue", "Cherry");
        grant();
        startOnMusic();
        tap(Launcher.playPauseButton);
        // The home button moves the pager to the home page.
        tap(button(MusicPlayerFragment.rootLayout, R.drawable.home));
        // Page 2 showing destroys page 0's view; the way back builds it again.
        tap(button(homePage(), R.drawable.allapps));
        // Back from the library returns to the home page; its music button then rebuilds page 0.
        Launcher.launcherActivity.onBackPressed();
        tap(button(homePage(), R.drawable.music_node));
        // 5.1 s passes the end of the 5 s first song, so the completion reaches the rebuilt views
        // and Blue starts.
        idleFor(5100);
        assertPlaying("Blue", true);
    }

    @Test
    public void onALaterStartADragBeforePlaySeeksInTheRestoredSong() {
        songs(245678, "Apple");
        grant();
        startOnMusic();
        tap(Launcher.playPauseButton);
        tap(Launcher.playPauseButton);
        // Paused at 60 %: 0.6 × 245 = 147 s, which the later start shows as 02:27.
        dragSeekBarTo(0.6f);
        idleFor(200);
        startAgainOnMusic();
        assertEquals("02:27", text(Launcher.elapsedTimeText));
        assertEquals("04:05", text(Launcher.totalTimeText));
        // 0.5 × 245 = 122.5 s, cut to 122 s, shown as 02:02, and the play that follows starts from
        // there.
        dragSeekBarTo(0.5f);
        idleFor(200);
        assertEquals("02:02", text(Launcher.elapsedTimeText));
        tap(Launcher.playPauseButton);
        idleFor(20);
        assertPlaying("Apple", true);
        assertEquals(122, Launcher.mediaPlayer.getCurrentPosition() / 1000);
    }

    @Test
    public void aSeekWhilePlayingIsRestoredOnALaterStart() {
        songs(245678, "Apple");
        grant();
        startOnMusic();
        tap(Launcher.playPauseButton);
        dragSeekBarTo(0.37f);
        // The seek lands at 90 s, and 2.5 s more of playback reaches 92.5 s, shown as 01:32 after
        // the restart.
        idleFor(2500);
        startAgainOnMusic();
        assertEquals("01:32", text(Launcher.elapsedTimeText));
        tap(Launcher.playPauseButton);
        idleFor(20);
        assertPlaying("Apple", true);
        assertEquals(92, Launcher.mediaPlayer.getCurrentPosition() / 1000);
    }

    @Test
    public void theHomeButtonReturnsToTheHomePage() {
        startOnMusic();
        tap(button(MusicPlayerFragment.rootLayout, R.drawable.home));
        // Page 1 is the home page.
        assertEquals(1, Launcher.pager.getCurrentItem());
    }

    @Test
    public void sectionsAreTheCapitalOfTheFirstLetterAndHashForTheRest() {
        // A lowercase first letter gets its capital as the section. "É" is outside A to Z, so it
        // goes to "#" but sorts after "x".
        songs(3000, "abba", "x", "\u00c9clair", "9 Lives");
        grant();
        startOnMusic();
        List<String> sections = new ArrayList<>();
        for (SongItem song : Launcher.songList) {
            sections.add(song.getTitle() + "=" + song.getSection());
        }
        assertEquals(Arrays.asList("9 Lives=#", "abba=A", "x=X", "\u00c9clair=#"), sections);
    }

    @Test
    public void anEmptyLibraryShowsTheEmptyStateAndTheControlsWarn() {
        grant();
        startOnMusic();
        assertEquals(View.VISIBLE, Launcher.emptyStateText.getVisibility());
        // With no songs, the letter index bar is hidden.
        assertEquals(View.GONE, Launcher.letterIndexBar.getVisibility());
        // Paused, the play image sits half a unit right.
        assertEquals(Launcher.unitWidth / 2, Launcher.playPauseButton.getX(), 0);
        tap(Launcher.playPauseButton);
        assertEquals("No song to play", ShadowToast.getTextOfLatestToast());
        tap(Launcher.nextButton);
        assertEquals("No song to play next", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoredIndexPastTheEndOfTheLibraryFallsBackToTheFirstSong() {
        // An index of 5 is past the end of a two-song list, so the start falls back to index 0 and
        // stores it.
        prefs().edit().putInt(AppConstants.SONG_INDEX_KEY, 5).commit();
        songs(3000, "Apple", "Blue");
        grant();
        startOnMusic();
        assertEquals("Apple", text(Launcher.songTitleText));
        assertEquals(0, prefs().getInt(AppConstants.SONG_INDEX_KEY, -1));
    }

    @Test
    public void withoutStoragePlayAsksForItInsteadOfPlaying() {
        songs(3000, "Apple");
        startOnMusic();
        tap(Launcher.playPauseButton);
        assertEquals(23, shadowOf(Launcher.launcherActivity).getLastRequestedPermission().requestCode);
        // The player exists but does not start; the launcher asks for storage instead, with code
        // 23.
        assertFalse(Launcher.mediaPlayer.isPlaying());
    }
}
