/*
 * Abstract AndroidViewModel base for viewer view models that implement ViewerCapabilities; its
 * constructor passes a null application.
 */
package app.ui.dialog;

import app.listeners.ViewerCapabilities;

public abstract class BaseViewModel extends androidx.lifecycle.AndroidViewModel implements ViewerCapabilities {

    @Override
    public boolean isReadyToTurn() {
        throw null;
    }

    @Override
    public void finalize() {
        throw null;
    }

    public void clearState() {
        throw null;
    }

    protected BaseViewModel() {
        super(null);
    }
}
