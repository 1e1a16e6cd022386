/*
 * Handles clicks for many unrelated screens through one listener. The case number given at
 * construction picks a branch of onClick, and the stored object is cast to the type that branch
 * expects, so a number paired with the wrong object fails with ClassCastException. Most branches
 * act directly on that screen: they close it, scroll a list to the top, toggle a view or navigate.
 * The larger ones check discussion text before saving, post a comment update over RxJava, and open
 * spinner dropdowns with a non-focusable popup. They also run the PDF ink toolbar, whose buttons
 * are told apart by view id and share undo and redo state in the ink controller.
 */
package app.click;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Comment;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.PageTouchActivity;
import com.evdator.ebook.ui.home.SeriesBookListActivity;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity;
import com.evdator.ebook.ui.setting.SettingActivity;
import com.evdator.ebook.ui.viewer.epub.setting.EpubSettingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.readnote.NewAudioReadNoteFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFSettingFragment;
import com.radaee.reader.PDFLayoutView;

import app.bdb.model.BdbInkColor;
import app.bookreport.BookReportFragment;
import app.callback.CallbackDispatcher4;
import app.callback.CallbackHandler;
import app.challenge.dialog.ChallengeFragment;
import app.colorpicker.ColorPickerFragment;
import app.databinding.BaseMainBinding;
import app.databinding.ScrollListBinding;
import app.databinding.SearchDiscussionBinding;
import app.declaration.ui.DiscussionSaveAction;
import app.declaration.ui.EmptyUnitLambda;
import app.declaration.ui.EmptyUnitLambdaTwo;
import app.declaration.ui.ReadReportFragment;
import app.home.NoticeDialogFragment;
import app.home.bookinfo.UpdateBookInfoActivity2;
import app.image.LibrarySync;
import app.pdf.InkController;
import app.pdf.InkData;
import app.pdf.InkLineStyle;
import app.pdf.InkTool;
import app.pdf.listener.EraserPopupLambda;
import app.pdf.listener.InkColorLambda;
import app.pdf.listener.LinePopupRefA;
import app.pdf.listener.LinePopupRefB;
import app.pdf.listener.LinePopupRefC;
import app.pdf.listener.LinePopupRefD;
import app.pdfviewer.PdfViewModel;
import app.report.PresenterFragment;
import io.reactivex.rxkotlin.DisposableKt;
import app.setting.NoticeListLambda;
import app.tts2.TtsSettingDialog;
import ui.readbook.MainReadBookFragment;
import ui.viewer.listeners.ShareDialogFragment;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Any case number outside 0 to 23 falls to the default branch, which treats the stored object as
 * the PDF setting fragment.
 */
