package store

import com.evdator.ebook.db.data.Book
import io.reactivex.subjects.BehaviorSubject

/**
 * The books of the last catalogue search (report hits left out), for the screens that show them.
 */
object BookSearchCache {
    @JvmField
    val books: BookList = BookList()

    class BookList {
        val subject: BehaviorSubject<List<Book>> = BehaviorSubject.createDefault(emptyList())

        fun update(list: List<Book>) {
            subject.onNext(list)
        }

    }
}
