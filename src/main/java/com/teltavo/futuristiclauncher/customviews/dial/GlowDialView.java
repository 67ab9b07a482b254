/*
 * Draws a static dial of concentric arcs, dot groups, pie wedges and rows of glyphs laid along
 * arcs, all tinted with one hex colour given at construction. onDraw paints the whole dial into an
 * off-screen bitmap, then copies that bitmap onto the view's canvas, and on later frames only
 * copies it. onSizeChanged recycles and clears the bitmap, so the next onDraw rebuilds it at the
 * new size. All geometry scales from the view's size: a unit radius of one tenth of the shorter
 * side, and a base stroke of one fortieth of the width. One Paint is changed between draws, so
 * each shape takes the colour, style, width, mask filter and path effect left by the statements
 * before it.
 */
package com.teltavo.futuristiclauncher.customviews.dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Only a (Context, String) constructor exists, so the view is built in code and not inflated from
 * XML.
 */
public class GlowDialView extends RelativeLayout {

    /**
     * One Paint is reused for every shape in the cache. Its settings carry from one draw call to
     * the next, so moving a block of calls changes how the later shapes look.
     */
    Paint strokePaint;
    /**
     * A reusable rectangle that is reset before each ring. drawArc and addArc read it as the oval
     * whose edge the arc follows.
     */
    RectF arcBounds;
    /**
     * A reusable path that is reset before each run of text, so drawTextOnPath follows only the
     * latest arc or line.
     */
    Path arcPath;
    /**
     * The default is replaced in the constructor. The value is used after "#" or "#80", so
     * Color.parseColor expects six hex digits; other lengths or characters make it throw
     * IllegalArgumentException.
     */
    String colorHex = "00FF00";


    /**
     * Anti-aliased paint used only to copy the cached bitmap onto the view's canvas.
     */
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A null value means the dial must be drawn again on the next onDraw. It is non-null only
     * between a build and the next size change.
     */
    Bitmap cacheBitmap = null;
    /**
     * Wraps cacheBitmap. It is replaced on each rebuild, so it always targets the current bitmap.
     */
    Canvas cacheCanvas = null;