public final class FlInkClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and is fixed for the listener's lifetime.
     */
    public final int icCaseVal;
    /**
     * The object the branch acts on. Its runtime type must match the case number, and branches
     * only check it for null before casting and using it.
     */
    public final Object objVal;

    /**
     * The value comes first and the case number second. Nothing is checked here, so a mismatched
     * pair only fails on the first click.
     */
    public FlInkClickListener(Object value, int i) {
        this.icCaseVal = i;
        this.objVal = value;
    }

    /**
     * Reads the case and target once, then runs exactly one branch. Every outer branch either
     * returns or throws, so no case falls through into the next.
     */
    @Override
    public final void onClick(View view) {
        // Shared by the two spinner branches, case 17 and default, which pick it from the
        // spinner's runtime type.
        Class<?> popupClass;
        int i = this.icCaseVal;
        Object obj = this.objVal;
        switch (i) {
            case 0:
                // Case 0 empties the name field. Setting the text also runs any TextWatcher
                // attached to that field with the empty text.
                RenameDialog renameDialog = (RenameDialog) obj;
                Intrinsics.checkNotNullParameter( renameDialog, "this$0" );
                ((EditText) renameDialog.getView().findViewById( R.id.et_device_name )).setText( "" );
                return;
            case 1:
                // Cases 1 and 2 only finish their activity.
                PageTouchActivity pageTouchActivity = (PageTouchActivity) obj;
                Intrinsics.checkNotNullParameter( pageTouchActivity, "this$0" );
                pageTouchActivity.finish();
                return;
            case 2:
                UpdateBookInfoActivity2 bookInfoActivity = (UpdateBookInfoActivity2) obj;
                Intrinsics.checkNotNullParameter( bookInfoActivity, "this$0" );
                bookInfoActivity.finish();
                return;
            case 3:
                SeriesBookListActivity seriesBookListActivity = (SeriesBookListActivity) obj;
                Intrinsics.checkNotNullParameter( seriesBookListActivity, "this$0" );
                // A null binding means the view was never bound. It raises
                // UninitializedPropertyAccessException naming binding instead of scrolling.
                ScrollListBinding scrollListBinding = seriesBookListActivity.binding;
                if (scrollListBinding != null) {
                    // scrollTo jumps to the top at once, without animation.
                    scrollListBinding.scrollView.scrollTo( 0, 0 );
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException( "binding" );
                    throw null;
                }
            case 4:
                UpdateBookInfoActivity updateBookInfoActivity = (UpdateBookInfoActivity) obj;
                Intrinsics.checkNotNullParameter( updateBookInfoActivity, "this$0" );
                // The toggle must run first because the next line reads the new selected state:
                // selected shows the writer intro (0) and unselected hides it (8).
                updateBookInfoActivity.getBinding().writerMoreButton.setSelected( !updateBookInfoActivity.getBinding().writerMoreButton.isSelected() );
                updateBookInfoActivity.getBinding().writerIntroText.setVisibility( updateBookInfoActivity.getBinding().writerMoreButton.isSelected() ? 0 : 8 );
                return;
            case 5:
                NoticeDialogFragment noticeDialogFragment = (NoticeDialogFragment) obj;
                Intrinsics.checkNotNullParameter( noticeDialogFragment, "this$0" );
                noticeDialogFragment.dismiss();
                return;
            case 6:
                BookReportFragment bookReportFragment = (BookReportFragment) obj;
                Intrinsics.checkNotNullParameter( bookReportFragment, "this$0" );
                Context context = bookReportFragment.getContext();
                // setFlags replaces any flags on the new Intent with the given value rather than
                // adding to them.
                Intent intent = new Intent( context, BookReportListDetailActivityV2.class ).setFlags( 603979776 );
                Intrinsics.checkNotNullExpressionValue( intent, "Intent(context, BookRepo…FLAG_ACTIVITY_SINGLE_TOP)" );
                // These keys and values must match what the detail activity reads: isshowimage is
                // true and isReport is false here.
                intent.putExtra( "isshowimage", true );
                intent.putExtra( "isReport", false );
                bookReportFragment.startActivity( intent );
                return;
            case 7:
                BookEditActivity bookEditActivity = (BookEditActivity) obj;
                Intrinsics.checkNotNullParameter( bookEditActivity, "this$0" );
                BaseMainBinding baseMainBinding = bookEditActivity.binding;
                if (baseMainBinding != null) {
                    // Jumps the list to adapter position 0 without animation; an unset binding
                    // throws as in case 3.
                    baseMainBinding.rvList.scrollToPosition( 0 );
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException( "binding" );
                    throw null;
                }
            case 8:
                MainReadBookFragment mainReadBookFragment = (MainReadBookFragment) obj;
                Intrinsics.checkNotNullParameter( mainReadBookFragment, "this$0" );
                // Hides the more-menu bottom view with GONE; this branch never shows it again.
                mainReadBookFragment.getBinding().bookMoreBottomView.getRoot().setVisibility( 8 );
                return;
            case 9:
                PresenterFragment presenterFragment = (PresenterFragment) obj;
                Intrinsics.checkNotNullParameter( presenterFragment, "this$0" );
                // Sends the idle state to the action listener. A null listener makes this click a
                // no-op.
                ResultListener annotationClickListener = presenterFragment.getActionListener();
                if (annotationClickListener != null) {
                    annotationClickListener.onResult( UiAction.IdleState.instance );
                }
                return;
            case 10:
                LoungeBookDiscussionListActivity discussionListActivity = (LoungeBookDiscussionListActivity) obj;
                Intrinsics.checkNotNullParameter( discussionListActivity, "this$0" );
                Editable text = ((EditText) discussionListActivity.findViewById( R.id.et_discussion_text )).getText();
                Intrinsics.checkNotNullExpressionValue( text, "et_discussion_text.text" );
                kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm;
                String message;
                // Blank input, meaning empty or whitespace only, skips the word check and shows
                // the message asking for at least one character.
                if (!kotlin.text.StringsKt.isBlank( text )) {
                    String str = ((EditText) discussionListActivity.findViewById( R.id.et_discussion_text )).getText().toString();
                    Intrinsics.checkNotNullParameter( str, "word" );
                    // The text is rejected when it contains any non-blank forbidden word
                    boolean allowed = true;
                    // A null word list allows any text. Each non-blank word is matched
                    // case-sensitively as a substring. For example, with text "good day" and words
                    // ["", "day"], the empty entry is skipped and "day" rejects the text.
                    Iterable iterable = LibrarySync.visibleCodes;
                    if (iterable != null) {
                        for (String word : (Iterable<String>) iterable) {
                            if (!kotlin.text.StringsKt.isBlank( word ) && kotlin.text.StringsKt.contains( str, word, false )) {
                                allowed = false;
                            }
                        }
                    }
                    if (allowed) {
                        // Only accepted text reaches the save action, and only after the
                        // activity's network check.
                        discussionListActivity.checkNetworkThen( new DiscussionSaveAction( discussionListActivity ) );
                        return;
                    }
                    // Rejected text shows the forbidden-word message with this confirm callback
                    // instead of saving.
                    onConfirm = EmptyUnitLambda.instance;
                    message = "금칙어가 들어 있습니다.";
                } else {
                    onConfirm = EmptyUnitLambdaTwo.instance;
                    message = "한글자 이상 입력하세요.";
                }
                // Both failure paths end in the same alert, with the chosen message, false and the
                // chosen callback passed through unchanged.
                EvdatorActivity.Companion.showAcceptAlertFor( discussionListActivity, message, false, onConfirm );
                return;
            case 11:
                LoungeBookReportDetailActivity loungeBookReportDetailActivity = (LoungeBookReportDetailActivity) obj;
                Intrinsics.checkNotNullParameter( loungeBookReportDetailActivity, "this$0" );
                ((NestedScrollView) loungeBookReportDetailActivity.findViewById( R.id.sv_bookreport_area )).scrollTo( 0, 0 );
                return;
            case 12:
                ReadReportFragment readReportFragment = (ReadReportFragment) obj;
                Intrinsics.checkNotNullParameter( readReportFragment, "this$0" );
                SearchDiscussionBinding searchDiscussionBinding = readReportFragment.binding;
                if (searchDiscussionBinding != null) {
                    // smoothScrollToPosition animates to the first item, unlike the instant jumps
                    // in cases 3, 7 and 11.
                    searchDiscussionBinding.discussionList.smoothScrollToPosition( 0 );
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException( "binding" );
                    throw null;
                }
            case 13:
                LoungeDiscussionDetailActivity discussionDetailActivity = (LoungeDiscussionDetailActivity) obj;
                Intrinsics.checkNotNullParameter( discussionDetailActivity, "this$0" );
                // Only users other than the report's author send an update; when the author taps,
                // the click does nothing.
                if (!Intrinsics.areEqual( discussionDetailActivity.userId, discussionDetailActivity.report.getUserid() )) {
                    Integer mycount = discussionDetailActivity.report.getMycount();
                    // Type is A only when the own count is exactly 0, so a null count gives R, 0
                    // gives A and 3 gives R.
                    String type = mycount == null || mycount.intValue() != 0 ? "R" : "A";
                    // Uses the first comment, or a new empty Comment when the report has none.
                    Comment comment = discussionDetailActivity.report.getComments().size() <= 0 ? new Comment() : (Comment) discussionDetailActivity.report.getComments().get( 0 );
                    Intrinsics.checkNotNull( comment );
                    HomeAPI api = discussionDetailActivity.api;
                    String token = LibrarySync.Companion.getUserToken();
                    String code = discussionDetailActivity.report.getCode();
                    Intrinsics.checkNotNull( code );
                    // Results are delivered on the Android main thread, so the handlers run where
                    // views may be touched.
                    io.reactivex.Single observeOn = api.SetReportCommentUpdate( token, type, code, comment, 1 ).observeOn( io.reactivex.android.schedulers.AndroidSchedulers.mainThread() );
                    // ConsumerSingleObserver calls its first consumer on success and its second on
                    // error.
                    io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>( new CallbackDispatcher4( discussionDetailActivity, 18 ), new CallbackHandler( discussionDetailActivity, 14 ) );
                    observeOn.subscribe( observer );
                    // The observer joins the activity's dispose bag so it is disposed with the
                    // others. If the bag is unset, UninitializedPropertyAccessException is thrown
                    // after subscribe has already run.
                    io.reactivex.disposables.CompositeDisposable disposeBag = discussionDetailActivity.disposeBag;
                    if (disposeBag != null) {
                        DisposableKt.addTo( observer, disposeBag );
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException( "disposeBag" );
                        throw null;
                    }
                }
                return;
            case 14:
                SettingActivity settingActivity = (SettingActivity) obj;
                Intrinsics.checkNotNullParameter( settingActivity, "this$0" );
                // Runs the notice-list action only after the activity's network check.
                settingActivity.checkNetworkThen( new NoticeListLambda( settingActivity ) );
                return;
            case 15:
                ChallengeFragment challengeFragment = (ChallengeFragment) obj;
                Intrinsics.checkNotNullParameter( challengeFragment, "this$0" );
                // Stops the challenge in the view model before the dialog goes away.
                challengeFragment.getViewModel().stopChallenge();
                challengeFragment.dismiss();
                return;
            case 16:
                ShareDialogFragment shareDialogFragment = (ShareDialogFragment) obj;
                Intrinsics.checkNotNullParameter( shareDialogFragment, "this$0" );
                // pendingResults is static, so subscribers outside this dialog receive the IMAGE
                // target paired with the share text.
                io.reactivex.subjects.PublishSubject pendingResults = ShareDialogFragment.pendingResults;
                ShareDialogFragment.ShareTarget target = ShareDialogFragment.ShareTarget.IMAGE;
                String shareText = shareDialogFragment.shareText;
                // The share text must be set before the tap. If it is unset, nothing is published
                // and the exception is thrown before dismiss, so the dialog stays open.
                if (shareText != null) {
                    pendingResults.onNext( new kotlin.Pair<>( target, shareText ) );
                    shareDialogFragment.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException( "text" );
                    throw null;
                }
            case 17:
                EpubSettingFragment epubSettingFragment = (EpubSettingFragment) obj;
                Intrinsics.checkNotNullParameter( epubSettingFragment, "this$0" );
                Spinner spinner = epubSettingFragment.bottomInfoSpinner;
                if (spinner != null) {
                    // Make the dropdown popup non-focusable before opening it
                    try {
                        if (spinner instanceof AppCompatSpinner) {
                            popupClass = AppCompatSpinner.class;
                        } else {
                            popupClass = Spinner.class;
                        }
                        // Reads the spinner's private mPopup field by reflection. AppCompatSpinner
                        // and the framework Spinner each declare their own field, so the class
                        // comes from the runtime type.
                        Field declaredField = popupClass.getDeclaredField( "mPopup" );
                        declaredField.setAccessible( true );
                        Object popup = declaredField.get( spinner );
                        // The popup is changed only when it is the matching ListPopupWindow type;
                        // otherwise nothing is changed and the dropdown still opens below.
                        Class<?> popupWindowClass = spinner instanceof AppCompatSpinner ? ListPopupWindow.class : android.widget.ListPopupWindow.class;
                        if (popupWindowClass.isInstance( popup )) {
                            // The inner mPopup is the PopupWindow that is shown. With focusable
                            // false it does not take window focus when it opens.
                            Field declaredField2 = popupWindowClass.getDeclaredField( "mPopup" );
                            declaredField2.setAccessible( true );
                            Object popupProxy = declaredField2.get( popup );
                            if (popupProxy instanceof PopupWindow) {
                                ((PopupWindow) popupProxy).setFocusable( false );
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Any reflection failure is swallowed above, so the spinner still opens. The
                    // field is read again, and an unset one throws naming sp_bottom_info.
                    Spinner spinner2 = epubSettingFragment.bottomInfoSpinner;
                    if (spinner2 != null) {
                        spinner2.performClick();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException( "sp_bottom_info" );
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException( "sp_bottom_info" );
                    throw null;
                }
            case 18:
                TtsSettingDialog ttsSettingDialog = (TtsSettingDialog) obj;
                Intrinsics.checkNotNullParameter( ttsSettingDialog, "this$0" );
                // Pitch steps up by one and is capped at 20: 19 becomes 20, and 20 or more is set
                // to 20.
                if (ttsSettingDialog.pitchIndex >= 20) {
                    ttsSettingDialog.pitchIndex = 20;
                } else {
                    ttsSettingDialog.pitchIndex++;
                }
                // Passes the stored index so the displayed pitch matches the field.
                ttsSettingDialog.refreshPitch( ttsSettingDialog.pitchIndex );
                return;
            case 19:
                NewAudioMainFragment newAudioMainFragment = (NewAudioMainFragment) obj;
                Intrinsics.checkNotNullParameter( newAudioMainFragment, "this$0" );
                // Navigates with the to_driving action id alone; no arguments are passed.
                newAudioMainFragment.navigate( new androidx.navigation.ActionOnlyNavDirections( R.id.to_driving ) );
                return;
            case 20:
                NewAudioReadNoteFragment readNoteFragment = (NewAudioReadNoteFragment) obj;
                Intrinsics.checkNotNullParameter( readNoteFragment, "this$0" );
                // The edit button and the select-cancel button share this: each tap flips edit mode.
                readNoteFragment.getNoteListViewModel().editModeState.setValue( !Boolean.TRUE.equals( readNoteFragment.getNoteListViewModel().editMode.getValue() ) );
                return;
            case 21:
                NewAudioSettingFragment newAudioSettingFragment = (NewAudioSettingFragment) obj;
                Intrinsics.checkNotNullParameter( newAudioSettingFragment, "this$0" );
                // Returns to the previous destination of this fragment's navigation controller.
                NavHostFragment.findNavController( newAudioSettingFragment ).navigateUp();
                return;
            case 22:
                PDFAnnotationFragment annotationFragment = (PDFAnnotationFragment) obj;
                Intrinsics.checkNotNullParameter( annotationFragment, "this$0" );
                annotationFragment.selectTab( 2 );
                return;
            case 23:
                // Set by the two paths that end in the shared toast at the bottom: ink not yet
                // available, and a locked page.
                Context toastContext;
                int messageResId;
                PDFMainFragment pdfMainFragment = (PDFMainFragment) obj;
                Intrinsics.checkNotNullParameter( pdfMainFragment, "this$0" );
                // While the page is locked only the back and magnify buttons work
                if (!((PdfViewModel) pdfMainFragment.getViewModel()).isPageLocked ||
                        kotlin.collections.CollectionsKt.listOf( new Integer[]{R.id.btn_ink_back, R.id.btn_ink_magnify} ).contains( view.getId() )) {
                    // Buttons are told apart by view id, so one listener instance can serve every
                    // ink toolbar button.
                    switch (view.getId()) {
                        case R.id.btn_ink:
                            // Ink mode starts only when dualPageEnabled is true. Otherwise the
                            // break leaves this switch and the ink_calculating toast is shown
                            // below.
                            if (!((PdfViewModel) pdfMainFragment.getViewModel()).dualPageEnabled) {
                                toastContext = pdfMainFragment.requireContext();
                                messageResId = R.string.ink_calculating;
                                break;
                            } else {
                                PdfViewModel viewModel = pdfMainFragment.getViewModel();
                                // A missing layout view is skipped, but the view model state below
                                // still switches to ink mode.
                                PDFLayoutView layoutView = viewModel.pdfLayoutView;
                                if (layoutView != null) {
                                    layoutView.setInkMode( true );
                                }
                                viewModel.inkToolbarVisible.setValue( true );
                                viewModel.inkMode.setValue( true );
                                viewModel.menuVisible.setValue( false );
                                InkController inkController = viewModel.inkHelper;
                                if (inkController == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException( "inkHelper" );
                                    throw null;
                                }
                                // Entering ink mode always resets to the free pen with line shape.
                                // It then refreshes the colors for that tool and publishes the
                                // tool to observers.
                                InkTool tool = InkTool.FREE_PEN;
                                inkController.tool = tool;
                                inkController.shape = InkLineStyle.LINE;
                                viewModel.updateInkColors( tool );
                                androidx.lifecycle.MutableLiveData<InkTool> toolType = viewModel.inkToolType;
                                InkController inkController2 = viewModel.inkHelper;
                                if (inkController2 != null) {
                                    toolType.setValue( inkController2.tool );
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException( "inkHelper" );
                                    throw null;
                                }
                            }
                        case R.id.btn_ink_back:
                            pdfMainFragment.getViewModel().exitInkMode();
                            return;
                        case R.id.btn_ink_color:
                            // With no tool selected the click does nothing, and the eraser has no
                            // color, so it gets an error toast instead of the picker.
                            InkTool currentTool = ((PdfViewModel) pdfMainFragment.getViewModel()).inkToolTypeLiveData.getValue();
                            if (currentTool != null) {
                                if (currentTool != InkTool.ERASER) {
                                    if (currentTool != InkTool.ERASER) {
                                        // While the color list is still null the click does
                                        // nothing.
                                        List<BdbInkColor> colors = ((PdfViewModel) pdfMainFragment.getViewModel()).colorListLiveData.getValue();
                                        if (colors == null) {
                                            return;
                                        }
                                        int inkColor = pdfMainFragment.getViewModel().getInkColor( currentTool );
                                        // Rebuilds the color from its red, green and blue parts,
                                        // which forces alpha to full: 0x80FF0000 becomes
                                        // 0xFFFF0000.
                                        int rgb = Color.rgb( Color.red( inkColor ), Color.green( inkColor ), Color.blue( inkColor ) );
                                        InkColorLambda colorLambda = new InkColorLambda( pdfMainFragment, currentTool );
                                        Fragment colorPickerFragment = new ColorPickerFragment( colors, rgb, colorLambda );
                                        androidx.fragment.app.FragmentTransaction transaction = pdfMainFragment.getChildFragmentManager().beginTransaction();
                                        // The picker is added to the child fragment manager under
                                        // its own tag, which is null for a fragment not yet added.
                                        // commit applies the transaction asynchronously.
                                        transaction.add( colorPickerFragment, colorPickerFragment.getTag() );
                                        transaction.commit();
                                        return;
                                    } else {
                                        return;
                                    }
                                } else {
                                    Toast.makeText( pdfMainFragment.requireContext(), pdfMainFragment.getString( R.string.pdf_ink_error_select_color ), 0 ).show();
                                    return;
                                }
                            } else {
                                return;
                            }
                        case R.id.btn_ink_eraser:
                            // Each tool button hands the view model its tool together with the
                            // popup callback for that button.
                            pdfMainFragment.getViewModel().setInkTool( InkTool.ERASER, new EraserPopupLambda( pdfMainFragment ) );
                            return;
                        case R.id.btn_ink_hight01:
                            pdfMainFragment.getViewModel().setInkTool( InkTool.FREE_HIGH, new LinePopupRefC( pdfMainFragment ) );
                            return;
                        case R.id.btn_ink_hight02:
                            pdfMainFragment.getViewModel().setInkTool( InkTool.LINE_HIGH, new LinePopupRefD( pdfMainFragment ) );
                            return;
                        case R.id.btn_ink_magnify:
                            pdfMainFragment.getViewModel().setPageLocked( null );
                            return;
                        case R.id.btn_ink_next:
                            InkController redoController = ((PdfViewModel) pdfMainFragment.getViewModel()).inkHelper;
                            if (redoController == null) {
                                Intrinsics.throwUninitializedPropertyAccessException( "inkHelper" );
                                throw null;
                            }
                            // Take the last redo step, toggle its items and move it to the undo stack
                            List redoItems = (List) kotlin.collections.CollectionsKt.removeLast( redoController.redoStack );
                            // A single-item step flips that item's hidden state. A multi-item step
                            // is shown again only when all its items are hidden, and is otherwise
                            // hidden whole. For example, step [a, b] with hidden {a} adds b, and
                            // replaying it would then remove both.
                            if (redoItems.size() == 1) {
                                InkData redoItem = (InkData) kotlin.collections.CollectionsKt.first( redoItems );
                                if (redoController.hiddenItems.contains( redoItem )) {
                                    redoController.hiddenItems.remove( redoItem );
                                } else {
                                    redoController.hiddenItems.add( redoItem );
                                }
                            } else if (redoController.hiddenItems.containsAll( redoItems )) {
                                redoController.hiddenItems.removeAll( redoItems );
                            } else {
                                redoController.hiddenItems.addAll( redoItems );
                            }
                            // Moving the step to the undo stack lets the undo button flip the same
                            // items back. The redraw and the history notice follow the state
                            // change so both see the new stacks.
                            redoController.undoStack.add( redoItems );
                            redoController.inkLayer.redraw();
                            redoController.notifyHistoryChanged();
                            return;
                        case R.id.btn_ink_pen01:
                            pdfMainFragment.getViewModel().setInkTool( InkTool.FREE_PEN, new LinePopupRefA( pdfMainFragment ) );
                            return;
                        case R.id.btn_ink_pen02:
                            pdfMainFragment.getViewModel().setInkTool( InkTool.LINE_PEN, new LinePopupRefB( pdfMainFragment ) );
                            return;
                        case R.id.btn_ink_pre:
                            InkController undoController = ((PdfViewModel) pdfMainFragment.getViewModel()).inkHelper;
                            if (undoController == null) {
                                Intrinsics.throwUninitializedPropertyAccessException( "inkHelper" );
                                throw null;
                            }
                            // Take the last undo step, toggle its items and move it to the redo stack
                            List undoItems = (List) kotlin.collections.CollectionsKt.removeLast( undoController.undoStack );
                            if (undoItems.size() == 1) {
                                InkData undoItem = (InkData) kotlin.collections.CollectionsKt.first( undoItems );
                                if (undoController.hiddenItems.contains( undoItem )) {
                                    undoController.hiddenItems.remove( undoItem );
                                } else {
                                    undoController.hiddenItems.add( undoItem );
                                }
                            } else if (undoController.hiddenItems.containsAll( undoItems )) {
                                undoController.hiddenItems.removeAll( undoItems );
                            } else {
                                undoController.hiddenItems.addAll( undoItems );
                            }
                            // The undone step becomes the next redo step, followed by a redraw and
                            // a history notice as in redo.
                            undoController.redoStack.add( undoItems );
                            undoController.inkLayer.redraw();
                            undoController.notifyHistoryChanged();
                            return;
                        // Ids not listed here are ignored.
                        default:
                            return;
                    }
                } else {
                    // A locked page blocks every other ink button and shows the magnify hint
                    // instead.
                    toastContext = pdfMainFragment.requireContext();
                    messageResId = R.string.pdf_ink_magnify_enable_info;
                }
                // Toast duration 0 is LENGTH_SHORT; both toast paths meet here.
                Toast.makeText( toastContext, pdfMainFragment.getString( messageResId ), 0 ).show();
                return;
            default:
                // Opens the page-effect spinner the same way case 17 opens its spinner. Reflection
                // failures are swallowed, and an unset field throws naming sp_pdf_page_effect.
                PDFSettingFragment pdfSettingFragment = (PDFSettingFragment) obj;
                Intrinsics.checkNotNullParameter( pdfSettingFragment, "this$0" );
                Spinner spinner3 = pdfSettingFragment.pageEffectSpinner;
                if (spinner3 != null) {
                    // Make the dropdown popup non-focusable before opening it
                    try {
                        if (spinner3 instanceof AppCompatSpinner) {
                            popupClass = AppCompatSpinner.class;
                        } else {
                            popupClass = Spinner.class;
                        }
                        // Same two-level mPopup lookup as case 17: the spinner's popup first, then
                        // the PopupWindow inside it.
                        Field declaredField3 = popupClass.getDeclaredField( "mPopup" );
                        declaredField3.setAccessible( true );
                        Object popup2 = declaredField3.get( spinner3 );
                        Class<?> popupWindowClass2 = spinner3 instanceof AppCompatSpinner ? ListPopupWindow.class : android.widget.ListPopupWindow.class;
                        if (popupWindowClass2.isInstance( popup2 )) {
                            Field declaredField4 = popupWindowClass2.getDeclaredField( "mPopup" );
                            declaredField4.setAccessible( true );
                            Object popupProxy2 = declaredField4.get( popup2 );
                            if (popupProxy2 instanceof PopupWindow) {
                                ((PopupWindow) popupProxy2).setFocusable( false );
                            }
                        }
                    } catch (Exception e2) {
                    }
                    Spinner spinner4 = pdfSettingFragment.pageEffectSpinner;
                    if (spinner4 != null) {
                        spinner4.performClick();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException( "sp_pdf_page_effect" );
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException( "sp_pdf_page_effect" );
                    throw null;
                }
        }
    }
}
