/*
 * Holds the TTS playback options (speed, pitch, several flags and moveType) as a mutable
 * Parcelable value. equals, hashCode, toString and the parcel round trip all cover the same nine
 * fields. writeToParcel and TtsSettingsCreator.createFromParcel have to keep those fields in the
 * same order, because a Parcel carries values by position only.
 */
package app.tts;

import android.os.Parcel;
import android.os.Parcelable;

public final class TtsSettings
        implements Parcelable
{
    /**
     * The fields are public and not final. An object whose fields change after it is used as a
     * hash key or set member can no longer be found there.
     */
    public float speed;
    public boolean isAutoChange;
    public boolean isEnglish;
    public float pitch;
    public boolean isBracket;
    public boolean isChineseCharacterExclude;
    public boolean isUnicode;
    public int moveType;
    public boolean useFocus;
    /**
     * The Parcelable machinery looks up this field to rebuild instances; it is assigned in the
     * static block below.
     */
    public static final Parcelable.Creator<TtsSettings> CREATOR;

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        // The same object is equal at once. Otherwise every field must match, with the floats
        // compared through Float.compare.
        if (this != o) {
            // instanceof is false for null, so equals(null) returns false.
            if (o instanceof TtsSettings) {
                final TtsSettings other = (TtsSettings)o;
                // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as unequal to
                // -0.0f, so equals stays reflexive for NaN speeds.
                if (Float.compare(this.speed, other.speed) != 0) {
                    return false;
                }
                if (this.isAutoChange != other.isAutoChange) {
                    return false;
                }
                if (this.isEnglish != other.isEnglish) {
                    return false;
                }
                if (Float.compare(this.pitch, other.pitch) != 0) {
                    return false;
                }
                if (this.isBracket != other.isBracket) {
                    return false;
                }
                if (this.isChineseCharacterExclude != other.isChineseCharacterExclude) {
                    return false;
                }
                if (this.isUnicode != other.isUnicode) {
                    return false;
                }
                if (this.moveType != other.moveType) {
                    return false;
                }
                if (this.useFocus != other.useFocus) {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // floatToIntBits gives every NaN the same bits and keeps 0.0f and -0.0f apart, which
        // matches Float.compare in equals, so equal objects always hash equally.
        final int speedBits = Float.floatToIntBits(this.speed);
        final int autoChange = this.isAutoChange ? 1 : 0;
        final int english = this.isEnglish ? 1 : 0;
        final int pitchBits = Float.floatToIntBits(this.pitch);
        final int bracket = this.isBracket ? 1 : 0;
        final int chineseExclude = this.isChineseCharacterExclude ? 1 : 0;
        final int unicode = this.isUnicode ? 1 : 0;
        final int moveType = this.moveType;
        final int focus = this.useFocus ? 1 : 0;
        // A polynomial in base 31 over the fields, with int overflow wrapping. Flipping only
        // useFocus changes the result by exactly 1; flipping only isUnicode changes it by 31 * 31
        // = 961.
        return (((((((speedBits * 31 + autoChange) * 31 + english) * 31 + pitchBits) * 31 + bracket) * 31 + chineseExclude) * 31 + unicode) * 31 + moveType) * 31 + focus;
    }

    @Override
    public String toString() {
        return "BDBTTSSetting(speed=" + this.speed + ", isAutoChange=" + this.isAutoChange + ", isEnglish=" + this.isEnglish + ", pitch=" + this.pitch + ", isBracket=" + this.isBracket + ", isChineseCharacterExclude=" + this.isChineseCharacterExclude + ", isUnicode=" + this.isUnicode + ", moveType=" + this.moveType + ", useFocus=" + this.useFocus + ")";
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        // Booleans are written as int 1 or 0, and moveType is written raw; createFromParcel reads
        // the same nine values in this order.
        parcel.writeFloat(this.speed);
        parcel.writeInt((int)(this.isAutoChange ? 1 : 0));
        parcel.writeInt((int)(this.isEnglish ? 1 : 0));
        parcel.writeFloat(this.pitch);
        parcel.writeInt((int)(this.isBracket ? 1 : 0));
        parcel.writeInt((int)(this.isChineseCharacterExclude ? 1 : 0));
        parcel.writeInt((int)(this.isUnicode ? 1 : 0));
        parcel.writeInt(this.moveType);
        parcel.writeInt((int)(this.useFocus ? 1 : 0));
    }

    public TtsSettings(final float speed, final boolean isAutoChange, final boolean isEnglish, final float pitch, final boolean isBracket, final boolean isChineseCharacterExclude, final boolean isUnicode, final int moveType, final boolean useFocus) {
        this.speed = speed;
        this.isAutoChange = isAutoChange;
        this.isEnglish = isEnglish;
        this.pitch = pitch;
        this.isBracket = isBracket;
        this.isChineseCharacterExclude = isChineseCharacterExclude;
        this.isUnicode = isUnicode;
        this.moveType = moveType;
        this.useFocus = useFocus;
    }

    public TtsSettings() {
        // Defaults: speed and pitch 1.0, moveType 0, useFocus true, all the other flags false.
        this(1.0f, false, false, 1.0f, false, false, false, 0, true);
    }

    static {
        CREATOR = new TtsSettingsCreator();
    }

    /**
     * Reads the values in write order; any nonzero int becomes true.
     */
    private static final class TtsSettingsCreator implements Creator {

        @Override
        public Object createFromParcel(final Parcel parcel) {
            return new TtsSettings(parcel.readFloat(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readFloat(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt(), parcel.readInt() != 0);
        }

        @Override
        public Object[] newArray(int n) {
            // The array has n elements, all null.
            return new TtsSettings[n];
        }
    }
}
