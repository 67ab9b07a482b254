/*
 * Builds the app library page in code and keeps its views in static fields. onCreateView lays out
 * a transparent root holding a vertical body (header, title, content area) with a draggable bar on
 * top, then calls reloadAppList to fill the content. reloadAppList fetches the launchable apps and
 * puts either a four-column GridView or a ListView into the content area, as the stored view type
 * says, leaving exactly one of gridAdapter and adapter non-null. Search text reaches that adapter
 * through filterGrid or filterList, so each must be called only in its own mode.
 */
package com.teltavo.futuristiclauncher.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils.TruncateAt;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.futuristiclauncher.AppUtils;
import com.teltavo.futuristiclauncher.Launcher;
import com.teltavo.futuristiclauncher.R;
import com.teltavo.futuristiclauncher.model.AppEntry;

import java.util.List;

/**
 * App library page (pager page 2), built in code. A header holds the search field, its clear
 * button and the view-type button; below it the installed apps show as a grid or a list, in the
 * mode stored under LIST_SELECTED_TYPE. The views are static so the listeners and reloadAppList
 * reach them without an instance; each build overwrites them.
 */
public class LibraryPanel extends Fragment {

    /**
     * Page position read back from the "val" argument that newInstance sets, or 1 when the
     * fragment has no arguments.
     */
    int position;

    public static EditText searchInput;
    /** Shown only while the search field holds text. */
    public static TextView clearButton;
    /** List mode only: the "All apps" title, hidden while a query filters the list. */
    public static TextView allAppsTitle;
    /** Bar dragged by ScrollGestureListener; scrollX and scrollY are its offset from where it is laid out. */
    public static View overlayBar;
    public static float scrollX, scrollY;
    /** List mode: all loaded apps and the adapter showing them. Both are null in grid mode. */
    public static List<AppEntry> items;
    public static AppEntryAdapter adapter;
    /** Grid mode adapter; null in list mode. */
    public static AppEntryAdapter gridAdapter;
    private static RelativeLayout contentLayout;
    private static TextView viewTypeButton;

    /**
     * Built in onCreateView around a ScrollGestureListener for this fragment, so it is null until
     * the page is first built.
     */
    GestureDetector gestureDetector;

    /**
     * Stores position under "val", where onCreate reads it back. The framework keeps the arguments
     * when it recreates the fragment, so the position is not lost.
     */
    public static LibraryPanel newInstance(int position) {
        LibraryPanel fragment = new LibraryPanel();
        Bundle args = new Bundle();
        args.putInt("val", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments() != null ? getArguments().getInt("val") : 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int screenWidth = Launcher.screenWidth;
        // pad is a fortieth of the width, 27 px for 1080, and sizes the paddings, corner radii and
        // outline widths below.
        int pad = screenWidth / 40;
        // The header is a twelfth of the height: 154 px for 1848.
        int headerHeight = Launcher.usableHeight / 12;

        RelativeLayout rootLayout = new RelativeLayout(Launcher.appContext);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, Launcher.usableHeight));
        rootLayout.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout body = new LinearLayout(Launcher.appContext);
        body.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        body.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(body);

        LinearLayout header = new LinearLayout(Launcher.appContext);
        header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(pad, pad, pad, pad);
        body.addView(header);

