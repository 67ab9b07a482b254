/*
 * Draws a themed emblem behind the layout's children: a centered outlined bar, two rows of four
 * dots, and a circle-capped line on each side at mid-height. onDraw paints it once into a software
 * bitmap the size of the view and afterwards only copies that bitmap. onSizeChanged recycles the
 * bitmap so the next draw rebuilds it at the new size.
 */
package com.teltavo.futuristiclauncher.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.widget.RelativeLayout;

import com.teltavo.futuristiclauncher.Launcher;

public class EmblemView extends RelativeLayout {
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap cachedBitmap = null;
	Canvas cacheCanvas = null;
	Path path = new Path();
	
	public EmblemView(Context context) {
		super(context);
		// Layouts skip onDraw by default; clearing this flag makes the emblem draw.
		setWillNotDraw(false);
	}
	
	/**
	 * The colour is read from Launcher.themeColor only here, and this only runs with an empty
	 * cache, so a new theme colour shows after the next size change.
	 */
	private void drawEmblem(Canvas canvas, int width, int height, int space, int space2, int wh, int hh) {
		Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint2.setColor(Color.parseColor("#" + Launcher.themeColor));
		paint2.setStrokeWidth(2f);
		paint2.setStyle(Style.STROKE);
		paint2.setStrokeJoin(Join.ROUND);
		paint2.setStrokeCap(Cap.ROUND);
		paint2.setPathEffect(new CornerPathEffect(2));
		paint2.setAntiAlias(true);
		
		path.reset();
		// The bar sits width/17 each side of center: at width 340 it spans x 150 to 190, from y =
		// space to height - space.
		path.moveTo(width/2 - width/17,space);
		path.lineTo(width/2 + width/17,space);
		path.lineTo(width/2 + width/17,height - space);
		path.lineTo(width/2 - width/17,height - space);
		path.close();
		
		canvas.drawPath(path, paint2);
		
		paint2.setStyle(Style.FILL_AND_STROKE);
		
		// Dots step width/13 outward from width/3 and its mirror, with radius space/2; at width
		// 390 the left ones sit at x 130, 100, 70 and 40.
		canvas.drawCircle(width/3, height/3, space/2, paint2);
		canvas.drawCircle(width/3 - width/13, height/3, space/2, paint2);
		canvas.drawCircle(width/3 - width/13*2, height/3, space/2, paint2);
		canvas.drawCircle(width/3 - width/13*3, height/3, space/2, paint2);
		
		canvas.drawCircle(width - width/3, height/3, space/2, paint2);
		canvas.drawCircle(width - width/3 + width/13, height/3, space/2, paint2);
		canvas.drawCircle(width - width/3 + width/13*2, height/3, space/2, paint2);
		canvas.drawCircle(width - width/3 + width/13*3, height/3, space/2, paint2);
		
		paint2.setStrokeWidth(2f);
		
		// At 600x140 (space 10, space2 65, wh 300, hh 70), the left circles sit at x 40 and 195
		// with the line from 50 to 185. The right half mirrors this, with circles at 405 and 560
		// and the line from 415 to 550.
		canvas.drawCircle(space*4, hh, space, paint2);
		canvas.drawLine(space*5, hh, wh - space2 - space*5, hh, paint2);
		canvas.drawCircle(wh - space2 - space*4, hh, space, paint2);
		
		canvas.drawCircle(wh + space2 + space*4, hh, space, paint2);
		canvas.drawLine(wh + space2 + space*5, hh, width - space*5, hh, paint2);
		canvas.drawCircle(width - space*4, hh, space, paint2);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		
		// space2 becomes half the smaller side minus space/2, e.g. 65 for a 600x140 view.
		int space = height / 14;
		int space2 = width / 50;
		if (height < width){
			int dim = height / 2;
			space2 = dim - space / 2;
		} else {
			int dim = width / 2;
			space2 = dim - space / 2;
		}
		
		int wh = width / 2;
		int hh = height / 2;
		
		// Bitmap.createBitmap rejects a zero size, so nothing is drawn until layout gives the view
		// a real size.
		if (width == 0 || height == 0) {
			return;
		}
		
		// The cache is built from a non-zero size and only blitted on later draws until the size
		// changes.
		if (cachedBitmap == null) {
			this.setLayerType(LAYER_TYPE_SOFTWARE,null);
			cachedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
			cacheCanvas = new Canvas(cachedBitmap);
			cacheCanvas.drawColor(0x00000000, android.graphics.PorterDuff.Mode.CLEAR);
			
			drawEmblem(cacheCanvas, width, height, space, space2, wh, hh);
			
			canvas.drawBitmap(cachedBitmap, 0, 0, paint);
		} else {
			canvas.drawBitmap(cachedBitmap, 0, 0, paint);
		}
		
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Dropping the cache makes the next onDraw redraw at the new size.
		if (cachedBitmap != null) {
			cachedBitmap.recycle();
			cachedBitmap = null;
		}
	}
}
