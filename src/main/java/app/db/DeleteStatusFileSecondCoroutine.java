package app.db;

import cd.m_2;
import ed.d_2;
import gd.e_2;
import gd.h_2;
import kd.b_2;
import app.function.p_2;

import java.io.File;

/**
 * Keeps pathHolder and reads pathHolder.f only when h runs, so a value stored there before the run
 * is the one used.
 */
@e_2(
        f = "ReadBookModel.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.evdator.ebook.db.model.ReadBookModel$updateDownloadStatus$3$1$2"
)
public final class DeleteStatusFileSecondCoroutine extends h_2 implements p_2 {
    public final md.m_2<String> pathHolder;

    public DeleteStatusFileSecondCoroutine(md.m_2<String> pathHolder, d_2<? super DeleteStatusFileSecondCoroutine> continuation) {
        super(2, (d_2) continuation);
        this.pathHolder = pathHolder;
    }

    @Override
    public Object d(Object scope, Object continuation) {
        DeleteStatusFileSecondCoroutine coroutine = new DeleteStatusFileSecondCoroutine(this.pathHolder, (d_2) continuation);
        m_2 unit = m_2.a;
        coroutine.h(unit);
        return unit;
    }

    @Override
    public final d_2<m_2> a(Object value, d_2<?> continuation) {
        return (d_2<m_2>) (d_2) new DeleteStatusFileSecondCoroutine(this.pathHolder, (d_2) continuation);
    }

    @Override
    public final Object h(Object result) {
        c.f_2.v(result);
        // If pathHolder.f is still null here, new File throws NullPointerException.
        File file = new File(this.pathHolder.f);
        if (file.exists()) {
            b_2.C(file);
        }

        return m_2.a;
    }
}
