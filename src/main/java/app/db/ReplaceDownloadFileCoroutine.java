package app.db;

import cd.m_2;
import ed.d_2;
import gd.e_2;
import gd.h_2;
import kd.b_2;
import app.function.p_2;

import java.io.File;

/**
 * Holds one File fixed at construction. The body acts on it only if it exists at that moment.
 */
@e_2(
        f = "ReadBookModel.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.evdator.ebook.db.model.ReadBookModel$replaceDownloadFile$1"
)
public final class ReplaceDownloadFileCoroutine extends h_2 implements p_2 {
    public final File file;

    public ReplaceDownloadFileCoroutine(File file, d_2<? super ReplaceDownloadFileCoroutine> continuation) {
        super(2, (d_2) continuation);
        this.file = file;
    }

    @Override
    public Object d(Object scope, Object continuation) {
        ReplaceDownloadFileCoroutine coroutine = new ReplaceDownloadFileCoroutine(this.file, (d_2) continuation);
        m_2 unit = m_2.a;
        coroutine.h(unit);
        return unit;
    }

    @Override
    public final d_2<m_2> a(Object value, d_2<?> continuation) {
        return (d_2<m_2>) (d_2) new ReplaceDownloadFileCoroutine(this.file, (d_2) continuation);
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
