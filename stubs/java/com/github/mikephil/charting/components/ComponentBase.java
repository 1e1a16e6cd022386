package com.github.mikephil.charting.components;

/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a plain chart of
 * bars and a line. Members carry the names the callers use (the shrunk ones where the code names
 * them so).
 */

/** What every chart part has: enabled (a), text colour (e) and text size. */
public abstract class ComponentBase {
    public boolean a = true;
    public int e = 0xFF000000;
    public float textSize = 10f;

    /** setTextSize, in dp */
    public void a(float size) {
        textSize = size;
    }
}