    public GlowDialView(Context context, String colorHex) {
        super(context);
        // A RelativeLayout, like any ViewGroup, skips onDraw by default. Clearing this flag makes
        // onDraw run.
        setWillNotDraw(false);


        this.colorHex = colorHex;
        arcPath = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcBounds = new RectF();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // The size is read on every frame, but it is used only when the cache is built.
        int width = getWidth();
        int height = getHeight();


        // With a 1080x1920 view, strokeWidth = 27, centre = (540, 960), and radius = 108 because
        // width < height. The outer ring is then 4 * 108 = 432 px from the centre. All divisions
        // are integer, so a view narrower than 40 px gives a stroke width of 0, which Paint draws
        // as a hairline.
        int strokeWidth = width / 40;
        int centerX = width / 2;
        int centerY = height / 2;
        int radius;


        // Basing the radius on the shorter side keeps the widest ring, 8 * radius across, inside
        // the view in either orientation.
        if (width < height) {
            radius = width / 10;
        }
        else {
            radius = height / 10;
        }


        // The dial is rendered once into a cached bitmap, later frames only copy it.
        if (cacheBitmap == null) {
            // Runs each time the cache is built.
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);


            // This needs a non-zero width and height, so the first draw must come after layout.
            // A size change drops the cache, so it is rebuilt at the new size. ARGB_4444 keeps 4
            // bits per channel, so the 0x80 alpha and the tint are quantised. At 1080x1920 the
            // bitmap takes 4,147,200 bytes.
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            cacheCanvas = new Canvas(cacheBitmap);

            // CLEAR mode sets every pixel to fully transparent, so the parts of the view outside
            // the dial show what lies behind it.
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            strokePaint.setStrokeWidth(strokeWidth / 2);
            strokePaint.setStyle(Paint.Style.STROKE);
            // "#80" followed by six hex digits forms an AARRGGBB string, so this is the tint at
            // alpha 0x80, about half opacity. "#" + colorHex alone gives the opaque tint.
            strokePaint.setColor(Color.parseColor("#80" + colorHex));
            // The oval is a square of half-side 4 * radius around the centre: 108..972 across and
            // 528..1392 down at 1080x1920.
            arcBounds.set(centerX - radius * 4, centerY - radius * 4, centerX + radius * 4, centerY + radius * 4);
            // Canvas angles run clockwise from 3 o'clock in degrees, so this arc spans 260° to
            // 315°, near the top and right of centre.
            cacheCanvas.drawArc(arcBounds, 260, 55, false, strokePaint);
            strokePaint.setStrokeWidth(strokeWidth / 5);
            // The same arc is drawn again at a fifth of the stroke (5 px against 13 px). Where the
            // two half-transparent strokes overlap, the centre line looks denser.
            cacheCanvas.drawArc(arcBounds, 260, 55, false, strokePaint);

            // Blur radius 10 with NORMAL blurs both inside and outside the shape, giving a glow.
            // It stays on the paint until it is set to null below.
            strokePaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            strokePaint.setStrokeWidth(strokeWidth / 2);
            // Math.cos and Math.sin with y pointing down measure angles the same way drawArc does,
            // so this point is the 260° start of the arc above. At 1080x1920 it lands near (465,
            // 535), and with the style still STROKE it draws as a glowing ring.
            cacheCanvas.drawCircle(
                    (float) (centerX + 4 * radius * Math.cos(Math.PI * 260 / 180)),
                    (float) (centerY + 4 * radius * Math.sin(Math.PI * 260 / 180)),
                    radius / 6,
                    strokePaint);
            strokePaint.setMaskFilter(null);

            strokePaint.setStrokeWidth(strokeWidth / 2);
            // The three dots at 320°, 327° and 334° sit in the gap between the arc ending at 315°
            // and the next one starting at 340°, 7° apart.
            strokePaint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle(
                    (float) (centerX + 4 * radius * Math.cos(Math.PI * 320 / 180)),
                    (float) (centerY + 4 * radius * Math.sin(Math.PI * 320 / 180)),
                    radius / 6,
                    strokePaint);
            cacheCanvas.drawCircle(
                    (float) (centerX + 4 * radius * Math.cos(Math.PI * 327 / 180)),
                    (float) (centerY + 4 * radius * Math.sin(Math.PI * 327 / 180)),
                    radius / 6,
                    strokePaint);
            cacheCanvas.drawCircle(
                    (float) (centerX + 4 * radius * Math.cos(Math.PI * 334 / 180)),
                    (float) (centerY + 4 * radius * Math.sin(Math.PI * 334 / 180)),
                    radius / 6,
                    strokePaint);
            strokePaint.setColor(Color.parseColor("#80" + colorHex));
            // A larger half-transparent disc (radius / 4 = 27 px against 18 px) is drawn over the
            // 320° dot, so that dot sits inside a tinted halo.
            cacheCanvas.drawCircle((float) (centerX + 4 * radius * Math.cos(Math.PI * 320 / 180)), (float) (centerY + 4 * radius * Math.sin(Math.PI * 320 / 180)), radius / 4, strokePaint);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            strokePaint.setStyle(Paint.Style.STROKE);
            // The start of 340° plus a sweep of 70° passes 360° and ends at 50°; drawArc accepts
            // sweeps that cross 0°.
            cacheCanvas.drawArc(arcBounds, 340, 70, false, strokePaint);
            strokePaint.setStrokeWidth(strokeWidth / 2);
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(Color.parseColor("#80" + colorHex));
            // The halo is drawn first here, and the dot is drawn over it in the same
            // half-transparent colour. The first dot group used the reverse order and an opaque
            // dot.
            cacheCanvas.drawCircle(
                    (float) (centerX + 4 * radius * Math.cos(Math.PI * 55 / 180)),
                    (float) (centerY + 4 * radius * Math.sin(Math.PI * 55 / 180)),
                    radius / 4,
                    strokePaint);
            cacheCanvas.drawCircle(
                    (float) (centerX + 4 * radius * Math.cos(Math.PI * 55 / 180)),
                    (float) (centerY + 4 * radius * Math.sin(Math.PI * 55 / 180)),
                    radius / 6,
                    strokePaint);
            cacheCanvas.drawCircle(
                    (float) (centerX + 4 * radius * Math.cos(Math.PI * 62 / 180)),
                    (float) (centerY + 4 * radius * Math.sin(Math.PI * 62 / 180)),
                    radius / 6,
                    strokePaint);
            cacheCanvas.drawCircle(
                    (float) (centerX + 4 * radius * Math.cos(Math.PI * 69 / 180)),
                    (float) (centerY + 4 * radius * Math.sin(Math.PI * 69 / 180)),
                    radius / 6,
                    strokePaint);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setStyle(Paint.Style.STROKE);
            // A full-width arc from 80° to 150°, with a 1 px line of the same colour laid along
            // its middle.
            cacheCanvas.drawArc(arcBounds, 80, 70, false, strokePaint);
            strokePaint.setStrokeWidth(1);
            cacheCanvas.drawArc(arcBounds, 80, 70, false, strokePaint);
            strokePaint.setStrokeWidth(strokeWidth / 2);
            strokePaint.setStyle(Paint.Style.FILL);
            // The dots at 155°, 162° and 169° fill the gap between the arc ending at 150° and the
            // one starting at 196°.
            cacheCanvas.drawCircle(
                    (float) (centerX + 4 * radius * Math.cos(Math.PI * 155 / 180)),
                    (float) (centerY + 4 * radius * Math.sin(Math.PI * 155 / 180)),
                    radius / 4,
                    strokePaint);
            cacheCanvas.drawCircle(
                    (float) (centerX + 4 * radius * Math.cos(Math.PI * 155 / 180)),
                    (float) (centerY + 4 * radius * Math.sin(Math.PI * 155 / 180)),
                    radius / 6,
                    strokePaint);
            cacheCanvas.drawCircle(
                    (float) (centerX + 4 * radius * Math.cos(Math.PI * 162 / 180)),
                    (float) (centerY + 4 * radius * Math.sin(Math.PI * 162 / 180)),
                    radius / 6,
                    strokePaint);
            cacheCanvas.drawCircle(
                    (float) (centerX + 4 * radius * Math.cos(Math.PI * 169 / 180)),
                    (float) (centerY + 4 * radius * Math.sin(Math.PI * 169 / 180)),
                    radius / 6,
                    strokePaint);
            strokePaint.setStrokeWidth(strokeWidth / 2);
            strokePaint.setStyle(Paint.Style.STROKE);
            // The half-transparent arc spans 196° to 246°. The opaque arc drawn next covers only
            // 206° to 236°, leaving 10° tinted ends.
            cacheCanvas.drawArc(arcBounds, 196, 50, false, strokePaint);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            cacheCanvas.drawArc(arcBounds, 206, 30, false, strokePaint);
            strokePaint.setStrokeWidth(strokeWidth / 2);
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(Color.parseColor("#80" + colorHex));
            // The dots at 196° and 246° mark the two ends of that arc. The extra dots at 204° and
            // 238° sit inside it, and the end dots get 27 px halos.
            cacheCanvas.drawCircle(
                    (float) (centerX + 4 * radius * Math.cos(Math.PI * 196 / 180)),
                    (float) (centerY + 4 * radius * Math.sin(Math.PI * 196 / 180)),
                    radius / 4,
                    strokePaint);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            cacheCanvas.drawCircle(
                    (float) (centerX + 4 * radius * Math.cos(Math.PI * 196 / 180)),
                    (float) (centerY + 4 * radius * Math.sin(Math.PI * 196 / 180)),
                    radius / 6,
                    strokePaint);
            cacheCanvas.drawCircle(
                    (float) (centerX + 4 * radius * Math.cos(Math.PI * 204 / 180)),
                    (float) (centerY + 4 * radius * Math.sin(Math.PI * 204 / 180)),
                    radius / 6,
                    strokePaint);
            cacheCanvas.drawCircle(
                    (float) (centerX + 4 * radius * Math.cos(Math.PI * 238 / 180)),
                    (float) (centerY + 4 * radius * Math.sin(Math.PI * 238 / 180)),
                    radius / 6,
                    strokePaint);
            cacheCanvas.drawCircle(
                    (float) (centerX + 4 * radius * Math.cos(Math.PI * 246 / 180)),
                    (float) (centerY + 4 * radius * Math.sin(Math.PI * 246 / 180)),
                    radius / 6,
                    strokePaint);
            strokePaint.setColor(Color.parseColor("#80" + colorHex));
            cacheCanvas.drawCircle(
                    (float) (centerX + 4 * radius * Math.cos(Math.PI * 246 / 180)),
                    (float) (centerY + 4 * radius * Math.sin(Math.PI * 246 / 180)),
                    radius / 4,
                    strokePaint);
            strokePaint.setColor(Color.parseColor("#80" + colorHex));
            strokePaint.setStrokeWidth(strokeWidth / 2);
            strokePaint.setStyle(Paint.Style.STROKE);
            // Integer arithmetic gives (radius * 7) / 2 = 378 at radius 108, a ring just inside
            // the outer one.
            arcBounds.set(centerX - radius * 7 / 2, centerY - radius * 7 / 2, centerX + radius * 7 / 2, centerY + radius * 7 / 2);
            // Four 40° arcs start at -10°, 80°, 170° and 260°, 90° apart, and each begins 10°
            // before a compass point.
            cacheCanvas.drawArc(arcBounds, -10, 40, false, strokePaint);
            arcBounds.set(centerX - radius * 7 / 2, centerY - radius * 7 / 2, centerX + radius * 7 / 2, centerY + radius * 7 / 2);
            cacheCanvas.drawArc(arcBounds, 80, 40, false, strokePaint);
            arcBounds.set(centerX - radius * 7 / 2, centerY - radius * 7 / 2, centerX + radius * 7 / 2, centerY + radius * 7 / 2);
            cacheCanvas.drawArc(arcBounds, 170, 40, false, strokePaint);
            arcBounds.set(centerX - radius * 7 / 2, centerY - radius * 7 / 2, centerX + radius * 7 / 2, centerY + radius * 7 / 2);
            cacheCanvas.drawArc(arcBounds, 260, 40, false, strokePaint);
            arcPath.reset();
            strokePaint.setColor(Color.WHITE);
            strokePaint.setStyle(Paint.Style.FILL);
            // The text size equals the base stroke (27 px at 1080 wide). It stays set for every
            // later drawTextOnPath call.
            strokePaint.setTextSize(strokeWidth);
            // Each run of slashes follows a 40° arc on the same 378 px ring, starting 10° after
            // the matching tinted arc drawn above.
            arcPath.addArc(arcBounds, 0, 40);
            cacheCanvas.drawTextOnPath("/////////////////////////", arcPath, 0, 0, strokePaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 90, 40);
            cacheCanvas.drawTextOnPath("/////////////////////////", arcPath, 0, 0, strokePaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 180, 40);
            cacheCanvas.drawTextOnPath("/////////////////////////", arcPath, 0, 0, strokePaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 270, 40);
            cacheCanvas.drawTextOnPath("/////////////////////////", arcPath, 0, 0, strokePaint);
            // Four times the base stroke (108 px) over a 4° sweep of the 2.5 * radius ring (270
            // px) gives short, wide radial bars, in pairs at 200°/206° and 85°/91°.
            strokePaint.setStrokeWidth(strokeWidth * 4);
            strokePaint.setColor(Color.parseColor("#80" + colorHex));
            strokePaint.setStyle(Paint.Style.STROKE);
            arcBounds.set(
                    centerX - radius * 5 / 2,
                    centerY - radius * 5 / 2,
                    centerX + radius * 5 / 2,
                    centerY + radius * 5 / 2);
            cacheCanvas.drawArc(arcBounds, 200, 4, false, strokePaint);
            arcBounds.set(
                    centerX - radius * 5 / 2,
                    centerY - radius * 5 / 2,
                    centerX + radius * 5 / 2,
                    centerY + radius * 5 / 2);
            cacheCanvas.drawArc(arcBounds, 206, 4, false, strokePaint);
            arcBounds.set(
                    centerX - radius * 5 / 2,
                    centerY - radius * 5 / 2,
                    centerX + radius * 5 / 2,
                    centerY + radius * 5 / 2);
            cacheCanvas.drawArc(arcBounds, 85, 4, false, strokePaint);
            arcBounds.set(
                    centerX - radius * 5 / 2,
                    centerY - radius * 5 / 2,
                    centerX + radius * 5 / 2,
                    centerY + radius * 5 / 2);
            cacheCanvas.drawArc(arcBounds, 91, 4, false, strokePaint);
            arcPath.reset();
            strokePaint.setColor(Color.WHITE);
            strokePaint.setStyle(Paint.Style.FILL);
            // arcBounds still holds the 270 px ring from the last bar. The text is shifted 5 px
            // along the path and 9 px toward the ring's outside by the offsets below.
            arcPath.addArc(arcBounds, 220, 100);
            cacheCanvas.drawTextOnPath("> > > > > > > > > > > > > ",
                    arcPath,
                    strokeWidth / 5,
                    -strokeWidth / 3,
                    strokePaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 120, 80);
            cacheCanvas.drawTextOnPath("> > > > > > > > > >",
                    arcPath,
                    strokeWidth / 5,
                    -strokeWidth / 3,
                    strokePaint);
            arcPath.reset();
            // A straight path from a quarter-width left of centre out to the left edge, dropping
            // width / 50 px (21 px at 1080 wide) along the way.
            arcPath.moveTo(centerX - width / 4, centerY);
            arcPath.lineTo(0, centerY + width / 50);
            cacheCanvas.drawTextOnPath("< < < < < <", arcPath, 0, 0, strokePaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            // The path effect is cleared here, after the dashed arcs. Anything drawn between its
            // setting and this point is dashed too.
            strokePaint.setPathEffect(null);
            strokePaint.setColor(Color.parseColor("#80" + colorHex));
            strokePaint.setStrokeWidth(strokeWidth / 3);

            // A 3 * radius ring (324 px) from -100° to 50°. The seven dots that follow sit on the
            // same ring every 20° from 260° to 380°, which is -100° to 20°.
            arcBounds.set(centerX - radius * 3, centerY - radius * 3, centerX + radius * 3, centerY + radius * 3);
            cacheCanvas.drawArc(arcBounds, -100, 150, false, strokePaint);

            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setStrokeWidth(strokeWidth / 3);
            cacheCanvas.drawCircle((float) (centerX + 3 * radius * Math.cos(Math.PI * 260 / 180)),
                    (float) (centerY + 3 * radius * Math.sin(Math.PI * 260 / 180)),
                    radius / 8,
                    strokePaint);
            cacheCanvas.drawCircle((float) (centerX + 3 * radius * Math.cos(Math.PI * 280 / 180)),
                    (float) (centerY + 3 * radius * Math.sin(Math.PI * 280 / 180)),
                    radius / 8,
                    strokePaint);
            cacheCanvas.drawCircle((float) (centerX + 3 * radius * Math.cos(Math.PI * 300 / 180)),
                    (float) (centerY + 3 * radius * Math.sin(Math.PI * 300 / 180)),
                    radius / 8,
                    strokePaint);
            cacheCanvas.drawCircle((float) (centerX + 3 * radius * Math.cos(Math.PI * 320 / 180)),
                    (float) (centerY + 3 * radius * Math.sin(Math.PI * 320 / 180)),
                    radius / 8,
                    strokePaint);
            cacheCanvas.drawCircle((float) (centerX + 3 * radius * Math.cos(Math.PI * 340 / 180)),
                    (float) (centerY + 3 * radius * Math.sin(Math.PI * 340 / 180)),
                    radius / 8,
                    strokePaint);
            cacheCanvas.drawCircle((float) (centerX + 3 * radius * Math.cos(Math.PI * 360 / 180)),
                    (float) (centerY + 3 * radius * Math.sin(Math.PI * 360 / 180)),
                    radius / 8,
                    strokePaint);
            cacheCanvas.drawCircle((float) (centerX + 3 * radius * Math.cos(Math.PI * 380 / 180)),
                    (float) (centerY + 3 * radius * Math.sin(Math.PI * 380 / 180)),
                    radius / 8,
                    strokePaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            // Dashes of 10 px on and 10 px off, with a 1 px phase. They apply to every stroke
            // until the path effect is cleared after the slash text below.
            DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 10}, 1);
            strokePaint.setPathEffect(dashPathEffect);
            strokePaint.setStrokeWidth(strokeWidth);
            arcBounds.set(centerX - radius * 5 / 2, centerY - radius * 5 / 2, centerX + radius * 5 / 2, centerY + radius * 5 / 2);
            cacheCanvas.drawArc(arcBounds, -100, 150, false, strokePaint);
            // Insetting by radius / 3 (36 px) puts this dashed arc on a 234 px ring, just inside
            // the one above.
            arcBounds.set(centerX - radius * 5 / 2 + radius / 3, centerY - radius * 5 / 2 + radius / 3, centerX + radius * 5 / 2 - radius / 3, centerY + radius * 5 / 2 - radius / 3);
            cacheCanvas.drawArc(arcBounds, -70, 120, false, strokePaint);
            // 2 * radius - radius / 6 gives a 198 px ring (216 - 18) for the slash text.
            arcBounds.set(centerX - radius * 2 + radius / 6, centerY - radius * 2 + radius / 6, centerX + radius * 2 - radius / 6, centerY + radius * 2 - radius / 6);
            arcPath.reset();
            strokePaint.setColor(Color.WHITE);
            strokePaint.setStyle(Paint.Style.FILL);
            arcPath.addArc(arcBounds, -20, 70);
            cacheCanvas.drawTextOnPath(
                    "///////////////////////////////////////////////",
                    arcPath,
                    strokeWidth / 5,
                    -strokeWidth / 3,
                    strokePaint);
            strokePaint.setPathEffect(null);
            strokePaint.setStrokeWidth(1);
            strokePaint.setColor(Color.WHITE);
            strokePaint.setStyle(Paint.Style.STROKE);
            // The ring radius is 1.5 * radius, 162 px. With useCenter true, drawArc makes pie
            // wedges, here outlined by 1 px lines.
            arcBounds.set(
                    centerX - radius - radius / 2,
                    centerY - radius - radius / 2,
                    centerX + radius + radius / 2,
                    centerY + radius + radius / 2);
            cacheCanvas.drawArc(arcBounds, 155, 15, true, strokePaint);
            cacheCanvas.drawArc(arcBounds, -120, 15, true, strokePaint);
            strokePaint.setColor(Color.parseColor("#80" + colorHex));
            strokePaint.setStyle(Paint.Style.FILL);
            // The half-transparent disc has radius - radius / 10 = 98 px. The wedges drawn next
            // lie over it, so they show as white and dark-grey slices.
            arcBounds.set(
                    centerX - radius + radius / 10,
                    centerY - radius + radius / 10,
                    centerX + radius - radius / 10,
                    centerY + radius - radius / 10);
            cacheCanvas.drawArc(arcBounds, 0, 360, true, strokePaint);

            strokePaint.setColor(Color.WHITE);
            cacheCanvas.drawArc(arcBounds, 120, 10, true, strokePaint);
            cacheCanvas.drawArc(arcBounds, 160, 10, true, strokePaint);
            cacheCanvas.drawArc(arcBounds, 200, 10, true, strokePaint);
            cacheCanvas.drawArc(arcBounds, 240, 10, true, strokePaint);
            strokePaint.setColor(Color.DKGRAY);
            cacheCanvas.drawArc(arcBounds, -10, 10, true, strokePaint);
            cacheCanvas.drawArc(arcBounds, 30, 10, true, strokePaint);

            strokePaint.setColor(Color.WHITE);
            strokePaint.setStyle(Paint.Style.FILL);
            arcBounds.set(
                    centerX - radius / 2 - radius / 8,
                    centerY - radius / 2 - radius / 8,
                    centerX + radius / 2 + radius / 8,
                    centerY + radius / 2 + radius / 8);
            // White 70–270° and dark grey -90–70° together cover the full 360°. The coloured disc
            // of radius / 2 drawn next then leaves only a radius / 8 two-tone rim.
            cacheCanvas.drawArc(arcBounds, 70, 200, true, strokePaint);
            strokePaint.setColor(Color.DKGRAY);
            cacheCanvas.drawArc(arcBounds, -90, 160, true, strokePaint);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            strokePaint.setStyle(Paint.Style.FILL);
            arcBounds.set(
                    centerX - radius / 2,
                    centerY - radius / 2,
                    centerX + radius / 2,
                    centerY + radius / 2);
            cacheCanvas.drawArc(arcBounds, 0, 360, true, strokePaint);


            // The blur is switched on again so the last four dots glow.
            strokePaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            // These dots mark 0°, 180°, 270° and 90° on the outer 4 * radius ring.
            cacheCanvas.drawCircle(centerX + radius * 4, centerY, radius / 5, strokePaint);
            cacheCanvas.drawCircle(centerX - radius * 4, centerY, radius / 5, strokePaint);
            cacheCanvas.drawCircle(centerX, centerY - radius * 4, radius / 5, strokePaint);
            cacheCanvas.drawCircle(centerX, centerY + radius * 4, radius / 5, strokePaint);

            // The bitmap has the view's full size, so drawing it at (0, 0) lines it up with the
            // view.
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        }
        else {
            // Later frames skip all path and paint work and only copy the cached pixels.
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Dropping the cache makes the next onDraw redraw at the new size.
        if (cacheBitmap != null) {
            // Recycling frees the pixel memory now instead of waiting for garbage collection. A
            // recycled bitmap cannot be drawn, so the field must be set to null before the next
            // onDraw. On the first layout the cache is still null, so nothing is freed.
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
    }
}
