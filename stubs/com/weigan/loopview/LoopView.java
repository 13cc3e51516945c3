package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.weigan.loopview (not served): an endless wheel of text items; dragging or
 * flinging turns it, and it settles with an item on the centre line.
 */
public class LoopView extends View {
    private static final int IDLE = 0, DRAGGING = 1, SETTLING = 2, VISIBLE = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final float itemHeight;
    private List<String> items = new ArrayList<>();
    private OnItemScrollListener listener;
    private VelocityTracker tracker;
    private int totalScrollY, state = IDLE;
    private float lastY;

    /**
     * The stub reads none of the library's awv_ XML attributes and fixes the text size at 20sp and
     * the visible rows at five.
     */
    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        itemHeight = paint.getTextSize() * 2;
    }

    public void setItems(List<String> items) {
        this.items = items;
        invalidate();
    }

    public void setInitPosition(int position) {
        setCurrentPosition(position);
    }

    public void setCurrentPosition(int position) {
        scroller.forceFinished(true);
        totalScrollY = Math.round(position * itemHeight);
        invalidate();
    }

    public void setOnItemScrollListener(OnItemScrollListener listener) {
        this.listener = listener;
    }

    private int centreIndex() {
        return Math.round(totalScrollY / itemHeight);
    }

    private int currentPassItem() {
        return items.isEmpty() ? 0 : Math.floorMod(centreIndex(), items.size());
    }

    private void setState(int newState) {
        if (newState == state) return;
        int old = state;
        state = newState;
        if (listener != null) listener.onItemScrollStateChanged(this, currentPassItem(), old, state, totalScrollY);
    }

    private void scrollTo(int y) {
        totalScrollY = y;
        if (listener != null) listener.onItemScrolling(this, currentPassItem(), state, totalScrollY);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.round(itemHeight * VISIBLE), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) return;
        int centre = centreIndex();
        float offset = totalScrollY - centre * itemHeight;
        for (int i = -VISIBLE / 2 - 1; i <= VISIBLE / 2 + 1; i++) {
            String text = items.get(Math.floorMod(centre + i, items.size()));
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            float y = getHeight() / 2f + i * itemHeight - offset;
            canvas.drawText(text, getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                setState(DRAGGING);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollTo(totalScrollY + Math.round(lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                int velocity = Math.round(-tracker.getYVelocity());
                tracker.recycle();
                tracker = null;
                setState(SETTLING);
                scroller.fling(0, totalScrollY, 0, velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                // The fling ends on the nearest item.
                int end = Math.round(Math.round(scroller.getFinalY() / itemHeight) * itemHeight);
                scroller.setFinalY(end);
                postInvalidateOnAnimation();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (state != SETTLING) return;
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrY());
            postInvalidateOnAnimation();
        } else {
            scrollTo(Math.round(centreIndex() * itemHeight));
            setState(IDLE);
        }
    }
}
