/*
 * Loads search-history entries of type 0 from the default Realm into historyData and republishes a
 * change event whenever the searchHistory data type fires. An empty or null keyword loads every
 * type-0 entry; a non-empty keyword keeps only titles containing it, newest first. The constructor
 * loads once, so getHistory works right after construction.
 */
package app.search.click;

import app.db.CommonUtil;
import app.db.SearchHistoryLive;
import app.model.AppSingletons;
import app.model.DataType;
import app.notes.AnnotationEvent;
import app.notes.AnnotationViewModelBase;
import kotlin.collections.CollectionsKt;
import com.evdator.ebook.db.data.SearchHistory;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.List;

public final class SearchHistoryViewModel extends AnnotationViewModelBase<SearchHistory> {
    public List<? extends SearchHistory> historyData;
    /**
     * Changing keyword has no effect until reload or reloadAndNotify runs.
     */
    public String keyword = "";

    public SearchHistoryViewModel() {
        reload();
    }

    public final void reload() {
        boolean noKeyword = (this.keyword == null || this.keyword.isEmpty());
        Integer type = 0;
        List list;
        if (noKeyword) {
            SearchHistoryLive searchHistoryLive = AppSingletons.bookDataHelper;
            Realm realmOrNull = Realm.getDefaultInstance();
            if (realmOrNull == null) {
                list = CollectionsKt.emptyList();
            } else {
                                RealmQuery<SearchHistory> realmQueryB = realmOrNull.where(SearchHistory.class);
                realmQueryB.equalTo("type", type);
                // copyFromRealm detaches the results so the list stays readable after the Realm is
                // closed on the next line; this branch applies no sort.
                List listU = realmOrNull.copyFromRealm(realmQueryB.findAll());
                realmOrNull.close();
                list = listU;
            }
        } else {
            SearchHistoryLive searchHistoryLive2 = AppSingletons.bookDataHelper;
            String str = this.keyword;
            CommonUtil.checkParameterNotNull(str, "search");
            Realm realmOrNull2 = Realm.getDefaultInstance();
            if (realmOrNull2 == null) {
                list = CollectionsKt.emptyList();
            } else {
                                RealmQuery<SearchHistory> realmQueryB2 = realmOrNull2.where(SearchHistory.class);
                // Example: keyword "art" keeps entries titled "Modern art" or "Start" and drops
                // one titled "Poems".
                realmQueryB2.contains("title", str);
                realmQueryB2.equalTo("type", type);
                realmQueryB2.sort("date", Sort.DESCENDING);
                List listU2 = realmOrNull2.copyFromRealm(realmQueryB2.findAll());
                realmOrNull2.close();
                list = listU2;
            }
        }
        this.historyData = list;
    }

    public final void reloadAndNotify() {
        reload();
        // Reload runs first so subscribers to dataChangeSubject already see the new historyData
        // when the event arrives.
        this.dataChangeSubject.onNext(AnnotationEvent.dataChanged);
    }

    @Override // app.notes.AnnotationViewModelBase
    public void onEvent(DataType dataType) {
        // Any event type listed by getEventTypes triggers a full reload; the dataType argument is
        // not inspected.
        reloadAndNotify();
    }

    @Override // app.notes.AnnotationViewModelBase
    public List<DataType> getEventTypes() {
        return CollectionsKt.listOf(DataType.searchHistory);
    }

    public final List<SearchHistory> getHistory() {
        List<? extends SearchHistory> list = this.historyData;
        if (list != null) {
            return (List<SearchHistory>) list;
        }
        CommonUtil.throwLateinitError("historyData");
        throw null;
    }
}
