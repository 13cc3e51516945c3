package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for com.github.lzyzsd:circleprogress (not served): an open ring filled from progress
 * over max, with text in the middle and a bottom text. end is where the filled part stops; it
 * follows progress and may be set on its own, e.g. to fill the ring.
 */
public class ArcProgress extends View {
    private static final float ARC_ANGLE = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float strokeWidth;
    private float progress, end, textSize;
    private int max = 100, finishedStrokeColor = Color.BLACK;
    private String text, bottomText;

    /**
     * The stub reads none of the library's custom XML attributes, such as max, colours, texts and
     * arc angle, and fixes the arc at 270 degrees with a light grey unfinished track.
     */
    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = 10 * density;
        textSize = 38 * getResources().getDisplayMetrics().scaledDensity;
    }

    public float getProgress() { return progress; }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        end = this.progress;
        invalidate();
    }

    public float getEnd() { return end; }

    public void setEnd(float end) {
        this.end = end;
        invalidate();
    }

    public void clearProgress() {
        setProgress(0);
    }

    public int getMax() { return max; }

    public void setMax(int max) {
        if (max > 0) this.max = max;
        invalidate();
    }

    public int getFinishedStrokeColor() { return finishedStrokeColor; }

    public void setFinishedStrokeColor(int color) {
        finishedStrokeColor = color;
        invalidate();
    }

    public String getText() { return text; }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getBottomText() { return bottomText; }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
        invalidate();
    }

    public float getTextSize() { return textSize; }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = strokeWidth / 2, size = Math.min(getWidth(), getHeight());
        oval.set(half, half, size - half, size - half);
        float start = 90 + (360 - ARC_ANGLE) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, start, ARC_ANGLE, false, paint);
        paint.setColor(finishedStrokeColor);
        canvas.drawArc(oval, start, ARC_ANGLE * Math.min(end, max) / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
        if (text != null) {
            paint.setTextSize(textSize);
            canvas.drawText(text, size / 2, size / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
        if (bottomText != null) {
            paint.setTextSize(textSize / 2);
            canvas.drawText(bottomText, size / 2, size - strokeWidth - paint.descent(), paint);
        }
    }
}
