/*
 * Robolectric tests that drive the launcher's settings panel the way a user would and check what
 * each row changes. Each test starts the launcher with startAccepted and finds the settings icon
 * by walking the decor view tree. It taps rows by their text inside AppConstants.dialogLayout,
 * then checks stored preferences, static Launcher fields, toasts and started intents. Screens that
 * open as separate activities are built by hand from the next started intent. A return to the
 * launcher is simulated by cycling its controller and advancing the main looper. The shared state
 * is static (Launcher.launcherActivity, the AppConstants layouts, HomeFragment views), so tests
 * re-read it after every rebuild instead of holding references.
 */
package com.teltavo.futuristiclauncher;

import static com.teltavo.futuristiclauncher.LauncherTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.teltavo.futuristiclauncher.appmenu.SettingsMenu;
import com.teltavo.futuristiclauncher.customviews.WallPaperView;
import com.teltavo.futuristiclauncher.fragments.HomeFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings panel opened by the home page's settings icon, its rows and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Launcher.launcherActivity is read again on every call because theme, wallpaper and language
     * changes replace the activity instance.
     */
    private static View decor() {
        return Launcher.launcherActivity.getWindow().getDecorView();
    }

    /**
     * Collects views depth-first, parent before children, into the caller's list and returns that
     * same list. Hidden views are included, so callers filter with isShown where it matters.
     */
    private static List<View> views(View root, List<View> out) {
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views(((ViewGroup) root).getChildAt(i), out);
        }
        return out;
    }

    /** Taps the home page's settings icon. */
    private static void openSettings() {
        for (View v : views(decor(), new ArrayList<>())) {
            // getCreatedFromResId is the Robolectric record of the resource a drawable was loaded
            // from, so the icon is matched by its image. isShown skips copies on pages that are
            // not on screen.
            if (v instanceof ImageView && v.isShown() && ((ImageView) v).getDrawable() != null
                    && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.settings) {
                tap(v);
                return;
            }
        }
        // Reached only when no visible ImageView carries R.drawable.settings.
        fail("no settings icon");
    }

    private static void tapRow(String text) {
        View row = findText(AppConstants.dialogLayout, text);
        // The row text is the assertion message, so a failure names the missing row.
        assertNotNull(text, row);
        tap(row);
    }

    /** Opens settings, then the theme colour picker; returns its twelve preset swatches. */
    private static List<View> openPicker() {
        openSettings();
        tapRow("Theme color");
        List<View> swatches = new ArrayList<>();
        // Swatches are the clickable views with a GradientDrawable background, in tree order, so
        // index 5 is the sixth swatch in layout order.
        for (View v : views(AppConstants.settingsDialogLayout, new ArrayList<>())) {
            if (v.hasOnClickListeners() && v.getBackground() instanceof GradientDrawable) swatches.add(v);
        }
        return swatches;
    }

    private static String hex(View swatch) {
        // Masks off alpha, so 0xFFFF2D55 becomes 0xFF2D55, "FF2D55". %06X keeps leading zeros, so
        // green 0xFF00FF00 gives "00FF00", the form stored under THEME_COLOR.
        return String.format("%06X", 0xFFFFFF & ((GradientDrawable) swatch.getBackground()).getColor().getDefaultColor());
    }

    private static Intent nextStarted() {
        // Each call consumes one queued intent. The activity's queue is checked first, then the
        // application's, because rows may start screens from either context. The result is null
        // when both are empty.
        Intent intent = shadowOf(Launcher.launcherActivity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the activity the launcher started, as the system would. */
    private static <T extends Activity> T run(Intent intent, Class<T> type) throws Exception {
        // Fails unless the intent targets the expected class. setup() then takes the new activity
        // through create, start and resume.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The launcher comes back to the front; its posted recreate runs. */
    private static void backToLauncher(ActivityController<Launcher> c) {
        c.pause().stop().restart().start().resume();
        // Advances the paused main looper by 10 ms, so runnables posted with short delays during
        // resume run before the caller checks for a new instance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    private static int wallpaperId(View view) throws Exception {
        // The shown wallpaper number is read by reflection from WallPaperView's private
        // wallpaperId field.
        java.lang.reflect.Field f = WallPaperView.class.getDeclaredField("wallpaperId");
        f.setAccessible(true);
        return f.getInt(view);
    }

    private static List<View> previews(Activity picker) {
        List<View> previews = new ArrayList<>();
        for (View v : views(picker.getWindow().getDecorView(), new ArrayList<>())) if (v instanceof WallPaperView) previews.add(v);
        return previews;
    }

    @Test
    public void settingsIconOpensPanelWithCurrentValuesAndBackClosesIt() {
        startAccepted();
        openSettings();
        assertEquals(View.VISIBLE, AppConstants.dialogLayout.getVisibility());
        // Before any choice, the theme button shows opaque green, 0xFF00FF00.
        assertEquals(0xFF00FF00, ((GradientDrawable) SettingsMenu.themeButton.getBackground()).getColor().getDefaultColor());
        assertNotNull(findText(AppConstants.dialogLayout, "Wallpaper 10"));
        assertNotNull(findText(AppConstants.dialogLayout, "English"));
        Launcher.launcherActivity.onBackPressed();
        assertEquals(View.GONE, AppConstants.dialogLayout.getVisibility());
    }

    @Test
    public void themeColourPresetAndMoreColorsRebuildTheLauncher() {
        startAccepted();
        Activity before = Launcher.launcherActivity;
        List<View> swatches = openPicker();
        assertEquals(View.VISIBLE, AppConstants.settingsDialogLayout.getVisibility());
        assertEquals(12, swatches.size());
        // The sixth swatch stores FF2D55, and the launcher is replaced by a new instance.
        tap(swatches.get(5));
        assertEquals("FF2D55", prefs().getString("THEME_COLOR", null));
        assertNotSame(before, Launcher.launcherActivity);
        assertEquals("FF2D55", Launcher.themeColor);

        openPicker();
        // The second round runs in the rebuilt launcher. Accepting the "More colors" dialog
        // without a change stores 00FF00, not the FF2D55 chosen above.
        tap(findText(AppConstants.settingsDialogLayout, "More colors"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("00FF00", prefs().getString("THEME_COLOR", null));
        assertEquals("00FF00", Launcher.themeColor);
    }

    @Test
    public void backgroundPickerStoresTheWallpaperAndRebuildsTheLauncher() throws Exception {
        ActivityController<Launcher> c = startAccepted();
        openSettings();
        tapRow("Background");
        BackGroundWallpaperActivity picker = run(nextStarted(), BackGroundWallpaperActivity.class);
        List<View> previews = previews(picker);
        // Eleven wallpaper cells. The loop checks that rows do not overlap: each preview's
        // grandparent is its row, and when the row changes its top must be at or below the
        // previous row's top plus its layout height.
        assertEquals(11, previews.size());
        View row = null;
        for (View preview : previews) {
            View next = (View) preview.getParent().getParent();
            if (row != null && next != row) assertTrue(next.getY() >= row.getY() + row.getLayoutParams().height);
            row = next;
        }
        // The third cell stores 3, so wallpaper numbers start at 1.
        tap(previews.get(2));
        assertEquals(3, prefs().getInt(AppConstants.SELECTED_WALLPAPER_KEY, 0));
        assertTrue(picker.isFinishing());

        Activity before = Launcher.launcherActivity;
        backToLauncher(c);
        assertNotSame(before, Launcher.launcherActivity);
        assertEquals(3, wallpaperId(Launcher.wallPaperView));
        openSettings();
        assertNotNull(findText(AppConstants.dialogLayout, "Wallpaper 3"));
        Activity rebuilt = Launcher.launcherActivity;
        // A second return with nothing changed keeps the same instance, so the launcher rebuilds
        // only once per change.
        backToLauncher(c);
        assertSame(rebuilt, Launcher.launcherActivity);
    }

    @Test
    public void animationRowTogglesTheDialAndKeepsTheChoice() {
        startAccepted();
        openSettings();
        tapRow("Stop animation");
        // Stopping removes the dial's animation, shows a toast and closes the panel.
        assertNull(HomeFragment.wifiSignalView.getAnimation());
        assertEquals("Animation stopped", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, AppConstants.dialogLayout.getVisibility());

        // A fresh start still has no animation, so the stopped choice persists.
        startAccepted();
        assertNull(HomeFragment.wifiSignalView.getAnimation());
        openSettings();
        tapRow("Start animation");
        // Starting reattaches the shared HomeFragment.spinAnimation instance, which assertSame
        // checks.
        assertSame(HomeFragment.spinAnimation, HomeFragment.wifiSignalView.getAnimation());
        assertEquals("Animation started", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageListStoresTheLanguageAndRebuildsTheLauncherInIt() throws Exception {
        ActivityController<Launcher> c = startAccepted();
        openSettings();
        tapRow("Language");
        LanguageActivity languages = run(nextStarted(), LanguageActivity.class);
        ListView list = languages.findViewById(R.id.listViewLanguage);
        assertEquals(23, list.getAdapter().getCount());
        // Entry 4 of 23 is French. It stores both the code "fr" and the display name shown later
        // in the panel.
        shadowOf(list).performItemClick(4);
        assertEquals("fr", prefs().getString("LANGUAGE_CODE", null));
        assertEquals("français (French)", prefs().getString("LANGUAGE_NAME", null));
        assertEquals("Language set", ShadowToast.getTextOfLatestToast());
        assertTrue(languages.isFinishing());

        Activity before = Launcher.launcherActivity;
        backToLauncher(c);
        assertNotSame(before, Launcher.launcherActivity);
        // The rebuilt launcher's resources carry the stored language.
        assertEquals("fr", Launcher.launcherActivity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        openSettings();
        assertNotNull(findText(AppConstants.dialogLayout, "français (French)"));
        Activity rebuilt = Launcher.launcherActivity;
        backToLauncher(c);
        assertSame(rebuilt, Launcher.launcherActivity);
    }

    @Test
    public void shareRateMoreAppsAndFeedbackRows() {
        startAccepted();
        openSettings();
        tapRow("Share");
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share chooser wraps an intent whose text contains the app's store id.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("id=com.teltavo.futuristiclauncher"));

        openSettings();
        tapRow("Rate us");
        // "Rate us" shows a prompt inside dialogLayout instead of starting an activity.
        assertNotNull(findText(AppConstants.dialogLayout, "Remind me later"));

        openSettings();
        tapRow("More apps");
        assertEquals("market://search?q=pub:Teltavo Studio", nextStarted().getDataString());
        assertEquals(View.GONE, AppConstants.dialogLayout.getVisibility());

        openSettings();
        // With no mailto handler installed, Feedback only shows a toast.
        tapRow("Feedback");
        assertEquals("No default app found", ShadowToast.getTextOfLatestToast());
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        // The DEFAULT category is needed because implicit activity intents resolve only against
        // filters that declare it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, filter);
        // Clears the earlier toast, so the later assertNull proves the second tap shows none.
        ShadowToast.reset();
        tapRow("Feedback");
        Intent feedback = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, feedback.getAction());
        assertEquals(Intent.ACTION_SENDTO, feedback.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        assertNull(ShadowToast.getLatestToast());
    }

    /** Each swatch stores the colour it shows; each preview cell stores the number it shows. */
    @Test
    public void everySwatchAndEveryWallpaperCellStoresWhatItShows() throws Exception {
        startAccepted();
        for (int i = 0; i < 12; i++) {
            // The picker is reopened every time because each tap rebuilds the launcher and
            // replaces its layouts.
            View swatch = openPicker().get(i);
            String shown = hex(swatch);
            tap(swatch);
            assertEquals("swatch " + i, shown, prefs().getString("THEME_COLOR", null));
            assertEquals(shown, Launcher.themeColor);
        }
        openSettings();
        tapRow("Background");
        Intent intent = nextStarted();
        for (int i = 0; i < 11; i++) {
            // The same intent builds a fresh picker each round, since a tap finishes the picker.
            BackGroundWallpaperActivity picker = run(intent, BackGroundWallpaperActivity.class);
            View preview = previews(picker).get(i);
            int shown = wallpaperId(preview);
            tap(preview);
            assertEquals(shown, prefs().getInt(AppConstants.SELECTED_WALLPAPER_KEY, 0));
        }
    }

    /**
     * Back closes the colour picker above the panel first. The Chinese entries apply their region
     * locales, picked and on a later start from the stored code.
     */
    @Test
    public void backClosesTheTopOverlayAndChineseEntriesApplyTheirRegion() throws Exception {
        startAccepted();
        openPicker();
        // The first back closes only the colour picker and leaves the panel open. The second back
        // closes the panel.
        Launcher.launcherActivity.onBackPressed();
        assertEquals(View.GONE, AppConstants.settingsDialogLayout.getVisibility());
        assertEquals(View.VISIBLE, AppConstants.dialogLayout.getVisibility());
        Launcher.launcherActivity.onBackPressed();
        assertEquals(View.GONE, AppConstants.dialogLayout.getVisibility());

        openSettings();
        tapRow("Language");
        LanguageActivity languages = run(nextStarted(), LanguageActivity.class);
        shadowOf((ListView) languages.findViewById(R.id.listViewLanguage)).performItemClick(2);
        // Entry 2 applies Locale.TRADITIONAL_CHINESE (zh_TW) to the language screen itself, not
        // just a language code.
        assertEquals(Locale.TRADITIONAL_CHINESE, languages.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void aStoredLanguageIsAppliedOnStart() {
        // The stored code uses the Android resource form "zh-rCN". commit() writes it before
        // start, which maps it to Locale.SIMPLIFIED_CHINESE and also sets the JVM default locale.
        prefs().edit().putString("LANGUAGE_CODE", "zh-rCN").commit();
        startAccepted();
        assertEquals(Locale.SIMPLIFIED_CHINESE, Launcher.launcherActivity.getResources().getConfiguration().getLocales().get(0));
        assertEquals(Locale.SIMPLIFIED_CHINESE, Locale.getDefault());
    }
}
