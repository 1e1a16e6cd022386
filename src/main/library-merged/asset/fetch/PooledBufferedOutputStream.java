/*
 * Buffers writes to another stream in a byte array borrowed from an ArrayPool and returned to it
 * on close. Bytes collect in buffer[0..count) and go out whenever the buffer fills, on flush and
 * on close. A large write that arrives while the buffer is empty bypasses it.
 */
package asset.fetch;

import java.io.IOException;
import java.io.OutputStream;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class PooledBufferedOutputStream extends OutputStream {

    public final OutputStream out;
    public ArrayPool pool;
    public byte[] buffer;
    public int count;

    public PooledBufferedOutputStream(OutputStream out, ArrayPool pool) {
        this.out = out;
        this.pool = pool;
        // Borrowed from the pool; the write methods compare against the array's actual length
        // rather than 65536.
        buffer = pool.get(65536, byte[].class);
    }

    @Override
    public void close() throws IOException {
        // flush runs first so buffered bytes reach out before it is closed; out is closed even if
        // flushing throws.
        try {
            flush();
        } finally {
            out.close();
        }
        if (buffer != null) {
            // The array goes back to the pool and the field is cleared, so a second close does not
            // return it twice.
            pool.put(buffer);
            buffer = null;
        }
    }

    @Override
    public void flush() throws IOException {
        if (count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
        // out.flush runs even when nothing was buffered.
        out.flush();
    }

    @Override
    public void write(int data) throws IOException {
        buffer[count++] = (byte) data;
        // A full buffer is written out at once, so count stays below buffer.length between calls.
        if (count == buffer.length && count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
    }

    @Override
    public void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        int written = 0;
        // The loop runs at least once, so a zero-length write copies nothing and returns.
        do {
            int writable = length - written;
            int start = written + offset;
            // Example with a 65536-byte buffer: count 0 and 100000 bytes go straight to out; count
            // 1000 and 100000 bytes first fill the buffer with 64536, write it out, then copy the
            // remaining 35464 into the emptied buffer.
            if (count == 0 && writable >= buffer.length) {
                out.write(data, start, writable);
                return;
            }
            int write = Math.min(writable, buffer.length - count);
            System.arraycopy(data, start, buffer, count, write);
            count += write;
            written += write;
            if (count == buffer.length && count > 0) {
                out.write(buffer, 0, count);
                count = 0;
            }
        } while (written < length);
    }
}
