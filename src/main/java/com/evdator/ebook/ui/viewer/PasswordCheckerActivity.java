/*
 * Opens a locally stored book in the viewer that matches its file type. start launches this
 * activity with the book key and request code 10. onCreate looks up the ReadBook for that key and,
 * for code 10, calls openBookViewer and finishes; for code 9 it just finishes. If no book is
 * found, or the code is neither 9 nor 10, onCreate returns and the activity stays open.
 * onActivityResult applies the same 9/10 rules to results, opening the viewer only on RESULT_OK.
 */
package com.evdator.ebook.ui.viewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.viewer.comic.ComicActivity;
import com.evdator.ebook.ui.viewer.epub.EpubActivity;
import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity;
import com.evdator.ebook.ui.viewer.pdf.PDFActivity;

import app.audio.player.AudioConnection;
import app.bookfilter.PurchaseFilter;
import app.db.ReadBookModel;
import app.image.LibrarySync;
import app.model.AppSingletons;
import app.readingtime.BookInfo;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordCheckerActivity extends AppCompatActivity {
    public String pk;
    public int requestCode;
    public ReadBook readbook;

    /**
     * Copies the ReadBook into a BookInfo, with each null string field replaced by "", and starts
     * the viewer chosen from the file type. It relies on readbook being set, or getReadbook
     * throws.
     */
    public final void openBookViewer() {
        Class cls;
        // String.valueOf turns a null file type into "null", which matches no case below and so
        // opens EpubActivity.
        String valueOf = String.valueOf(getReadbook().getFiletype());
        String bookcode = getReadbook().getBookcode();
        if (bookcode == null) {
            bookcode = "";
        }
        String title = getReadbook().getTitle();
        if (title == null) {
            title = "";
        }
        String writer = getReadbook().getWriter();
        if (writer == null) {
            writer = "";
        }
        String publisher = getReadbook().getPublisher();
        if (publisher == null) {
            publisher = "";
        }
        LibrarySync.Companion companion = LibrarySync.Companion;
        // stringPlus joins the base URL and the cover path; a null cover path becomes the text
        // "null".
        String format = Intrinsics.stringPlus(LibrarySync.imageBaseUrl, getReadbook().getCoverurl());
        String subtitle = getReadbook().getSubtitle();
        if (subtitle == null) {
            subtitle = "";
        }
        int syncLastReadFile = getReadbook().getSyncLastReadFile();
        String synclastReadPos = getReadbook().getSynclastReadPos();
        if (synclastReadPos == null) {
            synclastReadPos = "";
        }
        String synclastReadDate = getReadbook().getSynclastReadDate();
        if (synclastReadDate == null) {
            synclastReadDate = "";
        }
        String drm = getReadbook().getDrm();
        if (drm == null) {
            drm = "";
        }
        String savepath = getReadbook().getSavepath();
        if (savepath == null) {
            savepath = "";
        }
        int syncLastReadPercent = getReadbook().getSyncLastReadPercent();
        int seq = getReadbook().getSeq();
        String tts = getReadbook().getTts();
        if (tts == null) {
            tts = "";
        }
        int drmVersion = getReadbook().getDrmVersion();
        String download = getReadbook().getDownload();
        if (download == null) {
            download = "";
        }
        BookInfo bookInfo = new BookInfo(bookcode, title, writer, publisher, format, subtitle, syncLastReadFile, synclastReadPos, synclastReadDate, drm, savepath, syncLastReadPercent, seq, tts, drmVersion, download);
        Intent intent = new Intent();
        // Any non-audio book first disconnects the shared audio connection.
        if (!Intrinsics.areEqual(valueOf, "AUDIO")) {
            AudioConnection.Companion.getInstance().disconnect();
        }
        // For example, "USER_ZIP" goes to ComicActivity, "PDF_EDU" to PDFActivity, "AUDIO" to
        // NewAudioActivity, and "EPUB" or any unknown type to EpubActivity. Every branch puts the
        // same BookInfo under BOOK_INFO_EXTRA.
        if (!Intrinsics.areEqual(valueOf, "EPUB_COMIC") && !Intrinsics.areEqual(valueOf, "COMIC") && !Intrinsics.areEqual(valueOf, "USER_ZIP")) {
            if (!Intrinsics.areEqual(valueOf, "PDF") && !Intrinsics.areEqual(valueOf, "PDF_EDU")) {
                boolean equalsNullable = Intrinsics.areEqual(valueOf, "AUDIO");
                intent.putExtra("BOOK_INFO_EXTRA", bookInfo);
                if (equalsNullable) {
                    cls = NewAudioActivity.class;
                } else {
                    cls = EpubActivity.class;
                }
            } else {
                intent.putExtra("BOOK_INFO_EXTRA", bookInfo);
                cls = PDFActivity.class;
            }
        } else {
            intent.putExtra("BOOK_INFO_EXTRA", bookInfo);
            cls = ComicActivity.class;
        }
        intent.setClass(this, cls);
        ContextCompat.startActivity(this, intent, null);
    }

    /**
     * A null context makes this a silent no-op. Request code 10 is what makes onCreate open the
     * viewer.
     */
    public static final void start(Context context, String str) {
        Intrinsics.checkNotNullParameter(str, "pk");
        if (context != null) {
            Intent intent = new Intent(context, PasswordCheckerActivity.class);
            intent.putExtra("KEY_PK", str);
            intent.putExtra("KEY_REQ_CODE", 10);
            context.startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9) {
            finish();
        } else if (requestCode != 10) {
        } else {
            if (resultCode == RESULT_OK) {
                openBookViewer();
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String stringExtra = getIntent().getStringExtra("KEY_PK");
        // A missing key becomes "", which is still passed to the lookup below.
        this.pk = stringExtra == null ? "" : stringExtra;
        getIntent().getStringExtra("KEY_CALLER");
        this.requestCode = getIntent().getIntExtra("KEY_REQ_CODE", 0);
        Parcelable parcelableExtra = getIntent().getParcelableExtra("KEY_FILTER");
        if (parcelableExtra instanceof PurchaseFilter) {
            PurchaseFilter purchaseFilter = (PurchaseFilter) parcelableExtra;
        }
        AppSingletons appSingletons = AppSingletons.INSTANCE;
        ReadBookModel userHelper = AppSingletons.userHelper;
        ReadBook findManagedReadBook = userHelper.findManagedReadBook(this.pk);
        // With no stored book, readbook stays unset and the activity is left open without
        // finishing.
        if (findManagedReadBook == null) {
            return;
        }
        this.readbook = findManagedReadBook;
        int currentRequestCode = this.requestCode;
        if (currentRequestCode != 9) {
            if (currentRequestCode != 10) {
                return;
            }
            openBookViewer();
        }
        finish();
    }

    public final ReadBook getReadbook() {
        ReadBook readbook = this.readbook;
        if (readbook == null) {
            Intrinsics.throwUninitializedPropertyAccessException("readbook");
            throw null;
        }
        return readbook;
    }
}
