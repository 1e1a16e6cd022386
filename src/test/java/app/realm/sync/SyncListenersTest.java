package app.realm.sync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.model.DataType;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

/**
 * The sync listeners the Application registers: a committed change to stored books or notes puts
 * one event on the bus; a commit that leaves them as they were puts none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncListenersTest {
    @Test
    public void committedChangesReachTheBus() {
        Realm.init(RuntimeEnvironment.getApplication());
        RealmConfiguration configuration = new RealmConfiguration.Builder().name("sync-test.realm").build();
        Realm.setDefaultConfiguration(configuration);
        Realm realm = EventBusHolder.getRealmOrNull();
        RealmResults<Book> books = realm.where(Book.class).findAll();
        books.addChangeListener(PurchaseSyncListener.INSTANCE);
        RealmResults<Note> notes = realm.where(Note.class).findAll();
        notes.addChangeListener(AnnotationSyncListener.INSTANCE);
        List<DataType> events = new ArrayList<>();
        Disposable subscription = EventBusHolder.bus.subscribe(events::add);

        Book book = new Book();
        book.setBookcode("B001");
        realm.executeTransaction(r -> r.copyToRealm(book));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(DataType.purchase), events);

        realm.executeTransaction(r -> r.where(Book.class).findFirst().setTitle("새 제목"));
        realm.executeTransaction(r -> r.where(Note.class).findAll().deleteAllFromRealm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(DataType.purchase, DataType.purchase), events);

        subscription.dispose();
        realm.close();
    }
}
