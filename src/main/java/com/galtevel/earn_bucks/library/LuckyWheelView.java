/*
 * Draws a wheel of equal slices with a fixed pointer, and spins it. setData replaces the items and
 * redraws. setRound sets how many whole turns a spin adds and how long it lasts.
 * startLuckyWheelWithTargetIndex animates the angle field, redrawing each frame, and tells the
 * listener the stopped item when it ends. onDraw rotates the canvas by angle, so a spin only ever
 * changes that one number.
 */
package com.galtevel.earn_bucks.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of equal slices, one for each LuckyItem in its colour with its text, under a pointer
 * fixed at the top. A spin turns the wheel some whole rounds and stops with the target item under
 * the pointer.
 */
public class LuckyWheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();
    private List<LuckyItem> data = new ArrayList<>();
    /**
     * The whole turns added to each spin; it also sets the spin's length at 300 ms per turn.
     */
    private int round;
    // How far the wheel is turned clockwise, in degrees.
    private float angle;
    /**
     * Null until set; a spin then ends without telling anyone.
     */
    private LuckyRoundItemSelectedListener listener;

    public interface LuckyRoundItemSelectedListener {
        /**
         * index is the stopped item's position counted from 1.
         */
        void LuckyRoundItemSelected(int index);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<LuckyItem> data) {
        this.data = data;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * index counts from 0 into data; round should be set before the call.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        // Item i is centred i slices clockwise of the pointer while the wheel is unturned, so
        // turning it back by that much brings the item under the pointer.
        float sweep = 360f / data.size();
        // Starts from the current angle reduced below 360, so a new spin does not jump. Example: 8
        // items give sweep 45; with round 5 and index 2 the end is 1800 + 360 - 90 = 2070, which
        // is 270 past whole turns, so item 2 (drawn 90 clockwise of the top) reaches the pointer.
        ValueAnimator animator = ValueAnimator.ofFloat(angle % 360, round * 360 + 360 - index * sweep);
        // round 5 gives 1.5 seconds; round 0 gives zero duration.
        animator.setDuration(round * 300L);
        // Decelerates, so the wheel slows to rest over the target.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The unreduced value is kept because canvas rotation wraps on its own; the next
                // spin reduces it with % 360.
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    // The listener gets index plus one, so item 0 is reported as 1.
                    listener.LuckyRoundItemSelected(index + 1);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreX = getWidth() / 2f;
        float centreY = getHeight() / 2f;
        // Taking 90% of the smaller half-side leaves room for the pointer, which reaches 1.1
        // radius above the centre.
        float radius = Math.min(centreX, centreY) * 0.9f;
        float sweep = 360f / data.size();
        oval.set(centreX - radius, centreY - radius, centreX + radius, centreY + radius);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 7);

        canvas.save();
        canvas.rotate(angle, centreX, centreY);
        for (int i = 0; i < data.size(); i++) {
            paint.setColor(data.get(i).color);
            // Slice i spans half a sweep either side of i * sweep - 90, where -90 is straight up.
            // With 4 items, item 0 spans -135 to -45 around the top, and item 1 is centred at 0,
            // on the right.
            canvas.drawArc(oval, i * sweep - 90 - sweep / 2, sweep, true, paint);
            paint.setColor(Color.BLACK);
            canvas.save();
            // Rotating by i * sweep moves the top to the centre of slice i, so each label is
            // written at 0.7 radius above the centre and lands in its slice.
            canvas.rotate(i * sweep, centreX, centreY);
            canvas.drawText(data.get(i).text, centreX, centreY - radius * 0.7f, paint);
            // Each label's rotation is undone so the rotations do not pile up across items.
            canvas.restore();
        }
        // Restored before the pointer is drawn, so the pointer does not turn with the wheel.
        canvas.restore();

        pointer.reset();
        // The pointer is a downward triangle whose base sits 1.1 radius above the centre and whose
        // tip lies an eighth of the radius inside the rim.
        pointer.moveTo(centreX - radius / 10, centreY - radius - radius / 10);
        pointer.lineTo(centreX + radius / 10, centreY - radius - radius / 10);
        pointer.lineTo(centreX, centreY - radius + radius / 8);
        pointer.close();
        paint.setColor(Color.DKGRAY);
        canvas.drawPath(pointer, paint);
    }
}
