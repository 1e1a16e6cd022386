/*
 * Shows the main audio player screen and connects it to the shared AudioViewModel. onAttach
 * registers a back-press callback that saves progress and finishes the activity, and onDetach
 * removes that callback again. onViewCreated may show a one-time guide dialog, subscribes to the
 * model's live values, and wires the control listeners. Last, it installs this fragment as the
 * root's touch listener, where vertical swipes set a level from 0.1 to 1.0 in mutableSpeedInput.
 * The downPoint and currentPoint fields carry touch positions from one event to the next, so a
 * drag is measured from the position of its most recent down event.
 */
package com.evdator.ebook.ui.viewer.new_audio.ui.main;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.home.bookinfo.ScreenClickListener;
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
import audio.AudioMenuClickListener;
import audio.AudioPlaybackClickListener;
import audio.AudioRangeSeekBarListener;
import audio.AudioSeekBarListener;
import audio.AudioSettingsClickListener;
import app.data.AppPreferences;
import app.databinding.PlayerControlsBinding;
import app.ui.dialog.GuideDialogFragment;
import app.home.ViewUpdater;
import player.SkipTimeObserver;
import app.audio.player.ViewObserver;
import app.home2.StateObserver;
import app.viewer.AudioViewModel;
import app.viewer.ObserverDispatcher;
import app.viewer.ViewerObserver;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Also acts as the root view's touch listener, which is how the swipe gesture in onTouch receives
 * its events.
 */
