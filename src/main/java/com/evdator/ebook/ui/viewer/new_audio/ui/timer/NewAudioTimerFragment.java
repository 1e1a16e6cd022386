package com.evdator.ebook.ui.viewer.new_audio.ui.timer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.q0_2;

import app.click.ActionClickListener;
import app.click.ViewClickListener;
import databinding.NewAudioTimerBinding;
import app.view.n;
import player.ObserverDispatcher;
import app.audio.player.ViewObserver;
import timer.TimePickerFormatter;
import app.viewer.AudioViewModel;

/**
 * Timer screen of the audio viewer. Hour and minute pickers and their listeners are set up here,
 * and playback state comes from the shared AudioViewModel.
 */
public final class NewAudioTimerFragment extends Fragment {
    public static final int DEFAULT_VALUE;
    /**
     * Resolved lazily on the first getViewModel() call. The store and factory come from the host
     * activity, so this fragment and the table of contents screen get the same AudioViewModel
     * instance.
     */
    public final cd.d_2 viewModel$delegate = q0_2.a(this, n.a(AudioViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));
    public final NumberPicker.Formatter timeFormatter = TimePickerFormatter.INSTANCE;
    public NewAudioTimerBinding binding;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        y2.a_2.k(inflater, "inflater");
        int defaultValue = NewAudioTimerBinding.DEFAULT_VALUE;
        androidx.databinding.d_2 defaultComponent = f_2.a;
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        NewAudioTimerBinding inflate = (NewAudioTimerBinding) ViewDataBinding.h(inflater, com.evdator.aladin.R.layout.new_audio_timer_fragment, container, false, null);
        y2.a_2.j(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        return inflate.d;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        y2.a_2.k(view, "view");
        // Registered only after onCreateView has stored the binding, so the observers may read it.
        getViewModel().timedRepeatEnabled.e(B(), new ObserverDispatcher(this, 13));
        getViewModel().currentPosition.e(B(), new ViewObserver(this, 14));
        NewAudioTimerBinding newAudioTimerBinding = this.binding;
        // The binding is null only if this runs before onCreateView. Each access below repeats the
        // same check.
        if (newAudioTimerBinding == null) {
            y2.a_2.t("binding");
            throw null;
        }
        newAudioTimerBinding.iconImage.setOnClickListener(new ActionClickListener(this, 25));
        NewAudioTimerBinding confirmBinding = this.binding;
        if (confirmBinding == null) {
            y2.a_2.t("binding");
            throw null;
        }
        confirmBinding.confirmButton.setOnClickListener(new ViewClickListener(this, 19));
        NewAudioTimerBinding minuteMinBinding = this.binding;
        if (minuteMinBinding == null) {
            y2.a_2.t("binding");
            throw null;
        }
        // Minutes span 0 to 59 and hours 0 to 23, so the largest pick is 23:59, which is 1439
        // minutes.
        minuteMinBinding.minutePicker.setMinValue(0);
        NewAudioTimerBinding minuteMaxBinding = this.binding;
        if (minuteMaxBinding == null) {
            y2.a_2.t("binding");
            throw null;
        }
        minuteMaxBinding.minutePicker.setMaxValue(59);
        NewAudioTimerBinding hourMinBinding = this.binding;
        if (hourMinBinding == null) {
            y2.a_2.t("binding");
            throw null;
        }
        hourMinBinding.hourPicker.setMinValue(0);
        NewAudioTimerBinding hourMaxBinding = this.binding;
        if (hourMaxBinding == null) {
            y2.a_2.t("binding");
            throw null;
        }
        hourMaxBinding.hourPicker.setMaxValue(23);
        NewAudioTimerBinding minuteFormatBinding = this.binding;
        if (minuteFormatBinding == null) {
            y2.a_2.t("binding");
            throw null;
        }
        // Both pickers share the single formatter instance, so they display values the same way.
        minuteFormatBinding.minutePicker.setFormatter(this.timeFormatter);
        NewAudioTimerBinding hourFormatBinding = this.binding;
        if (hourFormatBinding != null) {
            hourFormatBinding.hourPicker.setFormatter(this.timeFormatter);
        } else {
            y2.a_2.t("binding");
            throw null;
        }
    }

    public final AudioViewModel getViewModel() {
        return (AudioViewModel) this.viewModel$delegate.getValue();
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
