/*
 * Starts the real Launcher under Robolectric and gives tests a way to find and touch its views as
 * a person would. Every start and tap ends by draining the main looper, so posted work such as
 * fragment transactions and list loads has run before a test asserts. homePage reads the static
 * Launcher.launcherActivity, so it only sees the activity from the latest start. findText walks
 * down from a view and tap walks up from one.
 */
package com.teltavo.futuristiclauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavo.futuristiclauncher.fragments.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts Launcher as its host does, and finds the views a person would look at. */
public final class LauncherTestSupport {
    private LauncherTestSupport() {
    }

    /** The launcher's own preferences, before or after it starts. */
    public static android.content.SharedPreferences prefs() {
        // Tests write flags here before a start so the started launcher finds them, and the values
        // carry over to later starts within the same test.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.teltavo.futuristiclauncher", Context.MODE_PRIVATE);
    }

    /** A start after the terms were accepted on an earlier one. */
    public static ActivityController<Launcher> startAccepted() {
        // commit writes synchronously, so the flag is stored before setup() runs the activity's
        // creation.
        prefs().edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", false).commit();
        return start();
    }

    public static ActivityController<Launcher> start() {
        // setup() drives the activity through create, start, post-create, resume and visible in
        // order; idle then runs whatever those steps posted.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        // Runs every task due now on the main looper; delayed tasks stay queued until time is
        // advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home page's view, while the pager holds it. */
    public static View homePage() {
        // Only fragments the manager holds right now are checked, so a page the pager has torn
        // down is not found and null comes back.
        for (Fragment page : ((FragmentActivity) Launcher.launcherActivity).getSupportFragmentManager().getFragments()) {
            if (page instanceof HomeFragment) {
                return page.getView();
            }
        }
        return null;
    }

    /** The first shown view under root whose text is exactly text, or null. */
    public static TextView findText(View root, String text) {
        // isShown is false if any ancestor is hidden, so the search stops at a hidden subtree
        // instead of descending into it.
        if (root == null || !root.isShown()) {
            return null;
        }
        // contentEquals compares characters, so styled text with the same characters still
        // matches; the match is whole-text and case-sensitive.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first in child order, so the first match in layout order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view itself or its nearest clickable parent, as a tap on it would. */
    public static void tap(View view) {
        // Climbs until it reaches a view with a click listener or the top view, whose parent is
        // not a View; if no view on the way has a listener, the top view gets the click.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }
}
