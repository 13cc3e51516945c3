package com.warkiz.tickseekbar;

/** Stand-in for the TickSeekBar library's listener (not served): the three seek callbacks. */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(TickSeekBar seekBar);

    void onStopTrackingTouch(TickSeekBar seekBar);
}
