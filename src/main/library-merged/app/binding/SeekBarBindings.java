/*
 * Provides data-binding adapters for SeekBar. Three one-method listener types let a layout supply
 * any subset of the seek-bar callbacks, and these are merged into one OnSeekBarChangeListener
 * whose progress callback also fires attrChanged for two-way binding. setProgressIfChanged is the
 * setter side of that binding.
 */
package app.binding;

import android.widget.SeekBar;

import androidx.databinding.InverseBindingListener;

public class SeekBarBindings {
    /**
     * Each of these three types mirrors one callback of SeekBar.OnSeekBarChangeListener, so a
     * binding can supply just that one.
     */
    public interface ProgressChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }

    public interface StartTrackingListener {
        void onStartTrackingTouch(SeekBar seekBar);
    }

    public interface StopTrackingListener {
        void onStopTrackingTouch(SeekBar seekBar);
    }

    /**
     * Installs one listener that replaces any earlier one on the SeekBar. Every non-null
     * listener and attrChanged are called.
     */
    public static void setSeekBarListeners(SeekBar seekBar, final StartTrackingListener startTrackingListener, final StopTrackingListener stopTrackingListener, final ProgressChangeListener progressChangeListener, final InverseBindingListener attrChanged) {
        // the start and progress listeners passed in are forwarded
        final StartTrackingListener unusedStartListener = startTrackingListener;
        final ProgressChangeListener unusedProgressListener = progressChangeListener;
        if (startTrackingListener == null && stopTrackingListener == null && progressChangeListener == null && attrChanged == null) {
            // With nothing to forward, the listener is removed rather than replaced by one that
            // does nothing.
            seekBar.setOnSeekBarChangeListener(null);
        } else {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override // android.widget.SeekBar.OnSeekBarChangeListener
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    ProgressChangeListener listener = unusedProgressListener;
                    if (listener != null) {
                        // The caller's listener runs first, then attrChanged tells two-way binding
                        // to read the new progress. This also happens for programmatic changes,
                        // where fromUser is false.
                        listener.onProgressChanged(bar, progress, fromUser);
                    }
                    InverseBindingListener changed = attrChanged;
                    if (changed != null) {
                        changed.onChange();
                    }
                }

                @Override // android.widget.SeekBar.OnSeekBarChangeListener
                public void onStartTrackingTouch(SeekBar bar) {
                    StartTrackingListener listener = unusedStartListener;
                    if (listener != null) {
                        listener.onStartTrackingTouch(bar);
                    }
                }

                @Override // android.widget.SeekBar.OnSeekBarChangeListener
                public void onStopTrackingTouch(SeekBar bar) {
                    // The stop listener is taken straight from the parameter.
                    StopTrackingListener listener = stopTrackingListener;
                    if (listener != null) {
                        listener.onStopTrackingTouch(bar);
                    }
                }
            });
        }
    }

    public static void setProgressIfChanged(SeekBar seekBar, int progress) {
        // Writes only when the value differs, so a binding that pushes back the progress it just
        // read does not set it again.
        if (progress != seekBar.getProgress()) {
            seekBar.setProgress(progress);
        }
    }
}
