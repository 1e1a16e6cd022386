/*
 * Plain holder of screen width, height, density and density dpi values.
 */
package com.lanbevia.runaengine.data;

public class BDBePubDisplayMetrics {
    public int widthPixels;
    public int heightPixels;
    public float density;
    public int densityDpi;
}
