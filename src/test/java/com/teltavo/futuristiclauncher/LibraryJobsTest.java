/*
 * Checks the app library page end to end: apps are put into Robolectric's package manager with a
 * launcher intent filter, the real Launcher is started, and the pager is moved to page 2 before
 * each lookup. Views are reached through LibraryPanel's static fields and a fixed spot in its
 * layout, so appsView depends on that nesting. Started activities are read back one at a time from
 * the application shadow's queue. Each test begins with a fresh start, and some start again within
 * the test to check that a stored choice is kept.
 */
package com.teltavo.futuristiclauncher;

import static com.teltavo.futuristiclauncher.LauncherTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavo.futuristiclauncher.fragments.LibraryPanel;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The app library page (pager page 2): its jobs, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

    /**
     * The shadow of the application's package manager; packages and filters added here are what
     * package queries made in the test return.
     */
    private static ShadowPackageManager pm() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    @Before
    public void installApps() {
        // Installed out of name order and with one lowercase label, so the sort check shows an
        // order that ignores case.
        install("Gamma", "org.gamma");
        install("Alpha", "org.alpha");
        install("beta", "org.beta");
    }

    private static void install(String label, String pkg) {
        // Each app gets one exported activity named pkg + ".Main"; the ComponentName used for its
        // filter here and in uninstall must match that name.
        ActivityInfo activity = new ActivityInfo();
        activity.name = pkg + ".Main";
        activity.packageName = pkg;
        activity.nonLocalizedLabel = label;
        activity.exported = true;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The activity shares the package's ApplicationInfo, so resolving the activity leads back
        // to the same package.
        activity.applicationInfo = info.applicationInfo;
        pm().installPackage(info);
        pm().addOrUpdateActivity(activity);
        // With MAIN plus LAUNCHER the activity answers queries for launchable activities.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm().addIntentFilterForActivity(new ComponentName(pkg, pkg + ".Main"), filter);
    }

    private static void uninstall(String pkg) {
        // The filter is cleared as well as the package, so a later intent query no longer resolves
        // the activity.
        pm().clearIntentFilterForActivity(new ComponentName(pkg, pkg + ".Main"));
        pm().removePackage(pkg);
    }

    /** The library page's app grid or list, once the page is shown. */
    private static AbsListView appsView() {
        // false skips the smooth scroll so the page switch is immediate; idle then lets the pager
        // build the page's views.
        Launcher.pager.setCurrentItem(2, false);
        idle();
        // The search input's grandparent holds the panel's sections; the third section wraps the
        // app grid or list as its first child.
        ViewGroup content = (ViewGroup) ((ViewGroup) LibraryPanel.searchInput.getParent().getParent()).getChildAt(2);
        return (AbsListView) content.getChildAt(0);
    }

    private static List<String> shownNames() {
        AbsListView apps = appsView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < apps.getChildCount(); i++) {
            // Each row's second child is its label. Only rows currently laid out are counted,
            // which covers all four entries here.
            names.add(((TextView) ((ViewGroup) apps.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return names;
    }

    private static Intent nextStarted() {
        // Takes the oldest activity start not yet read, or null when none is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View cell(String name) {
        // The label's parent is the whole cell, which is where the tap goes.
        return (View) findText(appsView(), name).getParent();
    }

    /** Sends a touch through the window as a finger at (x, y) on the overlay bar where it is laid out. */
    private static void touch(int action, float x, float y) {
        View bar = LibraryPanel.overlayBar;
        int[] at = new int[2];
        bar.getLocationOnScreen(at);
        // getLocationOnScreen includes the bar's translation, so subtracting it makes (x, y)
        // relative to where the bar is laid out before any drag, like a finger that stays at one
        // screen point while the bar moves.
        x += at[0] - bar.getTranslationX();
        y += at[1] - bar.getTranslationY();
        long now = SystemClock.uptimeMillis();
        // Dispatching through the decor view lets the window route the event to whatever view is
        // under the point, as with a real touch.
        Launcher.launcherActivity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // Ten milliseconds pass between events so posted work runs and the clock moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    @Test
    public void listsInstalledAppsSortedByNameInGrid() {
        startAccepted();
        assertTrue(appsView() instanceof GridView);
        // Sorting ignores case, so "beta" comes between "Alpha" and the launcher's own entry, and
        // "Gamma" comes last.
        assertEquals(Arrays.asList("Alpha", "beta", "Futuristic Launcher", "Gamma"), shownNames());
    }

    @Test
    public void searchFiltersAndClearShowsAll() {
        startAccepted();
        appsView();
        // Matching ignores case: "TA" is found only in "beta".
        LibraryPanel.searchInput.setText("TA");
        idle();
        assertEquals(Arrays.asList("beta"), shownNames());
        assertTrue(LibraryPanel.clearButton.isShown());
        tap(LibraryPanel.clearButton);
        assertEquals("", LibraryPanel.searchInput.getText().toString());
        assertFalse(LibraryPanel.clearButton.isShown());
        // Four is the three installed apps plus the launcher itself.
        assertEquals(4, shownNames().size());
    }

    @Test
    public void viewTypeChoiceIsTickedStoredAndKept() {
        startAccepted();
        appsView();
        // The label showing the current view type opens the choice dialog. In each dialog row, the
        // child at index 1 is the tick.
        tap(findText(LibraryPanel.searchInput.getRootView(), "Grid view"));
        ViewGroup gridRow = (ViewGroup) findText(AppConstants.dialogLayout, "Grid view").getParent();
        ViewGroup listRow = (ViewGroup) findText(AppConstants.dialogLayout, "List view").getParent();
        assertTrue(gridRow.getChildAt(1).isShown());
        assertFalse(listRow.getChildAt(1).isShown());
        // Picking an entry stores the type, closes the dialog and swaps the grid for a list
        // straight away.
        tap(findText(AppConstants.dialogLayout, "List view"));
        assertEquals("LIST_TYPE", prefs().getString("LIST_SELECTED_TYPE", null));
        assertFalse(AppConstants.dialogLayout.isShown());
        assertTrue(appsView() instanceof ListView);
        assertEquals(4, shownNames().size());

        // The second start reads the stored type: the page opens as a list, shows the "All apps"
        // title, and its label now reads "List view".
        startAccepted();
        assertTrue(appsView() instanceof ListView);
        assertNotNull(findText(appsView().getRootView(), "All apps"));
        tap(findText(LibraryPanel.searchInput.getRootView(), "List view"));
        assertTrue(((ViewGroup) findText(AppConstants.dialogLayout, "List view").getParent()).getChildAt(1).isShown());
        tap(findText(AppConstants.dialogLayout, "Grid view"));
        assertEquals("GRID_TYPE", prefs().getString("LIST_SELECTED_TYPE", null));
        assertTrue(appsView() instanceof GridView);
        assertEquals(4, shownNames().size());
    }

    @Test
    public void tappingAnAppStartsIt() {
        startAccepted();
        tap(cell("Alpha"));
        assertEquals(new ComponentName("org.alpha", "org.alpha.Main"), nextStarted().getComponent());
    }

    @Test
    public void longPressOffersUninstallAndAppInfo() {
        startAccepted();
        // performLongClick returns true only when a listener handled the long press.
        assertTrue(cell("beta").performLongClick());
        idle();
        assertNotNull(findText(AppConstants.dialogLayout, "beta"));
        tap(findText(AppConstants.dialogLayout, "Uninstall app"));
        Intent uninstall = nextStarted();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:org.beta", uninstall.getDataString());
        // The flag is set when the uninstall screen is started, and the next resume clears it
        // after reloading the list.
        assertTrue(prefs().getBoolean("IS_PACKAGE_ADDED_REMOVED", false));
        assertFalse(AppConstants.dialogLayout.isShown());

        // Back from the uninstall screen, the resumed launcher reloads the list without the app.
        uninstall("org.beta");
        // Pausing and then resuming the activity from the latest start acts like coming back from
        // the uninstall screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(Launcher.launcherActivity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(Launcher.launcherActivity);
        idle();
        assertFalse(prefs().getBoolean("IS_PACKAGE_ADDED_REMOVED", true));
        assertEquals(Arrays.asList("Alpha", "Futuristic Launcher", "Gamma"), shownNames());

        // The same long-press dialog also leads to the system's app details screen for the
        // package.
        cell("Gamma").performLongClick();
        idle();
        tap(findText(AppConstants.dialogLayout, "App info"));
        Intent info = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:org.gamma", info.getDataString());
        assertFalse(AppConstants.dialogLayout.isShown());
    }

    @Test
    public void draggingOverlayBarMovesItAndReleaseHidesIt() {
        // From the bar's middle in ten moves: a drag down and right, then a mostly sideways one,
        // each on a fresh start as a released bar is hidden. Rated (the first start clears it),
        // so the rate prompt does not cover the bar on the second.
        for (float[] by : new float[][] {{60, 50}, {60, 10}}) {
            prefs().edit().putBoolean("IS_RATING_DONE", true).commit();
            startAccepted();
            appsView();
            // Starting from the bar's middle keeps the finger on the bar for the whole drag.
            float x = LibraryPanel.overlayBar.getWidth() / 2f, y = LibraryPanel.overlayBar.getHeight() / 2f;
            touch(MotionEvent.ACTION_DOWN, x, y);
            for (int i = 1; i <= 10; i++) {
                // Step i puts the finger i tenths of the way along; with by = {60, 50}, step 5 is
                // at (x + 30, y + 25).
                touch(MotionEvent.ACTION_MOVE, x + by[0] * i / 10, y + by[1] * i / 10);
            }
            // After ten steps the translation equals the whole finger travel, so the small steps
            // added up with nothing lost.
            assertEquals(by[0], LibraryPanel.overlayBar.getTranslationX(), 0.01f);
            assertEquals(by[1], LibraryPanel.overlayBar.getTranslationY(), 0.01f);
            assertTrue(LibraryPanel.overlayBar.isShown());
            touch(MotionEvent.ACTION_UP, x + by[0], y + by[1]);
            assertEquals(View.INVISIBLE, LibraryPanel.overlayBar.getVisibility());
            // The sideways drag moves the bar without the pager turning the page.
            assertEquals(2, Launcher.pager.getCurrentItem());
        }
    }

    // Rules: list-mode search ignores case, hides the "All apps" title while a query is typed,
    // and brings it back with every app once the field is emptied.
    @Test
    public void listModeSearchRules() {
        // Stored before the start, so the page is laid out as a list from the first frame.
        prefs().edit().putString("LIST_SELECTED_TYPE", "LIST_TYPE").commit();
        startAccepted();
        appsView();
        // The mixed-case query "aLP" still matches "Alpha" and nothing else.
        LibraryPanel.searchInput.setText("aLP");
        idle();
        assertEquals(Arrays.asList("Alpha"), shownNames());
        assertFalse(LibraryPanel.allAppsTitle.isShown());
        assertTrue(LibraryPanel.clearButton.isShown());
        LibraryPanel.searchInput.setText("");
        idle();
        assertTrue(LibraryPanel.allAppsTitle.isShown());
        assertFalse(LibraryPanel.clearButton.isShown());
        assertEquals(4, shownNames().size());
    }

    // Rules: the bar moves only while both offsets stay non-negative; the offsets keep adding up.
    @Test
    public void overlayBarMovesOnlyWithNonNegativeOffsets() {
        startAccepted();
        appsView();
        touch(MotionEvent.ACTION_DOWN, 100, 10);
        // From the down point (100, 10), this finger position is an offset of (-50, +50); the
        // negative x keeps the bar where it was.
        touch(MotionEvent.ACTION_MOVE, 50, 60);
        assertEquals(0f, LibraryPanel.overlayBar.getTranslationX(), 0.01f);
        assertEquals(0f, LibraryPanel.overlayBar.getTranslationY(), 0.01f);
        // This position is an offset of (30, 60) from the down point; both are non-negative, so
        // the bar moves by exactly that.
        touch(MotionEvent.ACTION_MOVE, 130, 70);
        assertEquals(30f, LibraryPanel.overlayBar.getTranslationX(), 0.01f);
        assertEquals(60f, LibraryPanel.overlayBar.getTranslationY(), 0.01f);
    }

    // Error path: an app removed since the list was loaded shows the App-not-found panel instead.
    @Test
    public void tappingAnAppNoLongerInstalledShowsNotFound() {
        startAccepted();
        // The cell is taken while the app is still listed, so the tap lands on a row whose package
        // is gone.
        View alpha = cell("Alpha");
        uninstall("org.alpha");
        tap(alpha);
        // Nothing is started; the not-found panel opens in the shared dialog layout.
        assertNull(nextStarted());
        assertTrue(AppConstants.dialogLayout.isShown());
    }
}
