// Stand-in for the speedviewlib gauge (com.github.anastr.speedviewlib), which no registry here
// serves. A small View that keeps max speed, start/end degree and current speed and draws them
// as a gauge.
package com.github.anastr.speedviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A tube gauge: a grey arc from the start to the end degree (0 = three o'clock, clockwise) and a
 * coloured arc from the start up to the current speed, with the speed written in the middle.
 */
public class TubeSpeedometer extends View {
    private float maxSpeed = 100f;
    private int startDegree = 135;
    private int endDegree = 405;
    private float speed = 0f;
    private ValueAnimator animator;

    private final Paint tubePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint speedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public TubeSpeedometer(Context context) {
        this(context, null);
    }

    public TubeSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        tubePaint.setStyle(Paint.Style.STROKE);
        tubePaint.setColor(Color.LTGRAY);
        speedPaint.setStyle(Paint.Style.STROKE);
        speedPaint.setColor(Color.rgb(0x00, 0xbc, 0xd4));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        invalidate();
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setStartDegree(int startDegree) {
        this.startDegree = startDegree;
        invalidate();
    }

    public void setEndDegree(int endDegree) {
        this.endDegree = endDegree;
        invalidate();
    }

    /** The speed the gauge shows now (during a timed move, the value reached so far). */
    public float getSpeed() {
        return speed;
    }

    /** Shows speed at once. */
    public void speedTo(float speed) {
        cancelMove();
        this.speed = speed;
        invalidate();
    }

    /** Moves the shown speed from its current value to speed over duration milliseconds. */
    public void speedTo(float speed, long duration) {
        cancelMove();
        if (duration <= 0) {
            speedTo(speed);
            return;
        }
        animator = ValueAnimator.ofFloat(this.speed, speed);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                TubeSpeedometer.this.speed = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void cancelMove() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float stroke = size / 10f;
        tubePaint.setStrokeWidth(stroke);
        speedPaint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (width - size) / 2f + stroke / 2f;
        float top = getPaddingTop() + (height - size) / 2f + stroke / 2f;
        arcRect.set(left, top, left + size - stroke, top + size - stroke);

        float sweep = endDegree - startDegree;
        canvas.drawArc(arcRect, startDegree, sweep, false, tubePaint);

        // The arc stops at the ends of the dial; the number shows the speed as it is.
        float fraction = maxSpeed > 0 ? speed / maxSpeed : 0f;
        fraction = Math.max(0f, Math.min(1f, fraction));
        if (fraction > 0f) {
            canvas.drawArc(arcRect, startDegree, sweep * fraction, false, speedPaint);
        }

        textPaint.setTextSize(size / 5f);
        float textY = arcRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(String.valueOf(Math.round(speed)), arcRect.centerX(), textY, textPaint);
    }
}
