/*
 * Routes LiveData values from many screens through one Observer. The kind fixed at construction
 * selects a switch branch, and that branch casts target to its own screen or view model before the
 * new value updates it. Branches cover playback speed, an empty-list image, list mode, download
 * file type, filter radio colors, challenge progress, comic annotations and brightness, EPUB text
 * to speech, keep-screen-on and search, audio events, driving and player progress, and the audio
 * table of contents. Any throwable from a branch, checked or not, is rethrown unchanged.
 */
package app.viewer;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.audio.AudioTocItem;
import app.audio.callback.DrmErrorCallback;
import app.audio.callback.LastReadMoveCallback;
import app.audio.player.AudioConnection;
import app.audio.toc.NewAudioTocAdapter;
import app.bookfilter.FilterFragment;
import app.challenge.ChallengeResult;
import app.challenge.dialog.ChallengeFinishFragment;
import app.challenge.dialog.ViewModelFragment;
import tallaren.ComicStyleSettingFragment;
import app.data.AppPreferences;
import app.databinding.CategoryListBinding;
import app.databinding.ChallengeRunBindingBase;
import app.databinding.CollapsingHeaderBinding;
import app.databinding.PlayerControlsBinding;
import app.databinding.ViewerPageBarBinding;
import app.deeplink.ThemeHelper;
import app.dispatch.ComicViewModel;
import app.drm.TimeFormatter;
import app.epub.EpubSearchingFragment;
import app.epub.viewer.EpubViewModel;
import app.home.CategoryListFragment;
import app.readingtime.LastReadBook;
import app.state2.DownloadEvent;
import app.tts.TtsServiceController;
import app.util.DialogUtils;
import app.util.ImageLoader;

import com.lanbevia.bdbebookengine.viewer.epub.tts.BDBTTSService;
import com.lanbevia.runaengine.BDBePubView;
import com.evdator.aladin.R;
import com.evdator.ebook.ui.RangeSeekBar;
import com.evdator.ebook.ui.home.recommend.RecommendDetailActivity;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;
import com.evdator.ebook.ui.viewer.comic.annotation.ComicAnnotationFragment2;
import com.evdator.ebook.ui.viewer.epub.EpubActivity;
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;
import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity;
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewAudioTocFragment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ui.download.MainDownloadBookFragment;

/**
 * kind and target must be paired to match, since nothing checks them together; a mismatch only
 * fails with ClassCastException at the first cast once a value arrives.
 */
public final class ViewerObserver implements Observer {
    // Selects which screen's handler runs for the observed value.
    public final int kind;
    /**
     * The screen, fragment or view model that the chosen branch acts on; its runtime type must be
     * the one that branch casts to.
     */
    public final Object target;

