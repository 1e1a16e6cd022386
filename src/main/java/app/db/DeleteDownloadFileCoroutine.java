package app.db;

import cd.m_2;
import ed.d_2;
import gd.e_2;
import gd.h_2;
import kd.b_2;
import app.function.p_2;

import java.io.File;

/**
 * Holds one File fixed at construction. Running it acts on that file only if the file exists.
 */
@e_2(
        f = "ReadBookModel.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.evdator.ebook.db.model.ReadBookModel$deleteDownloadFile$3"
)
public final class DeleteDownloadFileCoroutine extends h_2 implements p_2 {
    public final File file;

    public DeleteDownloadFileCoroutine(File file, d_2<? super DeleteDownloadFileCoroutine> continuation) {
        super(2, (d_2) continuation);
        this.file = file;
    }

    // Runs the body at once on a fresh instance and returns the unit value, so the work is done
    // before d returns.
    @Override
    public Object d(Object scope, Object continuation) {
        DeleteDownloadFileCoroutine coroutine = new DeleteDownloadFileCoroutine(this.file, (d_2) continuation);
        m_2 unit = m_2.a;
        coroutine.h(unit);
        return unit;
    }

    @Override
    public final d_2<m_2> a(Object value, d_2<?> continuation) {
        return (d_2<m_2>) (d_2) new DeleteDownloadFileCoroutine(this.file, (d_2) continuation);
    }

    @Override
    public final Object h(Object result) {
        c.f_2.v(result);
        if (this.file.exists()) {
            b_2.C(this.file);
        }

        return m_2.a;
    }
}
