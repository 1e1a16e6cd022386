/*
 * Holds one ink color entry as a mutable value of an int color, an int order and a selection flag,
 * with equals, hashCode and toString over all three.
 */
package app.bdb.model;

public final class BdbInkColor {
    public int color;
    public int order;
    public boolean isSelected;

    public BdbInkColor(int color, int order, boolean isSelected) {
        this.color = color;
        this.order = order;
        this.isSelected = isSelected;
    }

    public BdbInkColor() {
        // Mask 7 sets all three bits, giving color 0, order 0 and isSelected false.
        this(0, 0, false, 7);
    }

    // Each set bit of defaultMask replaces its argument with the default value.
    public BdbInkColor(int color, int order, boolean isSelected, int defaultMask) {
        if ((defaultMask & 1) != 0) {
            color = 0;
        }
        if ((defaultMask & 2) != 0) {
            order = 0;
        }
        if ((defaultMask & 4) != 0) {
            isSelected = false;
        }
        this.color = color;
        this.order = order;
        this.isSelected = isSelected;
    }

    public String toString() {
        return "BDBInkColor(color=" + this.color + ", order=" + this.order + ", isSelected=" + this.isSelected + ')';
    }

    public int hashCode() {
        // For example, color 5, order 2 and isSelected true give 5*31+2 = 157, then 157*31+1 =
        // 4868.
        int result = this.color;
        result = result * 31 + this.order;
        return result * 31 + (this.isSelected ? 1 : 0);
    }

    /**
     * Identity returns true at once. Otherwise the argument is equal only if it is a BdbInkColor
     * with the same color, order and isSelected; null fails instanceof.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BdbInkColor) {
                BdbInkColor inkColor = (BdbInkColor)other;
                if (this.color == inkColor.color && this.order == inkColor.order && this.isSelected == inkColor.isSelected) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
