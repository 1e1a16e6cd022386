/*
 * Holds one flag, captured, which is false until something sets it.
 */
package app.challenge.dialog;

public final class ShareCaptureViewModel extends androidx.lifecycle.ViewModel
{
    public boolean captured;
}
