package com.warkiz.tickseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for com.github.warkiz:TickSeekBar (not served): a SeekBar whose range and start come
 * from app:tsb_min (API 26+), app:tsb_max and app:tsb_progress (or android:min/max/progress), with
 * a float setProgress and the OnSeekChangeListener callbacks.
 */
public class TickSeekBar extends SeekBar {
    private OnSeekChangeListener onSeekChangeListener;

    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TickSeekBar);
        setMax(Math.round(a.getFloat(R.styleable.TickSeekBar_tsb_max, getMax())));
        // SeekBar has a minimum from API 26; below that the range starts at 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Below API 26 the stub drops tsb_min, while the library applies a minimum on every
            // API level.
            setMin(Math.round(a.getFloat(R.styleable.TickSeekBar_tsb_min, getMin())));
        }
        setProgress(a.getFloat(R.styleable.TickSeekBar_tsb_progress, getProgress()));
        a.recycle();
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onSeeking(new SeekParams(TickSeekBar.this, progress, fromUser));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onSeekChangeListener != null) onSeekChangeListener.onStartTrackingTouch(TickSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onSeekChangeListener != null) onSeekChangeListener.onStopTrackingTouch(TickSeekBar.this);
            }
        });
    }

    public void setProgress(float progress) {
        // The stub rounds to a whole number, while the library can keep float progress.
        setProgress(Math.round(progress));
    }

    public OnSeekChangeListener getOnSeekChangeListener() {
        return onSeekChangeListener;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        onSeekChangeListener = listener;
    }
}
