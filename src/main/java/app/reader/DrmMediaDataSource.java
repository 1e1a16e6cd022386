/*
 * Exposes a decrypting stream to the platform media player as a random-access source. The size is
 * read once at construction. After close the stream is dropped, so later reads return 0 bytes.
 */
package app.reader;

import android.media.MediaDataSource;

import app.db.CommonUtil;

import com.lanbevia.UnDrmInputStream;

public final class DrmMediaDataSource extends MediaDataSource {
    public int size;
    public UnDrmInputStream stream;

    public DrmMediaDataSource(UnDrmInputStream stream) {
        this.stream = stream;
        size = stream.getLength();
    }

    @Override
    public void close() {
        UnDrmInputStream stream = this.stream;
        if (stream != null) {
            stream.close();
        }
        this.stream = null;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int length) {
        UnDrmInputStream stream = this.stream;
        if (stream == null) {
            return 0;
        }
        int size = this.size;
        // Returning -1 tells the media framework that the position is at or past the end.
        if (position >= size) {
            return -1;
        }
        long longLength = length;
        long end = position + longLength;
        // Reads are clipped at the end. With size 100, position 90 and length 20, end is 110, so
        // only 10 bytes are asked for.
        if (end > size) {
            length -= (int) (end - size);
        }
        CommonUtil.checkNotNull(stream);
        // Out of position mode the stream reads from the offset it is given: the position in the media.
        return stream.read(buffer, (int) position, length);
    }
}
