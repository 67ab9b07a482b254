/*
 * Draws 27 section labels stacked in equal slots and turns the touch position into a slot index.
 * onDraw and onTouchEvent both divide the current height by the number of labels, so the drawn
 * slots and the touched slots always line up. touchedIndex holds the slot last reported in the
 * current gesture, which limits the listener to one call each time the finger enters a slot.
 */
package com.teltavo.futuristiclauncher.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The narrow bar beside the song list: "#" and A to Z, one equal slot each from top to bottom.
 * Touching or dragging over a slot reports its letter once, when the finger enters it.
 */
public class LetterIndexBar extends View {

    public interface SectionChangeListener {
        void onSectionChanged(String sectionLabel);
    }

    static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    SectionChangeListener sectionChangeListener;
    // -1 while no finger is down, so the next touch reports even the letter last reported.
    int touchedIndex = -1;
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterIndexBar(Context context) {
        super(context);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(SectionChangeListener listener) {
        sectionChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slotHeight = getHeight() / (float) LETTERS.length;
        // Text is 60% of the smaller of slot height and bar width, so it fits a tall thin bar and
        // a short wide one. A 1350 px high, 60 px wide bar has 50 px slots, giving 30 px text.
        textPaint.setTextSize(Math.min(slotHeight, getWidth()) * 0.6f);
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits a third of the text size below the slot's centre, which centres
            // capitals.
            canvas.drawText(LETTERS[i], getWidth() / 2f, slotHeight * i + slotHeight / 2 + textPaint.getTextSize() / 3, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchedIndex = -1;
            return true;
        }
        // Y maps to a slot by proportion. At a height of 540 each slot is 20 px, so y = 45 gives
        // floor(45 / 540 × 27) = floor(2.25) = 2, which is "B". A y above the bar gives a negative
        // index.
        int index = (int) Math.floor(event.getY() / getHeight() * LETTERS.length);
        // A drag may leave the bar above or below; nothing is reported there.
        if (index != touchedIndex && index >= 0 && index < LETTERS.length) {
            touchedIndex = index;
            if (sectionChangeListener != null) {
                sectionChangeListener.onSectionChanged(LETTERS[index]);
            }
        }
        // Every event is consumed, including ones outside the bar, so the whole gesture stays with
        // this view after the first touch.
        return true;
    }
}
