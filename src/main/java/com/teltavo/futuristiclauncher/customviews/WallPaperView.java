package com.teltavo.futuristiclauncher.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Placeholder wallpaper art: one plain shape per wallpaper id (1 to 11) in the theme colour on
 * black, each id a different shape.
 */
public class WallPaperView extends View {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Path path = new Path();
    int wallpaperId;

    public WallPaperView(Context context, int id, String themeColor) {
        super(context);
        applyWallpaper(id, themeColor);
    }

    public WallPaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * themeColor is six hex digits without '#'.
     */
    public void applyWallpaper(int id, String themeColor) {
        wallpaperId = id;
        paint.setColor(Color.parseColor("#" + themeColor));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 4;
        float cx = w / 2, cy = h / 2;
        canvas.drawColor(Color.BLACK);
        paint.setStyle(wallpaperId == 3 || wallpaperId == 10 ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(r / 5);
        path.reset();
        switch (wallpaperId) {
            case 1: case 3:
                canvas.drawCircle(cx, cy, r, paint);
                break;
            case 2:
                canvas.drawRect(cx - r, cy - r, cx + r, cy + r, paint);
                break;
            case 4:
                path.moveTo(cx, cy - r);
                path.lineTo(cx + r, cy + r);
                path.lineTo(cx - r, cy + r);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case 5:
                path.moveTo(cx, cy - r);
                path.lineTo(cx + r, cy);
                path.lineTo(cx, cy + r);
                path.lineTo(cx - r, cy);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case 6:
                canvas.drawRect(0, cy - r / 3, w, cy + r / 3, paint);
                break;
            case 7:
                canvas.drawRect(cx - r / 3, 0, cx + r / 3, h, paint);
                break;
            case 8:
                canvas.drawOval(new RectF(cx - r * 1.5f, cy - r / 2, cx + r * 1.5f, cy + r / 2), paint);
                break;
            case 9:
                canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), 180, 180, true, paint);
                break;
            case 10:
                canvas.drawRoundRect(new RectF(cx - r, cy - r, cx + r, cy + r), r / 3, r / 3, paint);
                break;
            case 11:
                canvas.drawRect(0, h - r, w, h, paint);
                break;
        }
    }
}
