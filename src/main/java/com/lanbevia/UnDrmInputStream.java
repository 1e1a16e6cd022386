package com.lanbevia;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An InputStream that reads through the native library using its own copy of the file key. length
 * starts at 0 and bounds reads, seek and available, so set it before reading.
 */
public final class UnDrmInputStream extends InputStream {
    public static final Companion Companion = new Companion(null);
    private int position;
    private int length;

    private final int RESULT_END_OF_INPUT;
    private long fd;
    private char packagerType;
    private int fileVersion;
    private int blocks;
    private int encLength;
    private boolean opened;
    private boolean closed;
    private byte[] decFileKey;
    private final Context context;
    private byte[] singleByteArray;
    private int extraLength;
    private boolean isPositionMode;
    private final String filePath;

    static {
        try {
            System.loadLibrary("undrmclient");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        this.checkOpened();
        // in position mode the stream's own position replaces the given offset
        int start = this.isPositionMode ? this.position : offset;
        if (start > this.length) {
            return -1;
        }
        // The count is clamped using offset, not start.
        if (offset + count > this.length) {
            count = this.length - offset;
        }
        int result = -1;
        // The decoded bytes always go to index 0 of buffer. The position advances by however many
        // bytes the native call returned.
        byte[] data = this.read(this.fd, this.decFileKey, start, count);
        if (data != null) {
            if (buffer != null) {
                System.arraycopy(data, 0, buffer, 0, data.length - 0);
            }
            this.position += data.length;
            result = data.length;
        }
        return result;
    }

    /**
     * The key is cloned, so a null key throws here. Opening is attempted right away.
     */
    public UnDrmInputStream(Context context, byte[] decFileKey, char packagerType, int fileVersion, String filePath) {
        super();
        this.RESULT_END_OF_INPUT = -1;
        this.fd = -1L;
        this.packagerType = 'N';
        this.fileVersion = 1;
        this.context = context;
        this.decFileKey = (byte[])decFileKey.clone();
        this.packagerType = packagerType;
        this.fileVersion = fileVersion;
        this.filePath = filePath;
        this.singleByteArray = new byte[1];
        this.checkOpened();
    }

    /**
     * Opens at most once, and only when the file exists. A zero result from the native open counts
     * as success. If the file was missing, opened stays false and a later call tries again.
     */
    private final void checkOpened() {
        if (!this.opened && new File(this.filePath).exists()) {
            boolean success = 0L == this.open(this.filePath);
            this.opened = success;
        }
    }

    public final native long close(long pointer);

    @Override
    public void close() {
        // The closed flag makes repeated close calls hand the pointer to the native close only
        // once.
        if (!this.closed) {
            this.close(this.fd);
            this.closed = true;
        }
    }

    public final int getBlocks() {
        return this.blocks;
    }

    public final int getEncLength() {
        return this.encLength;
    }

    public final int getExtraLength() {
        return this.extraLength;
    }

    public final long getFilePointer() {
        return this.fd;
    }

    public final int getFileVersion() {
        return this.fileVersion;
    }

    public final int getLength() {
        return this.length;
    }

    public final char getPackagerType() {
        return this.packagerType;
    }

    public final int getPosition() {
        return this.position;
    }

    public final native long open(String path);

    public final void open() {
        this.checkOpened();
    }

    public final native byte[] read(long pointer, byte[] key, int position, int count);

    public final void seek(int target) {
        target = target >= this.length ? this.length : target;
        this.position = target;
    }

    public final void setBlocks(int blocks) {
        this.blocks = blocks;
    }

    public final void setEncLength(int encLength) {
        this.encLength = encLength;
    }

    public final void setExtraLength(int extraLength) {
        this.extraLength = extraLength;
    }

    public final void setFilePointer(long fd) {
        this.fd = fd;
    }

    public final void setLength(int length) {
        this.length = length;
    }

    public final void setPositionMode(boolean isPositionMode) {
        this.isPositionMode = isPositionMode;
    }


    @Override
    public int available() {
        return this.length - this.position;
    }

    @Override
    public synchronized void mark(int readLimit) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public boolean markSupported() {
        throw new RuntimeException("Stub!");
    }

    @Override
    public int read() {
        // This goes through read(byte[]), which passes the current position as the offset.
        int count = this.read(this.singleByteArray);
        if (count <= 0) {
            return -1;
        }
        // a single-byte read returns the byte value itself
        return this.singleByteArray[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer) {
        if (buffer == null) {
            return -1;
        }
        return this.read(buffer, this.position, buffer.length);
    }

    @Override
    public byte[] readAllBytes() {
        this.checkOpened();
        // This always reads from 0 up to length, whatever the current position, and leaves
        // position unchanged.
        return this.read(this.fd, this.decFileKey, 0, this.length);
    }

    @Override
    public int readNBytes(byte[] buffer, int offset, int count) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public byte[] readNBytes(int count) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public synchronized void reset() {
        // This rewinds to 0 with no regard to any mark.
        this.position = 0;
    }

    @Override
    public long skip(long count) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public long transferTo(OutputStream outputStream) {
        throw new RuntimeException("Stub!");
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

}
