/*
 * Marks a stored ReadBook as downloaded and, as an RxJava Function, forwards a request to API.
 * execute() loads the ReadBook for pk through ReadBookModel, copies rental dates and DRM from
 * Info, takes the order number from Info only when the stored one is missing, and stamps the
 * download time. It may then launch IO-dispatcher coroutines that get the save path through a
 * shared Ref. apply() calls API.Companion.request with pk, the Map and info.
 */
package app.api;

import io.reactivex.functions.Function;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.Info;
import com.evdator.ebook.db.data.ReadBook;

import app.date.DateParser;
import app.db.DeleteStatusFileFirstCoroutine;
import app.db.DeleteStatusFileSecondCoroutine;
import app.db.ReadBookModel;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.jvm.internal.Ref;

import kotlin.text.StringsKt;


/**
 * The constructor used decides which method works: execute() needs a ReadBookModel and an Info,
 * while apply() needs a Map and a Boolean argument.
 */
public final class BookDownloadTask implements Function<Object, Object>, Realm.Transaction {
    public final Object owner;
    public final String pk;
    public final Object info;

    @Override
    public final void execute(Realm realm) {
        ReadBookModel model = (ReadBookModel)this.owner;
        String key = this.pk;
        Info bookInfo = (Info)this.info;

        // Each argument is checked first, so a null model, pk or info throws before the Realm is
        // touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "$pk");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookInfo, "$info");

        ReadBook book = model.findReadBook(key);
        // If no ReadBook exists for pk, the transaction changes nothing.
        if (book != null) {
            book.setIsdownload("Y");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The stamp is rendered in the ROK zone whatever the device zone, since format carries
            // that zone and calendar only supplies the instant.
            format.setTimeZone(TimeZone.getTimeZone("ROK"));
            Calendar calendar = Calendar.getInstance(Locale.KOREA);
            String downloadDate = format.format(calendar.getTime());
            book.setDownload(downloadDate);
            book.setRentstartdate(String.valueOf(bookInfo.getRentStartDate()));
            book.setRentenddate(String.valueOf(bookInfo.getRentEndDate()));
            book.setDrm(bookInfo.getDrm());
            String orderNo = book.getOrderno();
            boolean blank;
            // An existing order number is kept; only a null or blank one is replaced from
            // bookInfo.
            if (orderNo != null && !StringsKt.isBlank(orderNo)) {
                blank = false;
            } else {
                blank = true;
            }

            if (blank) {
                book.setOrderno(bookInfo.getOrderno());
            }

            // pathRef lets the coroutines read the save path; it holds "" when the book has no
            // non-blank save path.
            Ref.ObjectRef<String> pathRef = new Ref.ObjectRef<>();
            String savePath = book.getSavepath();
            String value;
            if (savePath != null && !StringsKt.isBlank(savePath)) {
                value = book.getSavepath();
                kotlin.jvm.internal.Intrinsics.checkNotNull(value);
            } else {
                value = "";
            }

            pathRef.element = value;
            // The order number is read again after the replacement above, so a blank one filled
            // from bookInfo counts as present.
            value = book.getOrderno();
            if (value != null && !StringsKt.isBlank(value)) {
                blank = false;
            } else {
                blank = true;
            }

            if (!blank) {
                // The coroutine runs in a new IO scope, and execute() returns without waiting for
                // it.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteStatusFileFirstCoroutine(pathRef, null));
            }

            // The end date read back here is the one just copied from bookInfo.
            Date rentEndDate = DateParser.parse("yyyy-MM-dd HH:mm:ss", String.valueOf(book.getRentenddate()));
            long elapsedDays = Calendar.getInstance().getTime().getTime();
            // Whole days passed since the rental end date.
            elapsedDays = (elapsedDays - rentEndDate.getTime()) / (long)86400000;
            // Division truncates toward zero, so a rental that ended 23 hours ago gives 0 and
            // still launches the second coroutine, as does any future end date; one that ended 30
            // hours ago gives 1 and skips it.
            if (elapsedDays <= (long)0) {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteStatusFileSecondCoroutine(pathRef, null));
            }
        }

    }

    public BookDownloadTask(String pk, Map map, Object info) {
        this.pk = pk;
        this.owner = map;
        this.info = info;
    }

    public BookDownloadTask(ReadBookModel owner, String pk, Info info){
        this.owner = owner;
        this.pk = pk;
        this.info = info;
    }

    @Override
    public Object apply(Object o) throws Exception {
        // The result depends only on the constructor values, pk, the Map and info; the value
        // passed to apply does not change it.
        return API.Companion.request(pk, (Map)owner, info);
    }

}
