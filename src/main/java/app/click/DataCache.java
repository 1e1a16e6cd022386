/*
 * Holds the book list, recently viewed books, the current report, the report list and
 * recommendations in one object shared through a static field.
 */
package app.click;

import com.evdator.ebook.api.Recommend;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.Report;

import java.util.ArrayList;

/**
 * EbookのDatasetをキャッシュ
 */
public class DataCache {
    /**
     * The field is public and mutable, so callers can read or replace it directly. getInstance
     * creates the object on its first call and returns that same object after that.
     */
    public static DataCache instance;

    // 書籍リスト
    public ArrayList<Book> books = new ArrayList<Book>();

    // 最近見た本リスト
    public ArrayList<Book> recentBooks = new ArrayList<Book>();

    // 読書レポート
    public Report report = new Report();
    // 読書レポート一覧
    public ArrayList<Report> reports = new ArrayList<Report>();

    // おすすめ一覧
    public ArrayList<Recommend> recommends = new ArrayList<Recommend>();

    public static DataCache getInstance() {
        if(instance == null) {
            instance = new DataCache();
        }
        return instance;
    }

    // constructor
    public DataCache() {
        // 作成のみで使われないリスト
        new ArrayList<>();
    }
}
