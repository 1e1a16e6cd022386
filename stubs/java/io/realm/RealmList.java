// Stand-in for Realm Java's io.realm.RealmList (the real library needs its native core, which runs
// only on Android devices). In the in-memory store (stubs/java/io/realm) a list field simply holds
// the stored objects it links to.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
        super();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    RealmList(Collection<? extends E> objects) {
        super(objects);
    }

    public boolean isManaged() {
        return false;
    }

    public boolean isValid() {
        return true;
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(0);
    }

    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(size() - 1);
    }
}
