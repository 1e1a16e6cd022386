/*
 * View model for the home and book-info screens. It owns a HomeAPI client, a loading flag that
 * starts true, a settings cache taken from DataCache.getInstance() and an optional listener that
 * is told whether the home list is empty. The constructor builds the client and stores the cache,
 * and the listener changes only through setEmptyListener.
 */
package app.home.bookinfo;

import androidx.lifecycle.MutableLiveData;

import app.check.ValueChecks;
import app.click.DataCache;
import app.data.AppPreferences;
import app.db.CommonUtil;
import io.reactivex.subjects.PublishSubject;
import app.notes.AnnotationViewModelBase;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.realm.CurrentDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

public class HomeViewModel extends AnnotationViewModelBase<Book> {
    public HomeAPI api;
    public final String[] bookCodes = {"UIS0000000231"};
    /**
     * Starts as TRUE, so observers see a loading state before any result arrives.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.TRUE);
    public DataCache settings;

    public HomeViewModel() {
        ValueChecks.checkValue(1, "viewDrawType");
        ValueChecks.checkValue(1, "readingType");
        ValueChecks.checkValue(1, "categoryFirstType");
        ValueChecks.checkValue(3, "sortType");
        this.api = new HomeAPI();
        Date date = CurrentDate.now("yyyy-MM-dd HH:mm:ss");
        CommonUtil.checkNotNullWithMessage(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date), "sdf.format(date)");
        PublishSubject.create();
        AppPreferences.instance.getString("KEY_CATEGORY", "");
        DataCache instance = DataCache.getInstance();
        // Fails here, before settings is assigned, if the shared cache is null.
        CommonUtil.checkNotNullWithMessage(instance, "getInstance()");
        this.settings = instance;
    }

    /** Told whether the home list is empty, so the screen can hide or show its list area. */
    public kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> emptyListener;

    /**
     * Holds a single listener: each call replaces the previous one, and passing null clears it.
     */
    public final void setEmptyListener(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> listener) {
        this.emptyListener = listener;
    }
}
