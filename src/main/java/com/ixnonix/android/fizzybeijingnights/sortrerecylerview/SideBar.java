/*
 * Draws a vertical index of 27 equal-height entries and turns touches on it into selections. init
 * builds the labels once. onDraw splits the height evenly and highlights the selected index.
 * onTouchEvent maps the touch y to the same cells, updates selected and notifies the listener only
 * when the index changes. The highlight clears when the finger lifts or the gesture is cancelled.
 */
package com.ixnonix.android.fizzybeijingnights.sortrerecylerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The index bar beside the city list: the popular-cities entry (R.string.popcity) then A to Z,
 * drawn top to bottom. Touching or sliding over an entry reports it once per change.
 */
public class SideBar extends View {

    public interface LetterChangedListener {
        void onLetterChanged(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] letters;
    /**
     * Index into letters of the highlighted entry; -1 means none.
     */
    private int selected = -1;
    private LetterChangedListener listener;

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        letters = new String[27];
        letters[0] = getContext().getString(R.string.popcity);
        for (int i = 0; i < 26; i++) {
            letters[i + 1] = String.valueOf((char) ('A' + i));
        }
        paint.setTextAlign(Paint.Align.CENTER);
        // The size is 11 sp converted to pixels, so it follows the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnLetterChangedListener(LetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == selected ? Color.BLACK : Color.GRAY);
            paint.setFakeBoldText(i == selected);
            // The baseline is the cell centre minus half of ascent plus descent, which centres the
            // glyphs vertically. For example, a 540 px height gives 20 px cells, and entry 1 is
            // centred at y = 30.
            canvas.drawText(letters[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This uses the same cells as onDraw: with height 540, y = 35 gives 35 / 540 * 27 = 1.75,
        // truncated to index 1 ("A"). A finger at or below the bottom gives 27 or more, and one
        // far enough above gives a negative index; the check below ignores both.
        int index = (int) (event.getY() / getHeight() * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index >= 0 && index < letters.length && index != selected) {
                    selected = index;
                    if (listener != null) {
                        listener.onLetterChanged(letters[index]);
                    }
                    invalidate();
                }
                // Returning true keeps the MOVE events coming after DOWN.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
