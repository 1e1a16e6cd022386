package arch.executor;

import androidx.fragment.app.k_2;

/**
 * The delegate is public, so it can be replaced, and every call then goes to the new one.
 */
public class SharedTaskExecutor extends k_2 {
    public static volatile SharedTaskExecutor sInstance = null;
    public k_2 mDelegate = new HandlerTaskExecutor();

    /**
     * The double-checked locking relies on sInstance being volatile. Without that, another thread
     * could see a partly built instance.
     */
    public static SharedTaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (SharedTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new SharedTaskExecutor();
            }
        }
        return sInstance;
    }

    // Posts the runnable to the main thread.
    @Override
    public void j(Runnable runnable) {
        this.mDelegate.j(runnable);
    }

    // Tells whether the caller runs on the main thread.
    @Override
    public boolean e() {
        return this.mDelegate.e();
    }
}