        searchInput = new EditText(Launcher.appContext);
        // Zero width with weight 1 lets the search field take all the header width that the clear
        // and view-type buttons leave.
        searchInput.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        searchInput.setSingleLine(true);
        searchInput.setGravity(Gravity.CENTER_VERTICAL);
        searchInput.setPadding(pad, 0, pad, 0);
        searchInput.setTextColor(Color.WHITE);
        searchInput.setHintTextColor(Color.GRAY);
        searchInput.setHint(R.string.searchApps);
        GradientDrawable searchShape = new GradientDrawable();
        searchShape.setColor(Color.TRANSPARENT);
        // The outline is pad / 7 + 1 px, so it is never thinner than 1 px: 27 / 7 = 3, plus 1
        // gives 4. themeColor must be six hex digits without "#", because here "#" is put in front
        // and below "#4D" and "#80" are put in front as alpha bytes, and parseColor accepts only
        // those forms.
        searchShape.setStroke(pad / 7 + 1, Color.parseColor("#" + Launcher.themeColor));
        searchShape.setCornerRadius(pad);
        searchInput.setBackgroundDrawable(searchShape);
        AppUtils.applyTextSize(Launcher.appContext, screenWidth / 24, searchInput, false);
        header.addView(searchInput);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        clearButton = new TextView(Launcher.appContext);
        clearButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        clearButton.setGravity(Gravity.CENTER);
        clearButton.setPadding(pad, 0, pad, 0);
        clearButton.setText("\u2715");
        clearButton.setTextColor(Color.parseColor("#" + Launcher.themeColor));
        AppUtils.applyTextSize(Launcher.appContext, screenWidth / 20, clearButton, false);
        clearButton.setVisibility(View.GONE);
        header.addView(clearButton);
        clearButton.setOnClickListener(new ClearSearchListener(this));

        viewTypeButton = new TextView(Launcher.appContext);
        // The button always takes a quarter of the width; a longer label stays on one line and
        // ends in an ellipsis.
        LinearLayout.LayoutParams typeParams = new LinearLayout.LayoutParams(screenWidth / 4, LinearLayout.LayoutParams.MATCH_PARENT);
        typeParams.setMargins(pad, 0, 0, 0);
        viewTypeButton.setLayoutParams(typeParams);
        viewTypeButton.setGravity(Gravity.CENTER);
        viewTypeButton.setMaxLines(1);
        viewTypeButton.setEllipsize(TruncateAt.END);
        viewTypeButton.setTextColor(Color.WHITE);
        GradientDrawable typeShape = new GradientDrawable();
        // Translucent theme fill with a solid outline, like the app action buttons.
        typeShape.setColor(Color.parseColor("#4D" + Launcher.themeColor));
        typeShape.setStroke(pad / 7 + 1, Color.parseColor("#" + Launcher.themeColor));
        typeShape.setCornerRadius(pad);
        viewTypeButton.setBackgroundDrawable(typeShape);
        AppUtils.applyTextSize(Launcher.appContext, screenWidth / 30, viewTypeButton, false);
        header.addView(viewTypeButton);
        viewTypeButton.setOnClickListener(new ContentReloadListener(this));

        allAppsTitle = new TextView(Launcher.appContext);
        allAppsTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        allAppsTitle.setPadding(pad, 0, pad, pad / 2);
        allAppsTitle.setText(R.string.allApps);
        allAppsTitle.setTextColor(Color.parseColor("#" + Launcher.themeColor));
        AppUtils.applyTextSize(Launcher.appContext, screenWidth / 22, allAppsTitle, false);
        body.addView(allAppsTitle);

        contentLayout = new RelativeLayout(Launcher.appContext);
        // Zero height with weight 1 gives the content area all the height left under the header
        // and the title.
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        body.addView(contentLayout);

        // Laid out just below the header at the left edge; a drag moves it right and down from
        // there, and lifting the finger hides it.
        overlayBar = new View(Launcher.appContext);
        // A third of the width by a thirtieth of usable height: 360 by 61 px for a 1080 by 1848
        // screen.
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(screenWidth / 3, Launcher.usableHeight / 30);
        // The top margin of headerHeight sets where the bar rests. Drag offsets are applied as
        // translations on top of this, so the margin stays fixed.
        barParams.setMargins(0, headerHeight, 0, 0);
        overlayBar.setLayoutParams(barParams);
        GradientDrawable barShape = new GradientDrawable();
        barShape.setColor(Color.parseColor("#80" + Launcher.themeColor));
        barShape.setCornerRadius(pad);
        overlayBar.setBackgroundDrawable(barShape);
        rootLayout.addView(overlayBar);
        // Reset on every build so a new bar starts at rest rather than at the offset left by an
        // earlier drag.
        scrollX = 0f;
        scrollY = 0f;
        gestureDetector = new GestureDetector(Launcher.appContext, new ScrollGestureListener(this));
        // The listener is set on the bar, not on the root, so only touches that start on the bar
        // reach ScreenTouchListener.
        overlayBar.setOnTouchListener(new ScreenTouchListener(this));

