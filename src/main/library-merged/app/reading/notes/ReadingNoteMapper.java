// R8-merged library code (a Play services flag reader, its shared instance, a shadow renderer stub) moved out of app.reading.notes.ReadingNoteMapper; not built.
package app.reading.notes;

import providers.ConfigProvider;

import flags.FlagSupplier;
import flags.FlagValues;

import render.RenderTarget;
import io.realm.RealmQuery;

    public static final ConfigProvider INSTANCE = new ReadingNoteMapper();

    @Override
    public Object get() {
        // Result is boxed as an Integer. If the supplier returns anything other than FlagValues,
        // this throws ClassCastException.
        return (int) ((FlagValues) FlagSupplier.INSTANCE.get()).value();
    }

    public void onDrawWithShadow(RenderTarget canvas, float x, float y, float _d) {
        // Every call ends in a NullPointerException.
        throw null;
    }

    // Realm code inlined into ReadingNoteMapper (Realm.where(...)), replaced there by calls to the library:
    // In getCategories, Realm.where(...):
            realm.b();
            RealmQuery<Category> query = new RealmQuery<>(realm, Category.class);
