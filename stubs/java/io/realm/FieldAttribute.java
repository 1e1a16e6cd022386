// Stand-in for Realm Java's io.realm.FieldAttribute (in-memory store of stubs/java/io/realm).
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
