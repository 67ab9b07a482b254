/*
 * Builds the launcher once under Robolectric, moves its pager through pages 0 to 2 and prints each
 * page's visible text, then the state and text of the two overlay layouts. It only writes to
 * standard output and asserts nothing, so it serves as a readout of what a fresh start shows.
 */
package com.teltavo.futuristiclauncher;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the launcher the way its host does and prints what each pager page shows. */
@RunWith(RobolectricTestRunner.class)
public class StartLauncher {
    @Test
    public void start() {
        Robolectric.buildActivity(Launcher.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PagerAdapter adapter = Launcher.pager.getAdapter();
        for (int i = 0; i < 3; i++) {
            Launcher.pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            adapter.startUpdate(Launcher.pager);
            // startUpdate and finishUpdate bracket instantiateItem as PagerAdapter requires. The
            // cast assumes the adapter's items are support Fragments.
            Fragment page = (Fragment) adapter.instantiateItem(Launcher.pager, i);
            adapter.finishUpdate(Launcher.pager);
            System.out.println("page " + i + ":");
            print(page.getView());
        }
        overlay("dialogLayout", AppConstants.dialogLayout);
        overlay("settingsDialogLayout", AppConstants.settingsDialogLayout);
    }

    private static void overlay(String name, View v) {
        // Any state other than VISIBLE, including INVISIBLE, is reported as GONE.
        System.out.println(name + ": " + (v.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE"));
        print(v);
    }

    private static void print(View v) {
        // Null and hidden views end the walk, so a closed overlay prints only its status line.
        if (v == null || !v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
