package app.notes;

import com.evdator.ebook.db.data.Note;
import com.google.gson.l_2;

import app.callback.DisplayUtils;
import app.db.CommonUtil;
import app.model.AppSingletons;
import app.model.DataType;
import app.readingtime.SortMode;
import app.realm.RealmQueryFactory;
import app.realm.sync.EventBusHolder;
import app.util.ListUtils;

import app.config.NetworkSource;

import checks.HashUtil;

import collections.EmptyList;

import io.realm.RealmQuery;
import io.realm.k0_2;
import io.realm.n0_2;
import io.realm.v;
import io.realm.y_2;

import java.util.ArrayList;
import java.util.List;

import realmutil.QueryConditions;

import text.StringUtils;

/**
 * Holds the notes of one book, filtered by annotation type and colour and sorted by order. Every
 * list change is announced through dataChangeSubject.
 */
public final class NoteListViewModel extends AnnotationViewModelBase<Note> {
    public String bookCode;
    public SortMode order;
    public int annotationType;

    public NoteListViewModel(String str, SortMode sortMode, int i) {
        super();
        CommonUtil.checkParameterNotNull(str, "bookcode");
        CommonUtil.checkParameterNotNull(sortMode, "order");
        HashUtil.requireValid(i, "annotationType");
        this.bookCode = str;
        this.order = sortMode;
        this.annotationType = i;
        // By the time this runs, the base constructor has already subscribed to the event bus.
        loadByColor("");
    }

    @Override // app.notes.AnnotationViewModelBase
    public void onEvent(DataType dataType) {
        // Any annotation event reloads with no colour filter, which drops a filter set earlier
        // through loadByColor or loadByColors.
        loadByColor("");
    }

    /**
     * A blank colour means no colour condition. A mapped type of 4 builds the query from
     * "bookcode" and "status" only, ignoring both type and colour.
     */
    public final void loadByColor(String str) {
        List noteList;
        v results;
        CommonUtil.checkParameterNotNull(str, "color");
        AppSingletons appSingletons = AppSingletons.INSTANCE;
        NetworkSource bdbModule = AppSingletons.networkSource;
        String str2 = this.bookCode;
        SortMode sortMode = this.order;
        int mapSortType = DisplayUtils.mapSortType(this.annotationType);
        n0_2 ascending = n0_2.ASCENDING;
        CommonUtil.checkParameterNotNull(str2, "bookCode");
        CommonUtil.checkParameterNotNull(sortMode, "order");
        EventBusHolder eventBusHolder = EventBusHolder.INSTANCE;
        y_2 realmOrNull = EventBusHolder.getRealmOrNull();
        // With no realm available, an empty list is published and dataChanged is still sent.
        if (realmOrNull == null) {
            noteList = EmptyList.INSTANCE;
        } else {
            if (mapSortType == 4) {
                RealmQuery createQuery = RealmQueryFactory.createQuery(realmOrNull, realmOrNull, Note.class);
                createQuery.a.b();
                createQuery.c("bookcode", str2, 1);
                createQuery.g("status", "D");
                results = createQuery.d();
            } else if (!StringUtils.isBlank(str)) {
                RealmQuery createQuery2 = RealmQueryFactory.createQuery(realmOrNull, realmOrNull, Note.class);
                createQuery2.a.b();
                createQuery2.c("bookcode", str2, 1);
                createQuery2.g("status", "D");
                createQuery2.b("type", mapSortType);
                createQuery2.a.b();
                createQuery2.c("color", str, 1);
                results = createQuery2.d();
            } else {
                RealmQuery createQuery3 = RealmQueryFactory.createQuery(realmOrNull, realmOrNull, Note.class);
                createQuery3.a.b();
                createQuery3.c("bookcode", str2, 1);
                createQuery3.g("status", "D");
                createQuery3.b("type", mapSortType);
                results = createQuery3.d();
            }
            k0_2 sortedResults;
            // Ordinal 0 sorts by date descending, then percent and page ascending. Ordinal 1 sorts
            // by page, then percent. Any other ordinal throws l_2.
            int ordinal = sortMode.ordinal();
            if (ordinal == 0) {
                sortedResults = results.d(new String[]{"date", "percent", "page"}, new n0_2[]{n0_2.DESCENDING, ascending, ascending});
            } else if (ordinal == 1) {
                sortedResults = results.d(new String[]{"page", "percent"}, new n0_2[]{ascending, ascending});
            } else {
                throw new l_2();
            }
            // The realm is closed only after u has produced the list from the sorted results.
            noteList = realmOrNull.u(sortedResults);
            realmOrNull.close();
        }
        this.items = noteList;
        // dataChanged is sent on every load, even when the list is empty or unchanged.
        this.dataChangeSubject.onNext(AnnotationEvent.dataChanged);
    }