public final class NewAudioMainFragment extends Fragment implements View.OnTouchListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Uses the same supplier pattern as the driving screen, so both resolve AudioViewModel from
     * the store their suppliers return.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(AudioViewModel.class),
            new ViewModelStoreSupplier(this),
            new ViewModelFactorySupplier(this));
    public boolean restored = false;
    /**
     * Created in onAttach and removed in onDetach. Both methods throw if it is missing, so
     * onDetach depends on onAttach having run first.
     */
    public OnBackPressedCallback backCallback;
    public PlayerControlsBinding binding;
    /**
     * Where the last down or pointer-down event landed; each swipe's distance is measured from
     * this point.
     */
    public PointF downPoint = new PointF(0.0F, 0.0F);
    /**
     * The latest up, pointer-up or move position. Its y value alone decides the new level.
     */
    public PointF currentPoint = new PointF(0.0F, 0.0F);
    /** Set while the user drags the seek bar, so that playback does not move it meanwhile. */
    public boolean isSeeking = false;

    public final AudioViewModel getViewModel() {
        return (AudioViewModel) this.viewModel.getValue();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Enabled from the start, so back presses are handled here for as long as the callback
        // stays registered.
        this.backCallback = new 
                OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // Progress is saved before the activity finishes, so the current position
                        // is stored before the screen closes.
                        getViewModel().playerManager.saveProgress(false);
                        requireActivity().finish();
                    }
                };
        OnBackPressedDispatcher dispatcher = this.requireActivity().getOnBackPressedDispatcher();
        OnBackPressedCallback callback = this.backCallback;
        if (callback != null) {
            // Registered with this fragment as its lifecycle owner, so it only handles back
            // presses while the fragment is at least started.
            dispatcher.addCallback(this, callback);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("backCallback");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching; the returned root becomes the fragment view that the later
        // listener setup relies on.
        PlayerControlsBinding inflated = (PlayerControlsBinding) DataBindingUtil.inflate(inflater,
                com.evdator.aladin.R.layout.new_audio_main_fragment, container, false);
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removing the callback here stops back presses from reaching a fragment that is no longer
        // attached.
        OnBackPressedCallback callback = this.backCallback;
        if (callback != null) {
            callback.remove();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("backCallback");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (!Intrinsics.areEqual("standard", "eink")) {
            // The guide check measures the screen's shorter side in pixels and divides it by the
            // density to get its size in inches.
            Context context = this.requireContext();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int minSize = Math.min(metrics.widthPixels, context.getResources()
                    .getDisplayMetrics().heightPixels);
            DisplayMetrics densityMetrics = context.getResources().getDisplayMetrics();
            // Example: a shorter side of 1080 px at 420 dpi gives about 2.57 inches, which is more
            // than 2, so the device counts as a tablet. The guide then shows in either
            // orientation; other devices see it only when not in landscape.
            boolean isTablet = (float) minSize / densityMetrics.densityDpi > 2.0F;
            if (isTablet || this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                AppPreferences preferences = AppPreferences.instance;
                // KEY_GUIDE_AUDIO defaults to true and is set to false before the dialog opens, so
                // the guide appears at most once per stored preference.
                if (preferences.getBoolean("KEY_GUIDE_AUDIO", true)) {
                    preferences.putBoolean2("KEY_GUIDE_AUDIO", false);
                    GuideDialogFragment guideDialog = new 
                            GuideDialogFragment(4);
                    guideDialog.show(this.getChildFragmentManager(), guideDialog.getTag());
                }
            }
        }
        // Observers follow the view lifecycle owner, so they detach when the view is destroyed
        // while the fragment itself may live on.
        this.getViewModel().timeText.observe(this.getViewLifecycleOwner(), new ViewUpdater(this, 9));
        this.getViewModel().currentTitle.observe(this.getViewLifecycleOwner(), new 
                ObserverDispatcher(this, 10));
        this.getViewModel().currentChapter.observe(this.getViewLifecycleOwner(), new ViewerObserver(this, 15));
        this.getViewModel().isReady.observe(this.getViewLifecycleOwner(), new StateObserver(this, 10));
        this.getViewModel().prevSkipTime.observe(this.getViewLifecycleOwner(), new SkipTimeObserver(this, 11));
        this.getViewModel().nextSkipTime.observe(this.getViewLifecycleOwner(), new app.audio.player.ObserverDispatcher(this, 11));
        this.getViewModel().bookmarkFlash.observe(this.getViewLifecycleOwner(), new ViewObserver(this, 11));
        this.getViewModel().isBusy.observe(this.getViewLifecycleOwner(), new LiveDataObserver(this, 12));
        this.getViewModel().currentPosition.observe(this.getViewLifecycleOwner(), new DispatchingObserver(this, 8));
        this.getViewModel().playerState.observe(this.getViewLifecycleOwner(), new FragmentObserver(this, 8));
        // Each listener step re-reads the binding and goes on only when it is non-null; a null at
        // any step jumps to the matching else branch, which throws.
        PlayerControlsBinding current = this.binding;
        if (current != null) {
            current.seekBar.setOnSeekBarChangeListener(new AudioSeekBarListener(this));
            current = this.binding;
            if (current != null) {
                current.rangeSeekBar.setListenerPost(new AudioRangeSeekBarListener(this));
                current = this.binding;
                if (current != null) {
                    current.titleLayout.imageFirst.setOnClickListener(new AudioPlaybackClickListener(this, 0));
                    current = this.binding;
                    if (current != null) {
                        this.binding.titleLayout.imageThird.setOnClickListener(new ViewClickListener(this, 16));
                        current = this.binding;
                        if (current != null) {
                            current.progressImage.setOnClickListener(new ClickDispatcher3(this, 19));
                            current = this.binding;
                            if (current != null) {
                                current.optionButton.setOnClickListener(new ScreenClickListener(this, 18));
                                current = this.binding;
                                if (current != null) {
                                    current.playerImage.setOnClickListener(new ClickDispatcher(this, 26));
                                    current = this.binding;
                                    if (current != null) {
                                        // The action button skips forward through the view model.
                                        current.actionButton.setOnClickListener(v -> getViewModel().skipForward());
                                        current = this.binding;
                                        if (current != null) {
                                            // The back image does not go through the view model:
                                            // it sends the Idle event directly to the
                                            // AudioConnection singleton.
                                            current.backImage.setOnClickListener(v -> app.audio.player.AudioConnection.getInstance().sendMessage(app.state2.ViewEvent.Idle.INSTANCE));
                                            current = this.binding;
                                            if (current != null) {
                                                current.loadingLayout.frameTopRight.setOnClickListener(new AudioPlaybackClickListener(this, 1));
                                                current = this.binding;
                                                if (current != null) {
                                                    current.loadingLayout.frameTopLeft.setOnClickListener(new AudioMenuClickListener(this, 1));
                                                    current = this.binding;
                                                    if (current != null) {
                                                        current.loadingLayout.imageLeft.setOnClickListener(new AudioSettingsClickListener(this, 1));
                                                        current = this.binding;
                                                        if (current != null) {
                                                            current.loadingLayout.frameBottomRight.setOnClickListener(new AudioMenuClickListener(this, 0));
                                                            current = this.binding;
                                                            if (current != null) {
                                                                current.loadingLayout.frameBottomLeft.setOnClickListener(new AudioSettingsClickListener(this, 0));
                                                                current = this.binding;
                                                                if (current != null) {
                                                                    current.titleLayout.imageFourth.setOnClickListener(new FlInkClickListener(this, 19));
                                                                    current = this.binding;
                                                                    if (current != null) {
                                                                        current.titleLayout.imageSecond.setOnClickListener(new ActionClickListener(this, 22));

                                                                        ViewDataBinding rootBinding = this.binding;
                                                                        if (rootBinding != null) {
                                                                            // The touch listener is installed last, after every
                                                                            // control listener is in place; touches on the root
                                                                            // then reach onTouch.
                                                                            rootBinding.getRoot().setOnTouchListener(this);

                                                                        } else {
                                                                            // All these else branches throw the same
                                                                            // uninitialized-property exception naming binding;
                                                                            // the throw null after each one is never reached.
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }

                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Uses the controller of the enclosing NavHostFragment, so the fragment must be hosted by
     * navigation or the lookup throws.
     */
    public final void navigate(NavDirections direction) {
        NavHostFragment.findNavController(this).navigate(direction);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When gesture control is off, every touch is still consumed (true is returned) but does
        // nothing.
        if (!Intrinsics.areEqual(this.getViewModel()
                .useGestureBrightness
                .getValue(), Boolean.TRUE)) {
            return true;
        } else {
            // The current level is required; while mutableSpeedInput holds no value, touches are
            // consumed and ignored.
            Float it = (Float) this.getViewModel().mutableSpeedInput.getValue();
            if (it == null) {
                return true;
            }
            float level = it.floatValue();
            // A null event matches no action, so it only falls through to the final return true.
            boolean isDown = event != null && event.getAction() == MotionEvent.ACTION_DOWN;
            boolean isPointerDown = event != null && event.getAction() == MotionEvent.ACTION_POINTER_DOWN;
            // Down and pointer-down events only record the start point; all other events are
            // measured against that point.
            if (!isDown && !isPointerDown) {
                boolean isUp = event != null && event.getAction() == MotionEvent.ACTION_UP;
                boolean isPointerUp = event != null && event.getAction() == MotionEvent.ACTION_POINTER_UP;
                boolean isMove = event != null && event.getAction() == MotionEvent.ACTION_MOVE;
                // Moves as well as lifts update the level, so it follows the finger during a drag
                // and not just at release.
                if (isUp || isPointerUp || isMove) {
                    this.currentPoint.x = event.getX();
                    this.currentPoint.y = event.getY();
                    // Both deltas are taken from the last recorded down point, not from the
                    // previous move.
                    float dx = this.currentPoint.x - this.downPoint.x;
                    float dy = this.currentPoint.y - this.downPoint.y;
                    // Only a mainly vertical swipe changes the level
                    if (Math.abs(dx) < Math.abs(dy) && Math.abs(dy) > 70.0F) {
                        // Swipes need more than 70 px of vertical travel; the level starts at the
                        // lower bound of 10 and is raised below.
                        float clamped = 10.0F;

                        ViewDataBinding rootBinding = this.binding;
                        if (rootBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Half the root height maps to level 50: the top edge gives 100, the
                        // middle 50 and the bottom edge 0, before clamping.
                        float half = (float) rootBinding.getRoot().getHeight() / 2;
                        if (dy > 0.0F) {
                            // The upward and downward formulas are algebraically the same, so the
                            // level depends only on the current y. Example: height 1000, half 500,
                            // y 200 gives (500-200)*50/500+50 = 80.
                            level = (int) (50.0F - (this.currentPoint.y - half) * 50.0F / half);
                        } else if (dy < 0.0F) {
                            level = (int) ((half - this.currentPoint.y) * 50.0F / half + 50.0F);
                        }

                        // Clamps to the range 10 to 100. Example: y near the bottom gives a level
                        // of 4, which is stored as 10.
                        if (level >= 100.0F) {
                            clamped = 100.0F;
                        } else if (!(level <= 10.0F)) {
                            clamped = level;
                        }

                        // Stored as a fraction, so the model only ever receives values from 0.1 to
                        // 1.0; for example, a level of 80 becomes 0.8.
                        this.getViewModel().mutableSpeedInput.setValue(clamped / 100.0F);
                    }
                }
            } else {
                // The coordinates are relative to the root view, the same space used for the
                // height-based mapping above.
                this.downPoint.x = event.getX();
                this.downPoint.y = event.getY();
            }
            // Every event that gets here is consumed, so the root view never passes touches on to
            // other handlers.
            return true;
        }
    }
}
