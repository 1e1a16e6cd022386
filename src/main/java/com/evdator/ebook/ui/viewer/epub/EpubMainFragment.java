/*
 * Hosts the epub reading screen, binding the epub view and its player footer to an EpubViewModel
 * that holds reading state, the epub view itself and TTS. onCreateView inflates the layout once
 * and applies the stored touch-area setting to the view model and epub view. onViewCreated wires
 * footer buttons, LiveData observers, a share-result subscription and screen capture protection,
 * all of which onDestroyView or the view lifecycle tear down. onClick only acts once pages are
 * calculated, then tells buttons apart by identity to open challenge dialogs, navigate, undo a
 * highlight or start TTS, falling back to a language-data install prompt.
 */
package com.evdator.ebook.ui.viewer.epub;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.click.ClickDispatcher;
import app.click.DispatchingObserver;
import app.click.FragmentObserver;
import app.click.LiveDataObserver;

import app.challenge.dialog.ChallengeNoticeDialog;
import app.challenge.dialog.ChallengeSettingDialog;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;

import app.bookreport.LiveDataObserverDispatcher;

import kotlinx.coroutines.CoroutineStart;
import app.audio.player.ViewObserver;

import app.deeplink.ViewUtilsKt;

import app.epub.viewer.EpubViewModel;
import app.epub.viewer.PageAreaClickListener;
import app.epub.viewer.UndoHighlightCoroutine;

import app.home.ViewUpdater;

import app.home2.StateObserver;

import app.listeners.BaseViewerViewModel;
import app.listeners.PageTurnController;
import app.listeners.TableOfContents;

import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.tts2.EpubTtsFragment;

import app.ui.dialog.ComicMainPresenter;
import app.ui.dialog.GuideDialogFragment;

import androidx.lifecycle.ViewModelKt;
import util.DialogUtils;
import kotlin.jvm.functions.Function2;

import app.config.AppGlobals;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import app.viewer.CaseDispatcher;
import app.viewer.ObserverDispatcher;
import app.viewer.ViewerObserver;

import app.data.AppPreferences;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.Dispatchers;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.BDBePubHistoryItem;
import com.lanbevia.uncapture.UnCapture;

import com.evdator.aladin.R;

import java.util.Collection;
import java.util.Locale;
import java.util.Objects;

import ui.viewer.listeners.EpubLiveDataObserver;
import ui.viewer.listeners.MultiTouchBlocker;
import ui.viewer.listeners.ShareDialogFragment;
import ui.viewer.listeners.TouchBlocker;

import app.databinding.EpubViewBinding;
import app.databinding.PlayerBinding;

/**
 * Most footer buttons route to onClick here, while the repeat button and the LiveData streams use
 * separate dispatcher objects constructed with this fragment and a numeric case.
 */
