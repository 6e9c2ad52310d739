package com.kevin.yunfeng.yunzu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.kevin.yunfeng.yunzu.R;

/**
 * A horizontal bar with two thumbs choosing a range between a minimum and a maximum (rsb_min and
 * rsb_max in XML, or setRange). Touching it moves the nearer thumb to the finger and drags it; the
 * left thumb never passes the right one. The listener hears every change: from the finger while it
 * drags and once more with the final range when it lifts (isFromUser true), and from setValue
 * (isFromUser false).
 */
public class RangeSeekBar extends View {
    private float minValue;
    private float maxValue;
    private float leftValue;
    private float rightValue;
    private OnRangeChangedListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;

    private static final int NONE = 0, LEFT = 1, RIGHT = 2, EITHER = 3;
    /**
     * The thumb being dragged: NONE while no finger is down, EITHER until the first move when
     * the finger came down on both thumbs at once.
     */
    private int dragging = NONE;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        trackHeight = 3 * density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        minValue = a.getFloat(R.styleable.RangeSeekBar_rsb_min, 0f);
        maxValue = a.getFloat(R.styleable.RangeSeekBar_rsb_max, 100f);
        a.recycle();
        leftValue = minValue;
        rightValue = maxValue;

        trackPaint.setColor(Color.parseColor("#DDDDDD"));
        rangePaint.setColor(getResources().getColor(R.color.colorPrimary));
        thumbPaint.setColor(Color.WHITE);
        thumbBorderPaint.setColor(Color.parseColor("#BBBBBB"));
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(density);
    }

    /**
     * Sets the bounds and puts the thumbs at the two ends, so the whole range is chosen. The
     * listener is not told.
     */
    public void setRange(float min, float max) {
        minValue = min;
        maxValue = max;
        leftValue = min;
        rightValue = max;
        invalidate();
    }

    /**
     * Moves both thumbs, clamped to the range, and tells the listener with isFromUser false.
     */
    public void setValue(float left, float right) {
        leftValue = clamp(left, minValue, maxValue);
        rightValue = clamp(right, leftValue, maxValue);
        invalidate();
        notifyChanged(false);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackLength() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float valueToX(float value) {
        float span = maxValue - minValue;
        float fraction = span == 0 ? 0 : (value - minValue) / span;
        return trackStart() + fraction * trackLength();
    }

    private float xToValue(float x) {
        float fraction = clamp((x - trackStart()) / trackLength(), 0f, 1f);
        return minValue + fraction * (maxValue - minValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (2 * thumbRadius + 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = valueToX(leftValue);
        float right = valueToX(rightValue);
        canvas.drawRect(trackStart(), cy - trackHeight / 2, trackStart() + trackLength(), cy + trackHeight / 2, trackPaint);
        canvas.drawRect(left, cy - trackHeight / 2, right, cy + trackHeight / 2, rangePaint);
        for (float x : new float[]{left, right}) {
            canvas.drawCircle(x, cy, thumbRadius - 1, thumbPaint);
            canvas.drawCircle(x, cy, thumbRadius - 1, thumbBorderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = xToValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent such as a ListView from taking the drag over.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setPressed(true);
                if (value == leftValue && value == rightValue) {
                    // Both thumbs under the finger: the first move decides which one follows.
                    dragging = EITHER;
                    return true;
                }
                // The nearer thumb jumps to the finger and follows it.
                dragging = Math.abs(value - leftValue) < Math.abs(value - rightValue)
                        || (Math.abs(value - leftValue) == Math.abs(value - rightValue) && value < leftValue) ? LEFT : RIGHT;
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == EITHER && value != leftValue) {
                    dragging = value < leftValue ? LEFT : RIGHT;
                }
                if (dragging == LEFT || dragging == RIGHT) {
                    moveThumb(value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != NONE) {
                    // The thumbs stay where the last move left them, so an OnTouchListener that
                    // reads the range on ACTION_UP sees the range shown.
                    dragging = NONE;
                    setPressed(false);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    notifyChanged(true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Puts the dragged thumb at value, kept on its own side of the other thumb.
     */
    private void moveThumb(float value) {
        if (dragging == LEFT) {
            leftValue = Math.min(value, rightValue);
        } else {
            rightValue = Math.max(value, leftValue);
        }
        invalidate();
        notifyChanged(true);
    }

    private void notifyChanged(boolean isFromUser) {
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, isFromUser);
        }
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);
    }
}
