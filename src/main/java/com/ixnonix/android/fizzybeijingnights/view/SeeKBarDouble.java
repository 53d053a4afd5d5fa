/*
 * Draws a horizontal range selector with two thumbs and turns touches into low and high values on
 * a 0 to MAX scale. init sets sizes and paints once from the display density, and onMeasure
 * derives the height from the thumb radius. The helpers left, trackWidth, xOf and progressAt map
 * between progress and pixels, and both drawing and touch handling use them. On ACTION_DOWN,
 * onTouchEvent picks a thumb and stores the choice in draggingLow; every later event goes through
 * move, which clamps that thumb against the other one and notifies the listener. Every setter and
 * move keep 0 <= low <= high <= MAX.
 */
package com.ixnonix.android.fizzybeijingnights.view;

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
 * A range bar with two thumbs on a 0..100 scale. Dragging moves the thumb nearer the touch; the
 * low thumb never passes the high one. The listener hears every move made by the user.
 */
public class SeeKBarDouble extends View {

    /**
     * Gets only user drags. onStartTracking fires once on ACTION_DOWN, onProgressChanged fires on
     * the down, on every move and on up or cancel, and onStopTracking fires last; setProgressLow
     * and setProgressHigh call none of these.
     */
    public interface SeekBarListener {
        void onProgressChanged(SeeKBarDouble view, double min, double max);

        void onStartTracking();

        void onStopTracking();
    }

    private static final double MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float thumbRadius;
    private double low = 0;
    private double high = MAX;
    /**
     * Set on ACTION_DOWN and read by move for the rest of the gesture, so one drag always moves
     * the same thumb even when it runs into the other.
     */
    private boolean draggingLow;
    private SeekBarListener listener;

    public SeeKBarDouble(Context context) {
        super(context);
        init();
    }

    public SeeKBarDouble(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeeKBarDouble(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(3 * density);
        rangePaint.setColor(getResources().getColor(R.color.appcolor));
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
        // The thumb shadow depends on the software layer set next, because hardware-accelerated
        // canvases on older Android versions ignore shadow layers on non-text paint.
        thumbPaint.setShadowLayer(2 * density, 0, density, Color.GRAY);
        setLayerType(LAYER_TYPE_SOFTWARE, thumbPaint);
    }

    public void setOnSeekBarChangeListener(SeekBarListener listener) {
        this.listener = listener;
    }

    /**
     * Clamps into 0..high, so the order of calls matters when both values change: with low=0 and
     * high=20, setProgressLow(50) gives 20, so raise high first.
     */
    public void setProgressLow(double progress) {
        low = clamp(progress, 0, high);
        invalidate();
    }

    /**
     * Clamps into low..MAX: with low=40, setProgressHigh(30) gives 40 and setProgressHigh(150)
     * gives 100.
     */
    public void setProgressHigh(double progress) {
        high = clamp(progress, low, MAX);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the thumb diameter plus 8dp plus vertical padding; at density 2 that is 40 +
        // 16 = 56px before padding. resolveSize lets an exact or smaller parent spec override it,
        // and the width takes whatever the spec offers.
        int height = (int) (thumbRadius * 2 + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics())) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * X of progress 0, inset by the radius so a thumb at either end is drawn whole.
     */
    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        // The pixel span between the two extreme thumb centres, kept at least 1 so progressAt
        // never divides by zero before layout or in a view that is too narrow.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float xOf(double progress) {
        // Linear map: with paddingLeft 0, radius 20 and width 420 the track is 380px, so progress
        // 50 lands at 20 + 190 = 210.
        return (float) (left() + trackWidth() * progress / MAX);
    }

    private double progressAt(float x) {
        // Inverse of xOf, clamped so that touches beyond the ends give 0 or MAX; with the numbers
        // above, x = 210 gives 50 and x = 5 gives 0.
        return clamp((x - left()) / trackWidth() * MAX, 0, MAX);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        // Draw order sets the layering: the grey track, then the coloured span between the thumbs,
        // then the thumbs; the high thumb is drawn last, so it covers the low one when they
        // overlap.
        canvas.drawLine(left(), y, left() + trackWidth(), y, trackPaint);
        canvas.drawLine(xOf(low), y, xOf(high), y, rangePaint);
        canvas.drawCircle(xOf(low), y, thumbRadius, thumbPaint);
        canvas.drawCircle(xOf(high), y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar consumes nothing, so its parent receives the touches.
            return false;
        }
        double progress = progressAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; when both sit together, the side of the touch decides.
                double toLow = Math.abs(progress - low);
                double toHigh = Math.abs(progress - high);
                // Example: low=30, high=30, touch at 20 gives equal distances, and since 20 < 30
                // the low thumb moves; a touch at 40 moves the high thumb. Without the tie rule, a
                // touch left of stacked thumbs would take high, which clamp(20, 30, 100) keeps at
                // 30 and could never move.
                draggingLow = toLow < toHigh || (toLow == toHigh && progress < low);
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture once horizontal
                    // movement grows.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTracking();
                }
                // The down event moves the chosen thumb too, so a tap makes the nearer thumb jump
                // to the touch.
                move(progress);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(progress);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel apply the final position first, so onProgressChanged always comes
                // before onStopTracking.
                move(progress);
                if (listener != null) {
                    listener.onStopTracking();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(double progress) {
        // Each thumb is clamped against the other, so a drag past it pins the dragged thumb at the
        // other thumb's value. The listener still hears values that clamping left unchanged.
        if (draggingLow) {
            low = clamp(progress, 0, high);
        } else {
            high = clamp(progress, low, MAX);
        }
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, low, high);
        }
    }

    private static double clamp(double value, double min, double max) {
        // Needs min <= max, which callers meet through the low <= high invariant.
        return Math.max(min, Math.min(max, value));
    }
}