    public ViewerObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object state) {
        // Every branch runs inside this try so anything thrown goes through rethrow; this lets
        // checked exceptions, such as those thrown in case 15, leave onChanged, which declares
        // none.
        try {
            switch (this.kind) {
                case 0:
                    AudioViewModel audioViewModel = (AudioViewModel) this.target;
                    // The value is the new playback speed; a null value fails the not-null check
                    // just below, before the player is touched.
                    Float speed = (Float) state;
                    // Each branch starts by checking that target is not null; a null target fails
                    // under the parameter name this$0.
                    Intrinsics.checkNotNullParameter(audioViewModel, "this$0");
                    AudioConnection audioConnection = audioViewModel.playerManager;
                    Intrinsics.checkNotNullExpressionValue(speed, "it");
                    float speedValue = speed.floatValue();
                    // The speed goes straight to the player connection, with no range check in
                    // this branch.
                    audioConnection.setPlaybackSpeed(speedValue);
                    return;
                case 1:
                    CategoryListFragment categoryListFragment = (CategoryListFragment) this.target;
                    Boolean isVisibility = (Boolean) state;
                    int categoryDefault = CategoryListFragment.DEFAULT_VALUE2;
                    Intrinsics.checkNotNullParameter(categoryListFragment, "this$0");
                    CategoryListBinding categoryListBinding = categoryListFragment.getBinding();
                    // The binding is null when the fragment has no view, and then the update is
                    // skipped without error.
                    ImageView imageView = categoryListBinding == null ? null : categoryListBinding.emptyImage;
                    if (imageView != null) {
                        Intrinsics.checkNotNullExpressionValue(isVisibility, "isVisibility");
                        // 0 is VISIBLE and 8 is GONE, so true shows the empty-list image and false
                        // removes it from layout; a null Boolean fails the check above.
                        imageView.setVisibility(isVisibility.booleanValue() ? 0 : 8);
                        return;
                    }
                    return;
                case 2:
                    RecommendDetailActivity recommendDetailActivity = (RecommendDetailActivity) this.target;
                    // A null view type fails the not-null check before applyListMode runs.
                    Integer viewType = (Integer) state;
                    int recommendDefault = RecommendDetailActivity.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(recommendDetailActivity, "this$0");
                    Intrinsics.checkNotNullExpressionValue(viewType, "viewType");
                    recommendDetailActivity.applyListMode(viewType);
                    return;
                case 3:
                    MainDownloadBookFragment downloadFragment = (MainDownloadBookFragment) this.target;
                    String fileType = (String) state;
                    int downloadState = MainDownloadBookFragment.DEFAULT_STATE;
                    Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
                    // A null file type is ignored; otherwise the value is stored in preferences
                    // first and then in the fragment field, so the saved choice and the live one
                    // agree.
                    if (fileType != null) {
                        AppPreferences.instance.putString2("KEY_DOWNLOAD_FILE_TYPE", fileType);
                        downloadFragment.fileType = fileType;
                        return;
                    }
                    return;
                case 4:
                    FilterFragment filterFragment = (FilterFragment) this.target;
                    String bookType = (String) state;
                    int filterDefault = FilterFragment.DEFAULT_FILTER;
                    Intrinsics.checkNotNullParameter(filterFragment, "this$0");
                    if (bookType != null) {
                        int checkedId;
                        // The switch on hashCode, confirmed with equals, maps a type name to a
                        // radio id, and a name that matches no case, or a hash match with a
                        // different string, falls back to cb_all. For example "EPUB" hashes to
                        // 2135160, passes equals and gives cb_epub.
                        switch (bookType.hashCode()) {
                            // The zero-hash case picks cb_all whatever equals returns.
                            case 0:
                                bookType.equals("");
                                checkedId = R.id.cb_all;
                                break;
                            case 79058:
                                if (bookType.equals("PDF")) {
                                    checkedId = R.id.cb_pdf;
                                    break;
                                }
                                checkedId = R.id.cb_all;
                                break;
                            case 2135160:
                                if (bookType.equals("EPUB")) {
                                    checkedId = R.id.cb_epub;
                                    break;
                                }
                                checkedId = R.id.cb_all;
                                break;
                            case 62628790:
                                if (bookType.equals("AUDIO")) {
                                    checkedId = R.id.cb_audio;
                                    break;
                                }
                                checkedId = R.id.cb_all;
                                break;
                            case 64305723:
                                if (bookType.equals("COMIC")) {
                                    checkedId = R.id.cb_comic;
                                    break;
                                }
                                checkedId = R.id.cb_all;
                                break;
                            default:
                                checkedId = R.id.cb_all;
                                break;
                        }
                        RadioGroup group = filterFragment.getBinding().rgSortBookTypeArea;
                        Intrinsics.checkNotNullExpressionValue(group, "binding.rgSortBookTypeArea");
                        filterFragment.updateRadioTextColors(group, checkedId);
                        return;
                    }
                    return;
                case 5:
                    ViewModelFragment challengeFragment = (ViewModelFragment) this.target;
                    // Idle results are ignored. Running and timed results redraw the progress
                    // views, and any other result type returns after its page has been read.
                    ChallengeResult result = (ChallengeResult) state;
                    int challengeNone = ViewModelFragment.NONE;
                    Intrinsics.checkNotNullParameter(challengeFragment, "this$0");
                    int current = 0;
                    if (result instanceof ChallengeResult.ChallengeIdle) {
                        return;
                    }
                    // page is unboxed without a null check, so a result with a null page throws
                    // NullPointerException here.
                    Integer page = result.page;
                    // A negative page counts as zero, so page -1 leaves current at 0 and gives a 0
                    // percent bar.
                    boolean pageValid = !(page.intValue() < 0);
                    Integer validPage = pageValid ? page : null;
                    if (validPage != null) {
                        current = validPage.intValue();
                    }
                    String progressTitle;
                    String infoText;
                    // In running mode current and total count pages: page 30 of 120 shows "30 /
                    // 120" and passes 90 remaining pages into the finish-page string.
                    if (result instanceof ChallengeResult.ChallengeRunning) {
                        progressTitle = current + " / " + result.total;
                        Locale locale = Locale.getDefault();
                        String string = challengeFragment.getString(R.string.challenge_finish_page);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.challenge_finish_page)");
                        String finishMsg = String.format(locale, string, Arrays.copyOf(new Object[]{Integer.valueOf(result.total - current)}, 1));
                        Intrinsics.checkNotNullExpressionValue(finishMsg, "java.lang.String.format(locale, format, *args)");
                        infoText = finishMsg;
                    } else if (!(result instanceof ChallengeResult.ChallengeTimed)) {
                        return;
                    } else {
                        // In timed mode current and total are seconds. With 3725 seconds left: h =
                        // 1, m = 62 - 60 = 2 and seconds = 3725 - 3600 - 120 = 5, shown as
                        // 01:02:05, while the info string gets 3725 / 60 = 62 whole minutes.
                        int remainSeconds = result.total - current;
                        long sec = remainSeconds;
                        long h = TimeUnit.SECONDS.toHours(sec);
                        long m = TimeUnit.SECONDS.toMinutes(sec) - TimeUnit.HOURS.toMinutes(h);
                        long seconds = (sec - TimeUnit.HOURS.toSeconds(h)) - TimeUnit.MINUTES.toSeconds(m);
                        Locale timeLocale = Locale.getDefault();
                        Object[] timeParts = {Long.valueOf(h), Long.valueOf(m), Long.valueOf(seconds)};
                        String timeText = String.format(timeLocale, "%02d:%02d:%02d", Arrays.copyOf(timeParts, timeParts.length));
                        Intrinsics.checkNotNullExpressionValue(timeText, "java.lang.String.format(locale, format, *args)");
                        Locale messageLocale = Locale.getDefault();
                        String timeFormat = challengeFragment.getString(R.string.challenge_menu_time_info);
                        Intrinsics.checkNotNullExpressionValue(timeFormat, "getString(R.string.challenge_menu_time_info)");
                        infoText = String.format(messageLocale, timeFormat, Arrays.copyOf(new Object[]{Integer.valueOf(remainSeconds / 60)}, 1));
                        Intrinsics.checkNotNullExpressionValue(infoText, "java.lang.String.format(locale, format, *args)");
                        progressTitle = timeText;
                    }
                    // The float multiply comes before the divide, so 30 of 120 gives 25. A total
                    // of 0 makes the division yield infinity or NaN, which the int cast turns into
                    // Integer.MAX_VALUE or 0.
                    int progressPercent = (int) ((float) current * 100 / result.total);
                    // Each read of binding repeats the uninitialized-property check, so a fragment
                    // whose binding was never set fails at this first access with
                    // UninitializedPropertyAccessException.
                    ChallengeRunBindingBase maxBinding = challengeFragment.binding;
                    if (maxBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // ProgressBar clamps progress to its max, so the max is set first; in the
                    // other order, progress above the old max would be clipped.
                    maxBinding.progressBar.setMax(result.total);
                    ChallengeRunBindingBase progressBinding = challengeFragment.binding;
                    if (progressBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    progressBinding.progressBar.setProgress(current);
                    ChallengeRunBindingBase percentBinding = challengeFragment.binding;
                    if (percentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The percent is written into remainText and the page or time text into
                    // contentTitleText.
                    percentBinding.remainText.setText(progressPercent + "%");
                    ChallengeRunBindingBase contentBinding = challengeFragment.binding;
                    if (contentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    contentBinding.contentTitleText.setText(progressTitle);
                    ChallengeRunBindingBase infoBinding = challengeFragment.binding;
                    if (infoBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView infoView = infoBinding.titleText;
                    Locale infoLocale = Locale.getDefault();
                    String infoFormat = challengeFragment.getString(R.string.challenge_menu_info);
                    Intrinsics.checkNotNullExpressionValue(infoFormat, "getString(R.string.challenge_menu_info)");
                    // The running or timed info text computed above is embedded in the menu-info
                    // format string.
                    String infoMessage = String.format(infoLocale, infoFormat, Arrays.copyOf(new Object[]{infoText}, 1));
                    Intrinsics.checkNotNullExpressionValue(infoMessage, "java.lang.String.format(locale, format, *args)");
                    infoView.setText(infoMessage);
                    // Reaching or passing the total ends the challenge. Observers are removed
                    // first, so later values can neither redraw the views nor open a second finish
                    // dialog, and then the finish dialog is shown.
                    if (current >= result.total) {
                        challengeFragment.getViewModel().getChallengeStateLive().removeObservers(challengeFragment.getViewLifecycleOwner());
                        Date date = new Date();
                        String pattern = "yyyy.MM.dd HH:mm";
                        if (TextUtils.isEmpty(pattern)) {
                            pattern = "yyyy-MM-dd HH:mm:ss";
                        }
                        // SimpleDateFormat uses the default locale and time zone, so the finish
                        // time is local, for example in the form 2024.01.31 18:05, and reaches the
                        // dialog under KEY_DATE.
                        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                        String dateString = sdf.format(date);
                        Intrinsics.checkNotNullExpressionValue(dateString, "sdf.format(date)");
                        Class<?> fragmentClass = challengeFragment.clazz;
                        Intrinsics.checkNotNullParameter(fragmentClass, "clazz");
                        // The dialog is built from the fragment's clazz value. show uses the
                        // activity's fragment manager, so requireActivity throws if the fragment
                        // is no longer attached.
                        ChallengeFinishFragment challengeFinishFragment = new ChallengeFinishFragment(fragmentClass, null);
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_DATE", dateString);
                        challengeFinishFragment.setArguments(bundle);
                        challengeFinishFragment.show(challengeFragment.requireActivity().getSupportFragmentManager(), challengeFinishFragment.getTag());
                        return;
                    }
                    return;
                case 6:
                    ComicMainFragment comicMainFragment = (ComicMainFragment) this.target;
                    List annotations = (List) state;
                    int comicDefault = ComicMainFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(comicMainFragment, "this$0");
                    ((ComicViewModel) comicMainFragment.getViewModel()).selectAnnotationForPage();
                    return;
                case 7:
                    ComicAnnotationFragment2 annotationFragment = (ComicAnnotationFragment2) this.target;
                    List selectedAnnotations = (List) state;
                    int annotationInitial = ComicAnnotationFragment2.INITIAL_VALUE;
                    Intrinsics.checkNotNullParameter(annotationFragment, "this$0");
                    Intrinsics.checkNotNullExpressionValue(selectedAnnotations, "it");
                    // The adapter is given the observed list object itself as its selection.
                    annotationFragment.adapter.selectedItems = selectedAnnotations;
                    // The two colors swap with the selection: when nothing is selected, title and
                    // count use unsetValue and the subtitle uses overlayColor, and when anything
                    // is selected this is reversed.
                    int textColor = selectedAnnotations.isEmpty() ? annotationFragment.unsetValue : annotationFragment.overlayColor;
                    int subTextColor = !selectedAnnotations.isEmpty() ? annotationFragment.unsetValue : annotationFragment.overlayColor;
                    CollapsingHeaderBinding titleBinding = annotationFragment.binding;
                    if (titleBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    titleBinding.titleText.setTextColor(textColor);
                    CollapsingHeaderBinding countBinding = annotationFragment.binding;
                    if (countBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    countBinding.countText.setTextColor(textColor);
                    CollapsingHeaderBinding subtitleBinding = annotationFragment.binding;
                    if (subtitleBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    subtitleBinding.subtitleText.setTextColor(subTextColor);
                    CollapsingHeaderBinding labelBinding = annotationFragment.binding;
                    if (labelBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // An empty selection shows the bare label, and otherwise the count is appended
                    // in parentheses, so three selected items give the label with "(3)".
                    labelBinding.titleText.setText(selectedAnnotations.isEmpty() ? "삭제" : "삭제(" + selectedAnnotations.size() + ")");
                    return;
                case 8:
                    ComicStyleSettingFragment styleSettingFragment = (ComicStyleSettingFragment) this.target;
                    Float brightnessValue = (Float) state;
                    int styleDefault = ComicStyleSettingFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(styleSettingFragment, "this$0");
                    // The brightness fraction becomes a percent from 1 to 100. 0.456 gives 45,
                    // since the int cast truncates; 0 or less gives 1, and above 1.0 keeps the
                    // starting 100. A null value throws when it is unboxed.
                    int brightness = 100;
                    int progress = (int) (brightnessValue * 100);
                    if (progress < 1) {
                        brightness = 1;
                    } else if (progress <= 100) {
                        brightness = progress;
                    }
                    // Without a view the lookup yields null, and the cast view's setProgress then
                    // throws NullPointerException.
                    View brightnessRoot = styleSettingFragment.getView();
                    ((SeekBar) (brightnessRoot == null ? null : brightnessRoot.findViewById(R.id.sb_brightness))).setProgress(brightness);
                    View percentRoot = styleSettingFragment.getView();
                    ((TextView) (percentRoot != null ? percentRoot.findViewById(R.id.tv_percent) : null)).setText(brightness + "%");
                    return;
                case 9:
                    EpubActivity epubActivity = (EpubActivity) this.target;
                    Boolean ttsEnabled = (Boolean) state;
                    int epubFlags = EpubActivity.NO_FLAGS;
                    Intrinsics.checkNotNullParameter(epubActivity, "this$0");
                    Intrinsics.checkNotNullExpressionValue(ttsEnabled, "it");
                    // True binds the speech service only if it is not yet bound, storing this
                    // activity as the shared context and its view model as the listener, then
                    // starts the service unless it is already running. False calls release
                    // instead.
                    if (ttsEnabled.booleanValue()) {
                        TtsServiceController.listener = epubActivity.getViewModel();
                        if (!TtsServiceController.bound) {
                            TtsServiceController.context = epubActivity;
                            // Flag 1 is Context.BIND_AUTO_CREATE, so the bind creates the service
                            // if it does not exist yet.
                            epubActivity.bindService(new Intent(TtsServiceController.context, BDBTTSService.class), TtsServiceController.TTSConnect, 1);
                        }
                        if (!TtsServiceController.serviceRunning) {
                            Intent ttsIntent = new Intent(TtsServiceController.context, BDBTTSService.class);
                            Context ttsContext = TtsServiceController.context;
                            // If the shared context is null, the start request is skipped.
                            if (ttsContext != null) {
                                ttsContext.startService(ttsIntent);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    TtsServiceController.release();
                    return;
                case 10:
                    EpubMainFragment epubMainFragment = (EpubMainFragment) this.target;
                    Boolean keepScreenOn = (Boolean) state;
                    int epubMainDefault = EpubMainFragment.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(epubMainFragment, "this$0");
                    // The last applied value is cached on the view model, so the window flag
                    // changes only when the value differs. A null value equal to a null cache is
                    // skipped; a null value otherwise fails the not-null check below.
                    if (!Intrinsics.areEqual(keepScreenOn, ((EpubViewModel) epubMainFragment.getViewModel()).keepScreenOnApplied)) {
                        Intrinsics.checkNotNullExpressionValue(keepScreenOn, "it");
                        if (keepScreenOn.booleanValue()) {
                            ImageLoader.applyKeepScreenOn(epubMainFragment);
                        } else {
                            ImageLoader.clearKeepScreenOn(epubMainFragment);
                        }
                        ((EpubViewModel) epubMainFragment.getViewModel()).keepScreenOnApplied = keepScreenOn;
                        return;
                    }
                    return;
                case 11:
                    EpubSearchMetaFragment searchMetaFragment = (EpubSearchMetaFragment) this.target;
                    Integer searchStatus = (Integer) state;
                    int searchMetaDefault = EpubSearchMetaFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(searchMetaFragment, "this$0");
                    // Status 0 shows the line under the search field. -1 and 1 hide it. Null or any other
                    // value leaves it as it is.
                    if (searchStatus != null && searchStatus.intValue() == 0) {
                        searchMetaFragment.getBinding().searchLine.setVisibility(View.VISIBLE);
                        return;
                    }
                    if ((searchStatus != null && searchStatus.intValue() == -1) || (searchStatus != null && searchStatus.intValue() == 1)) {
                        searchMetaFragment.getBinding().searchLine.setVisibility(View.GONE);
                        return;
                    }
                    return;
                case 12:
                    EpubSearchingFragment searchingFragment = (EpubSearchingFragment) this.target;
                    String searchText = (String) state;
                    int searchingDefault = EpubSearchingFragment.defaultIndex;
                    Intrinsics.checkNotNullParameter(searchingFragment, "this$0");
                    // An empty or null query shows the root with the enter-text prompt and starts
                    // no search. Otherwise the no-result text is set first, and the search then
                    // runs on the page view model's EPUB view if there is one.
                    if (searchText == null || searchText.length() == 0) {
                        // 8 is GONE, so the root is only made visible when it was hidden.
                        if (searchingFragment.getBinding().clRoot.getVisibility() == 8) {
                            searchingFragment.getBinding().clRoot.setVisibility(View.VISIBLE);
                        }
                        searchingFragment.getBinding().tvTitle.setText(searchingFragment.getString(R.string.need_input_search_text));
                        return;
                    }
                    if (searchingFragment.getBinding().clRoot.getVisibility() == 8) {
                        searchingFragment.getBinding().clRoot.setVisibility(View.VISIBLE);
                    }
                    searchingFragment.getBinding().tvTitle.setText(searchingFragment.getString(R.string.search_no_result, searchText));
                    Intrinsics.checkNotNullExpressionValue(searchText, "it");
                    BDBePubView epubView = searchingFragment.getPageViewModel().epubView;
                    if (epubView != null) {
                        epubView.Search(searchText);
                    }
                    return;
                case 13:
                    NewAudioActivity newAudioActivity = (NewAudioActivity) this.target;
                    DownloadEvent audioEvent = (DownloadEvent) state;
                    int audioInitial = NewAudioActivity.INITIAL_VALUE;
                    Intrinsics.checkNotNullParameter(newAudioActivity, "this$0");
                    // Each event subtype gets its own UI. Queued opens a last-read alert, Error
                    // shows a short toast, Status shows a fixed toast and Size opens the DRM error
                    // dialog; any other event is ignored.
                    if (audioEvent instanceof DownloadEvent.Queued) {
                        DownloadEvent.Queued queued = (DownloadEvent.Queued) audioEvent;
                        LastReadBook book = queued.queue;
                        boolean restart = queued.restart;
                        String lastReadDate = book.lastReadDate;
                        Intrinsics.checkNotNullParameter(lastReadDate, "OriDate");
                        String readDateText = "";
                        try {
                            // The stored date is parsed as yyyy-MM-dd HH:mm:ss and reformatted. If
                            // parsing fails, the date text stays empty and the alert is still
                            // shown with the percent.
                            Date parsedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(lastReadDate);
                            String formattedDate = new SimpleDateFormat("yyyy년 MM월 dd일 HH시 mm분").format(parsedDate);
                            Intrinsics.checkNotNullExpressionValue(formattedDate, "new_format.format(date)");
                            readDateText = formattedDate;
                        } catch (Exception e) {
                            Intrinsics.stringPlus("toDateFormat: ", e);
                        }
                        String moveMessage = newAudioActivity.getString(R.string.move_server_last_read_audio, readDateText, Integer.valueOf(book.lastReadPercent));
                        Intrinsics.checkNotNullExpressionValue(moveMessage, "getString(R.string.move_…lastBook.lastReadPercent)");
                        // The callback is built with the activity, the restart flag and the book
                        // from this queued event.
                        DialogUtils.showAlert(newAudioActivity, moveMessage, R.string.ok, true, new LastReadMoveCallback(newAudioActivity, restart, book));
                        return;
                    } else if (audioEvent instanceof DownloadEvent.Error) {
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(newAudioActivity, ((DownloadEvent.Error) audioEvent).message, 0).show();
                        return;
                    } else if (audioEvent instanceof DownloadEvent.Status) {
                        Intrinsics.checkNotNullExpressionValue(audioEvent, "it");
                        DownloadEvent.Status status = (DownloadEvent.Status) audioEvent;
                        int messageId;
                        // Status is handled as a closed set: Done and Cancelled each map to one
                        // message id, and any other status throws NoWhenBranchMatchedException.
                        if (Intrinsics.areEqual(status, DownloadEvent.Status.Done.INSTANCE)) {
                            messageId = R.string.no_timer_set;
                        } else {
                            if (!Intrinsics.areEqual(status, DownloadEvent.Status.Cancelled.INSTANCE)) {
                                throw new kotlin.NoWhenBranchMatchedException();
                            }
                            messageId = R.string.remove_bookmark_finish;
                        }
                        Toast.makeText(newAudioActivity, messageId, 0).show();
                        return;
                    } else if (audioEvent instanceof DownloadEvent.Size) {
                        // The size field is read as an error code; a null code, or a null result
                        // from formatErrorCode, falls back to the fixed DRM error message.
                        Number errorCode = ((DownloadEvent.Size) audioEvent).size;
                        String errorMessage = errorCode != null ? ThemeHelper.formatErrorCode(errorCode.longValue()) : null;
                        if (errorMessage == null) {
                            errorMessage = "DRM 복호화 오류가 발생했습니다. 다시 다운로드 해 주시기 바랍니다. 그래도 안되면 고객센터로 문의해주시기 바랍니다.";
                        }
                        DialogUtils.showErrorAlert(newAudioActivity, errorMessage, false, new DrmErrorCallback(newAudioActivity));
                        return;
                    } else {
                        return;
                    }
                case 14:
                    NewAudioDrivingFragment drivingFragment = (NewAudioDrivingFragment) this.target;
                    Integer playPercent = (Integer) state;
                    int drivingDefault = NewAudioDrivingFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(drivingFragment, "this$0");
                    // Null values are dropped, and so are updates while seekChanging is set, so
                    // incoming progress does not move the bar during a change.
                    if (playPercent != null && !drivingFragment.seekChanging) {
                        int value = playPercent.intValue();
                        ViewerPageBarBinding viewerPageBarBinding = drivingFragment.binding;
                        if (viewerPageBarBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        viewerPageBarBinding.sbPage.setProgress(value);
                        ViewerPageBarBinding subtitlePageBarBinding = drivingFragment.binding;
                        if (subtitlePageBarBinding != null) {
                            // The same value sets both the bar and, through formatTime, the
                            // subtitle text.
                            subtitlePageBarBinding.tvSubtitle.setText(TimeFormatter.helper.formatTime(value));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    return;
                case 15:
                    NewAudioMainFragment mainFragment = (NewAudioMainFragment) this.target;
                    AudioTocItem tocItem = (AudioTocItem) state;
                    int mainDefault = NewAudioMainFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                    // A null item is ignored. Otherwise the title, seek bar, range bar and total
                    // time are all reset to this item's duration.
                    if (tocItem != null) {
                        PlayerControlsBinding titleControls = mainFragment.binding;
                        if (titleControls == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        titleControls.currentTimeText.setText(tocItem.title);
                        PlayerControlsBinding maxControls = mainFragment.binding;
                        if (maxControls == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        maxControls.seekBar.setMax(tocItem.duration);
                        PlayerControlsBinding rangeControls = mainFragment.binding;
                        if (rangeControls == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The range bar is set to span 0 to duration in steps of 1, with the left
                        // value at 0. A negative duration throws, and if isValidStep rejects the
                        // range a checked Exception is thrown, which rethrow lets escape.
                        RangeSeekBar rangeSeekBar = rangeControls.rangeSeekBar;
                        int max = tocItem.duration;
                        rangeSeekBar.valueType = 6;
                        rangeSeekBar.minValue = 0.0f;
                        rangeSeekBar.maxValue = max;
                        rangeSeekBar.stepValue = 1;
                        rangeSeekBar.leftValue = 0.0f;
                        if (max < 0.0f) {
                            throw new Exception("Min value can't be higher than max value");
                        } else if (rangeSeekBar.isValidStep(0.0f, max, 1)) {
                            // Both handle positions are reset to the ends, and postInvalidate
                            // schedules a redraw instead of drawing now.
                            rangeSeekBar.leftPosition = 0.0d;
                            rangeSeekBar.rightPosition = 1.0d;
                            rangeSeekBar.postInvalidate();
                            PlayerControlsBinding totalControls = mainFragment.binding;
                            if (totalControls == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView totalTimeView = totalControls.totalTimeText;
                            TimeFormatter.Helper timeFormatter = TimeFormatter.helper;
                            totalTimeView.setText(timeFormatter.formatTime(tocItem.duration));
                            // While isSeeking is set, only the max, range and total time change
                            // and the current-position views keep their values. Otherwise, for a
                            // duration of 300 and curTime of 120, the bar shows 120 of 300.
                            if (!mainFragment.isSeeking) {
                                PlayerControlsBinding progressControls = mainFragment.binding;
                                if (progressControls == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                progressControls.seekBar.setProgress(tocItem.curTime);
                                PlayerControlsBinding currentControls = mainFragment.binding;
                                if (currentControls == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                currentControls.rangeSeekBar.setCurrentValue(tocItem.curTime);
                                PlayerControlsBinding percentControls = mainFragment.binding;
                                if (percentControls == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                percentControls.percentText.setText(timeFormatter.formatTime(tocItem.curTime));
                                return;
                            }
                            return;
                        } else {
                            throw new Exception("Incorrect min/max/step, it must be: (maxValue - minValue) % stepValue == 0f");
                        }
                    } else {
                        return;
                    }
                default:
                    // Kind 16 and above, and any negative kind, land here.
                    NewAudioTocFragment tocFragment = (NewAudioTocFragment) this.target;
                    List tocList = (List) state;
                    int tocDefault = NewAudioTocFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(tocFragment, "this$0");
                    if (tocList != null) {
                        NewAudioTocAdapter newAudioTocAdapter = tocFragment.adapter;
                        Objects.requireNonNull(newAudioTocAdapter);
                        // AsyncListDiffer compares the new list with the old one in the background
                        // and updates the adapter when it finishes; null means no commit callback.
                        newAudioTocAdapter.asyncDiffer.submitList(tocList, null);
                        return;
                    }
                    return;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged, checked or not, and no
        // RuntimeException is ever returned; callers write throw rethrow(th) only so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
