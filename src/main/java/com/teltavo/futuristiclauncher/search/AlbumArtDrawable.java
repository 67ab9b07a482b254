/*
 * Draws one bitmap scaled into whatever bounds it is given, with anti-aliasing and bitmap
 * filtering on. Its intrinsic size is the bitmap's, alpha and colour filter go to its single
 * paint, and it always reports itself as translucent, so views never treat it as covering its
 * bounds.
 */
package com.teltavo.futuristiclauncher.search;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A song's album art in the disc: the bitmap drawn over the bounds the ImageView gives it.
 */
public class AlbumArtDrawable extends Drawable {
    Bitmap bitmap;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public AlbumArtDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        // A null source rectangle takes the whole bitmap and stretches it to the bounds, even when
        // their aspect ratios differ.
        canvas.drawBitmap(bitmap, null, getBounds(), paint);
    }

    // The bitmap's own size, so the ImageView's CENTER_CROP crops the art rather than stretching it.
    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
