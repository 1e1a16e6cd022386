/*
 * Loads the notes of one book from Realm into items, then emits dataChanged on the inherited
 * subject. The notes are filtered by mapped annotation type and by one colour, several colours or
 * none, and sorted by the SortMode. The constructor checks its arguments and loads with no colour
 * filter. Annotation events from the bus trigger onEvent, which reloads, again with no colour
 * filter, so any colour filter applied earlier is dropped. Both loaders open a realm through
 * EventBusHolder.getRealmOrNull, copy the sorted results out, and close the realm, so items stays
 * usable afterwards.
 */
package app.notes;

import com.evdator.ebook.db.data.Note;
import kotlin.NoWhenBranchMatchedException;

import app.callback.DisplayUtils;
import app.db.CommonUtil;
import app.model.AppSingletons;
import app.model.DataType;
import app.readingtime.SortMode;
import app.realm.RealmQueryFactory;
import app.realm.sync.EventBusHolder;
import kotlin.collections.CollectionsKt;

import app.config.NetworkSource;

import app.status.ReadingStatusOrdinals;

import kotlin.collections.EmptyList;

import io.realm.RealmQuery;
import io.realm.Case;
import io.realm.Sort;
import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;


import kotlin.text.StringsKt;

public final class NoteListViewModel extends AnnotationViewModelBase<Note> {
    /**
     * This value is matched case-sensitively against the note's bookcode field.
     */
    public String bookCode;
    /**
     * Both loaders accept only the first two ordinals of this value. Any other ordinal throws
     * NoWhenBranchMatchedException.
     */
    public SortMode order;
    /**
     * This is a raw value. DisplayUtils.mapSortType converts it before it is used in a query.
     */
    public int annotationType;

    /**
     * The book code and order must be non-null, and the annotation type must pass
     * ReadingStatusOrdinals.requireValid.
     */
    public NoteListViewModel(String str, SortMode sortMode, int i) {
        super();
        CommonUtil.checkParameterNotNull(str, "bookcode");
        CommonUtil.checkParameterNotNull(sortMode, "order");
        ReadingStatusOrdinals.requireValid(i, "annotationType");
        this.bookCode = str;
        this.order = sortMode;
        this.annotationType = i;
        // super() has already subscribed to the bus, so an event may reload again after this first
        // load.
        loadByColor("");
    }

    @Override // app.notes.AnnotationViewModelBase
    public void onEvent(DataType dataType) {
        // The event type is ignored. Every accepted event reloads all colours of the current type.
        loadByColor("");
    }

    /**
     * A blank colour means no colour filter. For example, with a blank colour and a mapped type of
     * 2, notes match on bookcode, a status other than "D" and type 2. A non-blank colour adds an
     * exact, case-sensitive colour match.
     */
    public final void loadByColor(String str) {
        List noteList;
        RealmResults<Note> results;
        CommonUtil.checkParameterNotNull(str, "color");
        AppSingletons appSingletons = AppSingletons.INSTANCE;
        NetworkSource bdbModule = AppSingletons.networkSource;
        String str2 = this.bookCode;
        SortMode sortMode = this.order;
        // The mapped value both chooses the query branch and is the value compared against the
        // type field.
        int mapSortType = DisplayUtils.mapSortType(this.annotationType);
        Sort ascending = Sort.ASCENDING;
        CommonUtil.checkParameterNotNull(str2, "bookCode");
        CommonUtil.checkParameterNotNull(sortMode, "order");
        EventBusHolder eventBusHolder = EventBusHolder.INSTANCE;
        // With no realm, items becomes an empty list, and dataChanged is still emitted below.
        Realm realmOrNull = EventBusHolder.getRealmOrNull();
        if (realmOrNull == null) {
            noteList = EmptyList.INSTANCE;
        } else {
            // Mapped type 4 ignores both the type and the colour and returns every note of the
            // book whose status is not "D".
            if (mapSortType == 4) {
                RealmQuery createQuery = RealmQueryFactory.createQuery(realmOrNull, realmOrNull, Note.class);
                createQuery.equalTo("bookcode", str2, Case.SENSITIVE);
                // Every branch excludes notes whose status is "D".
                createQuery.notEqualTo("status", "D");
                results = createQuery.findAll();
            } else if (!StringsKt.isBlank(str)) {
                RealmQuery createQuery2 = RealmQueryFactory.createQuery(realmOrNull, realmOrNull, Note.class);
                createQuery2.equalTo("bookcode", str2, Case.SENSITIVE);
                createQuery2.notEqualTo("status", "D");
                createQuery2.equalTo("type", mapSortType);
                createQuery2.equalTo("color", str, Case.SENSITIVE);
                results = createQuery2.findAll();
            } else {
                RealmQuery createQuery3 = RealmQueryFactory.createQuery(realmOrNull, realmOrNull, Note.class);
                createQuery3.equalTo("bookcode", str2, Case.SENSITIVE);
                createQuery3.notEqualTo("status", "D");
                createQuery3.equalTo("type", mapSortType);
                results = createQuery3.findAll();
            }
            RealmResults<Note> sortedResults;
            // Ordinal 0 sorts by date descending, then percent and page ascending. Ordinal 1 sorts
            // by page, then percent. Any other ordinal throws NoWhenBranchMatchedException.
            int ordinal = sortMode.ordinal();
            if (ordinal == 0) {
                sortedResults = results.sort(new String[]{"date", "percent", "page"}, new Sort[]{Sort.DESCENDING, ascending, ascending});
            } else if (ordinal == 1) {
                sortedResults = results.sort(new String[]{"page", "percent"}, new Sort[]{ascending, ascending});
            } else {
                throw new NoWhenBranchMatchedException();
            }
            // The realm is closed only after copyFromRealm has produced the list from the sorted results.
            noteList = realmOrNull.copyFromRealm(sortedResults);
            realmOrNull.close();
        }
        // items is replaced before the event is emitted, so observers reacting to dataChanged read
        // the new list.
        this.items = noteList;
        this.dataChangeSubject.onNext(AnnotationEvent.dataChanged);
    }

