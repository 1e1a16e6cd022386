/*
 * Shares one Ref.ObjectRef holder between two roles. As a Realm transaction it clears the download
 * state of the ReadBook held there, and as an error Consumer it gives the held BdbNote a fresh
 * code and saves it. Each role casts holder.element to a different type, so the holder must hold
 * the matching type when each one runs.
 */
package app.epub.viewer;

import io.reactivex.functions.Consumer;

import com.evdator.ebook.db.data.ReadBook;

import app.config.AppGlobals;

import io.realm.Realm;

import java.util.UUID;

import kotlin.jvm.internal.Ref;
import app.bdb.model.BdbNote;

public final class BookResetHandler implements Consumer, Realm.Transaction {
    public final Ref.ObjectRef holder;

    public BookResetHandler(Ref.ObjectRef holder) {
        this.holder = holder;
    }

    @Override
    public void execute(Realm realm) {
        ReadBook book = (ReadBook) this.holder.element;
        // The download flags are set to N and the paths emptied inside the transaction.
        book.setIsdownload("N");
        book.setDrm("N");
        book.setDownload("");
        book.setSavepath("");
    }

    @Override
    public void accept(Object result) {
        Ref.ObjectRef note = this.holder;
        Throwable error = (Throwable) result;
        ((BdbNote) note.element).code = "updateNote_" + UUID.randomUUID();
        AppGlobals.bdbListener.saveNote((BdbNote) note.element);
    }
}
