/*
 * Returns the straight-line distance between a touch event's first two pointers, so the event
 * needs at least two.
 */
package com.prirotro.pinwheeltools.utils;

import android.view.MotionEvent;

public class Tracing {
    public static float getDistance(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }
}
