package app.epub.viewer;

import cc.c_2;

import com.evdator.ebook.db.data.ReadBook;

import app.config.AppGlobals;

import io.realm.Realm;

import java.util.UUID;

import app.view.m_2;
import app.bdb.model.BdbNote;

public final class BookResetHandler implements c_2, Realm.Transaction {
    public final m_2 holder;

    public BookResetHandler(m_2 holder) {
        this.holder = holder;
    }

    /**
     * Marks the held ReadBook as not downloaded and not DRM, and blanks its download and save
     * path.
     */
    @Override
    public void execute(Realm realm) {
        m_2 downBook = this.holder;
        ReadBook book = (ReadBook) downBook.f;
        book.setIsdownload("N");
        book.setDrm("N");
        book.setDownload("");
        book.setSavepath("");
    }

    @Override
    public void h(Object result) {
        m_2 note = this.holder;
        Throwable error = (Throwable) result;
        ((BdbNote) note.f).code = "updateNote_" + UUID.randomUUID();
        AppGlobals.bdbListener.saveNote((BdbNote) note.f);
    }
}