    /**
     * This only stores the value. Nothing is reloaded until a load method is called next.
     */
    public final void setAnnotationType(int i) {
        ReadingStatusOrdinals.requireValid(i, "<set-?>");
        this.annotationType = i;
    }

    /**
     * This is the multi-colour loader. The list must not be null, because its size is read. An
     * empty list filters by type alone. The results are sorted and copied the same way as in
     * loadByColor.
     */
    public final void loadByColors(ArrayList<String> arrayList) {
        List noteList;
        RealmResults<Note> results;
        AppSingletons appSingletons = AppSingletons.INSTANCE;
        NetworkSource bdbModule = AppSingletons.networkSource;
        String str = this.bookCode;
        SortMode sortMode = this.order;
        int mapSortType = DisplayUtils.mapSortType(this.annotationType);
        Sort ascending = Sort.ASCENDING;
        CommonUtil.checkParameterNotNull(str, "bookCode");
        CommonUtil.checkParameterNotNull(sortMode, "order");
        EventBusHolder eventBusHolder = EventBusHolder.INSTANCE;
        Realm realmOrNull = EventBusHolder.getRealmOrNull();
        if (realmOrNull == null) {
            noteList = EmptyList.INSTANCE;
        } else {
            // Here, mapped type 0 skips the type and colour filters and returns every note of the
            // book whose status is not "D".
            if (mapSortType == 0) {
                RealmQuery createQuery = RealmQueryFactory.createQuery(realmOrNull, realmOrNull, Note.class);
                createQuery.equalTo("bookcode", str, Case.SENSITIVE);
                createQuery.notEqualTo("status", "D");
                results = createQuery.findAll();
            } else if (arrayList.size() != 0) {
                RealmQuery createQuery2 = RealmQueryFactory.createQuery(realmOrNull, realmOrNull, Note.class);
                createQuery2.equalTo("bookcode", str, Case.SENSITIVE);
                createQuery2.notEqualTo("status", "D");
                // The group keeps the OR inside it, so bookcode and status still apply to every
                // alternative. For example, with colours red and blue the query is bookcode AND
                // status≠D AND ((type=t AND color=red) OR (type=t AND color=blue)).
                createQuery2.beginGroup();
                int size = arrayList.size();
                // For 1 to 5 colours, the type condition is repeated before each colour. Every
                // colour except the last is followed by or(). E.g. with 3 colours, the type is set
                // three times, two colours are followed by or(), and the third is not.
                if (size != 1) {
                    if (size != 2) {
                        if (size != 3) {
                            if (size != 4) {
                                if (size == 5) {
                                    createQuery2.equalTo("type", mapSortType);
                                    String str2 = arrayList.get(0);
                                    createQuery2.equalTo("color", str2, Case.SENSITIVE).or();
                                    createQuery2.equalTo("type", mapSortType);
                                    String str3 = arrayList.get(1);
                                    createQuery2.equalTo("color", str3, Case.SENSITIVE).or();
                                    createQuery2.equalTo("type", mapSortType);
                                    String str4 = arrayList.get(2);
                                    createQuery2.equalTo("color", str4, Case.SENSITIVE).or();
                                    createQuery2.equalTo("type", mapSortType);
                                    String str5 = arrayList.get(3);
                                    createQuery2.equalTo("color", str5, Case.SENSITIVE).or();
                                    createQuery2.equalTo("type", mapSortType);
                                    String str6 = arrayList.get(4);
                                    createQuery2.equalTo("color", str6, Case.SENSITIVE);
                                } else {
                                    createQuery2.equalTo("type", mapSortType);
                                }
                            } else {
                                createQuery2.equalTo("type", mapSortType);
                                String str7 = arrayList.get(0);
                                createQuery2.equalTo("color", str7, Case.SENSITIVE).or();
                                createQuery2.equalTo("type", mapSortType);
                                String str8 = arrayList.get(1);
                                createQuery2.equalTo("color", str8, Case.SENSITIVE).or();
                                createQuery2.equalTo("type", mapSortType);
                                String str9 = arrayList.get(2);
                                createQuery2.equalTo("color", str9, Case.SENSITIVE).or();
                                createQuery2.equalTo("type", mapSortType);
                                String str10 = arrayList.get(3);
                                createQuery2.equalTo("color", str10, Case.SENSITIVE);
                            }
                        } else {
                            createQuery2.equalTo("type", mapSortType);
                            String str11 = arrayList.get(0);
                            createQuery2.equalTo("color", str11, Case.SENSITIVE).or();
                            createQuery2.equalTo("type", mapSortType);
                            String str12 = arrayList.get(1);
                            createQuery2.equalTo("color", str12, Case.SENSITIVE).or();
                            createQuery2.equalTo("type", mapSortType);
                            String str13 = arrayList.get(2);
                            createQuery2.equalTo("color", str13, Case.SENSITIVE);
                        }
                    } else {
                        createQuery2.equalTo("type", mapSortType);
                        String str14 = arrayList.get(0);
                        createQuery2.equalTo("color", str14, Case.SENSITIVE).or();
                        createQuery2.equalTo("type", mapSortType);
                        String str15 = arrayList.get(1);
                        createQuery2.equalTo("color", str15, Case.SENSITIVE);
                    }
                } else {
                    createQuery2.equalTo("type", mapSortType);
                    String str16 = arrayList.get(0);
                    createQuery2.equalTo("color", str16, Case.SENSITIVE);
                }
                // This closes the group opened above before the query runs.
                createQuery2.endGroup();
                results = createQuery2.findAll();
            } else {
                // An empty colour list falls through to the type-only query.
                RealmQuery createQuery3 = RealmQueryFactory.createQuery(realmOrNull, realmOrNull, Note.class);
                createQuery3.equalTo("bookcode", str, Case.SENSITIVE);
                createQuery3.notEqualTo("status", "D");
                createQuery3.equalTo("type", mapSortType);
                results = createQuery3.findAll();
            }
            RealmResults<Note> sortedResults;
            int ordinal = sortMode.ordinal();
            // Ordinal 1 here sorts by percent, then page. That is the reverse of loadByColor's
            // page, then percent.
            if (ordinal == 0) {
                sortedResults = results.sort(new String[]{"date", "percent", "page"}, new Sort[]{Sort.DESCENDING, ascending, ascending});
            } else if (ordinal == 1) {
                sortedResults = results.sort(new String[]{"percent", "page"}, new Sort[]{ascending, ascending});
            } else {
                throw new NoWhenBranchMatchedException();
            }
            noteList = realmOrNull.copyFromRealm(sortedResults);
            realmOrNull.close();
        }
        this.items = noteList;
        this.dataChangeSubject.onNext(AnnotationEvent.dataChanged);
    }

    @Override // app.notes.AnnotationViewModelBase
    public List<DataType> getEventTypes() {
        return CollectionsKt.listOf(DataType.annotation);
    }
}