        // Must come last: reloadAppList writes contentLayout, viewTypeButton, allAppsTitle and
        // searchInput, which are all assigned above by this point.
        reloadAppList();
        return rootLayout;
    }

    /** Moves the overlay bar by the offset the drag has accumulated. */
    public static void applyScrollOffset() {
        // Translations leave the layout as it is. The offsets count from the laid-out spot and
        // replace any earlier translation rather than adding to it, so applying the same scroll
        // twice does not move the bar further.
        overlayBar.setTranslationX(scrollX);
        overlayBar.setTranslationY(scrollY);
    }

    /**
     * Reloads the installed apps and rebuilds the content as a grid or a list, as stored under
     * LIST_SELECTED_TYPE (grid when unset), then empties the search field. Before the page is first
     * built there is nothing to rebuild; onCreateView loads the apps then.
     */
    public static void reloadAppList() {
        if (contentLayout == null) {
            return;
        }
        // Fetched on every call, so a reload after an install or an uninstall shows the current
        // set of apps.
        List<AppEntry> apps = AppUtils.getLaunchableApps(Launcher.appContext);
        // The content area holds one child at a time: the old grid or list is dropped before its
        // replacement is added.
        contentLayout.removeAllViews();
        int pad = Launcher.screenWidth / 40;
        // Any stored value other than "GRID_TYPE" selects the list, and a missing value selects
        // the grid.
        if (Launcher.prefs.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE")) {
            // Clearing the list-mode fields keeps exactly one adapter non-null, which is what
            // filterGrid and filterList rely on.
            items = null;
            adapter = null;
            gridAdapter = new AppEntryAdapter(apps, true);
            GridView gridView = new GridView(Launcher.appContext);
            gridView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // Four fixed columns, each about 270 px wide on a 1080 px screen, since no horizontal
            // spacing is set.
            gridView.setNumColumns(4);
            gridView.setVerticalSpacing(pad);
            gridView.setVerticalScrollBarEnabled(false);
            gridView.setAdapter(gridAdapter);
            contentLayout.addView(gridView);
            // The button names the mode now shown, not the mode a tap would switch to.
            viewTypeButton.setText(R.string.gridView);
            allAppsTitle.setVisibility(View.GONE);
        } else {
            gridAdapter = null;
            // items is the same list object the new adapter is built on.
            items = apps;
            adapter = new AppEntryAdapter(items, false);
            ListView listView = new ListView(Launcher.appContext);
            listView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // Rows are split by 1 px lines in the theme colour.
            listView.setDivider(new ColorDrawable(Color.parseColor("#" + Launcher.themeColor)));
            listView.setDividerHeight(1);
            listView.setVerticalScrollBarEnabled(false);
            listView.setAdapter(adapter);
            contentLayout.addView(listView);
            viewTypeButton.setText(R.string.listView);
            allAppsTitle.setVisibility(View.VISIBLE);
        }
        // Comes after the new adapter is in place, so the search watcher registered in
        // onCreateView sees the empty query against the new adapter, not the one just dropped.
        searchInput.setText("");
    }

    /** Shows only the grid apps whose name contains query, ignoring case. */
    public void filterGrid(String query) {
        // Grid mode only: in list mode gridAdapter is null.
        gridAdapter.filter(query);
    }

    /** Shows only the list apps whose name contains query, ignoring case. */
    public void filterList(String query) {
        // List mode only: in grid mode adapter is null.
        adapter.filter(query);
    }
}
