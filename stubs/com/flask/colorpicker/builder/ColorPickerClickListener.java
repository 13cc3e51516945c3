package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Stand-in for com.flask.colorpicker (not served): the positive button's callback. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