public final class EpubMainFragment extends ComicMainPresenter<EpubViewModel> implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set in onCreateView and cleared only in onDestroy, so it can outlive the view; every use
     * null-checks it.
     */
    public EpubViewBinding binding;
    public Dialog infoDialog;
    /**
     * Rebuilt on each onViewCreated but only attached to the tts container when the forward button
     * starts TTS.
     */
    public EpubTtsFragment ttsFragment;
    /**
     * Created and started at the end of onViewCreated; onDestroyView releases it and nulls the
     * field.
     */
    public UnCapture screenProtector;
    /**
     * Holds the subscription to ShareDialogFragment.pendingResults so onDestroyView can dispose
     * it.
     */
    private Disposable shareResultsDisposable;

    public EpubMainFragment() {
        // The Kotlin class lets the base presenter supply an EpubViewModel, which is why every
        // getViewModel() result here is cast to that type.
        super(Reflection.getOrCreateKotlinClass(EpubViewModel.class));
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding survives until onDestroy() clears it, so a later onCreateView reuses it. The reading
        // direction and the page area listener are set up only on a fresh inflate.
        if (this.binding == null) {
            // attachToRoot is false because the fragment manager adds the returned root to the
            // container itself.
            EpubViewBinding epubViewBinding = (EpubViewBinding) DataBindingUtil.inflate(layoutInflater, R.layout.epub_main_fragment, viewGroup, false);
            epubViewBinding.setEpubPage((EpubViewModel) getViewModel());
            epubViewBinding.setLifecycleOwner(this);
            this.binding = epubViewBinding;
            EpubViewModel epubViewModel = (EpubViewModel) getViewModel();
            EpubViewBinding epubViewBinding2 = this.binding;
            // The view model keeps the epub view so its later work, and the reads of epubView in
            // onClick and onConfigurationChanged, reach the inflated view.
            epubViewModel.epubView = epubViewBinding2 == null ? null : epubViewBinding2.epubView;
            EpubViewModel epubViewModel2 = epubViewModel;
            // The stored touch-area value defaults to 0 when unset and is matched against each
            // ReadingDirection code.
            int touchArea = AppGlobals.bdbListener.getIntSetting("key_touch_area", 0);
            PageTurnController.ReadingDirection readingDirection = null;
            for (PageTurnController.ReadingDirection direction : PageTurnController.ReadingDirection.values()) {
                if (direction.code == touchArea) {
                    readingDirection = direction;
                    break;
                }
            }
            // Unknown stored values fall back to left-to-right.
            if (readingDirection == null) {
                readingDirection = PageTurnController.ReadingDirection.LTOR;
            }
            epubViewModel2.annotationStore.setDirection(readingDirection);
            // Only the top-to-bottom and bottom-to-top directions turn portrait touch off; every
            // other direction, including the LTOR fallback, turns it on.
            if (readingDirection == PageTurnController.ReadingDirection.TTOB || readingDirection == PageTurnController.ReadingDirection.BTOT) {
                BDBePubView epubView = epubViewModel2.epubView;
                if (epubView != null) {
                    epubView.setTouchPortrait(false);
                }
            } else {
                BDBePubView epubView2 = epubViewModel2.epubView;
                if (epubView2 != null) {
                    epubView2.setTouchPortrait(true);
                }
            }
            BDBePubView epubView3 = epubViewModel2.epubView;
            if (epubView3 != null) {
                // The epub view receives the same code that was read from the setting, or the LTOR
                // code when the stored value matched nothing.
                epubView3.setTouchType(readingDirection.code);
            }
            PageTurnController annotationStore = epubViewModel2.annotationStore;
            PageAreaClickListener pageAreaClickListener = new PageAreaClickListener(epubViewModel2);
            // Fails fast with a NullPointerException if the view model has no annotation store,
            // rather than leaving page-area taps without a listener.
            Objects.requireNonNull(annotationStore);
            annotationStore.listener = pageAreaClickListener;
        }
        EpubViewBinding epubViewBinding3 = this.binding;
        if (epubViewBinding3 == null) {
            return null;
        }
        return epubViewBinding3.getRoot();
    }

    // Drops the view binding.
    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        // Clearing here rather than in onDestroyView keeps the same view tree for a return from
        // the back stack.
        this.binding = null;
        super.onDestroy();
    }

    // Releases the screen capture protection.
    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing first stops share results from reaching this fragment after its views are
        // gone.
        if (this.shareResultsDisposable != null) {
            this.shareResultsDisposable.dispose();
            this.shareResultsDisposable = null;
        }
        UnCapture unCapture = this.screenProtector;
        if (unCapture != null) {
            unCapture.releaseScreenProtect();
        }
        this.screenProtector = null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The language argument is fixed to "kr", matching the Korean locale check made before TTS
        // starts in onClick.
        EpubTtsFragment ttsFragment2 = new EpubTtsFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("key_language", "kr");
        ttsFragment2.setArguments(bundle2);
        this.ttsFragment = ttsFragment2;
        FrameLayout frameLayout = null;
        PlayerBinding playerBinding = null;
        ViewGroup viewGroup = null;
        ViewGroup viewGroup2 = null;
        ImageButton repeatButton = null;
        ImageButton imageButton = null;
        ImageButton imageButton2 = null;
        ImageButton imageButton3 = null;
        ImageButton imageButton4 = null;
        ImageButton imageButton5 = null;
        ImageButton imageButton6 = null;
        ImageButton imageButton7 = null;
        ImageButton imageButton8 = null;
        ImageView imageView = null;
        CardView cardView = null;
        EpubViewBinding epubViewBinding = this.binding;
        FrameLayout frameLayout2 = epubViewBinding == null ? null : epubViewBinding.rightFrame;
        if (frameLayout2 != null) {
            // Raising rightFrame puts it above its sibling views so it is drawn and touched on
            // top.
            frameLayout2.bringToFront();
        }
        EpubViewBinding epubViewBinding2 = this.binding;
        if (!(epubViewBinding2 == null || (playerBinding = epubViewBinding2.footerView) == null)) {
            viewGroup = playerBinding.bottomPanel;
        }
        if (viewGroup != null) {
            // The bottom and top panels get different touch listeners, MultiTouchBlocker and
            // TouchBlocker respectively.
            viewGroup.setOnTouchListener(MultiTouchBlocker.MAIN_INSTANCE);
        }
        EpubViewBinding epubViewBinding3 = this.binding;
        if (!(epubViewBinding3 == null || (playerBinding = epubViewBinding3.footerView) == null)) {
            viewGroup2 = playerBinding.topPanel;
        }
        if (viewGroup2 != null) {
            viewGroup2.setOnTouchListener(TouchBlocker.MAIN_INSTANCE);
        }
        EpubViewBinding epubViewBinding4 = this.binding;
        if (!(epubViewBinding4 == null || (playerBinding = epubViewBinding4.footerView) == null)) {
            repeatButton = playerBinding.repeatButton;
        }
        if (repeatButton != null) {
            // The repeat button is the only footer button sent to ClickDispatcher; onClick has no
            // branch for it.
            repeatButton.setOnClickListener(new ClickDispatcher(this, 23));
        }
        EpubViewBinding epubViewBinding5 = this.binding;
        if (!(epubViewBinding5 == null || (playerBinding = epubViewBinding5.footerView) == null)) {
            imageButton = playerBinding.prevButton;
        }
        if (imageButton != null) {
            // These buttons, iconView and the card view share onClick, which compares the clicked
            // view against each binding field in turn.
            imageButton.setOnClickListener(this);
        }
        EpubViewBinding epubViewBinding6 = this.binding;
        if (!(epubViewBinding6 == null || (playerBinding = epubViewBinding6.footerView) == null)) {
            imageButton2 = playerBinding.nextButton;
        }
        if (imageButton2 != null) {
            imageButton2.setOnClickListener(this);
        }
        EpubViewBinding epubViewBinding7 = this.binding;
        if (!(epubViewBinding7 == null || (playerBinding = epubViewBinding7.footerView) == null)) {
            imageButton3 = playerBinding.playButton;
        }
        if (imageButton3 != null) {
            imageButton3.setOnClickListener(this);
        }
        EpubViewBinding epubViewBinding8 = this.binding;
        if (!(epubViewBinding8 == null || (playerBinding = epubViewBinding8.footerView) == null)) {
            imageButton4 = playerBinding.closeButton;
        }
        if (imageButton4 != null) {
            imageButton4.setOnClickListener(this);
        }
        EpubViewBinding epubViewBinding9 = this.binding;
        if (!(epubViewBinding9 == null || (playerBinding = epubViewBinding9.footerView) == null)) {
            imageButton5 = playerBinding.speedButton;
        }
        if (imageButton5 != null) {
            imageButton5.setOnClickListener(this);
        }
        EpubViewBinding epubViewBinding10 = this.binding;
        if (!(epubViewBinding10 == null || (playerBinding = epubViewBinding10.footerView) == null)) {
            imageButton6 = playerBinding.shuffleButton;
        }
        if (imageButton6 != null) {
            imageButton6.setOnClickListener(this);
        }
        EpubViewBinding epubViewBinding11 = this.binding;
        if (!(epubViewBinding11 == null || (playerBinding = epubViewBinding11.footerView) == null)) {
            imageButton7 = playerBinding.rewindButton;
        }
        if (imageButton7 != null) {
            imageButton7.setOnClickListener(this);
        }
        EpubViewBinding epubViewBinding12 = this.binding;
        if (!(epubViewBinding12 == null || (playerBinding = epubViewBinding12.footerView) == null)) {
            imageButton8 = playerBinding.forwardButton;
        }
        if (imageButton8 != null) {
            imageButton8.setOnClickListener(this);
        }
        EpubViewBinding epubViewBinding13 = this.binding;
        if (!(epubViewBinding13 == null || (imageView = epubViewBinding13.iconView) == null)) {
            imageView.setOnClickListener(this);
        }
        EpubViewBinding epubViewBinding14 = this.binding;
        if (!(epubViewBinding14 == null || (playerBinding = epubViewBinding14.footerView) == null)) {
            cardView = playerBinding.cardView;
        }
        if (cardView != null) {
            cardView.setOnClickListener(this);
        }
        // Shows the epub guide once, on large screens or when isLandscape() is false.
        if (!Objects.equals("standard", "eink")) {
            Context context = requireContext();
            // Shortest screen side in pixels divided by densityDpi gives inches; for example 1080
            // px at 420 dpi is about 2.57, above 2.0, so the guide qualifies whatever the
            // orientation.
            if ((float) Math.min(context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels)
                    / context.getResources().getDisplayMetrics().densityDpi > 2.0F || !((EpubViewModel) getViewModel()).isLandscape()) {
                AppPreferences preferences = AppPreferences.instance;
                // The flag defaults to true when never stored and is cleared before the dialog is
                // shown, so the guide appears at most once even if it is dismissed at once.
                if (preferences.getBoolean("KEY_GUIDE_EPUB", true)) {
                    preferences.putBoolean2("KEY_GUIDE_EPUB", false);
                    GuideDialogFragment guideDialogFragment = new GuideDialogFragment(1);
                    guideDialogFragment.show(getChildFragmentManager(), guideDialogFragment.getTag());
                }
            }
        }
        ((EpubViewModel) getViewModel()).autoPlay.observe(getViewLifecycleOwner(), new EpubLiveDataObserver(this, 0));
        ((EpubViewModel) getViewModel()).isDualPage.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 7));
        ((EpubViewModel) getViewModel()).isLocked.observe(getViewLifecycleOwner(), new DispatchingObserver(this, 5));
        ((EpubViewModel) getViewModel()).autoPageTurn.observe(getViewLifecycleOwner(), new FragmentObserver(this, 3));
        ((EpubViewModel) getViewModel()).isFullScreenLive.observe(getViewLifecycleOwner(), new LiveDataObserverDispatcher(this, 2));
        ((EpubViewModel) getViewModel()).getElapsedTime().observe(getViewLifecycleOwner(), new ViewUpdater(this, 5));
        ((EpubViewModel) getViewModel()).getEventLive().observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 7));
        ((EpubViewModel) getViewModel()).keepScreenOn.observe(getViewLifecycleOwner(), new ViewerObserver(this, 10));
        ((EpubViewModel) getViewModel()).fileOrderingDone.observe(getViewLifecycleOwner(), new StateObserver(this, 3));
        ((EpubViewModel) getViewModel()).hasHistory.observe(getViewLifecycleOwner(), new EpubLiveDataObserver(this, 1));
        ((EpubViewModel) getViewModel()).highlightEvents.observe(getViewLifecycleOwner(), new app.audio.player.ObserverDispatcher(this, 5));
        ((EpubViewModel) getViewModel()).getChallengeStateLive().observe(getViewLifecycleOwner(), new ViewObserver(this, 6));
        // This subscription is disposed in onDestroyView, so its disposal follows the view
        // rather than the view model.
        this.shareResultsDisposable = ShareDialogFragment.pendingResults.observeOn(AndroidSchedulers.mainThread()).subscribe(new CaseDispatcher(this, 17), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Protection must be initialised with the activity, the epub view and leftFrame before it
        // is started. leftFrame and the epub view are null if the binding is missing. onDestroyView() releases
        // the protection.
        UnCapture unCapture = new UnCapture();
        FragmentActivity activity = requireActivity();
        EpubViewBinding epubViewBinding15 = this.binding;
        BDBePubView epubView = epubViewBinding15 == null ? null : epubViewBinding15.epubView;
        if (epubViewBinding15 != null) {
            frameLayout = epubViewBinding15.leftFrame;
        }
        // unCapture is given the epub view and leftFrame from the current binding, or nulls when
        // the binding is absent.
        unCapture.init(activity, epubView, frameLayout);
        unCapture.startScreenProtect();
        this.screenProtector = unCapture;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A null or false pageCalculated skips every branch and only shows the page_calculating
        // toast.
        if (Objects.equals(((EpubViewModel) getViewModel()).pageCalculated.getValue(), Boolean.TRUE)) {
            EpubViewBinding epubViewBinding = this.binding;
            CardView cardView = null;
            ImageButton imageButton = null;
            ImageButton imageButton2 = null;
            ImageButton imageButton3 = null;
            ImageButton imageButton4 = null;
            ImageButton imageButton5 = null;
            ImageButton imageButton6 = null;
            ImageButton imageButton7 = null;
            // When the binding or footer is null the candidate is null, and comparing the non-null
            // clicked view with it fails, so each branch falls through safely.
            if (Objects.equals(view, epubViewBinding == null ? null : epubViewBinding.footerView == null ? cardView : epubViewBinding.footerView.cardView)) {
                Integer num = ((EpubViewModel) getViewModel()).totalPage.getValue();
                if (num != null) {
                    int intValue = num.intValue();
                    // Challenge mode needs at least five pages: with totalPage 3 only the notice
                    // dialog appears, with 120 the flags are set and the setting dialog receives
                    // KEY_MAX_PAGE 120. A null totalPage does nothing.
                    if (intValue < 5) {
                        ChallengeNoticeDialog challengeEndDialog2 = new ChallengeNoticeDialog(null);
                        Bundle bundle = new Bundle();
                        bundle.putInt("KEY_TEXT_RES", R.string.challenge_mode_page_info);
                        challengeEndDialog2.setArguments(bundle);
                        challengeEndDialog2.show(requireActivity().getSupportFragmentManager(), challengeEndDialog2.getTag());
                        return;
                    }
                    EpubViewModel epubViewModel3 = (EpubViewModel) getViewModel();
                    // Both flags are set before the settings dialog opens, so auto page turning
                    // and the lock are on while the challenge is configured.
                    epubViewModel3.autoPageTurn.setValue(Boolean.TRUE);
                    epubViewModel3.isLocked.setValue(Boolean.TRUE);
                    ChallengeSettingDialog challengeSettingDialog = new ChallengeSettingDialog<>(EpubViewModel.class, null);
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("KEY_MAX_PAGE", intValue);
                    challengeSettingDialog.setArguments(bundle2);
                    challengeSettingDialog.show(requireActivity().getSupportFragmentManager(), challengeSettingDialog.getTag());
                    return;
                }
                return;
            }
            EpubViewBinding epubViewBinding2 = this.binding;
            // By identity the footer's prevButton opens the annotation destination, nextButton the
            // style graph, playButton the settings screen and speedButton the search screen.
            if (Objects.equals(view, epubViewBinding2 == null ? null : epubViewBinding2.footerView == null ? imageButton2 : epubViewBinding2.footerView.prevButton)) {
                NavHostFragment.findNavController(this).navigate((int) R.id.epubAnnotationtFragment, (Bundle) null);
                return;
            }
            EpubViewBinding epubViewBinding3 = this.binding;
            if (Objects.equals(view, epubViewBinding3 == null ? null : epubViewBinding3.footerView == null ? imageButton3 : epubViewBinding3.footerView.nextButton)) {
                NavController findNavController = NavHostFragment.findNavController(this);
                Bundle bundle3 = new Bundle();
                findNavController.navigate((int) R.id.action_epubMainFragment_to_nav_graph_epub_style, bundle3);
                return;
            }
            EpubViewBinding epubViewBinding4 = this.binding;
            if (Objects.equals(view, epubViewBinding4 == null ? null : epubViewBinding4.footerView == null ? imageButton4 : epubViewBinding4.footerView.playButton)) {
                NavHostFragment.findNavController(this).navigate((int) R.id.epubSettingFragment, (Bundle) null);
                return;
            }
            EpubViewBinding epubViewBinding5 = this.binding;
            if (Objects.equals(view, epubViewBinding5 == null ? null : epubViewBinding5.footerView == null ? imageButton5 : epubViewBinding5.footerView.closeButton)) {
                ((EpubViewModel) getViewModel()).setOrientationLocked(false);
                return;
            }
            EpubViewBinding epubViewBinding6 = this.binding;
            if (Objects.equals(view, epubViewBinding6 == null ? null : epubViewBinding6.iconView)) {
                ((EpubViewModel) getViewModel()).setOrientationLocked(false);
                return;
            }
            EpubViewBinding epubViewBinding7 = this.binding;
            if (Objects.equals(view, epubViewBinding7 == null ? null : epubViewBinding7.footerView == null ? imageButton6 : epubViewBinding7.footerView.speedButton)) {
                NavController findNavController2 = NavHostFragment.findNavController(this);
                Bundle bundle4 = new Bundle();
                bundle4.putInt("searchType", 0);
                bundle4.putString("searchText", "");
                // Search opens with type 0 and an empty query.
                findNavController2.navigate((int) R.id.action_epubMainFragment_to_searchMetaFragment, bundle4);
                return;
            }
            EpubViewBinding epubViewBinding8 = this.binding;
            if (Objects.equals(view, epubViewBinding8 == null ? null : epubViewBinding8.footerView == null ? imageButton7 : epubViewBinding8.footerView.shuffleButton)) {
                EpubViewModel epubViewModel4 = (EpubViewModel) getViewModel();
                Collection<BDBePubHistoryItem> list = epubViewModel4.historyItems;
                // An empty or missing history list leaves nothing to undo.
                if (list == null || list.isEmpty()) {
                    return;
                }
                BDBePubHistoryItem last = CollectionsKt.last(epubViewModel4.historyItems);
                // The last item is taken and removed before the coroutine starts, so a second tap
                // undoes the next older item rather than the same one.
                CollectionsKt.removeLast(epubViewModel4.historyItems);
                // The undo runs on the main dispatcher in the view model's scope, so it outlives
                // this fragment's view but is cancelled when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(epubViewModel4), Dispatchers.getMain(), CoroutineStart.DEFAULT, (Function2) new UndoHighlightCoroutine(epubViewModel4, last, null));
                return;
            }
            EpubViewBinding epubViewBinding9 = this.binding;
            if (Objects.equals(view, epubViewBinding9 == null ? null : epubViewBinding9.footerView == null ? imageButton : epubViewBinding9.footerView.rewindButton)) {
                // The table of contents is reloaded from the epub view when one exists; navigation
                // to the TOC screen happens either way.
                if (((EpubViewModel) getViewModel()).epubView != null) {
                    EpubViewModel epubViewModel5 = (EpubViewModel) getViewModel();
                    TableOfContents tableOfContents = epubViewModel5.layoutHelper;
                    BDBePubView epubView = epubViewModel5.epubView;
                    Objects.requireNonNull(epubView);
                    tableOfContents.loadToc(epubView.GetToc());
                }
                NavHostFragment.findNavController(this).navigate((int) R.id.epubTocFragment, (Bundle) null);
                return;
            }
            EpubViewBinding epubViewBinding10 = this.binding;
            // Clicks matching none of the earlier views and not this forwardButton end here
            // without effect.
            if (!Objects.equals(view, epubViewBinding10 == null ? cardView : epubViewBinding10.footerView == null ? cardView : epubViewBinding10.footerView.forwardButton)) {
                return;
            }
            // TTS starts only after three checks in order: the book enables TTS, the engine is
            // ready, then Korean is usable; each failure stops with its own outcome.
            if (!Objects.equals(((EpubViewModel) getViewModel()).getTtsEnabledLive().getValue(), Boolean.TRUE)) {
                Toast.makeText(requireContext(), "TTS를 지원하지 않는 책입니다.", Toast.LENGTH_SHORT).show();
                return;
            } else if (!Objects.equals(((EpubViewModel) getViewModel()).getTtsReadyLive().getValue(), Boolean.TRUE)) {
                Toast.makeText(requireContext(), "TTS를 지원하지 않는 기기입니다.", Toast.LENGTH_SHORT).show();
                return;
            } else if (((EpubViewModel) getViewModel()).tts != null && ((EpubViewModel) getViewModel()).tts.isLanguageAvailable(Locale.KOREA) >= 0) {
                EpubViewModel epubViewModel6 = (EpubViewModel) getViewModel();
                epubViewModel6.autoPageTurn.setValue(Boolean.TRUE);
                epubViewModel6.isLocked.setValue(Boolean.TRUE);
                epubViewModel6.autoPageTurn.setValue(Boolean.TRUE);
                epubViewModel6.isLocked.setValue(Boolean.TRUE);
                EpubTtsFragment epubTtsFragment = this.ttsFragment;
                if (epubTtsFragment != null) {
                    EpubViewModel epubViewModel7 = (EpubViewModel) getViewModel();
                    // The panel is marked visible and active before the TTS fragment is placed
                    // into tts_container.
                    epubViewModel7.ttsPanelVisible.setValue(Boolean.TRUE);
                    epubViewModel7.ttsActive.setValue(Boolean.TRUE);
                    ViewUtilsKt.replaceFragment(getActivity(), R.id.tts_container, epubTtsFragment);
                }
                // A result other than 0 (PERMISSION_GRANTED) triggers a request with code 1, whose
                // answer arrives through the activity's permission callback; TTS has already
                // started either way.
                if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.READ_PHONE_STATE") != 0) {
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{"android.permission.READ_PHONE_STATE"}, 1);
                    return;
                }
                return;
            } else {
                // Reached when the view model has no TextToSpeech or Korean data is unavailable;
                // the confirm dialog is given TtsInstallAction as its action, and nothing is shown
                // if the fragment has no activity.
                TtsInstallAction ttsInstallAction = new TtsInstallAction();
                Context context = getActivity();
                if (context != null) {
                    String string = context.getString(R.string.tts_download_language);
                    DialogUtils.showConfirmDialog(context, string, true, ttsInstallAction);
                    return;
                }
                return;
            }
        } else {
            Toast.makeText(getContext(), R.string.page_calculating, Toast.LENGTH_SHORT).show();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        BDBePubView epubView = ((EpubViewModel) getViewModel()).epubView;
        if (epubView != null) {
            // Dual page mode is recomputed from isTwoPageHorizontal on each configuration change,
            // such as a rotation.
            epubView.setDualPageMode(((EpubViewModel) getViewModel()).isTwoPageHorizontal());
        }
    }

    /**
     * Moves to the place last read, as the synced reading position gives it: the spine file and
     * the position in it. A position with no file (0) or no place in it needs no move.
     */
    public final void moveToLastRead(String lastReadDate, int lastReadPercent, int lastReadFile, String lastReadPos) {
        // For example lastReadFile 3 with a non-empty position jumps to file "3"; a file of 0 or
        // below, or a null or empty position, leaves the current page unchanged. The date and
        // percent are not used.
        if (lastReadFile > 0 && lastReadPos != null && !lastReadPos.isEmpty()) {
            ((EpubViewModel) getViewModel()).jumpTo(String.valueOf(lastReadFile), lastReadPos);
        }
    }

    // Opens the installer for the default TTS engine's language data.
    public final class TtsInstallAction extends Lambda implements Function0 {
        public TtsInstallAction() {
            // Arity 0 matches the no-argument Function0 contract.
            super(0);
        }

        @Override
        public Object invoke() {
            Intent intent = new Intent();
            EpubMainFragment epubMainFragment = EpubMainFragment.this;
            // This action is the platform's request to install TTS language data.
            intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
            TextToSpeech tts = ((EpubViewModel) epubMainFragment.getViewModel()).tts;
            if (tts != null) {
                String defaultEngine = tts.getDefaultEngine();
                if (defaultEngine != null) {
                    // Targeting the default engine's package sends the request to the engine in
                    // use; without a TextToSpeech or engine name the intent stays implicit and the
                    // system chooses the handler.
                    intent.setPackage(defaultEngine);
                }
            }
            epubMainFragment.requireContext().startActivity(intent);
            // The action yields NoResult.INSTANCE, as the Function0 contract needs a return
            // value.
            return Unit.INSTANCE;
        }
    }
}
