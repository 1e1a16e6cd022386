/*
 * Converts report API responses into HomeAPI.ReadingNoteBookList objects and reads Category rows
 * from the Realm that EventBusHolder provides. Both converters copy the response header (result,
 * message, image base URL, total). They then build new ReadBook, Report and Comment objects field
 * by field, so the result shares no item objects with the response.
 */
package app.reading.notes;

import app.db.CommonUtil;
import app.realm.sync.EventBusHolder;
import app.util.RealmQueryUtil;

import com.evdator.ebook.api.response.ResGetReportBookList;
import com.evdator.ebook.api.response.ResGetReportList;
import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.db.data.Comment;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Collection;
import java.util.List;

/**
 * Maps report API responses into HomeAPI.ReadingNoteBookList and reads Category rows from Realm.
 * (The shrinker had merged a Play services flag provider and a shadow renderer into this class;
 * they stay in their libraries.)
 */
public class ReadingNoteMapper {
    /**
     * Shared instance; the methods read no instance fields, so one object serves every caller.
     */
    public static final ReadingNoteMapper INSTANCE = new ReadingNoteMapper();
    public static final int[] STYLEABLE_IDS = {
            0x01010003, 0x010100d0, 0x010100d1};

    public static final int[] STYLEABLE_IDS_SELECTED = {
            0x01010003, 0x010100d1
    };

    public List<Category> getCategories() {
        // Both readers return null at once when no Realm is available.
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) return null;
        List<Category> retObj = null;
        try {
            RealmQuery<Category> query = realm.where(Category.class);
            // Returns detached copies of every Category row. An empty table gives an empty list,
            // and any exception from the query makes the method return null.
            retObj = realm.copyFromRealm(query.findAll());
        } catch (Exception e) {
            // ignored
        }
        return retObj;
    }

    public List<Category> queryCategories() {
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm == null) return null;
        // Unlike getCategories there is no catch here, so whatever RealmQueryUtil.findAll returns
        // or throws reaches the caller unchanged.
        return RealmQueryUtil.findAll(realm, realm, Category.class);
    }

    public HomeAPI.ReadingNoteBookList toReadingNoteBookList(ResGetReportBookList list) {
        HomeAPI.ReadingNoteBookList _list = new HomeAPI.ReadingNoteBookList();
        _list.setResult(list.getResult());
        _list.setMessage(list.getMessage());
        _list.setImageBaseUrl(list.getImageBaseUrl());
        _list.setTotal(list.getTotal());
        // A null books list leaves the result's own book list as created. Otherwise each response
        // book adds one new ReadBook in the same order, so three books in give three appended.
        if (list.getBooks() != null) {
            Collection books = list.getBooks();
            Integer size = books == null ? null : books.size();
            CommonUtil.checkNotNull(size);
            if (size > 0) {
                for (ReadBook book : list.getBooks()) {
                    // Twelve fields are copied into the new book, including count.
                    ReadBook _b = new ReadBook();
                    _b.setBookcode(book.getBookcode());
                    _b.setTitle(book.getTitle());
                    _b.setSubtitle(book.getSubtitle());
                    _b.setWriter(book.getWriter());
                    _b.setPublisher(book.getPublisher());
                    _b.setPublishdate(book.getPublishdate());
                    _b.setCoverurl(book.getCoverurl());
                    _b.setThumburl(book.getThumburl());
                    _b.setCategory(book.getCategory());
                    _b.setFiletype(book.getFiletype());
                    _b.setLimitage(book.getLimitage());
                    _b.setCount(book.getCount());
                    _list.getBooks().add(_b);
                }
            }
        }
        return _list;
    }

    public HomeAPI.ReadingNoteBookList toReportReadingNoteList(ResGetReportList list) {
        HomeAPI.ReadingNoteBookList _list = new HomeAPI.ReadingNoteBookList();
        _list.setResult(list.getResult());
        _list.setMessage(list.getMessage());
        _list.setImageBaseUrl(list.getImageBaseUrl());
        _list.setTotal(list.getTotal());
        // getReports() must be non-null here, since size() is called on it directly. Each report
        // becomes a fresh Report whose comments and book are copies.
        if (list.getReports().size() > 0) {
            for (Report report : list.getReports()) {
                if ((_list.getReports() == null || _list.getReports().isEmpty()) == false){
                    int length = _list.getReports().size();
                }
                Report r = new Report();
                r.setCode(report.getCode());
                r.setUserid(report.getUserid());
                r.setTitle(report.getTitle());
                r.setType(report.getType());
                r.setContent(report.getContent());
                r.setPreview(report.getPreview());
                r.setIsopen(report.getIsopen());
                r.setReportlike(report.getReportlike());
                r.setDislike(report.getDislike());
                r.setRegdate(report.getRegdate());
                r.setTotal(report.getTotal());
                r.setMycount(report.getMycount());

                // Each report's getComments() must be non-null too. Comments are copied with five
                // fields and appended in order.
                if (report.getComments().size() > 0) {
                    for (Comment comment : report.getComments()) {
                        Comment c = new Comment();
                        c.setCode(comment.getCode());
                        c.setUserid(comment.getUserid());
                        c.setType(comment.getType());
                        c.setComment(comment.getComment());
                        c.setRegdate(comment.getRegdate());
                        r.getComments().add(c);
                    }
                }
                // A ReadBook is always attached; when the report has no book, all eleven copied
                // fields are null. count is not copied here.
                ReadBook book = new ReadBook();
                book.setBookcode(report.getBook() == null ? null : report.getBook().getBookcode());
                book.setTitle(report.getBook() == null ? null : report.getBook().getTitle());
                book.setSubtitle(report.getBook() == null ? null : report.getBook().getSubtitle());
                book.setWriter(report.getBook() == null ? null : report.getBook().getWriter());
                book.setPublisher(report.getBook() == null ? null : report.getBook().getPublisher());
                book.setPublishdate(report.getBook() == null ? null : report.getBook().getPublishdate());
                book.setCoverurl(report.getBook() == null ? null : report.getBook().getCoverurl());
                book.setThumburl(report.getBook() == null ? null : report.getBook().getThumburl());
                book.setCategory(report.getBook() == null ? null : report.getBook().getCategory());
                book.setFiletype(report.getBook() == null ? null : report.getBook().getFiletype());
                book.setLimitage(report.getBook() == null ? null : report.getBook().getLimitage());
                r.setBook(book);

                // Reports are appended, in response order, to the list the result object returns
                // from getReports().
                _list.getReports().add(r);
            }
        }
        return _list;
    }

}
