/*
 * Rectangle given by top, left, width and heigth. ViewId stays -1 until other code sets it, and
 * toString prints the four sizes.
 */
package com.lanbevia.runaengine.data;

public class BDBePubAnnotationDrawItem {
    public int top = 0;
    public int left = 0;
    public int width = 0;
    public int heigth = 0;
    public int ViewId = -1;

    public BDBePubAnnotationDrawItem(int top, int left, int width, int heigth)
    {
        this.top = top;
        this.left = left;
        this.width = width;
        this.heigth = heigth;
    }
    @Override
    public String toString() {
        return String.format("top[%d]left[%d]Width[%d]height[%d]", top, left, width, heigth);
    }
}
