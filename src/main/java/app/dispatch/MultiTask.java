/*
 * Packs a kind selector and two untyped slots, target and extra, into one object that can serve as
 * a Realm transaction, an RxJava Consumer or an RxJava Action. Each entry point casts target and
 * extra to the types its branch expects, so the constructor arguments must match the role and kind
 * the object is later used for. execute and run ignore kind. Only accept switches on it, and kind
 * 1 or any other unlisted value falls to the device-rename branch.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;


import com.lanbevia.runaengine.BDBePubView;
import com.evdator.ebook.api.request.ReqSetReadBookUpdate;
import com.evdator.ebook.api.response.ResDeviceList;
import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.ui.setting.DeviceManagerActivity;






import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Iterator;

import app.callback.RealmQueryHelper;

import app.data.RequestDispatcher;

import app.data.ReaderRepository;






import app.listeners.ApiFunctionSet;

import app.listeners.BaseViewerViewModel;

import kotlin.jvm.functions.Function0;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

import kotlin.Pair;


import app.challenge.ChallengeResult;

import app.epub.viewer.EpubViewModel;

import app.config.AppGlobals;
import app.config.AppSettings;


public final class MultiTask implements Consumer, Action, Realm.Transaction {

    public final int kind;

    public final Object target;

    public final Object extra;

    /**
     * Arguments are stored unchecked; a wrong type only shows up as ClassCastException when an
     * entry point runs.
     */
    public MultiTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm realm) {
        Font font = (Font) this.target;
        String str = (String) this.extra;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(font, "$font");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$newPath");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(realm, "r");
        RealmQuery where = realm.where(Font.class);
        // Finds the stored Font whose fontFamily equals the given font's and points it at the new
        // path; if no row matches, the transaction writes nothing.
        Font font2 = (Font) RealmQueryHelper.findFirstByField(realm, where, "fontFamily", font.getFontFamily(), 1);
        if (font2 != null) {
            font2.setPath(str);
        }
    }

    @Override // callbacks.Callback
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ComicViewModel comicViewModel = (ComicViewModel) this.target;
                String str = (String) this.extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(comicViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Pair) obj, "it");
                // The Pair result is only null-checked; the string held in extra is what gets
                // removed from the comic view model.
                comicViewModel.removeAnnotation(str);
                return;
            case 2:
                EpubViewModel epubViewModel = (EpubViewModel) this.target;
                Function0 nullaryFunction = (Function0) this.extra;
                Pair pair = (Pair) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(epubViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nullaryFunction, "$callback");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pair, "$dstr$total$_u24__u24");
                // Only the Pair's first element is used, as the count at the start of the message;
                // a Pair of 3 and anything yields a message beginning with 3.
                int intValue = ((Number) pair.getFirst()).intValue();
                BDBePubView bDBePubView = epubViewModel.epubView;
                // Annotations are redrawn only when the ePub view exists; the message and callback
                // still run when it is null.
                if (bDBePubView != null) {
                    bDBePubView.RecalAnnotation(epubViewModel.annotationItems);
                }
                AppSettings bdbListener = AppGlobals.bdbListener;
                if (bdbListener == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                    throw null;
                }
                // Posted with FALSE as the second value; the text joins the count with the note
                // title from the global settings, which throw above if never set.
                epubViewModel.messageEvent.postValue(new Pair(intValue + "건의 " + bdbListener.getReadingNoteTitle() + "가 삭제되었습니다.", Boolean.FALSE));
                // The callback runs last, after the message is posted.
                nullaryFunction.invoke();
                return;
            case 3:
                ReaderRepository readerRepository = (ReaderRepository) this.target;
                ReqSetReadBookUpdate.Book book = (ReqSetReadBookUpdate.Book) this.extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readerRepository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(book, "$syncData");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "it");
                // The response is only null-checked; reaching this branch is what triggers saving
                // the synced book's position locally.
                readerRepository.saveReadingPosition(book);
                return;
            default:
                DeviceManagerActivity.DeviceAdapter deviceAdapter = (DeviceManagerActivity.DeviceAdapter) this.target;
                DeviceManagerActivity deviceManagerActivity = (DeviceManagerActivity) this.extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceAdapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceManagerActivity, "this$1");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ResDeviceList) obj, "it");
                // Refreshes the device list first, then strips the progress overlay and confirms
                // the rename with a toast.
                deviceAdapter.notifyDataSetChanged();
                ViewGroup viewGroup = (ViewGroup) deviceManagerActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                // Indices run from the last child down to 0, so removing a tagged child never
                // shifts one not yet checked.
                Iterator it = kotlin.ranges.RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
                while (it.hasNext()) {
                    View childAt = viewGroup.getChildAt(((kotlin.collections.IntIterator) it).nextInt());
                    if (childAt != null && kotlin.jvm.internal.Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                        viewGroup.removeView(childAt);
                    }
                }
                Toast.makeText(deviceManagerActivity, "기기 이름이 변경 되었습니다.", 0).show();
                return;
        }
    }

    @Override
    public void run() {
        BaseViewerViewModel baseViewerViewModel = (BaseViewerViewModel) this.target;
        ChallengeResult challengeResult = (ChallengeResult) this.extra;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseViewerViewModel, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(challengeResult, "$item");
        // Ignores kind; the ChallengeResult held in extra is handed to startChallenge on the view
        // model.
        baseViewerViewModel.startChallenge(challengeResult);
    }
}
