/*
 * Target with fixed dimensions chosen at construction. It reports them synchronously to the size
 * callback and throws if they are invalid.
 */
package target;

import com.bumptech.glide.util.Util;

@Deprecated
public abstract class SizedTarget<Z> extends BaseTarget<Z> {
    public final int height;
    public final int width;

    public SizedTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // As the message states, each side must be greater than 0 or Target#SIZE_ORIGINAL; for
        // example, width 0 throws before the callback runs.
        if (!Util.isValidDimensions(this.width, this.height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: "
                    + this.width + " and height: " + this.height
                    + ", either provide dimensions in the constructor or call override()");
        }
        cb.onSizeReady(this.width, this.height);
    }

    /**
     * Nothing is pending to remove, because getSize delivers the size immediately.
     */
    @Override
    public void removeSizeCallback(SizeReadyCallback cb) {
    }
}
