/*
 * Robolectric tests that drive the launcher from a fresh start through each home page feature,
 * then check the rules those features rest on. Each test starts the activity through
 * LauncherTestSupport and acts by tapping or long-pressing views found by walking the view tree.
 * It observes results through the shadow application's queue of started intents, the visibility of
 * the shared overlay, and the stored preferences. Helpers add and remove fake launchable apps in
 * the shadow package manager, advance the main looper to fire timed updates, and render views into
 * bitmaps to check that they paint.
 */
package com.teltavo.futuristiclauncher;

import static com.teltavo.futuristiclauncher.LauncherTestSupport.findText;
import static com.teltavo.futuristiclauncher.LauncherTestSupport.homePage;
import static com.teltavo.futuristiclauncher.LauncherTestSupport.idle;
import static com.teltavo.futuristiclauncher.LauncherTestSupport.prefs;
import static com.teltavo.futuristiclauncher.LauncherTestSupport.start;
import static com.teltavo.futuristiclauncher.LauncherTestSupport.startAccepted;
import static com.teltavo.futuristiclauncher.LauncherTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavo.futuristiclauncher.bindappactivity.BindAppActivity;
import com.teltavo.futuristiclauncher.customviews.ClockView;
import com.teltavo.futuristiclauncher.customviews.EmblemView;
import com.teltavo.futuristiclauncher.customviews.TilePatternLayout;
import com.teltavo.futuristiclauncher.customviews.dial.GlowDialView;
import com.teltavo.futuristiclauncher.customviews.dial.WifiSignalView;
import com.teltavo.futuristiclauncher.customviews.icons.StyledIconView;
import com.teltavo.futuristiclauncher.customviews.icons2.BatteryView;
import com.teltavo.futuristiclauncher.customviews.icons2.FrameView;
import com.teltavo.futuristiclauncher.customviews.icons2.OrnateFrameView;
import com.teltavo.futuristiclauncher.customviews.icons2.PanelFrameView;
import com.teltavo.futuristiclauncher.fragments.HomeFragment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the home page, each from Launcher's start, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Packages installed by several tests, each with one launcher activity: CALC with
     * ".Calculator" and NOTES with ".Main" after the package name.
     */
    private static final String CALC = "com.android.calculator2", NOTES = "com.example.notes";

    /**
     * Neither back nor Continue without the tick may close the terms overlay. After the tick,
     * Continue closes it, and a second start must not show it again, so acceptance has to be
     * stored between starts.
     */
    @Test
    public void termsDialogNeedsTheTickAndStaysClosed() {
        start();
        assertTrue(overlay().isShown());
        back();
        TextView go = findText(overlay(), "Continue");
        tap(go);
        assertTrue(overlay().isShown());
        find(overlay(), CheckBox.class::isInstance).performClick();
        tap(go);
        assertFalse(overlay().isShown());
        start();
        assertFalse(overlay().isShown());
    }

    @Test
    public void homeShowsClockBatteryWeatherAndTenTiles() {
        // The stored value 20 with unit F must show as 68°F (20 × 9 / 5 + 32), so TEMP_CURRENT
        // holds Celsius and is converted for display.
        prefs().edit().putString("TEMP_UNIT", "F").putInt("TEMP_CURRENT", 20).commit();
        battery(57, BatteryManager.BATTERY_STATUS_CHARGING);
        ActivityController<Launcher> launcher = startAccepted();
        View home = home();
        Date now = new Date();
        // Each text must be found somewhere on the home page. The weekday and month are formatted
        // in the default locale at test time, so they match whatever day the test runs.
        for (String text : new String[]{"57%", "Charging", "68°F", "63-73°F", "Clear", "New York",
                new SimpleDateFormat("EEEE").format(now), new SimpleDateFormat("MMMM").format(now),
                "Phone", "Contacts", "Messaging", "Camera", "Gallery", "Music", "Browser", "Mail", "Settings", "Calculator"}) {
            assertNotNull(text, findText(home, text));
        }
        // The time reads as two digits, a colon and two digits; the date is day/month/two-digit
        // year.
        assertTrue(HomeFragment.timeText.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(new SimpleDateFormat("dd/MM/yy").format(now), HomeFragment.dateText.getText().toString());
        TextView phone = findText(home, "Phone");
        // A tile whose padding ate its whole width would leave the label no room to show.
        assertTrue(phone.getLayoutParams().width > phone.getPaddingLeft() + phone.getPaddingRight());
        ClockView clock = (ClockView) find(home, ClockView.class::isInstance);
        ViewGroup panel = (ViewGroup) clock.getParent();
        // Detaching and reattaching the clock checks that it keeps ticking after a fresh attach;
        // the watcher is added afterwards, so it counts only the ticks that follow.
        panel.removeView(clock);
        panel.addView(clock);
        int[] ticks = {0};
        clock.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence t, int a, int b, int c) {}
            public void onTextChanged(CharSequence t, int a, int b, int c) {}
            public void afterTextChanged(Editable e) { ticks[0]++; }
        });
        // Three seconds of main-looper time must give exactly three text changes, one per second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, ticks[0]);
        // With IS_WEATHER_CHANGED set, a pause and resume must redraw the weather from the new
        // values: 30 in unit C shows "30°C".
        prefs().edit().putString("TEMP_UNIT", "C").putInt("TEMP_CURRENT", 30).putBoolean("IS_WEATHER_CHANGED", true).commit();
        resume(launcher);
        assertNotNull(findText(home(), "30°C"));
    }

    @Test
    public void batteryTextRefreshesEveryTenSeconds() {
        // Right after the level changes to 42 the text still reads 80%; it reads 42% only once ten
        // seconds of main-looper time have passed, which pins the refresh interval.
        battery(80, BatteryManager.BATTERY_STATUS_DISCHARGING);
        startAccepted();
        home();
        battery(42, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("80%", HomeFragment.batteryPercentText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("42%", HomeFragment.batteryPercentText.getText().toString());
    }

    @Test
    public void tileStartsItsFirstInstalledCandidateOrOffersTheStore() {
        install("com.android.bbkcalculator", "com.android.bbkcalculator.Calculator", "Bbk");
        install("com.miui.calculator", "com.miui.calculator.Other", "Miui"); // an earlier candidate's package, not its activity
        install(CALC, CALC + ".Calculator", "Calc");
        startAccepted();
        tap(findText(home(), "Calculator"));
        // Calc starts even though Bbk is installed too, and Miui shares a candidate's package but
        // not its activity, so the tile takes the first installed candidate matched on the full
        // component.
        assertEquals(new ComponentName(CALC, CALC + ".Calculator"), next().getComponent());
        // No browser candidate is installed, so the tap opens the App-not-found panel. Its Install
        // app button starts the store page and closes the overlay.
        tap(findText(home(), "Browser"));
        assertNotNull(findText(overlay(), "Application not found"));
        tap(findText(overlay(), "Install app"));
        assertEquals("market://details?id=com.android.chrome", next().getDataString());
        assertFalse(overlay().isShown());
    }

    @Test
    public void cardOpensAppInfoAndChangeAppRebindsTheTile() {
        install(NOTES, NOTES + ".Main", "Notes");
        startAccepted();
        // App info must open the details screen for the camera tile's default package, even though
        // that package is not installed.
        longPress(findText(home(), "Camera"));
        tap(findText(overlay(), "App info"));
        Intent info = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:com.sec.android.app.camera", info.getDataString());
        longPress(findText(home(), "Camera"));
        View change = (View) findText(overlay(), "Change app").getParent();
        // The Change app button must be centred in its parent to within 2 px: a parent width of 2x
        // + w means equal gaps on the left and the right.
        assertEquals(((View) change.getParent()).getLayoutParams().width, 2 * change.getX() + change.getLayoutParams().width, 2);
        tap(findText(overlay(), "Change app"));
        // pick runs the picker that the card started and chooses Notes; the Camera label must then
        // be gone from the home page.
        pick(next(), "Notes");
        assertNull(findText(home(), "Camera"));
        // A fresh start rebuilds the home page from saved state, so the new binding must have been
        // stored.
        startAccepted();
        tap(findText(home(), "Notes"));
        assertEquals(new ComponentName(NOTES, NOTES + ".Main"), next().getComponent());
    }

    @Test
    public void eachHomeIconDoesItsJob() {
        install("com.google.android.calendar", "com.android.calendar.AllInOneActivity", "Cal");
        install("com.google.android.deskclock", "com.android.deskclock.DeskClock", "Clock");
        startAccepted();
        // The music icon goes to pager page 0. The all-apps icon, the dial and the emblem each go
        // to page 2, and home() returns to page 1 before each tap.
        tap(image(home(), R.drawable.music_node));
        assertEquals(0, Launcher.pager.getCurrentItem());
        for (View toLibrary : new View[]{image(home(), R.drawable.allapps), find(home(), GlowDialView.class::isInstance), find(home(), EmblemView.class::isInstance)}) {
            home();
            tap(toLibrary);
            assertEquals(2, Launcher.pager.getCurrentItem());
        }
        tap(find(home(), BatteryView.class::isInstance));
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, next().getAction());
        tap(find(home(), ClockView.class::isInstance));
        assertEquals("com.google.android.deskclock", next().getComponent().getPackageName());
        // The calendar control is the last sibling of the time text. The first tap only requests
        // permission under code 23; the grant callback then starts the calendar, and a later tap
        // launches it directly.
        tap(lastSibling(HomeFragment.timeText));
        assertEquals(23, shadowOf(Launcher.launcherActivity).getLastRequestedPermission().requestCode);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CALENDAR);
        Launcher.launcherActivity.onRequestPermissionsResult(23, new String[]{Manifest.permission.READ_CALENDAR}, new int[]{0});
        assertEquals("com.google.android.calendar", next().getComponent().getPackageName());
        tap(lastSibling(HomeFragment.timeText));
        assertEquals("com.google.android.calendar", next().getComponent().getPackageName());
        // The control beside the city text reloads the weather from preferences, so TEMP_CURRENT 5
        // shows "5°C".
        prefs().edit().putInt("TEMP_CURRENT", 5).commit();
        tap(lastSibling(HomeFragment.cityText));
        assertEquals("5°C", HomeFragment.currentTempText.getText().toString());
        // The settings icon opens the settings panel in the overlay, found by its "Theme color"
        // label.
        tap(image(home(), R.drawable.settings));
        assertNotNull(findText(overlay(), "Theme color"));
    }

    @Test
    public void homeKeyAndBackReturnToHomePage() {
        startAccepted();
        Launcher.pager.setCurrentItem(2);
        idle();
        // A homekey close-dialogs broadcast must bring the pager from the library page back to
        // home page 1.
        app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertEquals(1, Launcher.pager.getCurrentItem());
        // With a card open while the library page is current, the first back closes only the
        // overlay and the second returns to the home page.
        longPress(findText(home(), "Phone"));
        Launcher.pager.setCurrentItem(2);
        back();
        assertFalse(overlay().isShown());
        assertEquals(2, Launcher.pager.getCurrentItem());
        back();
        assertEquals(1, Launcher.pager.getCurrentItem());
    }

    @Test
    public void ratePromptAfterEnoughResumes() {
        ActivityController<Launcher> launcher = startAccepted();
        assertFalse(overlay().isShown());
        // No prompt shows on the first start; the first resume shows it.
        resume(launcher);
        assertTrue(overlay().isShown());
        ViewGroup buttons = (ViewGroup) findText(overlay(), "Remind me later").getParent().getParent();
        tap(buttons.getChildAt(0)); // Rate us, beside Remind me later
        // Rate us opens the store page of the launcher's own package and closes the prompt.
        assertEquals("market://details?id=com.teltavo.futuristiclauncher", next().getDataString());
        assertFalse(overlay().isShown());
        // After Rate us the prompt is up again by the third resume; Remind me later then closes
        // it.
        resume(launcher);
        resume(launcher);
        resume(launcher);
        assertTrue(overlay().isShown());
        tap(findText(overlay(), "Remind me later"));
        assertFalse(overlay().isShown());
    }

    @Test
    public void resumeAfterUninstallReloadsTheLibrary() {
        install("com.example.zeta", "com.example.zeta.Main", "Zeta");
        ActivityController<Launcher> launcher = startAccepted();
        Launcher.pager.setCurrentItem(2);
        idle();
        // The library page is searched through the whole window, because the home() helper would
        // switch pages.
        longPress(findText(decor(), "Zeta"));
        tap(findText(overlay(), "Uninstall app"));
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, next().getAction());
        // Removing the package after the uninstall intent stands in for the system uninstaller;
        // the resume must then reload the library without Zeta.
        uninstall("com.example.zeta", "com.example.zeta.Main");
        resume(launcher);
        assertNull(findText(decor(), "Zeta"));
    }

    // rules the jobs rest on

    @Test
    public void installButtonOpensTheStorePageForTheTile() {
        // Pairs of tile label and the store package its Install app button opens when none of that
        // tile's candidates is installed; the loop steps by two through the pairs.
        String[] tiles = {"Phone", "com.lw.win10dialer", "Contacts", "com.lw.idialer", "Messaging", "com.google.android.apps.messaging",
                "Camera", "com.google.android.apps.photos.scanner", "Gallery", "com.lw.filemanager", "Music", "com.lw.metro.player",
                "Browser", "com.android.chrome", "Mail", "com.google.android.gm", "Settings", "com.google.android.apps.enterprise.cpanel",
                "Calculator", "com.google.android.calculator"};
        install(NOTES, NOTES + ".Main", "Notes");
        startAccepted();
        for (int i = 0; i < tiles.length; i += 2) {
            tap(findText(home(), tiles[i]));
            tap(findText(overlay(), "Install app"));
            assertEquals(tiles[i], "market://details?id=" + tiles[i + 1], next().getDataString());
        }
        // The clock panel's Install app opens the clock app's store page.
        tap(find(home(), ClockView.class::isInstance));
        tap(findText(overlay(), "Install app"));
        assertEquals("market://details?id=com.google.android.deskclock", next().getDataString());
        // a tile bound to an app that is gone since offers that app's own page
        longPress(findText(home(), "Mail"));
        tap(findText(overlay(), "Change app"));
        pick(next(), "Notes");
        uninstall(NOTES, NOTES + ".Main");
        // Once Notes is gone, the Mail slot bound to it must offer the Notes store page, not
        // Mail's default.
        tap(findText(home(), "Notes"));
        tap(findText(overlay(), "Install app"));
        assertEquals("market://details?id=com.example.notes", next().getDataString());
    }

    /**
     * Slots 1 and 4 both get Notes. Long-pressing the second Notes label must rebind only slot 4,
     * so the card must act on the tile that was pressed, not on the first tile bound to that app.
     */
    @Test
    public void changeAppRebindsThePressedOneOfTwoTilesWithTheSameApp() {
        install(NOTES, NOTES + ".Main", "Notes");
        install(CALC, CALC + ".Calculator", "Calc");
        startAccepted();
        for (String tile : new String[]{"Contacts", "Gallery"}) { // slots 1 and 4
            longPress(findText(home(), tile));
            tap(findText(overlay(), "Change app"));
            pick(next(), "Notes");
        }
        int[] seen = {0};
        // seen counts Notes labels in tree order. Because of short-circuiting it rises only on
        // Notes labels, so the predicate matches the second one, the Gallery slot.
        longPress(find(home(), v -> v instanceof TextView && "Notes".contentEquals(((TextView) v).getText()) && ++seen[0] == 2));
        tap(findText(overlay(), "Change app"));
        pick(next(), "Calc");
        startAccepted();
        // appInfoList is indexed by slot and is read after a fresh start to check what was stored.
        assertEquals("Notes", Launcher.appInfoList.get(1).getLabel());
        assertEquals("Calc", Launcher.appInfoList.get(4).getLabel());
    }

    /**
     * Phone is tapped first, so a home tile is the last clicked view when the clock panel opens;
     * the clock's Change app must still leave every tile as it was.
     */
    @Test
    public void changeAppFromTheClockPanelRebindsNoTile() {
        install(NOTES, NOTES + ".Main", "Notes");
        startAccepted();
        tap(findText(home(), "Phone"));
        back();
        tap(find(home(), ClockView.class::isInstance));
        tap(findText(overlay(), "Change app"));
        pick(next(), "Notes");
        assertNotNull(findText(home(), "Phone"));
        assertNull(findText(home(), "Notes"));
    }

    /**
     * checkActivities(true) makes starting an intent with no handler fail, so the battery icon
     * shows the toast instead. After a denied calendar result (-1), the permission request must be
     * the only intent started and the overlay must stay closed.
     */
    @Test
    public void iconErrorPathsStartNothing() {
        startAccepted();
        shadowOf(app()).checkActivities(true);
        tap(find(home(), BatteryView.class::isInstance));
        assertEquals("No default app found", ShadowToast.getTextOfLatestToast());
        shadowOf(app()).checkActivities(false);
        tap(lastSibling(HomeFragment.timeText));
        Launcher.launcherActivity.onRequestPermissionsResult(23, new String[]{Manifest.permission.READ_CALENDAR}, new int[]{-1});
        // Drains the started-intent queue; every entry must be the permission request.
        for (Intent started; (started = next()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
        assertFalse(overlay().isShown());
    }

    /**
     * NATIVE graphics mode gives real pixels. Each view must paint at 100 px and, once laid out
     * again at 200, paint in the area beyond 100, so it draws for its current size and not the
     * first one.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeViewsDrawInAPlainLayoutAndAgainAfterAResize() {
        String green = "00FF00";
        for (View view : new View[]{new GlowDialView(app(), green), new FrameView(app(), green), new OrnateFrameView(app(), green),
                new PanelFrameView(app(), green), new StyledIconView(app(), green, "arc"), new WifiSignalView(app(), green), new EmblemView(app())}) {
            FrameLayout layout = new FrameLayout(app());
            layout.addView(view);
            assertTrue(view.getClass().getSimpleName(), paintedFrom(drawn(layout, 100), 0));
            assertTrue(view.getClass().getSimpleName(), paintedFrom(drawn(layout, 200), 100));
        }
        // outside its notched frame a tile shows what lies behind it
        FrameLayout layout = new FrameLayout(app());
        layout.addView(new TilePatternLayout(app(), green));
        // The top-left pixel stays red, so the tile leaves that corner unpainted.
        assertEquals(Color.RED, drawn(layout, 100).getPixel(0, 0));
    }

    // helpers

    /** Lays parent out as a size square and draws it over red. */
    private static Bitmap drawn(View parent, int size) {
        // EXACTLY specs force the size, whatever the view asks for.
        int exactly = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        parent.measure(exactly, exactly);
        parent.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Red marks pixels the view did not paint.
        bitmap.eraseColor(Color.RED);
        parent.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Whether a pixel right of or below from was painted over the red. */
    private static boolean paintedFrom(Bitmap bitmap, int from) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // With from = 0 any pixel counts; with 100 only the band right of or below the
                // top-left 100 px square counts, which is the area added by the resize.
                if ((x >= from || y >= from) && bitmap.getPixel(x, y) != Color.RED) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The shared overlay the terms, cards, panels and the rate prompt show in. */
    private static ViewGroup overlay() {
        return AppConstants.dialogLayout;
    }

    private static void back() {
        Launcher.launcherActivity.onBackPressed();
        idle();
    }

    private static void battery(int level, int status) {
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
    }

    private static ShadowPackageManager pm() {
        return shadowOf(app().getPackageManager());
    }

    private static void install(String pkg, String activity, String label) {
        ComponentName component = new ComponentName(pkg, activity);
        // The label is set on the added activity's info, so the launcher and the picker list the
        // app under this name.
        pm().addActivityIfNotPresent(component).nonLocalizedLabel = label;
        // A MAIN filter with the LAUNCHER category makes the activity show up in queries for
        // launchable apps.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm().addIntentFilterForActivity(component, filter);
    }

    private static void uninstall(String pkg, String activity) {
        // The filter is cleared as well, so queries for launchable activities stop returning this
        // component.
        pm().clearIntentFilterForActivity(new ComponentName(pkg, activity));
        pm().removePackage(pkg);
    }

    private static Intent next() {
        // Takes the oldest started intent not yet taken, or null when none is left; each call uses
        // one up.
        return shadowOf(app()).getNextStartedActivity();
    }

    private static void resume(ActivityController<Launcher> launcher) {
        // Pause then resume runs the launcher's resume work without recreating the activity.
        launcher.pause().resume();
        idle();
    }

    private static View decor() {
        return Launcher.launcherActivity.getWindow().getDecorView();
    }

    private static View home() {
        // Moves to page 1 first, so searches in the returned view see the home page.
        Launcher.pager.setCurrentItem(1);
        idle();
        return homePage();
    }

    private static void longPress(View view) {
        // Labels are often not long-clickable themselves, so this climbs to the first ancestor
        // that is.
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        idle();
    }

    /** Picks the app named name in BindAppActivity started by intent. */
    private static void pick(Intent intent, String name) {
        BindAppActivity picker = Robolectric.buildActivity(BindAppActivity.class, intent).setup().get();
        ListView list = (ListView) find(picker.getWindow().getDecorView(), ListView.class::isInstance);
        // the rows read: their text colour stands out from what is behind them
        Drawable behind = list.getBackground() != null ? list.getBackground() : picker.getWindow().getDecorView().getBackground();
        int text = ((TextView) list.getAdapter().getView(0, null, list)).getCurrentTextColor(), back = ((ColorDrawable) behind).getColor();
        // The channel sums must differ by more than 300 out of 765: white text on black gives 765,
        // and grey on white falls short.
        assertTrue(Math.abs(Color.red(text) + Color.green(text) + Color.blue(text) - Color.red(back) - Color.green(back) - Color.blue(back)) > 300);
        for (int i = 0; i < list.getCount(); i++) {
            // Clicks every row whose item equals name; the picker must finish afterwards.
            if (name.equals(list.getItemAtPosition(i))) {
                shadowOf(list).performItemClick(i);
            }
        }
        assertTrue(picker.isFinishing());
        idle();
    }

    private static View lastSibling(View view) {
        // Returns the last child of view's parent. The tests use it to reach the control beside
        // the time text and the city text.
        ViewGroup parent = (ViewGroup) view.getParent();
        return parent.getChildAt(parent.getChildCount() - 1);
    }

    /** The first view under root that matches, or null. */
    private static View find(View root, Predicate<View> match) {
        // A depth-first, pre-order walk, so a match on root wins over any match among its
        // children.
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View image(View root, int drawable) {
        // Matches an ImageView on the resource id its drawable was created from, as the
        // Robolectric shadow reports it.
        return find(root, v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == drawable);
    }

}
