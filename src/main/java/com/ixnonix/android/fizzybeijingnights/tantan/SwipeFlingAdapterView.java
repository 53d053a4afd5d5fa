/*
 * Shows the first few adapter items as stacked child views and turns drags on the top one into
 * swipe callbacks. Children are rebuilt from the adapter in onLayout only when stale is set: after
 * the adapter is replaced, its data changes, or a card has flown out. Other layout passes only
 * re-measure and re-position the existing cards. A gesture starts with DOWN on the top card;
 * moving past the touch slop makes it a drag, and UP chooses between a tap, a fly-out or a return
 * to rest.
 */
package com.ixnonix.android.fizzybeijingnights.tantan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * A stack of cards from an Adapter, the first item on top. When swiping is on, the top card
 * follows the finger (onScroll reports -1..1 for left..right); let go past a quarter of the width
 * it flies out: onLeftCardExit / onRightCardExit with its item, then removeFirstCard (the
 * listener removes the item from the adapter), and onNoMoreData(0) once none is left. A tap on the
 * top card reports the item to the SwipeItemClickListener.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    public interface FlingListener {
        void removeFirstCard();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onNoMoreData(int itemsInAdapter);

        void onScroll(float scrollProgressPercent, float scrollYProgress);
    }

    public interface SwipeItemClickListener {
        void onItemClick(MotionEvent event, View view, Object dataObject);
    }

    /**
     * This is the number of card views made per rebuild; adapter items past the third get no view
     * until earlier ones are removed.
     */
    private static final int MAX_VISIBLE = 3;
    /**
     * Tilt in degrees at a drag of half the width; a fly-out ends at twice this.
     */
    private static final float MAX_ROTATION = 15f;

    private Adapter adapter;
    /**
     * Any adapter change only flags a rebuild and asks for layout; the cards are replaced in the
     * next onLayout, not here.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            stale = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            stale = true;
            requestLayout();
        }
    };
    /**
     * When false, a drag is still recognised, so it is not taken as a tap. However, the card does
     * not move, and UP only settles it.
     */
    private boolean needSwipe = true;
    private FlingListener flingListener;
    private SwipeItemClickListener itemClickListener;
    /**
     * The child showing adapter item 0. It is null when there is no adapter or it is empty, and
     * touch handling is then off.
     */
    private View topCard;
    private float downX;
    private float downY;
    private boolean dragging;
    /**
     * True from the start of a fly-out until its animation ends. It blocks layout and touches, so
     * the flying card is neither replaced nor grabbed mid-animation.
     */
    private boolean flying;
    /** The cards are made again from the adapter only after its data changed, not on every layout pass. */
    private boolean stale = true;
    /**
     * Distance in pixels a finger must move before a touch counts as a drag instead of a tap.
     */
    private final int touchSlop;

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIsNeedSwipe(boolean needSwipe) {
        this.needSwipe = needSwipe;
    }

    public void setFlingListener(FlingListener listener) {
        flingListener = listener;
    }

    public void setOnItemClickListener(SwipeItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering the old adapter stops its later changes from marking this view stale.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        stale = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return topCard;
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            measureCard(getChildAt(i));
        }
    }

    private void measureCard(View card) {
        LayoutParams lp = card.getLayoutParams();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int horizontal = 0;
        int vertical = 0;
        if (lp instanceof MarginLayoutParams) {
            MarginLayoutParams m = (MarginLayoutParams) lp;
            horizontal = m.leftMargin + m.rightMargin;
            vertical = m.topMargin + m.bottomMargin;
        }
        // Each card gets exactly the padded area minus its margins, clamped at 0, so margins wider
        // than the view never give a negative size.
        card.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontal), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - vertical), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Layout is skipped while a card flies so the card is not re-positioned or replaced, which
        // would cut the animation short.
        if (flying) {
            return;
        }
        if (!stale) {
            // A size change (an image arriving in a card asks for a layout): the same cards are laid out again.
            for (int i = 0; i < getChildCount(); i++) {
                layoutCard(getChildAt(i));
            }
            return;
        }
        stale = false;
        // A rebuild drops every old card view and takes new ones from adapter.getView.
        removeAllViewsInLayout();
        topCard = null;
        if (adapter == null) {
            return;
        }
        int shown = Math.min(adapter.getCount(), MAX_VISIBLE);
        // Added bottom card first, so the first item is drawn last, on top.
        for (int position = shown - 1; position >= 0; position--) {
            View card = adapter.getView(position, null, this);
            LayoutParams lp = card.getLayoutParams();
            if (lp == null) {
                // A card with no params gets MATCH_PARENT margin params, so measureCard and
                // layoutCard treat it like the rest.
                lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // addViewInLayout adds the view without requesting another layout, which would
            // otherwise loop back into onLayout during this pass.
            addViewInLayout(card, -1, lp, true);
            layoutCard(card);
            if (position == 0) {
                topCard = card;
            }
        }
    }

    private void layoutCard(View card) {
        measureCard(card);
        LayoutParams lp = card.getLayoutParams();
        // Every card is placed at the same top-left corner, so only the top card shows unless it
        // is moved.
        int x = getPaddingLeft();
        int y = getPaddingTop();
        if (lp instanceof MarginLayoutParams) {
            x += ((MarginLayoutParams) lp).leftMargin;
            y += ((MarginLayoutParams) lp).topMargin;
        }
        card.layout(x, y, x + card.getMeasuredWidth(), y + card.getMeasuredHeight());
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepting a DOWN on the top card gives this view the gesture even when a child view
        // of the card would have taken it.
        return topCard != null && event.getAction() == MotionEvent.ACTION_DOWN && hit(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (topCard == null || flying) {
            return false;
        }
        // dx and dy are measured from the DOWN point; on DOWN itself they use the previous
        // gesture's values and are not used.
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!hit(event)) {
                    return false;
                }
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once the touch becomes a drag, the parent is told not to intercept, so a
                // scrolling container cannot take over the gesture.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging && needSwipe) {
                    topCard.setTranslationX(dx);
                    topCard.setTranslationY(dy);
                    // progress maps dx to -1..1 over half the width; with width 1080, dx 270 gives
                    // 0.5 and a 7.5 degree tilt.
                    topCard.setRotation(MAX_ROTATION * progress(dx));
                    if (flingListener != null) {
                        flingListener.onScroll(progress(dx), 0);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    if (itemClickListener != null) {
                        // A gesture that never passed the slop counts as a tap on item 0.
                        itemClickListener.onItemClick(event, topCard, adapter.getItem(0));
                    }
                } else if (needSwipe && Math.abs(dx) > getWidth() / 4f) {
                    flyOut(dx > 0);
                } else {
                    settle();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private boolean hit(MotionEvent event) {
        return event.getX() >= topCard.getLeft() && event.getX() <= topCard.getRight()
                && event.getY() >= topCard.getTop() && event.getY() <= topCard.getBottom();
    }

    private float progress(float dx) {
        // Half the width is floored at 1 so a view not yet laid out does not divide by zero.
        return Math.max(-1f, Math.min(1f, dx / Math.max(1, getWidth() / 2f)));
    }

    private void settle() {
        // setListener(null) drops any end listener left on the view's animator, so settling never
        // runs a fly-out's end action.
        topCard.animate().translationX(0).translationY(0).rotation(0).setDuration(200).setListener(null);
        if (flingListener != null) {
            flingListener.onScroll(0, 0);
        }
    }

    private void flyOut(final boolean right) {
        flying = true;
        // The item is captured now so the exit callbacks get the item that was dragged.
        final Object item = adapter.getItem(0);
        // The card ends 1.5 widths off to the side, far enough to leave the view entirely.
        topCard.animate()
                .translationX(right ? getWidth() * 1.5f : -getWidth() * 1.5f)
                .rotation(right ? MAX_ROTATION * 2 : -MAX_ROTATION * 2)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        flying = false;
                        if (flingListener != null) {
                            if (right) {
                                flingListener.onRightCardExit(item);
                            } else {
                                flingListener.onLeftCardExit(item);
                            }
                            // The exit callback runs while the item is still in the adapter, then
                            // removeFirstCard runs, and only after that does the emptiness check
                            // run.
                            flingListener.removeFirstCard();
                            if (adapter.getCount() == 0) {
                                flingListener.onNoMoreData(0);
                            }
                        }
                        // The flown-out view is not reset; marking the cards stale replaces it
                        // with fresh card views on the next layout.
                        stale = true;
                        requestLayout();
                    }
                });
    }
}
