/*
 * Builds the menu that switches the app library between grid and list view. It is a full-screen
 * layer holding a white rounded card with two rows, each made of a label and a check-mark circle.
 * Tapping a label runs GridTypeClickListener or ListTypeClickListener; these save
 * LIST_SELECTED_TYPE, hide dialogLayout and reload the list. The saved type is read only while the
 * menu is built, so the check mark shows the state at build time, and the layer must be rebuilt to
 * show a later change.
 */
package com.teltavo.futuristiclauncher.appmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.futuristiclauncher.AppUtils;
import com.teltavo.futuristiclauncher.Launcher;
import com.teltavo.futuristiclauncher.R;

public class ViewTypeDialog {

    /**
     * The returned layer is screenWidth by screenHeight. Taps that reach it hide dialogLayout
     * through HideOverlayClickListener.
     */
    public static RelativeLayout createViewTypeDialog(Context context, int screenWidth, int screenHeight, String dialogType) {

        // For a 1080-wide screen pad is 27; it is the right margin of both check circles.
        int pad = screenWidth / 40;

        RelativeLayout baseLayout = new RelativeLayout(context);
        baseLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
        baseLayout.setOnClickListener(new HideOverlayClickListener());

        LinearLayout dialog = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setLayoutParams(params);

        // 1 is LinearLayout.VERTICAL, so the two rows stack.
        dialog.setOrientation(1);
        dialog.setBackgroundColor(Color.WHITE);//sets the colour of the dialog
        // The card is half the screen wide and its left edge sits at the centre, so it fills the
        // right half: for screenWidth 1080, x = 540 and the width is 540. Its top sits a tenth of
        // the screen height down.
        dialog.setX(screenWidth / 2);
        dialog.setY(screenHeight / 10);

        baseLayout.addView(dialog);

        GradientDrawable gd6 = new GradientDrawable();
        gd6.setShape(GradientDrawable.RECTANGLE);
        gd6.setColor(Color.WHITE);
        gd6.setStroke(0, Color.WHITE);

        // A white fill with corner radius 20; it replaces the plain white background set above.
        gd6.setCornerRadius(20);
        dialog.setBackgroundDrawable(gd6);


        LinearLayout firstButton = new LinearLayout(context);
        // Each row is Launcher.usableHeight / 12 tall, and the label inside uses the same height.
        firstButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Launcher.usableHeight / 12));
        dialog.addView(firstButton);
        // 0 is LinearLayout.HORIZONTAL, so the label and the circle sit side by side.
        firstButton.setOrientation(0);
        firstButton.setGravity(Gravity.CENTER_VERTICAL);


        TextView firstButtonText = new TextView(context);
        // Weight 1 lets the label take the width left over after the circle.
        firstButtonText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Launcher.usableHeight / 12, 1));

        firstButtonText.setText(context.getResources().getString(R.string.gridView));
        firstButtonText.setTextColor(Color.DKGRAY);
        firstButtonText.setEllipsize(TextUtils.TruncateAt.END);
        firstButtonText.setMaxLines(1);
        firstButtonText.setGravity(Gravity.CENTER);

        // The text size comes from Launcher.screenWidth, not from the screenWidth parameter; for
        // 1080 it is 1080 / 22 = 49.
        AppUtils.applyTextSize(context, Launcher.screenWidth / 22, firstButtonText, false);

        firstButton.addView(firstButtonText);


        // Only the label gets a listener; the check circle has none.
        firstButtonText.setOnClickListener(new GridTypeClickListener());

        RelativeLayout gridTypeCircle = new RelativeLayout(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(screenWidth / 15, screenWidth / 15);
        // The grid circle sits 10 pixels from the top of its row and pad from the right edge; the
        // list circle below has no top margin.
        params2.setMargins(0, 10, pad, 0);
        gridTypeCircle.setLayoutParams(params2);
        gridTypeCircle.setGravity(Gravity.CENTER);
        firstButton.addView(gridTypeCircle);

        GradientDrawable gd7 = new GradientDrawable();
        gd7.setShape(GradientDrawable.OVAL);
        gd7.setColor(Color.WHITE);
        gd7.setStroke(1, Color.BLACK);
        gridTypeCircle.setBackgroundDrawable(gd7);

        ImageView onImage1 = new ImageView(context);
        // The check image is screenWidth/20 square inside a circle that is screenWidth/15 square,
        // 54 inside 72 for 1080. The circle's CENTER gravity centres the image.
        onImage1.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 20, screenWidth / 20));
        onImage1.setImageResource(R.drawable.right_black);
        gridTypeCircle.addView(onImage1);


        LinearLayout secondButton = new LinearLayout(context);
        secondButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Launcher.usableHeight / 12));
        dialog.addView(secondButton);
        secondButton.setOrientation(0);
        secondButton.setGravity(Gravity.CENTER_VERTICAL);


        TextView secondButtonText = new TextView(context);
        // The margins are set after this object is handed to the view, but the view keeps this
        // same object, so the margins still apply at layout.
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Launcher.usableHeight / 12, 1);
        secondButtonText.setLayoutParams(params3);
        params3.setMargins(5, 5, 5, 5);
        secondButtonText.setText(context.getResources().getString(R.string.listView));
        secondButtonText.setTextColor(Color.DKGRAY);
        secondButtonText.setGravity(Gravity.CENTER);
        secondButtonText.setPadding(0, 20, 10, 10);

        AppUtils.applyTextSize(context, Launcher.screenWidth / 22, secondButtonText, false);

        secondButton.addView(secondButtonText);


        secondButtonText.setOnClickListener(new ListTypeClickListener());

        RelativeLayout listTypeCircle = new RelativeLayout(context);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(screenWidth / 15, screenWidth / 15);
        params4.setMargins(0, 0, pad, 0);
        listTypeCircle.setLayoutParams(params4);
        listTypeCircle.setGravity(Gravity.CENTER);
        secondButton.addView(listTypeCircle);

        // only the currently selected type shows its check mark
        if (Launcher.prefs.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE")) {
            gridTypeCircle.setVisibility(View.VISIBLE);
            listTypeCircle.setVisibility(View.INVISIBLE);

        } else {
            listTypeCircle.setVisibility(View.VISIBLE);
            gridTypeCircle.setVisibility(View.INVISIBLE);

        }

        GradientDrawable gd8 = new GradientDrawable();
        gd8.setShape(GradientDrawable.OVAL);
        gd8.setColor(Color.WHITE);
        gd8.setStroke(1, Color.BLACK);

        listTypeCircle.setBackgroundDrawable(gd8);

        ImageView onImage2 = new ImageView(context);
        onImage2.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 20, screenWidth / 20));
        onImage2.setImageResource(R.drawable.right_black);
        listTypeCircle.addView(onImage2);


        return baseLayout;
    }

}
