/*
 * Shows the driving-mode audio screen: it inflates a data-bound layout, mirrors the shared
 * AudioViewModel's playback values onto it, and forwards taps, seeks and speed choices back to the
 * model. The view model comes through a lazy holder that is resolved with the two supplier classes
 * in this package on first use. The speed adapter is built once in the constructor. onViewCreated
 * then attaches it to a horizontal list and fills it with speed options, marking the one equal to
 * the model's current speed. Every view access goes through the binding field, which must be set
 * by onCreateView before onViewCreated runs.
 */
package com.evdator.ebook.ui.viewer.new_audio.ui.driving;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.AudioSpeed;
import app.bookreport.LiveDataObserverDispatcher;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.ClickHandler;
import app.click.ClickHandler2;
import app.click.FragmentObserver;
import app.databinding.ViewerPageBarBinding;
import audio.driving.AudioSpeedAdapter;
import audio.driving.DrivingSeekListener;
import app.home.ViewUpdater;
import player.SkipTimeObserver;
import app.audio.player.ViewObserver;
import app.home2.StateObserver;
import app.viewer.AudioViewModel;
import app.viewer.ObserverDispatcher;
import app.viewer.ViewerObserver;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Fragment for the driving layout; its observers and listeners all read and write the same
 * AudioViewModel.
 */
public final class NewAudioDrivingFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Resolved on the first getViewModel call, using the store and factory from the suppliers. Any
     * fragment that obtains AudioViewModel through the same store receives the same instance.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(AudioViewModel.class),
            new ViewModelStoreSupplier(this),
            new ViewModelFactorySupplier(this));
    public boolean restored = false;
    /**
     * Created in the constructor, so it outlives view recreation; each onViewCreated attaches this
     * same adapter again and submits a fresh list to it.
     */
    public final AudioSpeedAdapter speedAdapter;
    /**
     * Set in onCreateView; stays null until then, and every later access checks it and throws if
     * it is missing.
     */
    public ViewerPageBarBinding binding;
    /** Set while the user drags the seek bar, so that playback does not move it meanwhile. */
    public boolean seekChanging = false;

    /**
     * Only builds the speed adapter; the view model is not touched here, because the lazy holder
     * resolves it later.
     */
    public NewAudioDrivingFragment() {
        // Forwards the speed picked in the list to the view model
        final class SpeedChangeListener extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                // The adapter hands the chosen speed as a boxed number, so it is unwrapped to a
                // float before being stored in mutableSpeed.
                float speed = ((Number) value).floatValue();
                NewAudioDrivingFragment.this.getViewModel().mutableSpeed.setValue(speed);
                return Unit.INSTANCE;
            }

            SpeedChangeListener() {
                super(1);
            }
        }
        // The adapter calls this listener whenever a speed item is picked, which routes list
        // selections into the view model.
        speedAdapter = new AudioSpeedAdapter(new SpeedChangeListener());
    }

    public final AudioViewModel getViewModel() {
        return (AudioViewModel) this.viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned root
        // view to the container itself.
        ViewerPageBarBinding inflated = (ViewerPageBarBinding) DataBindingUtil.inflate(inflater,
                com.evdator.aladin.R.layout.new_audio_driving_fragment, container, false);
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every observer is tied to the view lifecycle owner, so updates stop once the view is
        // destroyed and never reach a stale binding.
        this.getViewModel().timeText.observe(this.getViewLifecycleOwner(), new FragmentObserver(this, 7));
        this.getViewModel().subtitle.observe(this.getViewLifecycleOwner(), new LiveDataObserverDispatcher(this, 4));
        this.getViewModel().currentTitle.observe(this.getViewLifecycleOwner(), new ViewUpdater(this, 8));
        this.getViewModel().sliderPosition.observe(this.getViewLifecycleOwner(), new ObserverDispatcher(this, 9));
        this.getViewModel().currentSeconds.observe(this.getViewLifecycleOwner(), new ViewerObserver(this, 14));
        this.getViewModel().nextSkipTime.observe(this.getViewLifecycleOwner(), new StateObserver(this, 9));
        this.getViewModel().prevSkipTime.observe(this.getViewLifecycleOwner(), new SkipTimeObserver(this, 10));
        this.getViewModel().isReady.observe(this.getViewLifecycleOwner(), new 
                app.audio.player.ObserverDispatcher
                (this, 10));
        this.getViewModel().speed.observe(this.getViewLifecycleOwner(), new ViewObserver(this, 10));
        // Each step below re-reads the binding and proceeds only when it is non-null; any null
        // falls through to the exception at the end of the method.
        ViewerPageBarBinding current = this.binding;
        if (current != null) {
            current.ivIcon.setOnClickListener(new ClickDispatcher(this, 25));
            current = this.binding;
            if (current != null) {
                // The label and hint views act as skip-forward and skip-backward buttons through
                // the view model.
                current.tvLabel.setOnClickListener(v -> getViewModel().skipForward());
                current = this.binding;
                if (current != null) {
                    current.tvHint.setOnClickListener(v -> getViewModel().skipBackward());
                    current = this.binding;
                    if (current != null) {
                        current.ivThumbnail.setOnClickListener(new ClickHandler(this, 27));

                        current = this.binding;
                        if (current != null) {
                            // The seek listener receives this fragment, giving it access to the
                            // seekChanging flag and the view model while the user drags.
                            current.sbPage.setOnSeekBarChangeListener(new DrivingSeekListener(this));
                            current = this.binding;
                            if (current != null) {
                                RecyclerView itemsView = current.rvItems;
                                // With reverseLayout true, the list runs right to left: the first
                                // speed option sits at the right end.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext(), RecyclerView.HORIZONTAL, true);
                                layoutManager.setStackFromEnd(false);
                                // Keeps detached children from being recycled, so the same item
                                // views can come back when the list is reattached.
                                layoutManager.setRecycleChildrenOnDetach(false);
                                itemsView.setLayoutManager(layoutManager);
                                current = this.binding;
                                if (current != null) {
                                    current.rvItems.setAdapter(this.speedAdapter);
                                    // A new option list is built on every view creation; only the
                                    // matching entry gets selected set, and the others keep
                                    // whatever the model produced.
                                    List<AudioSpeed> speeds = this.getViewModel().createSpeedOptions();

                                    Iterator<AudioSpeed> iterator = speeds.iterator();

                                    AudioSpeed match;
                                    // Linear search for the first option whose speed equals the
                                    // current speed. If the iterator runs out, match ends as null.
                                    while (true) {
                                        if (iterator.hasNext()) {
                                            AudioSpeed candidate = iterator.next();
                                            Float currentSpeed = (Float) this.getViewModel().speed.getValue();
                                            // Exact float comparison: with current speed 1.5F,
                                            // only an option holding exactly 1.5F matches. A null
                                            // current speed matches nothing.
                                            if (!(currentSpeed != null && candidate.speed == currentSpeed.floatValue())) {
                                                continue;
                                            }

                                            match = candidate;
                                            break;
                                        }

                                        // Reached when the options are exhausted, so no item is
                                        // marked selected.
                                        match = null;
                                        break;
                                    }

                                    if (match != null) {
                                        match.selected = true;
                                    }

                                    // Submitted through the adapter's differ with no commit
                                    // callback, so the list updates without any follow-up action.
                                    this.speedAdapter.getDiffer().submitList(speeds, null);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the binding checks above found null; it throws naming the
        // binding property, and the following throw is never executed.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
