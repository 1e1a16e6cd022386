/*
 * Two callbacks share one class. The Realm transaction stores a ReadBook: a book with no record
 * under its code is inserted as given, while an existing record takes only the new isdownload
 * value, and only when that value is non-empty and differs. The RxJava consumer runs on an error
 * notification: it has the epub view recalculate annotations, sets deleteLive to a deletion
 * message paired with false, and then invokes the callback.
 */
package app.epub.viewer;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.config.AppGlobals;
import app.config.AppSettings;
import app.db.CommonUtil;
import app.db.ReadBookModel;
import kotlin.jvm.functions.Function0;
import app.viewer.CaseDispatcher;

import kotlin.Pair;
import app.text.StringUtils;

import com.lanbevia.runaengine.BDBePubView;
import com.evdator.ebook.db.data.ReadBook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * One callback type serving two interfaces. Each entry point casts owner, payload and target to
 * different types. Neither entry point reads mode.
 */
public final class ReaderTaskCallback implements io.reactivex.functions.Consumer<Object>, io.realm.Realm.Transaction {
    public final int mode;
    public final Object owner;
    public final Object payload;
    public final Object target;

    public ReaderTaskCallback(Object owner, Object payload, Object target, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
        this.target = target;
    }


    @Override
    public void execute(io.realm.Realm realm) {
        // execute() expects owner to be a ReadBookModel, payload the incoming ReadBook and target
        // the isdownload string.
        ReadBookModel readBookModel = (ReadBookModel) owner;
        ReadBook readBook = (ReadBook) payload;
        String body = (String) target;
        CommonUtil.checkParameterNotNull(readBookModel, "this$0");
        CommonUtil.checkParameterNotNull(readBook, "$newBook");
        CommonUtil.checkParameterNotNull(body, "$isdown");
        String findCode = readBook.getBookcode();
        if (findCode == null) {
            CommonUtil.checkNotNull(findCode);
        }
        ReadBook existing = readBookModel.findReadBook(findCode);
        Object obj = null;
        if (existing != null) {
            obj = existing;
        }
        // No stored record for the code means the incoming book is written as it is.
        if (obj == null) {
            realm.insertOrUpdate(readBook);
        } else {
            ReadBook readBookItem = (ReadBook) obj;
            obj = readBookItem;
            // Example: stored "Y" with body "" keeps "Y", body "Y" keeps "Y", and body "N" gives
            // "N". None of the incoming book's other fields are copied onto the stored record.
            String isdown = (StringUtils.isEmpty(body) || CommonUtil.equalsNullable(readBookItem.getIsdownload(), body)) ? readBookItem.getIsdownload() : body;
            readBookItem.setIsdownload(isdown);
            realm.insertOrUpdate(readBookItem);
        }
    }

    @Override
    public void accept(Object arg) {
        EpubViewModel epubViewModel = (EpubViewModel) owner;
        ArrayList arrayList = (ArrayList) payload;
        Function0 nullaryFunction = (Function0) target;
        Throwable th = (Throwable) arg;
        CommonUtil.checkParameterNotNull(epubViewModel, "this$0");
        CommonUtil.checkParameterNotNull(arrayList, "$delCodeList");
        CommonUtil.checkParameterNotNull(nullaryFunction, "$callback");
        CommonUtil.checkParameterNotNull(th, "it");
        BDBePubView bDBePubView = epubViewModel.epubView;
        // Without an attached epub view, the recalculation is skipped but the message and callback
        // still run.
        if (bDBePubView != null) {
            bDBePubView.RecalAnnotation(epubViewModel.annotationItems);
        }
        androidx.lifecycle.MutableLiveData resultLive = epubViewModel.deleteLive;
        StringBuilder sb = new StringBuilder();
        // The message is the number of deleted codes, a Korean counter word, the reading-note
        // title from bdbListener and a Korean "was deleted" ending; for example, 3 codes gives a
        // message starting "3건의 ".
        sb.append(arrayList.size());
        sb.append("건의 ");
        AppSettings appSettings = AppGlobals.bdbListener;
        if (appSettings == null) {
            CommonUtil.throwLateinitError("bdbListener");
            throw null;
        }
        sb.append(appSettings.getReadingNoteTitle());
        sb.append("가 삭제되었습니다.");
        // LiveData.setValue must be called on the main thread, so this consumer has to run there.
        resultLive.setValue(new Pair(sb.toString(), Boolean.FALSE));
        // The callback runs only after deleteLive has its new value.
        nullaryFunction.invoke();
    }
}
