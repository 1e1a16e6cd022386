/*
 * Wraps a string code and a kind so that one object can serve as an RxJava mapping step, a Realm
 * transaction or a consumer. apply() either sends a request with an Authorization header built
 * from the code, maps a read-book edit response, or builds a device-list request. execute()
 * deletes the Report whose code matches. accept() opens a Realm and runs a kind 2 copy of this
 * object as the transaction, so the response it receives only triggers that deletion.
 */
package app.data;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.request.ReqAppNoti;
import com.evdator.ebook.api.request.ReqSetReadingNoteListUpdate;
import com.evdator.ebook.api.request.ReqUserDeviceCheck;
import com.evdator.ebook.api.request.ReqUserDeviceList;
import com.evdator.ebook.api.response.ResGetReadBookEdit;
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.callback.RealmQueryHelper;
import app.db.CommonUtil;
import app.realm.sync.EventBusHolder;

import io.realm.Realm;
import io.realm.RealmQuery;

import kotlin.collections.MapsKt;

public final class BookCodeAction implements io.reactivex.functions.Function<Object, Object>, io.reactivex.functions.Consumer<Object>, io.realm.Realm.Transaction {

    public final int kind;
    /**
     * Used to build the Authorization header in apply() and to match the Report code in execute();
     * accept() passes it on unchanged.
     */
    public final String bookCode;

    public BookCodeAction(String code, int kind) {
        this.kind = kind;
        this.bookCode = code;
    }

    @Override
    public Object apply(Object obj) {
        Object dispatch;
        switch (kind) {
            case 1: {
                // The header value comes from CommonUtil.formatMessage with a single space and the
                // code; kinds 1 and 4 and the default branch build it the same way.
                dispatch = API.Companion.request((ReqAppNoti) obj, MapsKt.mapOf(new kotlin.Pair<>("Authorization", CommonUtil.formatMessage(" ", bookCode))));
                break;
            }
            case 3: {
                dispatch = new HomeAPI().mapReadBookEdit(bookCode, (ResGetReadBookEdit) obj);
                break;
            }
            case 4: {
                dispatch = API.Companion.request((ReqSetReadingNoteListUpdate) obj, MapsKt.mapOf(new kotlin.Pair<>("Authorization", CommonUtil.formatMessage(" ", bookCode))));
                break;
            }
            case 5: {
                String statusCd = bookCode;
                String s = (String) obj;
                // Kind 5 uses the incoming string only for its null check; the request carries the
                // stored code as its data.
                CommonUtil.checkParameterNotNull(statusCd, "$statusCd");
                CommonUtil.checkParameterNotNull(s, "it");
                ReqUserDeviceList deviceList = new ReqUserDeviceList();
                deviceList.setData(statusCd);
                dispatch = (Object) deviceList;
                break;
            }
            // Kinds 0 and 2, and any other unlisted kind, land here and expect a
            // ReqUserDeviceCheck.
            default: {
                ReqUserDeviceCheck check = (ReqUserDeviceCheck) obj;
                CommonUtil.checkParameterNotNull(check, "it");
                dispatch = API.Companion.request(
                    check,
                    MapsKt.mapOf(new kotlin.Pair<>("Authorization", CommonUtil.formatMessage(" ", bookCode))));
            }
        }

        return dispatch;
    }

    @Override
    public void execute(Realm run) {
        String s = this.bookCode;
        RealmQuery query = run.where(Report.class);
        // When no Report matches the code, nothing is deleted.
        Report q = (Report) RealmQueryHelper.findFirstByField(run, query, "code", s, 1);
        if (q != null) {
            q.deleteFromRealm();
        }
    }

    @Override
    public void accept(final Object ths) {
        String groupCode = this.bookCode;
        final ResSetReadingNoteUpdate ResSetProComment = (ResSetReadingNoteUpdate) ths;
        CommonUtil.checkParameterNotNull((Object) groupCode, "$bookCode");
        CommonUtil.checkParameterNotNull((Object) ResSetProComment, "it");
        Realm realm = EventBusHolder.getRealmOrNull();
        // When no Realm is available, the deletion is skipped.
        if (realm != null) {
            try {
                // Kind 2 makes no difference to execute(), which reads only the code. The finally
                // block closes the realm whether or not the transaction throws.
                realm.executeTransaction(new BookCodeAction(groupCode, 2));
            } catch (Exception e) {
            } finally {
                realm.close();
            }
        }
    }

}
