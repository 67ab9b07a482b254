/*
 * Draws a vertical battery gauge of eight slanted bands straight onto the view's canvas on every
 * draw, so each redraw shows the current battery level. onDraw reads the level from AppUtils,
 * points the canvas field at the canvas it is given and calls drawLevelBands, which makes each
 * band bright or dim. onDraw also puts a charging or discharging label into
 * HomeFragment.batteryStatusText whenever that static view exists.
 */
package com.teltavo.futuristiclauncher.customviews.icons2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import com.teltavo.futuristiclauncher.AppUtils;
import com.teltavo.futuristiclauncher.Launcher;
import com.teltavo.futuristiclauncher.R;
import com.teltavo.futuristiclauncher.fragments.HomeFragment;

public class BatteryView extends RelativeLayout {
    Paint strokePaint;
    Path path;
    RectF bounds;
    Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = null;
    /**
     * Set in onDraw to the canvas being drawn; drawLevelBands paints into it, so that method only
     * works while onDraw runs.
     */
    Canvas canvas = null;
    String color = "00FF00";
    float level = 0.49f;

    public BatteryView(Context context, String clr) {
        super(context);
        setWillNotDraw(false);
        this.color = clr;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        bounds = new RectF();
    }

    // Eight bands from top to bottom; each one is highlighted while the level is above its threshold.
    private void drawLevelBands(int width, int height, int unitX, int unitY, int l) {

        // Bright fill uses alpha 0xA6, about 65 percent, and dim fill uses 0x33, 20 percent, as
        // #AARRGGBB prefixes. With l at 50, the four lower bands (thresholds 48, 36, 24, 12) are
        // bright and the upper four dim; at exactly 48 the fifth band stays dim because each test
        // is strictly greater.
        if (l > 90) {
            strokePaint.setColor(Color.parseColor("#A6" + color));
        } else {
            strokePaint.setColor(Color.parseColor("#33" + color));
        }
        // FILL_AND_STROKE fills the band and grows it by half the stroke width; the same path is
        // then outlined at full opacity.
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        path.reset();
        // Each band is a parallelogram whose top edge runs from unitX to width and whose bottom
        // edge runs from 0 to width - unitX. At width 170 and height 250, unitX and unitY are 10,
        // so this band's corners are (10,10), (170,10), (160,30), (0,30).
        path.moveTo(unitX,unitY);
        path.lineTo(width,unitY);
        path.lineTo(width - unitX,unitY * 3);
        path.lineTo(0,unitY * 3);
        path.close();
        canvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#" + color));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);

        if (l > 80) {
            strokePaint.setColor(Color.parseColor("#A6" + color));
        } else {
            strokePaint.setColor(Color.parseColor("#33" + color));
        }
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        path.reset();
        // Bands are two unitY tall with a one-unit gap, so band n spans unitY * (3n - 2) to unitY
        // * 3n, and the last ends at unit 24 of 25.
        path.moveTo(unitX,unitY * 4);
        path.lineTo(width,unitY * 4);
        path.lineTo(width - unitX,unitY * 6);
        path.lineTo(0,unitY * 6);
        path.close();
        canvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#" + color));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);

        if (l > 72) {
            strokePaint.setColor(Color.parseColor("#A6" + color));
        } else {
            strokePaint.setColor(Color.parseColor("#33" + color));
        }
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        path.reset();
        path.reset();
        path.moveTo(unitX,unitY * 7);
        path.lineTo(width,unitY * 7);
        path.lineTo(width - unitX,unitY * 9);
        path.lineTo(0,unitY * 9);
        path.close();
        canvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#" + color));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);

        if (l > 60) {
            strokePaint.setColor(Color.parseColor("#A6" + color));
        } else {
            strokePaint.setColor(Color.parseColor("#33" + color));
        }
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        path.reset();
        path.moveTo(unitX,unitY * 10);
        path.lineTo(width,unitY * 10);
        path.lineTo(width - unitX,unitY * 12);
        path.lineTo(0,unitY * 12);
        path.close();
        canvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#" + color));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);

        if (l > 48) {
            strokePaint.setColor(Color.parseColor("#A6" + color));
        } else {
            strokePaint.setColor(Color.parseColor("#33" + color));
        }
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        path.reset();
        path.moveTo(unitX,unitY * 13);
        path.lineTo(width,unitY * 13);
        path.lineTo(width - unitX,unitY * 15);
        path.lineTo(0,unitY * 15);
        path.close();
        canvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#" + color));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);

        if (l > 36) {
            strokePaint.setColor(Color.parseColor("#A6" + color));
        } else {
            strokePaint.setColor(Color.parseColor("#33" + color));
        }
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        path.reset();
        path.moveTo(unitX,unitY * 16);
        path.lineTo(width,unitY * 16);
        path.lineTo(width - unitX,unitY * 18);
        path.lineTo(0,unitY * 18);
        path.close();
        canvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#" + color));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);

        if (l > 24) {
            strokePaint.setColor(Color.parseColor("#A6" + color));
        } else {
            strokePaint.setColor(Color.parseColor("#33" + color));
        }
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        path.reset();
        path.moveTo(unitX,unitY * 19);
        path.lineTo(width,unitY * 19);
        path.lineTo(width - unitX,unitY * 21);
        path.lineTo(0,unitY * 21);
        path.close();
        canvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#" + color));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);

        if (l > 12) {
            strokePaint.setColor(Color.parseColor("#A6" + color));
        } else {
            strokePaint.setColor(Color.parseColor("#33" + color));
        }
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        path.reset();
        path.moveTo(unitX,unitY * 22);
        path.lineTo(width,unitY * 22);
        path.lineTo(width - unitX,unitY * 24);
        path.lineTo(0,unitY * 24);
        path.close();
        canvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor("#" + color));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);
    }



    /**
     * No cache is kept; the bands are repainted on every pass from the level read at that moment.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int unitX = width / 17;
        int unitY = height / 25;

        // The cast truncates the level toward zero before it is compared with the band thresholds.
        final int batteryLevel = (int) AppUtils.getBatteryLevel(Launcher.appContext);


            this.canvas = canvas;
            // In integer math, views narrower than 85 pixels get stroke width 0, which Paint draws
            // as a hairline.
            strokePaint.setStrokeWidth(unitX / 5);

            drawLevelBands(width,height,unitX,unitY,batteryLevel);
            // The label is a static field on HomeFragment, so it is checked for null and rewritten
            // on every draw, with the string chosen by AppUtils.isCharging.
            if (HomeFragment.batteryStatusText!=null){
                if (AppUtils.isCharging(Launcher.appContext))
                    HomeFragment.batteryStatusText.setText( Launcher.appContext.getResources().getString(R.string.charging));
                else
                    HomeFragment.batteryStatusText.setText( Launcher.appContext.getResources().getString(R.string.disCharging));
            }


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
