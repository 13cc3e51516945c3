package com.warkiz.tickseekbar;

/** Stand-in for the TickSeekBar library's SeekParams (not served): what onSeeking reports. */
public class SeekParams {
    /**
     * This stub lacks the library's progressFloat, thumbPosition and tickText fields.
     */
    public final TickSeekBar seekBar;
    public final int progress;
    public final boolean fromUser;

    SeekParams(TickSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
