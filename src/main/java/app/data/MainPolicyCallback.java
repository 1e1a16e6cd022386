/*
 * A Consumer for the main screen's policy request. Kind 0 takes the policy response, and other
 * kinds take its error and send the user to login. On success, a non-blank notice content
 * containing ";" is split into LibrarySync.visibleCodes. An update check then runs on the io
 * scheduler and reports on the main thread. Its completion goes to MainStartupCallback, which
 * starts category sync, and its failure goes to CallbackDispatcher. The subscription is tied to
 * the activity's disposeBag, which must already be set.
 */
package app.data;

import com.evdator.ebook.MainActivity;
import kotlin.text.StringsKt;
import com.evdator.ebook.api.Noti;
import com.evdator.ebook.api.response.ResAppPolicy;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.functions.Consumer;
import app.image.LibrarySync;
import app.callback.CallbackDispatcher;
import io.reactivex.schedulers.Schedulers;
import app.db.CommonUtil;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class MainPolicyCallback implements Consumer {
    public final int kind;
    public final MainActivity activity;

    public MainPolicyCallback(MainActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                MainActivity activity = this.activity;
                ResAppPolicy res = (ResAppPolicy) obj;
                int i = MainActivity.DEFAULT_RESULT;
                CommonUtil.checkParameterNotNull(activity, "this$0");
                CommonUtil.checkParameterNotNull(res, "res");
                LibrarySync.Companion companion = LibrarySync.Companion;
                res.getItem();
                LibrarySync.Companion companion2 = LibrarySync.Companion;
                // Each step re-reads and not-null-checks the item and its content, so any of them
                // being null skips the split.
                if (res.getItem() != null) {
                    Noti item = res.getItem();
                    CommonUtil.checkNotNull(item);
                    String content = item.getContent();
                    if (!(content == null || StringsKt.isBlank(content))) {
                        Noti item2 = res.getItem();
                        CommonUtil.checkNotNull(item2);
                        String content2 = item2.getContent();
                        CommonUtil.checkNotNull(content2);
                        // Content without a separator leaves visibleCodes as it was. For example,
                        // "A;B" gives ["A", "B"], "A;B;" gives ["A", "B", ""] since empty parts
                        // are kept, and "A" changes nothing.
                        if (StringsKt.contains(content2, ";", false)) {
                            Noti item3 = res.getItem();
                            CommonUtil.checkNotNull(item3);
                            String content3 = item3.getContent();
                            CommonUtil.checkNotNull(content3);
                            LibrarySync.visibleCodes = StringsKt.split(content3, new String[]{";"}, false, 0);
                        }
                    }
                }
                // Compares two fixed strings. They differ, so this branch always runs and returns,
                // and category sync then starts only through the update check's completion.
                if (!CommonUtil.equalsNullable("standard", "eink")) {
                    Completable updateCheck = activity.homeApi.getUpdateCheck().subscribeOn(Schedulers.io());
                    Disposable disposable = updateCheck.observeOn(AndroidSchedulers.mainThread()).subscribe(new MainStartupCallback(activity), new CallbackDispatcher(activity, 3));
                    CompositeDisposable disposeBag = activity.disposeBag;
                    if (disposeBag != null) {
                        DisposableKt.addTo(disposable, disposeBag);
                        return;
                    } else {
                        // An unset disposeBag raises the lateinit error. The following throw only
                        // satisfies the compiler.
                        CommonUtil.throwLateinitError("disposeBag");
                        throw null;
                    }
                }
                activity.syncCategories();
                return;
            default:
                MainActivity mainActivity = this.activity;
                Throwable it = (Throwable) obj;
                int i2 = MainActivity.DEFAULT_RESULT;
                CommonUtil.checkParameterNotNull(mainActivity, "this$0");
                CommonUtil.checkParameterNotNull(it, "it");
                // Every policy failure leads to login, whatever the error type.
                mainActivity.moveLogin();
                return;
        }
    }
}
