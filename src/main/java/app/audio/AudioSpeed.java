/*
 * Holds a playback speed with a selected flag, compared and hashed by both fields.
 */
package app.audio;

import android.support.v4.media.BuilderAndFactoryOutlines;

public final class AudioSpeed{
    public float speed;
    public boolean selected;
    public AudioSpeed(float speed, boolean isSelected) {
        this.speed = speed;
        this.selected = isSelected;

    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AudioSpeed)) return false;

        AudioSpeed o = (AudioSpeed) other;

        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, matching
        // floatToIntBits in hashCode, so equal items hash equally.
        if (Float.compare(this.speed, o.speed) != 0) return false;
        if (this.selected != o.selected) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hash = Float.floatToIntBits(this.speed);
        hash = hash * 31 + (this.selected ? 1 : 0);
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = BuilderAndFactoryOutlines.stringBuilder("BDBAudioSpeed(");
        builder.append("speed=").append(this.speed).append(", ");
        // The output labels read BDBAudioSpeed and isSelect, e.g. BDBAudioSpeed(speed=1.5,
        // isSelect=true).
        builder.append("isSelect=").append(this.selected).append(')');
        return builder.toString();
    }
}
