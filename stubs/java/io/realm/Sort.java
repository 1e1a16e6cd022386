// Stand-in for Realm Java's io.realm.Sort (in-memory store of stubs/java/io/realm).
package io.realm;

public enum Sort {
    ASCENDING(true),
    DESCENDING(false);

    private final boolean value;

    Sort(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
