/*
 * Tracks in position how many bytes the caller has consumed and uses it on every read to choose
 * the source: the wrapped stream, the fixed header table or the orientation field. The first two
 * bytes pass through, header bytes fill positions 2 to ORIENTATION_POS - 1 and the orientation
 * fills ORIENTATION_POS. After that the wrapped stream resumes at its third byte. mark and reset
 * are refused because position cannot be rewound.
 */
package asset.fetch;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// 스트림의 처음 2바이트(SOI) 뒤에 지정한 방향 값을 담은 EXIF APP1 세그먼트를 끼워 넣어 읽게 합니다.
public final class ExifOrientationStream extends FilterInputStream {

    public static final byte[] EXIF_HEADER = new byte[]{-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0, 2, 0, 0, 0, 1, 0};
    public final byte orientation;
    public int position;

    public static final int ORIENTATION_POS;

    public ExifOrientationStream(InputStream in, int orientation) {
        super(in);
        // Accepts -1 through 8; any other value throws before the stream is used.
        if ((orientation < -1) || (orientation > 8)) {
            throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
        }
        this.orientation = ((byte) orientation);
    }

    public boolean markSupported() {
        return false;
    }

    public void mark(int readLimit) {
        throw new UnsupportedOperationException();
    }

    public void reset() {
        throw new UnsupportedOperationException();
    }

    /**
     * position counts every byte consumed, whether by a read or by a skip.
     */
    public long skip(long byteCount) throws IOException {
        long toSkip = super.skip(byteCount);
        if (toSkip > 0L) {
            this.position += toSkip;
        }
        return toSkip;
    }

    /**
     * With ORIENTATION_POS at 31, position 2 returns the first header byte masked to 0 to 255,
     * position 31 returns the orientation, and position 32 reads from the wrapped stream again.
     */
    public int read() throws IOException {
        int result = position >= 2 && position <= ORIENTATION_POS ?
                (position == ORIENTATION_POS ?
                        (int) orientation :
                        (int) EXIF_HEADER[position - 2] & 0xFF)
                : super.read();
        // End of stream (-1) leaves position unchanged.
        if (result != -1) {
            position += 1;
        }
        return result;
    }

    public int read(byte[] buffer, int offset, int byteCount) throws IOException {
        int read;
        if (position > ORIENTATION_POS) {
            read = super.read(buffer, offset, byteCount);
        } else if (position == ORIENTATION_POS) {
            // The orientation is returned on its own as a one-byte read.
            buffer[offset] = orientation;
            read = 1;
        } else if (position < 2) {
            // Below position 2, only the remaining one or two leading bytes are read, so a bulk
            // read never runs into the inserted region.
            read = super.read(buffer, offset, 2 - position);
        } else {
            // Copies as much of the header as fits; from position 2 with byteCount 100 it copies
            // 29 bytes and returns, leaving the orientation for the next call.
            read = Math.min(ORIENTATION_POS - position, byteCount);
            System.arraycopy(EXIF_HEADER, position - 2, buffer, offset, read);
        }
        if (read > 0) {
            position += read;
        }
        return read;
    }

    static {
        byte[] bytes = EXIF_HEADER;
        // The header has 29 bytes, so ORIENTATION_POS is 31: the two leading bytes and the header
        // come before the orientation.
        ORIENTATION_POS = bytes.length + 2;
    }
}
