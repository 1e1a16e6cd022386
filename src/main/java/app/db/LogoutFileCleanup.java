package app.db;

import java.io.File;

import ud.a0_2;

/**
 * Background job that deletes one saved book file only if it still exists. A missing file is not
 * an error.
 */
@gd.e_2(c = "com.evdator.ebook.db.model.UserModel$logout$1$1", f = "UserModel.kt", l = {}, m = "invokeSuspend")
public final class LogoutFileCleanup extends gd.h_2 implements ld.p_2 {
    public final File file;

    @Override
    public Object d(Object scope, Object completion) {
        a0_2 coroutineScope = (a0_2) scope;
        ed.d_2 continuation = (ed.d_2) completion;
        File target;
        new LogoutFileCleanup(target = file, continuation);
        cd.m_2 unit = cd.m_2.a;
        c.f_2.v(unit);
        if (target.exists()) {
            kd.b_2.C(target);
        }
        return unit;
    }

    public LogoutFileCleanup(final File file, final ed.d_2<? super LogoutFileCleanup> completion) {
        super(2, (ed.d_2) completion);
        this.file = file;
    }

    @Override
    public final ed.d_2<cd.m_2> a(final Object o, final ed.d_2<?> completion) {
        return (ed.d_2<cd.m_2>) (ed.d_2) new LogoutFileCleanup(file, (ed.d_2) completion);
    }

    @Override
    public final Object h(final Object result) {
        c.f_2.v(result);
        if (file.exists()) {
            kd.b_2.C(file);
        }

        return cd.m_2.a;
    }
}
