package app.data;

import com.evdator.ebook.Evdator;

import java.io.File;
import java.util.ArrayList;

import ud.a0_2;

/**
 * Deletes three book directories, each in its own child coroutine: "/books" under the internal
 * files dir, and "/.readerapp/books" under both the external files dir and the dir from
 * com.google.gson.internal.e_2.b.
 */
@gd.e_2(c = "com.evdator.ebook.Evdator$initializeRealm$1", f = "Evdator.kt", l = {}, m = "invokeSuspend")
public final class RealmDirInitializer extends gd.h_2
        implements ld.p_2 {
    public Object scope;
    public final Evdator context;

    public RealmDirInitializer(Evdator context, ed.d_2<? super RealmDirInitializer> continuation) {

        super(2, (ed.d_2) continuation);
        this.context = context;
    }

    @Override
    public Object d(Object scopeValue, Object continuationValue) {

        a0_2 scope = (a0_2) scopeValue;
        ed.d_2 continuation = (ed.d_2) continuationValue;
        RealmDirInitializer initializer = new RealmDirInitializer(context, continuation);
        // The scope is kept so that h can launch the child coroutines into it. h casts this field,
        // so it must be set before h runs.
        initializer.scope = scope;
        cd.m_2 unit = cd.m_2.a;
        initializer.h(unit);
        return unit;
    }

    @Override
    public final ed.d_2<cd.m_2> a(Object value, ed.d_2<?> continuation) {

        RealmDirInitializer initializer = new RealmDirInitializer(context, (ed.d_2) continuation);
        initializer.scope = value;
        return (ed.d_2<cd.m_2>) (ed.d_2) initializer;
    }

    @Override
    public final Object h(Object result) {

        c.f_2.v(result);
        a0_2 scope = (a0_2) this.scope;
        ArrayList dirs = new ArrayList<>();
        File dir = new File(context.getFilesDir() + "/books");
        dirs.add(dir);
        // getExternalFilesDir(null) can return null. String concatenation then yields a path that
        // starts with "null".
        dir = new File(context.getExternalFilesDir(null) + "/.readerapp/books");
        dirs.add(dir);
        dir = new File(y2.a_2.r(com.google.gson.internal.e_2.b(context), "/.readerapp/books"));
        dirs.add(dir);

        // Each old book directory is removed in its own coroutine.
        for (File file : (ArrayList<File>) dirs) {
            // Each deletion is launched independently, so the three directories may be removed in
            // any order.
            c.b_2.g(scope, null, 0, new OldDirCleanup(file, null), 3, null);
        }
        return cd.m_2.a;
    }

    // Removes one directory tree if it exists. A directory that is already gone is not an error.
    @gd.e_2(c = "com.evdator.ebook.Evdator$initializeRealm$1$1$1", f = "Evdator.kt", l = {}, m = "invokeSuspend")
    public static final class OldDirCleanup extends gd.h_2
            implements ld.p_2 {
        public final File file;

        public OldDirCleanup(File file, ed.d_2<? super OldDirCleanup> continuation) {

            super(2, (ed.d_2) continuation);
            this.file = file;
        }

        @Override
        public Object d(Object scopeValue, Object continuationValue) {

            a0_2 scope = (a0_2) scopeValue;
            ed.d_2 continuation = (ed.d_2) continuationValue;
            File dir = file;
            new OldDirCleanup(dir, continuation);
            cd.m_2 unit = cd.m_2.a;
            c.f_2.v(unit);
            // d runs the delete directly instead of going through h, with the same existence
            // check.
            if (dir.exists()) {
                kd.b_2.C(dir);
            }
            return unit;
        }

        @Override
        public final ed.d_2<cd.m_2> a(Object value, ed.d_2<?> continuation) {

            return (ed.d_2<cd.m_2>) (ed.d_2) new OldDirCleanup(file, (ed.d_2) continuation);
        }

        @Override
        public final Object h(Object result) {

            c.f_2.v(result);
            if (file.exists()) {
                kd.b_2.C(file);
            }
            return cd.m_2.a;

        }
    }
}
