/*
 * Zero-argument callback that requests the read-book list, passing query where syncReadBooks
 * passes the user token and an empty date. The result arrives on the main thread and goes to
 * app.dispatch.ResultHandler case 4 with label; errors go to ResultHandler case 11. The
 * subscription joins the fragment's dispose bag, so the fragment must have run onCreate, or
 * getDisposeBag throws.
 */
package ui.readbook;

import app.callback.ResultHandler;
import kotlin.Unit;
import io.reactivex.Single;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.library.BaseBookFragment;
import io.reactivex.schedulers.Schedulers;

public final class ReadBookListLoader extends Lambda implements Function0 {
    public final MainReadBookFragment fragment;
    public final String label;
    public final String query;

    public ReadBookListLoader(MainReadBookFragment mainReadBookFragment, String str, String str2) {
        super(0);
        this.fragment = mainReadBookFragment;
        this.query = str;
        this.label = str2;
    }

    @Override
    public Object invoke() {
        BaseBookFragment baseBookFragment = this.fragment;
        int zero = MainReadBookFragment.ZERO;
        Single b = baseBookFragment.getHomeApi().GetReadBookList(this.query, "", 1).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        String str = this.label;
        MainReadBookFragment mainReadBookFragment = this.fragment;
        app.dispatch.ResultHandler listResultHandler = new app.dispatch.ResultHandler(str, mainReadBookFragment, 4);
        DisposableKt.addTo(b.subscribe(listResultHandler, new ResultHandler(mainReadBookFragment, 11)), this.fragment.getDisposeBag());
        return Unit.INSTANCE;
    }
}
