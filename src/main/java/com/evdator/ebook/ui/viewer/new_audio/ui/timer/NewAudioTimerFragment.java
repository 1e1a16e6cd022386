/*
 * Shows a timer screen with hour and minute NumberPickers, wired to an AudioViewModel that is
 * obtained lazily through this package's two provider lambdas. onCreateView inflates the layout
 * and stores the binding. Android calls onViewCreated afterwards, which observes two LiveData
 * values, adds click listeners to the icon and confirm button, and sets the pickers' ranges and
 * formatter. The binding field is the state both callbacks share, so onViewCreated depends on
 * onCreateView having run first.
 */
package com.evdator.ebook.ui.viewer.new_audio.ui.timer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.click.ActionClickListener;
import app.click.ViewClickListener;
import app.databinding.NumberPickerDialogBinding;
import app.audio.player.ObserverDispatcher;
import app.audio.player.ViewObserver;
import timer.TimePickerFormatter;
import app.viewer.AudioViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class NewAudioTimerFragment extends Fragment {
    public static final int DEFAULT_VALUE;
    /**
     * The AudioViewModel is not created here. createViewModelLazy builds or looks it up on the
     * first getValue, so both providers run at the first getViewModel call and not when the
     * fragment is constructed.
     */
    public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AudioViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));
    public final NumberPicker.Formatter timeFormatter = TimePickerFormatter.INSTANCE;
    /**
     * Null until onCreateView assigns it. Each read in onViewCreated checks for null and throws
     * UninitializedPropertyAccessException naming "binding" instead of a NullPointerException.
     */
    public NumberPickerDialogBinding binding;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself. The container is still passed so the root gets its layout parameters.
        NumberPickerDialogBinding inflate = (NumberPickerDialogBinding) DataBindingUtil.inflate(inflater, com.evdator.aladin.R.layout.new_audio_timer_fragment, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Observers are tied to the view's lifecycle owner. They stop receiving updates when the
        // view is destroyed, and recreating the view does not leave the old observers registered.
        getViewModel().isBusy.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 13));
        getViewModel().currentPosition.observe(getViewLifecycleOwner(), new ViewObserver(this, 14));
        NumberPickerDialogBinding newAudioTimerBinding = this.binding;
        if (newAudioTimerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        newAudioTimerBinding.iconImage.setOnClickListener(new ActionClickListener(this, 25));
        NumberPickerDialogBinding confirmBinding = this.binding;
        if (confirmBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        confirmBinding.confirmButton.setOnClickListener(new ViewClickListener(this, 19));
        NumberPickerDialogBinding minuteMinBinding = this.binding;
        if (minuteMinBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Minutes run 0 to 59 and hours 0 to 23, so the longest time the pickers can show is 23
        // hours 59 minutes.
        minuteMinBinding.minutePicker.setMinValue(0);
        NumberPickerDialogBinding minuteMaxBinding = this.binding;
        if (minuteMaxBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        minuteMaxBinding.minutePicker.setMaxValue(59);
        NumberPickerDialogBinding hourMinBinding = this.binding;
        if (hourMinBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        hourMinBinding.hourPicker.setMinValue(0);
        NumberPickerDialogBinding hourMaxBinding = this.binding;
        if (hourMaxBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        hourMaxBinding.hourPicker.setMaxValue(23);
        NumberPickerDialogBinding minuteFormatBinding = this.binding;
        if (minuteFormatBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Both pickers share the single TimePickerFormatter instance, which only changes how each
        // number is displayed, not the value the picker holds.
        minuteFormatBinding.minutePicker.setFormatter(this.timeFormatter);
        NumberPickerDialogBinding hourFormatBinding = this.binding;
        if (hourFormatBinding != null) {
            hourFormatBinding.hourPicker.setFormatter(this.timeFormatter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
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
