package com.evdator.ebook.ui.viewer.new_audio.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;

import app.audio.player.ViewObserver;
import app.bookreport.LiveDataObserverDispatcher;
import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.ClickDispatcher3;
import app.click.ClickHandler2;
import app.click.DispatchingObserver;
import app.click.FlInkClickListener;
import app.click.FragmentObserver;
import app.click.LiveDataObserver;
import app.click.ViewClickListener;
import app.databinding.NewAudioSettingFragmentBinding;
import app.home.ViewUpdater;
import app.home.bookinfo.ScreenClickListener;
import app.viewer.AudioViewModel;
import app.viewer.ObserverDispatcher;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.DefaultFactoryProvider;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.ViewModelStoreProvider;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * The audio player's settings: the speed (0.6x to 3.0x in 0.2 steps), the skip times back and
 * forward (5 s to 60 s in 5 s steps), and the screen's swipe brightness, full screen, rotation lock
 * and keep-screen-on switches. Each value lives in the shared AudioViewModel, which keeps it.
 */
public final class NewAudioSettingFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(AudioViewModel.class),
            new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));
    public NewAudioSettingFragmentBinding binding;
    /** Set while the user drags one of the bars, so that its value does not move it meanwhile. */
    public boolean userSeeking = false;

    public final AudioViewModel getViewModel() {
        return (AudioViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (NewAudioSettingFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.new_audio_setting_fragment, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AudioViewModel model = getViewModel();
        model.useGestureBrightness.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 11));
        model.fullScreen.observe(getViewLifecycleOwner(), new LiveDataObserverDispatcher(this, 5));
        model.lockRotate.observe(getViewLifecycleOwner(), new ViewUpdater(this, 10));
        model.keepScreenOn.observe(getViewLifecycleOwner(), new FragmentObserver(this, 10));
        model.speed.observe(getViewLifecycleOwner(), new DispatchingObserver(this, 10));
        model.prevSkipTime.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 14));
        model.nextSkipTime.observe(getViewLifecycleOwner(), new ViewObserver(this, 13));

        binding.playerPlayTtsState.setOnClickListener(new FlInkClickListener(this, 21));
        binding.playerSpeedState.setOnClickListener(new ViewClickListener(this, 18));
        binding.playerPlaySeekIcon.setOnClickListener(new ClickDispatcher(this, 27));
        binding.playerNewSyncState.setOnClickListener(new ClickDispatcher3(this, 21));
        binding.playerPlayState.setOnClickListener(new ScreenClickListener(this, 19));
        binding.playerPlayNextState.setOnClickListener(new ClickHandler2(this, 25));
        binding.playerVoiceModeState.setOnClickListener(new ClickDispatcher2(this, 25));
        binding.playerPlayPreviousState.setOnClickListener(new app.click.ScreenClickListener(this, 29));
        binding.playerPlayRepeatState.setOnClickListener(new ActionClickListener(this, ActionClickListener.NEW_AUDIO_SKIP_TIME));
        // The skip times step down by 5 s, to no less than 5 s.
        binding.playerPlayShuffleState.setOnClickListener(v -> stepDown(model.mutablePrevSkipTime));
        binding.playerPlayCloseState.setOnClickListener(v -> stepDown(model.mutableNextSkipTime));

        binding.playerSpeedSeekbar.setMax(12);
        binding.playerSeekbar.setMax(11);
        binding.playerSeekbarRowVoice.setMax(11);
        binding.playerSpeedSeekbar.setOnSeekBarChangeListener(new BarListener(0));
        binding.playerSeekbar.setOnSeekBarChangeListener(new BarListener(1));
        binding.playerSeekbarRowVoice.setOnSeekBarChangeListener(new BarListener(2));
    }

    /** The player's view model by the name the keep-screen-on switch's click handler reads. */
    public final AudioViewModel getAudioViewModel() {
        return getViewModel();
    }

    private static void stepDown(MutableLiveData<Integer> skipTime) {
        Integer seconds = skipTime.getValue();
        if (seconds != null) {
            skipTime.setValue(Math.max(5, seconds - 5));
        }
    }

    /** A bar's step becomes its value when the drag ends: the speed (kind 0) or a skip time. */
    private final class BarListener implements SeekBar.OnSeekBarChangeListener {
        private final int kind;

        BarListener(int kind) {
            this.kind = kind;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            userSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            userSeeking = false;
            AudioViewModel model = getViewModel();
            int step = seekBar.getProgress();
            if (kind == 0) {
                model.mutableSpeed.setValue(Math.round((0.6f + step * 0.2f) * 10) / 10.0f);
            } else if (kind == 1) {
                model.mutablePrevSkipTime.setValue(5 + step * 5);
            } else {
                model.mutableNextSkipTime.setValue(5 + step * 5);
            }
        }
    }
}
