/*
 * Drives one view's scale from a single ValueAnimator whose value counts the milliseconds of one
 * cycle: wait, grow, then return. The builder setters only fill fields and start reads them once,
 * so later setter calls have no effect. The animator stops when the view detaches.
 */
package com.ixnonix.android.fizzybeijingnights.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A repeating heartbeat on a view: wait {@code after} ms at the start scale, grow (or shrink) to
 * the end scale in {@code in} ms and come back in the same time, again and again until the view
 * is detached. Defaults: 1 to 1.2, 300 ms, no wait.
 * Usage: {@code HeartBeatAnimationUtil.with(view).scaleFrom(1).scaleTo(0.5f).in(100).after(1000).start();}
 */
public class HeartBeatAnimationUtil {

    private final View view;
    private float from = 1f;
    private float to = 1.2f;
    private int duration = 300;
    private int delay = 0;

    private HeartBeatAnimationUtil(View view) {
        this.view = view;
    }

    public static HeartBeatAnimationUtil with(View view) {
        return new HeartBeatAnimationUtil(view);
    }

    public HeartBeatAnimationUtil scaleFrom(float scale) {
        from = scale;
        return this;
    }

    public HeartBeatAnimationUtil scaleTo(float scale) {
        to = scale;
        return this;
    }

    public HeartBeatAnimationUtil in(int ms) {
        // Kept at least 1 ms because the update listener divides by duration.
        duration = Math.max(1, ms);
        return this;
    }

    public HeartBeatAnimationUtil after(int delayMs) {
        delay = Math.max(0, delayMs);
        return this;
    }

    public void start() {
        // A null view makes start do nothing.
        if (view == null) {
            return;
        }
        // One repeat is the wait plus both halves; with after(1000) and in(100) that is 1200 ms.
        // The linear 0..1200 value then equals the elapsed milliseconds in the cycle.
        final int cycle = delay + 2 * duration;
        final ValueAnimator animator = ValueAnimator.ofInt(0, cycle);
        animator.setDuration(cycle);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Subtracting the delay makes t negative during the wait. With from 1, to 0.5 and
                // duration 100, a value of 1050 gives t 50 and a scale of 1 + (0.5 - 1) * 50 / 100
                // = 0.75, and 1150 gives t 150 and 0.75 again on the way back.
                int t = (Integer) animation.getAnimatedValue() - delay;
                float scale;
                if (t <= 0) {
                    scale = from;
                } else if (t <= duration) {
                    scale = from + (to - from) * t / duration;
                } else {
                    scale = to + (from - to) * (t - duration) / duration;
                }
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
        // Cancelling on detach ends the infinite repeat, and the listener removes itself so it is
        // not left on the view.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                animator.cancel();
                v.removeOnAttachStateChangeListener(this);
            }
        });
        animator.start();
    }
}
