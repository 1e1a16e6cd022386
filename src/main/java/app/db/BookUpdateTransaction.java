/*
 * Merges an incoming ReadBook into the stored record with the same bookcode inside a Realm
 * transaction. The stored record is fetched through ReadBookModel, and each field is merged into
 * it one at a time. The merged record is then written back with insertOrUpdate. If no record is
 * stored, the incoming book is inserted unchanged. Numeric fields follow a rule parallel to the
 * string rule: only a positive value that differs from the stored one replaces it. When requested,
 * the merged sync position is also copied into the last-read fields.
 */
package app.db;

import com.evdator.ebook.db.data.ReadBook;

import io.realm.Realm;
import kotlin.text.StringsKt;

public final class BookUpdateTransaction implements Realm.Transaction {

    /**
     * Used here only to look up the stored record by bookcode.
     */
    public final ReadBookModel repository;
    public final ReadBook newBook;
    /**
     * When true, the last-read fields are overwritten from the merged sync fields once every field
     * has been merged.
     */
    public final boolean updateLastRead;

    public BookUpdateTransaction(ReadBookModel repository, ReadBook newBook, boolean updateLastRead) {
        this.repository = repository;
        this.newBook = newBook;
        this.updateLastRead = updateLastRead;
    }

    @Override
    public final void execute(Realm realm) {
        // The bookcode is the key that pairs the incoming book with its stored record, so it is
        // read before any lookup.
        String bookcode = newBook.getBookcode();
        CommonUtil.checkNotNull(bookcode);
        ReadBook book = repository.findReadBook(bookcode);
        if (book != null) {
            // Values of the new book replace stored ones only when they are set and differ
            String value;
            boolean blank;
            boolean changed;

            value = newBook.getDownload();
            // A null or blank value keeps the stored download. Every string field
            // below follows this rule, so a sync can never clear a stored string.
            blank = value == null || StringsKt.isBlank(value);
            if (blank || CommonUtil.equalsNullable(book.getDownload(), newBook.getDownload())) {
                value = book.getDownload();
            } else {
                value = newBook.getDownload();
            }
            book.setDownload(value);

            value = newBook.getIsdownload();
            blank = value == null || StringsKt.isBlank(value);
            if (blank || CommonUtil.equalsNullable(book.getIsdownload(), newBook.getIsdownload())) {
                value = book.getIsdownload();
            } else {
                value = newBook.getIsdownload();
            }
            book.setIsdownload(value);

            value = newBook.getLibrarybookcode();
            blank = value == null || StringsKt.isBlank(value);
            if (blank || CommonUtil.equalsNullable(book.getLibrarybookcode(), newBook.getLibrarybookcode())) {
                value = book.getLibrarybookcode();
            } else {
                value = newBook.getLibrarybookcode();
            }
            book.setLibrarybookcode(value);

            value = newBook.getOrderno();
            blank = value == null || StringsKt.isBlank(value);
            if (blank || CommonUtil.equalsNullable(book.getOrderno(), newBook.getOrderno())) {
                value = book.getOrderno();
            } else {
                value = newBook.getOrderno();
            }
            book.setOrderno(value);

            value = newBook.getReadstatus();
            blank = value == null || StringsKt.isBlank(value);
            if (blank || CommonUtil.equalsNullable(book.getReadstatus(), newBook.getReadstatus())) {
                value = book.getReadstatus();
            } else {
                value = newBook.getReadstatus();
            }
            book.setReadstatus(value);

            value = newBook.getRentstartdate();
            blank = value == null || StringsKt.isBlank(value);
            if (blank || CommonUtil.equalsNullable(book.getRentstartdate(), newBook.getRentstartdate())) {
                value = book.getRentstartdate();
            } else {
                value = newBook.getRentstartdate();
            }
            book.setRentstartdate(value);

            value = newBook.getRentenddate();
            blank = value == null || StringsKt.isBlank(value);
            if (blank || CommonUtil.equalsNullable(book.getRentenddate(), newBook.getRentenddate())) {
                value = book.getRentenddate();
            } else {
                value = newBook.getRentenddate();
            }
            book.setRentenddate(value);

            // Numeric fields can't be blank, so zero or below counts as unset. With a stored seq
            // of 5, an incoming 0 keeps 5 and an incoming 7 sets 7. Each int field below repeats
            // this rule, so an incoming book can never set one of them to zero or below.
            changed = newBook.getSeq() > 0 && book.getSeq() != newBook.getSeq();
            book.setSeq(changed ? newBook.getSeq() : book.getSeq());

            value = newBook.getSyncFinishReadDate();
            blank = value == null || StringsKt.isBlank(value);
            if (blank || CommonUtil.equalsNullable(book.getSyncFinishReadDate(), newBook.getSyncFinishReadDate())) {
                value = book.getSyncFinishReadDate();
            } else {
                value = newBook.getSyncFinishReadDate();
            }
            book.setSyncFinishReadDate(value);

            value = newBook.getSynclastReadDate();
            blank = value == null || StringsKt.isBlank(value);
            if (blank || CommonUtil.equalsNullable(book.getSynclastReadDate(), newBook.getSynclastReadDate())) {
                value = book.getSynclastReadDate();
            } else {
                value = newBook.getSynclastReadDate();
            }
            book.setSynclastReadDate(value);

            value = newBook.getSynclastReadPos();
            blank = value == null || StringsKt.isBlank(value);
            if (blank || CommonUtil.equalsNullable(book.getSynclastReadPos(), newBook.getSynclastReadPos())) {
                value = book.getSynclastReadPos();
            } else {
                value = newBook.getSynclastReadPos();
            }
            book.setSynclastReadPos(value);

            changed = newBook.getSyncFileVer() > 0 && book.getSyncFileVer() != newBook.getSyncFileVer();
            // An incoming file version of 0 keeps the stored version.
            book.setSyncFileVer(changed ? newBook.getSyncFileVer() : book.getSyncFileVer());

            changed = newBook.getSyncFinishRead() > 0 && book.getSyncFinishRead() != newBook.getSyncFinishRead();
            book.setSyncFinishRead(changed ? newBook.getSyncFinishRead() : book.getSyncFinishRead());

            changed = newBook.getSyncLastReadFile() > 0
                    && book.getSyncLastReadFile() != newBook.getSyncLastReadFile();
            book.setSyncLastReadFile(changed ? newBook.getSyncLastReadFile() : book.getSyncLastReadFile());

            // Progress reported as 0 never resets stored progress: a stored 40 with an incoming 0
            // stays 40, and an incoming 55 gives 55.
            changed = newBook.getSyncLastReadPercent() > 0
                    && book.getSyncLastReadPercent() != newBook.getSyncLastReadPercent();
            book.setSyncLastReadPercent(changed ? newBook.getSyncLastReadPercent() : book.getSyncLastReadPercent());

            // finishread is a boxed Integer, so it is unboxed and merged on its own, but by the
            // same positive-and-different rule. A stored 2 with an incoming 0 stays 2, and an
            // incoming 3 gives 3.
            Integer newFinishread = newBook.getFinishread();
            CommonUtil.checkNotNull(newFinishread);
            Integer finishread;
            if (newFinishread.intValue() > 0) {
                Integer storedFinishread = book.getFinishread();
                CommonUtil.checkNotNull(storedFinishread);
                int storedValue = storedFinishread;
                Integer newValue = newBook.getFinishread();
                CommonUtil.checkNotNull(newValue);
                if (storedValue != newValue.intValue()) {
                    finishread = newBook.getFinishread();
                } else {
                    finishread = book.getFinishread();
                }
            } else {
                finishread = book.getFinishread();
            }
            CommonUtil.checkNotNull(finishread);
            book.setFinishread(finishread);

            value = newBook.getFinishreaddate();
            blank = value == null || StringsKt.isBlank(value);
            if (blank || CommonUtil.equalsNullable(book.getFinishreaddate(), newBook.getFinishreaddate())) {
                value = book.getFinishreaddate();
            } else {
                value = newBook.getFinishreaddate();
            }
            book.setFinishreaddate(value);

            value = newBook.getPlaytime();
            blank = value == null || StringsKt.isBlank(value);
            if (blank || CommonUtil.equalsNullable(book.getPlaytime(), newBook.getPlaytime())) {
                value = book.getPlaytime();
            } else {
                value = newBook.getPlaytime();
            }
            book.setPlaytime(value);

            // This runs after every sync field has been merged, so the last-read fields take the
            // merged values. Those can be the stored values when the incoming book left a field
            // blank or zero.
            if (updateLastRead) {
                book.setLastreaddate(book.getSynclastReadDate());
                book.setLastreadfile(book.getSyncLastReadFile());
                book.setLastreadpercent(book.getSyncLastReadPercent());
                book.setLastreadpos(book.getSynclastReadPos());
            }

            // Writes the merged record back in place of the stored one.
            realm.insertOrUpdate(book);
        } else {
            // With no stored record there is nothing to keep, so the incoming book is saved as it
            // is, blank and zero fields included.
            realm.insertOrUpdate(newBook);
        }
    }
}
