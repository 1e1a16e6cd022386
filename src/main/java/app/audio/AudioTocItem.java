/*
 * Holds one table-of-contents entry for audio playback: a fixed id, href, title and depth, plus
 * mutable timing, playing and percent state. Value semantics cover every field, so equals,
 * hashCode and toString all read all nine.
 */
package app.audio;

import android.support.v4.media.BuilderAndFactoryOutlines;

import kotlin.jvm.internal.Intrinsics;
import util.HashUtil;

public final class AudioTocItem {
    public final int id;
    public final String href;
    public final String title;
    public final int depth;
    /**
     * These mutable fields take part in equals and hashCode, so changing one while the item sits
     * in a HashSet or serves as a HashMap key leaves it under a stale hash.
     */
    public int curTime;
    public int playStartTime;
    public int duration;
    public boolean playing;
    public int percent;

    public AudioTocItem(int id, String href, String title, int depth, int curTime, int playStartTime, int duration, boolean isPlay, int percent) {
        // href and title are both passed to Intrinsics.checkNotNullParameter, with their parameter names, before any field
        // is set.
        Intrinsics.checkNotNullParameter(href, "href");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.href = href;
        this.title = title;
        this.depth = depth;
        this.curTime = curTime;
        this.playStartTime = playStartTime;
        this.duration = duration;
        this.playing = isPlay;
        this.percent = percent;
    }

    // Bit 0x100 of the mask makes percent default to 0.
    public AudioTocItem(int id, String href, String title, int depth, int curTime, int playStartTime, int duration, boolean isPlay, int percent, int mask) {
        // Only bit 0x100 is read: mask 0x100 with percent 50 stores 0, mask 0 stores 50, and other
        // bits are ignored.
        this(id, href, title, depth, curTime, playStartTime, duration, isPlay, (mask & 0x100) != 0 ? 0 : percent);
    }


    /**
     * All nine fields must match; href and title are compared through Intrinsics.areEqual rather than ==.
     */
    @Override
    public boolean equals(Object other) {
        // The same reference returns at once; a null or a non-AudioTocItem fails the instanceof
        // check.
        if (this == other) {
            return true;
        }

        if (!(other instanceof AudioTocItem)) {
            return false;
        }

        AudioTocItem o = (AudioTocItem) other;

        if (this.id != o.id) {
            return false;
        }

        if (!Intrinsics.areEqual(this.href, o.href)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.title, o.title)) {
            return false;
        }

        if (this.depth != o.depth) {
            return false;
        }

        if (curTime != o.curTime) {
            return false;
        }

        if (playStartTime != o.playStartTime) {
            return false;
        }

        if (duration != o.duration) {
            return false;
        }

        if (playing != o.playing) {
            return false;
        }

        if (percent != o.percent) {
            return false;
        }

        return true;
    }


    @Override
    public int hashCode() {
        // The hash starts at id times 31 and is folded with href, then title, through
        // HashUtil.combine. Depth is then added without a multiply, and each later field is mixed
        // in as hash * 31 + value, with playing counted as 1 or 0.
        int hash = this.id * 31;
        hash = HashUtil.combine(this.href, hash, 31);
        hash = HashUtil.combine(this.title, hash, 31) + this.depth;
        hash = hash * 31 + curTime;
        hash = hash * 31 + playStartTime;
        hash = hash * 31 + duration;
        hash = hash * 31 + (playing ? 1 : 0);
        hash = hash * 31 + percent;
        return hash;
    }

    @Override
    public String toString() {
        // The labels follow the fields except playing, shown as isPlay, under the prefix
        // BDBAudioTocItem.
        StringBuilder builder = BuilderAndFactoryOutlines.stringBuilder("BDBAudioTocItem(");
        builder.append("id=").append(this.id).append(", ");
        builder.append("href=").append(this.href).append(", ");
        builder.append("title=").append(this.title).append(", ");
        builder.append("depth=").append(this.depth).append(", ");
        builder.append("curTime=").append(this.curTime).append(", ");
        builder.append("playStartTime=").append(this.playStartTime).append(", ");
        builder.append("duration=").append(this.duration).append(", ");
        builder.append("isPlay=").append(this.playing).append(", ");
        builder.append("percent=").append(this.percent).append(')');
        return builder.toString();
    }
}