    /**
     * Setting the type does not reload. One of the load methods must be called afterwards.
     */
    public final void setAnnotationType(int i) {
        HashUtil.requireValid(i, "<set-?>");
        this.annotationType = i;
    }

    /**
     * A mapped type of 0 ignores type and colours here, unlike 4 in loadByColor. An empty list
     * gives a type-only query. A null list throws at size() unless the mapped type is 0.
     */
    public final void loadByColors(ArrayList<String> arrayList) {
        List noteList;
        v results;
        AppSingletons appSingletons = AppSingletons.INSTANCE;
        NetworkSource bdbModule = AppSingletons.networkSource;
        String str = this.bookCode;
        SortMode sortMode = this.order;
        int mapSortType = DisplayUtils.mapSortType(this.annotationType);
        n0_2 ascending = n0_2.ASCENDING;
        CommonUtil.checkParameterNotNull(str, "bookCode");
        CommonUtil.checkParameterNotNull(sortMode, "order");
        EventBusHolder eventBusHolder = EventBusHolder.INSTANCE;
        y_2 realmOrNull = EventBusHolder.getRealmOrNull();
        if (realmOrNull == null) {
            noteList = EmptyList.INSTANCE;
        } else {
            if (mapSortType == 0) {
                RealmQuery createQuery = RealmQueryFactory.createQuery(realmOrNull, realmOrNull, Note.class);
                createQuery.a.b();
                createQuery.c("bookcode", str, 1);
                createQuery.g("status", "D");
                results = createQuery.d();
            } else if (arrayList.size() != 0) {
                RealmQuery createQuery2 = RealmQueryFactory.createQuery(realmOrNull, realmOrNull, Note.class);
                createQuery2.a.b();
                createQuery2.c("bookcode", str, 1);
                createQuery2.g("status", "D");
                int size = arrayList.size();
                // For 1 to 5 colours, the type condition is repeated before each colour. Every
                // colour except the last is joined through equalToOr. E.g. with 3 colours, the
                // type is set three times, two colours go through equalToOr, and the third goes
                // through c.
                if (size != 1) {
                    if (size != 2) {
                        if (size != 3) {
                            if (size != 4) {
                                if (size == 5) {
                                    createQuery2.b("type", mapSortType);
                                    createQuery2.a.b();
                                    String str2 = arrayList.get(0);
                                    QueryConditions.equalToOr(createQuery2.a, createQuery2, "color", str2, 1);
                                    createQuery2.b("type", mapSortType);
                                    createQuery2.a.b();
                                    String str3 = arrayList.get(1);
                                    QueryConditions.equalToOr(createQuery2.a, createQuery2, "color", str3, 1);
                                    createQuery2.b("type", mapSortType);
                                    createQuery2.a.b();
                                    String str4 = arrayList.get(2);
                                    QueryConditions.equalToOr(createQuery2.a, createQuery2, "color", str4, 1);
                                    createQuery2.b("type", mapSortType);
                                    createQuery2.a.b();
                                    String str5 = arrayList.get(3);
                                    QueryConditions.equalToOr(createQuery2.a, createQuery2, "color", str5, 1);
                                    createQuery2.b("type", mapSortType);
                                    createQuery2.a.b();
                                    String str6 = arrayList.get(4);
                                    createQuery2.a.b();
                                    createQuery2.c("color", str6, 1);
                                } else {
                                    // Six or more colours give a type-only query, and the colours
                                    // are ignored.
                                    createQuery2.b("type", mapSortType);
                                }
                            } else {
                                createQuery2.b("type", mapSortType);
                                createQuery2.a.b();
                                String str7 = arrayList.get(0);
                                QueryConditions.equalToOr(createQuery2.a, createQuery2, "color", str7, 1);
                                createQuery2.b("type", mapSortType);
                                createQuery2.a.b();
                                String str8 = arrayList.get(1);
                                QueryConditions.equalToOr(createQuery2.a, createQuery2, "color", str8, 1);
                                createQuery2.b("type", mapSortType);
                                createQuery2.a.b();
                                String str9 = arrayList.get(2);
                                QueryConditions.equalToOr(createQuery2.a, createQuery2, "color", str9, 1);
                                createQuery2.b("type", mapSortType);
                                createQuery2.a.b();
                                String str10 = arrayList.get(3);
                                createQuery2.a.b();
                                createQuery2.c("color", str10, 1);
                            }
                        } else {
                            createQuery2.b("type", mapSortType);
                            createQuery2.a.b();
                            String str11 = arrayList.get(0);
                            QueryConditions.equalToOr(createQuery2.a, createQuery2, "color", str11, 1);
                            createQuery2.b("type", mapSortType);
                            createQuery2.a.b();
                            String str12 = arrayList.get(1);
                            QueryConditions.equalToOr(createQuery2.a, createQuery2, "color", str12, 1);
                            createQuery2.b("type", mapSortType);
                            createQuery2.a.b();
                            String str13 = arrayList.get(2);
                            createQuery2.a.b();
                            createQuery2.c("color", str13, 1);
                        }
                    } else {
                        createQuery2.b("type", mapSortType);
                        createQuery2.a.b();
                        String str14 = arrayList.get(0);
                        QueryConditions.equalToOr(createQuery2.a, createQuery2, "color", str14, 1);
                        createQuery2.b("type", mapSortType);
                        createQuery2.a.b();
                        String str15 = arrayList.get(1);
                        createQuery2.a.b();
                        createQuery2.c("color", str15, 1);
                    }
                } else {
                    createQuery2.b("type", mapSortType);
                    createQuery2.a.b();
                    String str16 = arrayList.get(0);
                    createQuery2.a.b();
                    createQuery2.c("color", str16, 1);
                }
                results = createQuery2.d();
            } else {
                RealmQuery createQuery3 = RealmQueryFactory.createQuery(realmOrNull, realmOrNull, Note.class);
                createQuery3.a.b();
                createQuery3.c("bookcode", str, 1);
                createQuery3.g("status", "D");
                createQuery3.b("type", mapSortType);
                results = createQuery3.d();
            }
            k0_2 sortedResults;
            int ordinal = sortMode.ordinal();
            if (ordinal == 0) {
                sortedResults = results.d(new String[]{"date", "percent", "page"}, new n0_2[]{n0_2.DESCENDING, ascending, ascending});
            } else if (ordinal == 1) {
                // For ordinal 1 this sorts by percent before page, the reverse of loadByColor.
                sortedResults = results.d(new String[]{"percent", "page"}, new n0_2[]{ascending, ascending});
            } else {
                throw new l_2();
            }
            noteList = realmOrNull.u(sortedResults);
            realmOrNull.close();
        }
        this.items = noteList;
        this.dataChangeSubject.onNext(AnnotationEvent.dataChanged);
    }

    @Override // app.notes.AnnotationViewModelBase
    public List<DataType> getEventTypes() {
        return ListUtils.listOf(DataType.annotation);
    }
}
