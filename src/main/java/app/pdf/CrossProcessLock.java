package app.pdf;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;


import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

/**
 * Holds two values: a stroke path with the paint that draws it (the ink view's brush), or the file
 * channel and lock of acquire(). (A messaging continuation the shrinker had merged in here is left to
 * its library.)
 */
public class CrossProcessLock {

    public final Object channel;
    public final Object lock;

    public CrossProcessLock(Object obj, Object obj2) {
        this.channel = obj;
        this.lock = obj2;
    }

    // Holds a stroke path together with the paint used to draw it
    public CrossProcessLock() {
        Path path = new Path();
        this.channel = path;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
        this.lock = paint;
    }

    public static CrossProcessLock acquire(Context context, String str) {
        FileLock lock = null;
        FileChannel channel = null;
        try {
            File file = new File(context.getFilesDir(), str);
            channel = new RandomAccessFile(file, "rw").getChannel();
            lock = channel.lock();
            return new CrossProcessLock(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e10) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e10);
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException unused) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException unused2) {
                }
            }
            return null;
        }
    }

    public void release() {
        try {
            ((FileLock) this.lock).release();
            ((FileChannel) this.channel).close();
        } catch (IOException e10) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e10);
        }
    }
}
