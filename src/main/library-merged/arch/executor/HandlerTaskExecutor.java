/*
 * Overrides e and j of k_2 for Android: e reports whether the caller is on the main thread, and j
 * posts work to the main looper through a Handler built on first use. mDiskIO holds a fixed pool
 * of four named threads. The handler field is volatile and guarded by mLock, so concurrent first
 * calls to j share one handler.
 */
package arch.executor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.k_2;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class HandlerTaskExecutor extends k_2 {
    public final Object mLock = new Object();
    public final ExecutorService mDiskIO = Executors.newFixedThreadPool(4, new ThreadFactory() {
        // The atomic counter gives each new thread a distinct suffix: arch_disk_io_0, then
        // arch_disk_io_1, and so on.
        public final AtomicInteger mThreadId = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r);
            t.setName(String.format("arch_disk_io_%d", this.mThreadId.getAndIncrement()));
            return t;
        }
    });
    public volatile Handler mMainHandler;

    // Creates an asynchronous handler, falling back to a plain one when the hidden constructor is unavailable.
    public static Handler createHandler(Looper looper) {
        // Handler.createAsync is public from SDK 28; older levels reach the same asynchronous
        // constructor by reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        try {
            return Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{looper, null, Boolean.valueOf(true)});
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            // A missing or inaccessible constructor, or an exception thrown inside it, falls back
            // to an ordinary synchronous Handler on the same looper.
            return new Handler(looper);
        } catch (InvocationTargetException e2) {
            return new Handler(looper);
        }
    }

    @Override
    public boolean e() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void j(Runnable runnable) {
        // Double-checked locking: once the handler is set, the volatile read skips the lock, and
        // the second check under mLock stops two racing threads from each creating a handler.
        if (this.mMainHandler == null) {
            synchronized (this.mLock) {
                if (this.mMainHandler == null) {
                    this.mMainHandler = createHandler(Looper.getMainLooper());
                }
            }
        }
        this.mMainHandler.post(runnable);
    }
}
