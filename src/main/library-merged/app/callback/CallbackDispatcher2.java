// R8-merged library code (datatransport's executor step) moved out of app.callback.CallbackDispatcher2; not built.
package app.callback;

import app.scheduling.ShiftSetter;
import app.analytics.AnalyticsTracker;

    /**
     * Runs the executor on the calling thread and always returns null.
     */
    @Override
    public Object execute() {
        ShiftSetter setter = (ShiftSetter) target;
        setter.executor.run();
        return null;
    }
