/*
 * Shared no-op LiveData observer: each change is cast to Boolean, which throws for any other type,
 * and is then dropped.
 */
package app.home2;

public final class EmptyBooleanObserver implements androidx.lifecycle.Observer {

    public static final EmptyBooleanObserver INSTANCE = new EmptyBooleanObserver();

    // the observed value is not used
    @Override
    public final void onChanged(Object data) {
        Boolean value = (Boolean) data;
        int state = HomeFragment.STATE_IDLE;
    }
}
