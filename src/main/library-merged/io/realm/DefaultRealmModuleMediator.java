/*
 * Routes every storage operation for sixteen model classes to code specific to each class,
 * choosing the branch by comparing the model's Class object in a fixed if-else chain. The copy,
 * insert and insert-or-update methods either do the work inline, through OsObjectBuilder or the
 * static native setters on Table, or pass it to the static method of the matching proxy class. A
 * class outside the sixteen always ends in getMissingProxyClassException. Each write path shares a
 * map owned by the caller, so an object met twice in one operation resolves to one row, and
 * createDetachedCopy shares a cache that tracks depth in the same way. The per-thread
 * BaseRealm.objectContext is filled just before a proxy is constructed and cleared afterwards, so
 * the fill and the clear always come as a pair.
 */
package io.realm;

import com.evdator.ebook.db.data.Annotation;
import com.evdator.ebook.db.data.BlogArt;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.db.data.CategorySelect;
import com.evdator.ebook.db.data.Comment;
import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.db.data.InkColor;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.ReadBook2;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.db.data.SearchHistory;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.db.data.ViewerSetting;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Every dispatch chain below checks the same sixteen classes that modelClasses lists. A model
 * class added to that set needs a branch in copyOrUpdate, createColumnInfo, both insert methods,
 * both insertOrUpdate methods, createDetachedCopy, getSimpleClassNameImpl and newInstance. Without
 * one, it reaches getMissingProxyClassException in that method even though it appears in
 * getModelClasses.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * This is the fixed set of model classes the mediator serves, returned as is by
     * getModelClasses. It is filled once in the static block below and never changes after class
     * initialisation.
     */
    public static final Set<Class<? extends RealmModel>> modelClasses;
    static {
        // An initial capacity of 16 with HashSet's default load factor of 0.75 gives a resize
        // threshold of 12. Adding the sixteen classes therefore grows the table once, at the
        // thirteenth add, and the final content does not depend on this.
        Set<Class<? extends RealmModel>> modelClasses0 = new HashSet<Class<? extends RealmModel>>(16);
        // HashSet keeps no order, so the order of these adds has no effect. It only mirrors the
        // order in which the dispatch chains test the classes.
        modelClasses0.add(CategorySelect.class);
        modelClasses0.add(BlogArt.class);
        modelClasses0.add(Category.class);
        modelClasses0.add(User.class);
        modelClasses0.add(Font.class);
        modelClasses0.add(SearchHistory.class);
        modelClasses0.add(Note.class);
        modelClasses0.add(ReadBook.class);
        modelClasses0.add(Comment.class);
        modelClasses0.add(Book.class);
        modelClasses0.add(Device.class);
        modelClasses0.add(InkColor.class);
        modelClasses0.add(ReadBook2.class);
        modelClasses0.add(ViewerSetting.class);
        modelClasses0.add(Report.class);
        modelClasses0.add(Annotation.class);
        // The field is assigned only after all sixteen adds, wrapped in an unmodifiable view.
        // Callers can read the set, but add or remove through it throws
        // UnsupportedOperationException.
        modelClasses = Collections.unmodifiableSet(modelClasses0);
    }

    /**
     * Builds a new map on every call, pairing each model class with the expectedObjectSchemaInfo
     * held in a static field of its proxy class. The map itself can be modified, so a caller that
     * edits it does not affect the result of later calls, although the schema info values are the
     * ones read from the shared static fields.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A capacity of 16 for sixteen entries means the map resizes once past its threshold of
        // 12. It holds exactly one entry per model class, because each put uses a different key.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(16);
        // Each value is read from the proxy's static field at call time, so every map returned
        // points at the same schema info objects rather than copies of them.
        infoMap.put(CategorySelect.class, com_evdator_ebook_db_data_CategorySelectRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(BlogArt.class, com_evdator_ebook_db_data_BlogArtRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(Category.class, com_evdator_ebook_db_data_CategoryRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(User.class, com_evdator_ebook_db_data_UserRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(Font.class, com_evdator_ebook_db_data_FontRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(SearchHistory.class, com_evdator_ebook_db_data_SearchHistoryRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(Note.class, com_evdator_ebook_db_data_NoteRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(ReadBook.class, com_evdator_ebook_db_data_ReadBookRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(Comment.class, com_evdator_ebook_db_data_CommentRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(Book.class, com_evdator_ebook_db_data_BookRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(Device.class, com_evdator_ebook_db_data_DeviceRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(InkColor.class, com_evdator_ebook_db_data_InkColorRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(ReadBook2.class, com_evdator_ebook_db_data_ReadBook2RealmProxy.expectedObjectSchemaInfo);
        infoMap.put(ViewerSetting.class, com_evdator_ebook_db_data_ViewerSettingRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(Report.class, com_evdator_ebook_db_data_ReportRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(Annotation.class, com_evdator_ebook_db_data_AnnotationRealmProxy.expectedObjectSchemaInfo);
        return infoMap;
    }

    /**
     * Returns a managed counterpart of obj in this realm. The result is obj itself when it already
     * lives in the same realm file, or the cached proxy when the same source was handled earlier
     * in this operation. With update set and a matching primary key, it is the existing row
     * overwritten from obj; otherwise it is a new row. The first seven classes are handled inline
     * here. The other nine go to the static copyOrUpdate of their proxy, with the column info
     * looked up here.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // CategorySelect has no key column, so this branch never looks up an existing row. The
        // update flag has no effect here, and every call that gets past the two early returns
        // creates a new row.
        if (clazz.equals(CategorySelect.class)) {
            RealmSchema schema = realm.schema;
            // checkIndices runs before columnIndices is read, the same order every branch follows
            // before it uses column indexes.
            schema.checkIndices();
            // The cast only works if createColumnInfo produced a CategorySelectColumnInfo for this
            // class. Its codeIndex and typeIndex fields tell the builder which column each value
            // goes to.
            com_evdator_ebook_db_data_CategorySelectRealmProxy.CategorySelectColumnInfo columnInfo = (com_evdator_ebook_db_data_CategorySelectRealmProxy.CategorySelectColumnInfo) schema.columnIndices.getColumnInfo(CategorySelect.class);
            CategorySelect source = (CategorySelect) obj;
            OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_CategorySelectRealmProxy.expectedObjectSchemaInfo;
            // Only a proxy can belong to a realm. A plain model object skips these checks and goes
            // straight to the cache lookup.
            if (source instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) source;
                // A proxy with no realm in its state is handled like an unmanaged object and
                // copied field by field.
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    // An object bound to a realm on a different thread is rejected with
                    // IllegalArgumentException before anything is read from it or written.
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // The same canonical path means the object already lives in this realm file,
                    // so it is returned unchanged and no row is written. A proxy from another file
                    // on the same thread falls through and is copied into this realm.
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return clazz.cast(source);
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            // The cache maps each source already handled in this operation to its managed proxy.
            // An object referenced twice therefore yields the same proxy instead of a second row.
            RealmObjectProxy cachedObject = cache.get(source);
            if (cachedObject != null) {
                return clazz.cast((CategorySelect) cachedObject);
            }
            RealmObjectProxy copiedObject = cache.get(source);
            if (copiedObject != null) {
                return clazz.cast((CategorySelect) copiedObject);
            }
            Table table = realm.schema.getTable(CategorySelect.class);
            // The builder collects values keyed by column index. maxColumnIndexValue sizes it for
            // the highest column index of this table, and flags are passed through unchanged.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            // The two string fields make up the whole content of a CategorySelect row. Null values
            // are passed to the builder as they are returned.
            builder.addString(columnInfo.codeIndex, source.realmGet$code());
            builder.addString(columnInfo.typeIndex, source.realmGet$type());
            // createNewObject writes the collected values as one new row and returns it. From here
            // on, the row exists in the table.
            UncheckedRow row = builder.createNewObject();
            // The per-thread context is filled with this realm, the new row and fresh column info
            // just before the proxy is constructed, and cleared straight after. This is the same
            // sequence that newInstance uses.
            BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
            // The schema is read again through getSchema, and the column info placed in the
            // context comes from this second lookup, after checkIndices has run on it.
            RealmSchema newSchema = realm.getSchema();
            newSchema.checkIndices();
            ColumnInfo newColumnInfo = newSchema.columnIndices.getColumnInfo(CategorySelect.class);
            List<String> excludedFields = Collections.emptyList();
            newObjectContext.realm = realm;
            newObjectContext.row = row;
            newObjectContext.columnInfo = newColumnInfo;
            // acceptDefaultValue is false and the excluded-fields list is empty for every proxy
            // this method builds, on both the update path and the insert path.
            newObjectContext.acceptDefaultValue = false;
            newObjectContext.excludedFields = excludedFields;
            com_evdator_ebook_db_data_CategorySelectRealmProxy newObject = new com_evdator_ebook_db_data_CategorySelectRealmProxy();
            // Clearing immediately stops the next object built on this thread from seeing this
            // realm, row and column info.
            newObjectContext.clear();
            // Caching after creation lets any later reference to the same source in this operation
            // resolve to this proxy rather than a second row.
            cache.put(source, newObject);
            return clazz.cast(newObject);
        } else if (clazz.equals(BlogArt.class)) {
            // This branch follows the same steps as CategorySelect, plus a key lookup between the
            // cache check and the write.
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            com_evdator_ebook_db_data_BlogArtRealmProxy.BlogArtColumnInfo columnInfo = (com_evdator_ebook_db_data_BlogArtRealmProxy.BlogArtColumnInfo) schema.columnIndices.getColumnInfo(BlogArt.class);
            BlogArt source = (BlogArt) obj;
            OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_BlogArtRealmProxy.expectedObjectSchemaInfo;
            // As above: a proxy bound to another thread throws, a proxy of this same realm file is
            // returned as is, and everything else is copied.
            if (source instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) source;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return clazz.cast(source);
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            // A hit here returns before any key lookup, so a source handled earlier in this
            // operation is never searched or written twice.
            RealmObjectProxy cachedObject = cache.get(source);
            if (cachedObject != null) {
                return clazz.cast((BlogArt) cachedObject);
            }
            // This stays null unless update is true and a row with the source's pk is found. It is
            // only read on the update path, which requires that match.
            com_evdator_ebook_db_data_BlogArtRealmProxy existingObject = null;
            if (update) {
                Table table = realm.schema.getTable(BlogArt.class);
                // findFirstString returns -1 when no row holds this key. Example: on an empty
                // table the result is -1, so update is switched off and control falls through to
                // the insert path below.
                long rowIndex = table.findFirstString(columnInfo.pkIndex, source.realmGet$pk());
                if (rowIndex == -1L) {
                    // Only the local parameter changes. The caller's flag is untouched, and only
                    // this object is inserted instead of updated.
                    update = false;
                } else {
                    // The try/finally clears the shared per-thread context even if constructing
                    // the proxy throws, so the next object on this thread does not inherit this
                    // row.
                    try {
                        // The row index comes straight from the search above, so this unchecked
                        // row belongs to the matched object.
                        UncheckedRow row = table.getUncheckedRow(rowIndex);
                        List<String> excludedFields = Collections.emptyList();
                        objectContext.realm = realm;
                        objectContext.row = row;
                        objectContext.columnInfo = columnInfo;
                        objectContext.acceptDefaultValue = false;
                        objectContext.excludedFields = excludedFields;
                        // The proxy is constructed while the context holds this realm, the matched
                        // row and this branch's column info.
                        existingObject = new com_evdator_ebook_db_data_BlogArtRealmProxy();
                        // The proxy is cached before its fields are rewritten. A second occurrence
                        // of the same source later in this operation then gets this same proxy
                        // from the cache check.
                        cache.put(source, existingObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // This path runs only when a matching row was found. All twelve columns are written
            // again, including pk itself, so the stored row matches the source field for field.
            // Nulls are passed to the builder as returned.
            if (update) {
                Table table = realm.schema.getTable(BlogArt.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                builder.addString(columnInfo.blogTypeIndex, source.realmGet$blogType());
                // no and readStatus go through addInteger with their getters' values. The other
                // ten fields are strings.
                builder.addInteger(columnInfo.noIndex, source.realmGet$no());
                builder.addString(columnInfo.typeIndex, source.realmGet$type());
                builder.addString(columnInfo.titleIndex, source.realmGet$title());
                builder.addString(columnInfo.contentIndex, source.realmGet$content());
                builder.addString(columnInfo.dateIndex, source.realmGet$date());
                builder.addString(columnInfo.bannerIndex, source.realmGet$banner());
                builder.addString(columnInfo.startIndex, source.realmGet$start());
                builder.addString(columnInfo.endIndex, source.realmGet$end());
                builder.addString(columnInfo.useridIndex, source.realmGet$userid());
                builder.addInteger(columnInfo.readStatusIndex, source.realmGet$readStatus());
                builder.addString(columnInfo.pkIndex, source.realmGet$pk());
                // updateExistingObject applies the collected values to the existing object instead
                // of adding a row, and the proxy built for the matched row is what gets returned.
                builder.updateExistingObject();
                return clazz.cast(existingObject);
            }
            RealmObjectProxy copiedObject = cache.get(source);
            if (copiedObject != null) {
                return clazz.cast((BlogArt) copiedObject);
            }
            // This path is reached when update was false from the start or no row matched the key.
            // A new row is built with all twelve BlogArt columns, pk included.
            Table table = realm.schema.getTable(BlogArt.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            builder.addString(columnInfo.blogTypeIndex, source.realmGet$blogType());
            builder.addInteger(columnInfo.noIndex, source.realmGet$no());
            builder.addString(columnInfo.typeIndex, source.realmGet$type());
            builder.addString(columnInfo.titleIndex, source.realmGet$title());
            builder.addString(columnInfo.contentIndex, source.realmGet$content());
            builder.addString(columnInfo.dateIndex, source.realmGet$date());
            builder.addString(columnInfo.bannerIndex, source.realmGet$banner());
            builder.addString(columnInfo.startIndex, source.realmGet$start());
            builder.addString(columnInfo.endIndex, source.realmGet$end());
            builder.addString(columnInfo.useridIndex, source.realmGet$userid());
            builder.addInteger(columnInfo.readStatusIndex, source.realmGet$readStatus());
            builder.addString(columnInfo.pkIndex, source.realmGet$pk());
            // This creates the new row. The pk column receives the source's value through the
            // builder, just like the other columns.
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
            RealmSchema newSchema = realm.getSchema();
            newSchema.checkIndices();
            ColumnInfo newColumnInfo = newSchema.columnIndices.getColumnInfo(BlogArt.class);
            List<String> excludedFields = Collections.emptyList();
            newObjectContext.realm = realm;
            newObjectContext.row = row;
            newObjectContext.columnInfo = newColumnInfo;
            newObjectContext.acceptDefaultValue = false;
            newObjectContext.excludedFields = excludedFields;
            // As for CategorySelect, the new proxy is constructed while the context holds the new
            // row, and is then cleared and cached.
            com_evdator_ebook_db_data_BlogArtRealmProxy newObject = new com_evdator_ebook_db_data_BlogArtRealmProxy();
            newObjectContext.clear();
            cache.put(source, newObject);
            return clazz.cast(newObject);
        } else if (clazz.equals(Category.class)) {
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            com_evdator_ebook_db_data_CategoryRealmProxy.CategoryColumnInfo columnInfo = (com_evdator_ebook_db_data_CategoryRealmProxy.CategoryColumnInfo) schema.columnIndices.getColumnInfo(Category.class);
            Category source = (Category) obj;
            OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_CategoryRealmProxy.expectedObjectSchemaInfo;
            if (source instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) source;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return clazz.cast(source);
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            RealmObjectProxy cachedObject = cache.get(source);
            if (cachedObject != null) {
                return clazz.cast((Category) cachedObject);
            }
            // This is the Category proxy for a matched row. It is built only when update is set
            // and the code is found.
            com_evdator_ebook_db_data_CategoryRealmProxy existingObject = null;
            if (update) {
                Table table = realm.schema.getTable(Category.class);
                // The search uses codeIndex, the key column. Example: a source whose code is not
                // stored yet gives -1, and the object is inserted instead.
                long rowIndex = table.findFirstString(columnInfo.codeIndex, source.realmGet$code());
                if (rowIndex == -1L) {
                    update = false;
                } else {
                    try {
                        UncheckedRow row = table.getUncheckedRow(rowIndex);
                        List<String> excludedFields = Collections.emptyList();
                        objectContext.realm = realm;
                        objectContext.row = row;
                        objectContext.columnInfo = columnInfo;
                        objectContext.acceptDefaultValue = false;
                        objectContext.excludedFields = excludedFields;
                        existingObject = new com_evdator_ebook_db_data_CategoryRealmProxy();
                        // The proxy is cached before the update writes, so the update path and the
                        // cache check always hand out the same proxy for this source.
                        cache.put(source, existingObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // All six columns are rewritten on a match. depth is the one integer column and goes
            // through addInteger.
            if (update) {
                Table table = realm.schema.getTable(Category.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                builder.addString(columnInfo.codeIndex, source.realmGet$code());
                builder.addString(columnInfo.parentIndex, source.realmGet$parent());
                builder.addString(columnInfo.nameIndex, source.realmGet$name());
                builder.addString(columnInfo.typeIndex, source.realmGet$type());
                builder.addInteger(columnInfo.depthIndex, source.realmGet$depth());
                builder.addString(columnInfo.priortyIndex, source.realmGet$priorty());
                // This is an in-place update of the row found by code. No new Category row appears
                // on this path.
                builder.updateExistingObject();
                return clazz.cast(existingObject);
            }
            RealmObjectProxy copiedObject = cache.get(source);
            if (copiedObject != null) {
                return clazz.cast((Category) copiedObject);
            }
            // This is the insert path for Category: code, parent, name, type, depth and priorty
            // are written into one new row.
            Table table = realm.schema.getTable(Category.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            builder.addString(columnInfo.codeIndex, source.realmGet$code());
            builder.addString(columnInfo.parentIndex, source.realmGet$parent());
            builder.addString(columnInfo.nameIndex, source.realmGet$name());
            builder.addString(columnInfo.typeIndex, source.realmGet$type());
            builder.addInteger(columnInfo.depthIndex, source.realmGet$depth());
            builder.addString(columnInfo.priortyIndex, source.realmGet$priorty());
            // The new Category row is created here and then wrapped in a proxy through the
            // context, in the same order used for the other classes.
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
            RealmSchema newSchema = realm.getSchema();
            newSchema.checkIndices();
            ColumnInfo newColumnInfo = newSchema.columnIndices.getColumnInfo(Category.class);
            List<String> excludedFields = Collections.emptyList();
            newObjectContext.realm = realm;
            newObjectContext.row = row;
            newObjectContext.columnInfo = newColumnInfo;
            newObjectContext.acceptDefaultValue = false;
            newObjectContext.excludedFields = excludedFields;
            com_evdator_ebook_db_data_CategoryRealmProxy newObject = new com_evdator_ebook_db_data_CategoryRealmProxy();
            newObjectContext.clear();
            cache.put(source, newObject);
            return clazz.cast(newObject);
        } else if (clazz.equals(User.class)) {
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            com_evdator_ebook_db_data_UserRealmProxy.UserColumnInfo columnInfo = (com_evdator_ebook_db_data_UserRealmProxy.UserColumnInfo) schema.columnIndices.getColumnInfo(User.class);
            User source = (User) obj;
            OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_UserRealmProxy.expectedObjectSchemaInfo;
            if (source instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) source;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return clazz.cast(source);
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            RealmObjectProxy cachedObject = cache.get(source);
            if (cachedObject != null) {
                return clazz.cast((User) cachedObject);
            }
            // This holds the User proxy for the row whose uid matched. It stays null on the insert
            // path.
            com_evdator_ebook_db_data_UserRealmProxy existingObject = null;
            if (update) {
                Table table = realm.schema.getTable(User.class);
                // The key here is uid, not ucode, although both are strings. Two users with the
                // same ucode but different uid are separate rows.
                long rowIndex = table.findFirstString(columnInfo.uidIndex, source.realmGet$uid());
                // A value of -1 means no stored User has this uid, which turns this call into an
                // insert.
                if (rowIndex == -1L) {
                    update = false;
                } else {
                    try {
                        UncheckedRow row = table.getUncheckedRow(rowIndex);
                        List<String> excludedFields = Collections.emptyList();
                        objectContext.realm = realm;
                        objectContext.row = row;
                        objectContext.columnInfo = columnInfo;
                        objectContext.acceptDefaultValue = false;
                        objectContext.excludedFields = excludedFields;
                        existingObject = new com_evdator_ebook_db_data_UserRealmProxy();
                        // The proxy is cached right after it is built and before the update write,
                        // the same order used for every keyed class here.
                        cache.put(source, existingObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // On a match, all ten User columns are rewritten from the source. userNo is the single
            // integer column, and the other nine are strings.
            if (update) {
                Table table = realm.schema.getTable(User.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                builder.addString(columnInfo.ucodeIndex, source.realmGet$ucode());
                builder.addString(columnInfo.uidIndex, source.realmGet$uid());
                builder.addInteger(columnInfo.userNoIndex, source.realmGet$userNo());
                builder.addString(columnInfo.storeIdIndex, source.realmGet$storeId());
                builder.addString(columnInfo.tokenIndex, source.realmGet$token());
                builder.addString(columnInfo.imageBaseUrlIndex, source.realmGet$imageBaseUrl());
                builder.addString(columnInfo.cnameIndex, source.realmGet$cname());
                builder.addString(columnInfo.logourlIndex, source.realmGet$logourl());
                builder.addString(columnInfo.companyColorIndex, source.realmGet$companyColor());
                builder.addString(columnInfo.uisReturnFlagIndex, source.realmGet$uisReturnFlag());
                // The row found by uid is overwritten in place, and its proxy is returned.
                builder.updateExistingObject();
                return clazz.cast(existingObject);
            }
            RealmObjectProxy copiedObject = cache.get(source);
            if (copiedObject != null) {
                return clazz.cast((User) copiedObject);
            }
            // This is the insert path for User: a new row carrying all ten fields, uid included,
            // is built and wrapped in a proxy.
            Table table = realm.schema.getTable(User.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            builder.addString(columnInfo.ucodeIndex, source.realmGet$ucode());
            builder.addString(columnInfo.uidIndex, source.realmGet$uid());
            builder.addInteger(columnInfo.userNoIndex, source.realmGet$userNo());
            builder.addString(columnInfo.storeIdIndex, source.realmGet$storeId());
            builder.addString(columnInfo.tokenIndex, source.realmGet$token());
            builder.addString(columnInfo.imageBaseUrlIndex, source.realmGet$imageBaseUrl());
            builder.addString(columnInfo.cnameIndex, source.realmGet$cname());
            builder.addString(columnInfo.logourlIndex, source.realmGet$logourl());
            builder.addString(columnInfo.companyColorIndex, source.realmGet$companyColor());
            builder.addString(columnInfo.uisReturnFlagIndex, source.realmGet$uisReturnFlag());
            // The new User row is created here. If a row with this uid already existed, this path
            // is only reached when update was false.
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
            RealmSchema newSchema = realm.getSchema();
            newSchema.checkIndices();
            ColumnInfo newColumnInfo = newSchema.columnIndices.getColumnInfo(User.class);
            List<String> excludedFields = Collections.emptyList();
            newObjectContext.realm = realm;
            newObjectContext.row = row;
            newObjectContext.columnInfo = newColumnInfo;
            newObjectContext.acceptDefaultValue = false;
            newObjectContext.excludedFields = excludedFields;
            com_evdator_ebook_db_data_UserRealmProxy newObject = new com_evdator_ebook_db_data_UserRealmProxy();
            newObjectContext.clear();
            cache.put(source, newObject);
            return clazz.cast(newObject);
        } else if (clazz.equals(Font.class)) {
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            com_evdator_ebook_db_data_FontRealmProxy.FontColumnInfo columnInfo = (com_evdator_ebook_db_data_FontRealmProxy.FontColumnInfo) schema.columnIndices.getColumnInfo(Font.class);
            Font source = (Font) obj;
            OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_FontRealmProxy.expectedObjectSchemaInfo;
            if (source instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) source;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return clazz.cast(source);
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            RealmObjectProxy cachedObject = cache.get(source);
            if (cachedObject != null) {
                return clazz.cast((Font) cachedObject);
            }
            // This holds the Font proxy for the row whose fontFamily matched, built only on the
            // update path.
            com_evdator_ebook_db_data_FontRealmProxy existingObject = null;
            if (update) {
                Table table = realm.schema.getTable(Font.class);
                // The key lookup searches fontFamilyIndex. Example: with a stored family equal to
                // the source's, the match is updated; otherwise the result is -1 and a row is
                // inserted.
                long rowIndex = table.findFirstString(columnInfo.fontFamilyIndex, source.realmGet$fontFamily());
                if (rowIndex == -1L) {
                    update = false;
                } else {
                    try {
                        UncheckedRow row = table.getUncheckedRow(rowIndex);
                        List<String> excludedFields = Collections.emptyList();
                        objectContext.realm = realm;
                        objectContext.row = row;
                        objectContext.columnInfo = columnInfo;
                        objectContext.acceptDefaultValue = false;
                        objectContext.excludedFields = excludedFields;
                        existingObject = new com_evdator_ebook_db_data_FontRealmProxy();
                        // The proxy is cached before the write so that the early cache check and
                        // this path agree on one proxy per source.
                        cache.put(source, existingObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // On a match, all five Font columns are rewritten. fontPosType is the only integer
            // column.
            if (update) {
                Table table = realm.schema.getTable(Font.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                builder.addString(columnInfo.fontNameIndex, source.realmGet$fontName());
                builder.addInteger(columnInfo.fontPosTypeIndex, source.realmGet$fontPosType());
                builder.addString(columnInfo.fontFamilyIndex, source.realmGet$fontFamily());
                builder.addString(columnInfo.urlIndex, source.realmGet$url());
                builder.addString(columnInfo.pathIndex, source.realmGet$path());
                // The existing Font row is updated in place and its proxy returned. No row is
                // added.
                builder.updateExistingObject();
                return clazz.cast(existingObject);
            }
            RealmObjectProxy copiedObject = cache.get(source);
            if (copiedObject != null) {
                return clazz.cast((Font) copiedObject);
            }
            // This is the insert path for Font: fontName, fontPosType, fontFamily, url and path
            // are written into a new row.
            Table table = realm.schema.getTable(Font.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            builder.addString(columnInfo.fontNameIndex, source.realmGet$fontName());
            builder.addInteger(columnInfo.fontPosTypeIndex, source.realmGet$fontPosType());
            builder.addString(columnInfo.fontFamilyIndex, source.realmGet$fontFamily());
            builder.addString(columnInfo.urlIndex, source.realmGet$url());
            builder.addString(columnInfo.pathIndex, source.realmGet$path());
            // The new Font row is created and then wrapped in a proxy through the per-thread
            // context.
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
            RealmSchema newSchema = realm.getSchema();
            newSchema.checkIndices();
            ColumnInfo newColumnInfo = newSchema.columnIndices.getColumnInfo(Font.class);
            List<String> excludedFields = Collections.emptyList();
            newObjectContext.realm = realm;
            newObjectContext.row = row;
            newObjectContext.columnInfo = newColumnInfo;
            newObjectContext.acceptDefaultValue = false;
            newObjectContext.excludedFields = excludedFields;
            com_evdator_ebook_db_data_FontRealmProxy newObject = new com_evdator_ebook_db_data_FontRealmProxy();
            newObjectContext.clear();
            cache.put(source, newObject);
            return clazz.cast(newObject);
        } else if (clazz.equals(SearchHistory.class)) {
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            com_evdator_ebook_db_data_SearchHistoryRealmProxy.SearchHistoryColumnInfo columnInfo = (com_evdator_ebook_db_data_SearchHistoryRealmProxy.SearchHistoryColumnInfo) schema.columnIndices.getColumnInfo(SearchHistory.class);
            SearchHistory source = (SearchHistory) obj;
            OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_SearchHistoryRealmProxy.expectedObjectSchemaInfo;
            if (source instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) source;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return clazz.cast(source);
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            RealmObjectProxy cachedObject = cache.get(source);
            if (cachedObject != null) {
                return clazz.cast((SearchHistory) cachedObject);
            }
            // This holds the SearchHistory proxy for the row whose pk matched. It is null unless
            // the update path applies.
            com_evdator_ebook_db_data_SearchHistoryRealmProxy existingObject = null;
            if (update) {
                Table table = realm.schema.getTable(SearchHistory.class);
                // The key lookup uses pkIndex. A value of -1 switches this call to an insert.
                long rowIndex = table.findFirstString(columnInfo.pkIndex, source.realmGet$pk());
                if (rowIndex == -1L) {
                    update = false;
                } else {
                    try {
                        UncheckedRow row = table.getUncheckedRow(rowIndex);
                        List<String> excludedFields = Collections.emptyList();
                        objectContext.realm = realm;
                        objectContext.row = row;
                        objectContext.columnInfo = columnInfo;
                        objectContext.acceptDefaultValue = false;
                        objectContext.excludedFields = excludedFields;
                        existingObject = new com_evdator_ebook_db_data_SearchHistoryRealmProxy();
                        // The proxy is cached before the update write, as in the other keyed
                        // branches.
                        cache.put(source, existingObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // On a match, title, date, type and pk are rewritten. date goes through addDate and
            // type through addInteger.
            if (update) {
                Table table = realm.schema.getTable(SearchHistory.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                builder.addString(columnInfo.titleIndex, source.realmGet$title());
                // The Date value is passed to the builder as returned by the getter, null
                // included.
                builder.addDate(columnInfo.dateIndex, source.realmGet$date());
                builder.addInteger(columnInfo.typeIndex, source.realmGet$type());
                builder.addString(columnInfo.pkIndex, source.realmGet$pk());
                builder.updateExistingObject();
                return clazz.cast(existingObject);
            }
            RealmObjectProxy copiedObject = cache.get(source);
            if (copiedObject != null) {
                return clazz.cast((SearchHistory) copiedObject);
            }
            // This is the insert path for SearchHistory: a new row with all four columns.
            Table table = realm.schema.getTable(SearchHistory.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            builder.addString(columnInfo.titleIndex, source.realmGet$title());
            builder.addDate(columnInfo.dateIndex, source.realmGet$date());
            builder.addInteger(columnInfo.typeIndex, source.realmGet$type());
            builder.addString(columnInfo.pkIndex, source.realmGet$pk());
            // The new SearchHistory row is created here and then wrapped in a proxy through the
            // context.
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
            RealmSchema newSchema = realm.getSchema();
            newSchema.checkIndices();
            ColumnInfo newColumnInfo = newSchema.columnIndices.getColumnInfo(SearchHistory.class);
            List<String> excludedFields = Collections.emptyList();
            newObjectContext.realm = realm;
            newObjectContext.row = row;
            newObjectContext.columnInfo = newColumnInfo;
            newObjectContext.acceptDefaultValue = false;
            newObjectContext.excludedFields = excludedFields;
            com_evdator_ebook_db_data_SearchHistoryRealmProxy newObject = new com_evdator_ebook_db_data_SearchHistoryRealmProxy();
            newObjectContext.clear();
            cache.put(source, newObject);
            return clazz.cast(newObject);
        } else if (clazz.equals(Note.class)) {
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            com_evdator_ebook_db_data_NoteRealmProxy.NoteColumnInfo columnInfo = (com_evdator_ebook_db_data_NoteRealmProxy.NoteColumnInfo) schema.columnIndices.getColumnInfo(Note.class);
            Note source = (Note) obj;
            OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_NoteRealmProxy.expectedObjectSchemaInfo;
            if (source instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) source;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return clazz.cast(source);
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            RealmObjectProxy cachedObject = cache.get(source);
            if (cachedObject != null) {
                return clazz.cast((Note) cachedObject);
            }
            // This holds the Note proxy for the row whose code matched, built only when update is
            // set.
            com_evdator_ebook_db_data_NoteRealmProxy existingObject = null;
            if (update) {
                Table table = realm.schema.getTable(Note.class);
                // The search uses codeIndex. Example: an unsaved note whose code is not in the
                // table gives -1 and is inserted.
                long rowIndex = table.findFirstString(columnInfo.codeIndex, source.realmGet$code());
                if (rowIndex == -1L) {
                    update = false;
                } else {
                    try {
                        UncheckedRow row = table.getUncheckedRow(rowIndex);
                        List<String> excludedFields = Collections.emptyList();
                        objectContext.realm = realm;
                        objectContext.row = row;
                        objectContext.columnInfo = columnInfo;
                        objectContext.acceptDefaultValue = false;
                        objectContext.excludedFields = excludedFields;
                        existingObject = new com_evdator_ebook_db_data_NoteRealmProxy();
                        // The proxy is cached before the twenty columns are rewritten, so the
                        // cache check and this path hand out the same proxy.
                        cache.put(source, existingObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // On a match, all twenty Note columns are rewritten. type, seq, ver, fileno, chapter,
            // page and percent go through addInteger, and the rest are strings.
            if (update) {
                Table table = realm.schema.getTable(Note.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                builder.addString(columnInfo.codeIndex, source.realmGet$code());
                builder.addString(columnInfo.idIndex, source.realmGet$id());
                builder.addInteger(columnInfo.typeIndex, source.realmGet$type());
                builder.addString(columnInfo.bookcodeIndex, source.realmGet$bookcode());
                builder.addString(columnInfo.statusIndex, source.realmGet$status());
                builder.addInteger(columnInfo.seqIndex, source.realmGet$seq());
                builder.addInteger(columnInfo.verIndex, source.realmGet$ver());
                builder.addInteger(columnInfo.filenoIndex, source.realmGet$fileno());
                builder.addInteger(columnInfo.chapterIndex, source.realmGet$chapter());
                builder.addString(columnInfo.chaptertitleIndex, source.realmGet$chaptertitle());
                builder.addString(columnInfo.startIndex, source.realmGet$start());
                builder.addString(columnInfo.endIndex, source.realmGet$end());
                builder.addString(columnInfo.textIndex, source.realmGet$text());
                builder.addString(columnInfo.memoIndex, source.realmGet$memo());
                builder.addString(columnInfo.colorIndex, source.realmGet$color());
                builder.addString(columnInfo.freewriteIndex, source.realmGet$freewrite());
                builder.addInteger(columnInfo.pageIndex, source.realmGet$page());
                builder.addInteger(columnInfo.percentIndex, source.realmGet$percent());
                builder.addString(columnInfo.dateIndex, source.realmGet$date());
                builder.addString(columnInfo.pdfinkIndex, source.realmGet$pdfink());
                // The Note row found by code is overwritten in place and its proxy returned.
                builder.updateExistingObject();
                return clazz.cast(existingObject);
            }
            RealmObjectProxy copiedObject = cache.get(source);
            if (copiedObject != null) {
                return clazz.cast((Note) copiedObject);
            }
            // This is the insert path for Note: a new row receiving the same twenty columns as the
            // update path, in the same order.
            Table table = realm.schema.getTable(Note.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            builder.addString(columnInfo.codeIndex, source.realmGet$code());
            builder.addString(columnInfo.idIndex, source.realmGet$id());
            builder.addInteger(columnInfo.typeIndex, source.realmGet$type());
            builder.addString(columnInfo.bookcodeIndex, source.realmGet$bookcode());
            builder.addString(columnInfo.statusIndex, source.realmGet$status());
            builder.addInteger(columnInfo.seqIndex, source.realmGet$seq());
            builder.addInteger(columnInfo.verIndex, source.realmGet$ver());
            builder.addInteger(columnInfo.filenoIndex, source.realmGet$fileno());
            builder.addInteger(columnInfo.chapterIndex, source.realmGet$chapter());
            builder.addString(columnInfo.chaptertitleIndex, source.realmGet$chaptertitle());
            builder.addString(columnInfo.startIndex, source.realmGet$start());
            builder.addString(columnInfo.endIndex, source.realmGet$end());
            builder.addString(columnInfo.textIndex, source.realmGet$text());
            builder.addString(columnInfo.memoIndex, source.realmGet$memo());
            builder.addString(columnInfo.colorIndex, source.realmGet$color());
            builder.addString(columnInfo.freewriteIndex, source.realmGet$freewrite());
            builder.addInteger(columnInfo.pageIndex, source.realmGet$page());
            builder.addInteger(columnInfo.percentIndex, source.realmGet$percent());
            builder.addString(columnInfo.dateIndex, source.realmGet$date());
            builder.addString(columnInfo.pdfinkIndex, source.realmGet$pdfink());
            // The new Note row is created here and then wrapped in a proxy through the per-thread
            // context.
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
            RealmSchema newSchema = realm.getSchema();
            newSchema.checkIndices();
            ColumnInfo newColumnInfo = newSchema.columnIndices.getColumnInfo(Note.class);
            List<String> excludedFields = Collections.emptyList();
            newObjectContext.realm = realm;
            newObjectContext.row = row;
            newObjectContext.columnInfo = newColumnInfo;
            newObjectContext.acceptDefaultValue = false;
            newObjectContext.excludedFields = excludedFields;
            com_evdator_ebook_db_data_NoteRealmProxy newObject = new com_evdator_ebook_db_data_NoteRealmProxy();
            newObjectContext.clear();
            cache.put(source, newObject);
            return clazz.cast(newObject);
        } else if (clazz.equals(ReadBook.class)) {
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            // The realm, the cast column info, the source, the update flag, the shared cache and
            // the flags are handed over unchanged, so the proxy sees the same cache as the inline
            // branches.
            return clazz.cast(com_evdator_ebook_db_data_ReadBookRealmProxy.copyOrUpdate(realm, (com_evdator_ebook_db_data_ReadBookRealmProxy.ReadBookColumnInfo) schema.columnIndices.getColumnInfo(ReadBook.class), (ReadBook) obj, update, cache, flags));
        } else if (clazz.equals(Comment.class)) {
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            return clazz.cast(com_evdator_ebook_db_data_CommentRealmProxy.copyOrUpdate(realm, (com_evdator_ebook_db_data_CommentRealmProxy.CommentColumnInfo) schema.columnIndices.getColumnInfo(Comment.class), (Comment) obj, update, cache, flags));
        } else if (clazz.equals(Book.class)) {
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            return clazz.cast(com_evdator_ebook_db_data_BookRealmProxy.copyOrUpdate(realm, (com_evdator_ebook_db_data_BookRealmProxy.BookColumnInfo) schema.columnIndices.getColumnInfo(Book.class), (Book) obj, update, cache, flags));
        } else if (clazz.equals(Device.class)) {
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            return clazz.cast(com_evdator_ebook_db_data_DeviceRealmProxy.copyOrUpdate(realm, (com_evdator_ebook_db_data_DeviceRealmProxy.DeviceColumnInfo) schema.columnIndices.getColumnInfo(Device.class), (Device) obj, update, cache, flags));
        } else if (clazz.equals(InkColor.class)) {
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            return clazz.cast(com_evdator_ebook_db_data_InkColorRealmProxy.copyOrUpdate(realm, (com_evdator_ebook_db_data_InkColorRealmProxy.InkColorColumnInfo) schema.columnIndices.getColumnInfo(InkColor.class), (InkColor) obj, update, cache, flags));
        } else if (clazz.equals(ReadBook2.class)) {
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            return clazz.cast(com_evdator_ebook_db_data_ReadBook2RealmProxy.copyOrUpdate(realm, (com_evdator_ebook_db_data_ReadBook2RealmProxy.ReadBook2ColumnInfo) schema.columnIndices.getColumnInfo(ReadBook2.class), (ReadBook2) obj, update, cache, flags));
        } else if (clazz.equals(ViewerSetting.class)) {
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            return clazz.cast(com_evdator_ebook_db_data_ViewerSettingRealmProxy.copyOrUpdate(realm, (com_evdator_ebook_db_data_ViewerSettingRealmProxy.ViewerSettingColumnInfo) schema.columnIndices.getColumnInfo(ViewerSetting.class), (ViewerSetting) obj, update, cache, flags));
        } else if (clazz.equals(Report.class)) {
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            return clazz.cast(com_evdator_ebook_db_data_ReportRealmProxy.copyOrUpdate(realm, (com_evdator_ebook_db_data_ReportRealmProxy.ReportColumnInfo) schema.columnIndices.getColumnInfo(Report.class), (Report) obj, update, cache, flags));
        } else if (clazz.equals(Annotation.class)) {
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            return clazz.cast(com_evdator_ebook_db_data_AnnotationRealmProxy.copyOrUpdate(realm, (com_evdator_ebook_db_data_AnnotationRealmProxy.AnnotationColumnInfo) schema.columnIndices.getColumnInfo(Annotation.class), (Annotation) obj, update, cache, flags));
        } else {
            // This is reached for any class outside the sixteen. The base class builds the
            // exception that is thrown.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds the column-index holder for one model class from the realm's schema info. Each branch
     * constructs the ColumnInfo subclass owned by that class's proxy, and the casts in
     * copyOrUpdate and both insert methods require exactly these subclasses.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // A null class fails at once with NullPointerException and this message, before the first
        // equals call would dereference it.
        Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");
        if (clazz.equals(CategorySelect.class)) {
            OsObjectSchemaInfo objectSchemaInfo = com_evdator_ebook_db_data_CategorySelectRealmProxy.expectedObjectSchemaInfo;
            // The returned object is built from schemaInfo, the argument. Only that value reaches
            // the constructor.
            return new com_evdator_ebook_db_data_CategorySelectRealmProxy.CategorySelectColumnInfo(schemaInfo);
        }
        if (clazz.equals(BlogArt.class)) {
            OsObjectSchemaInfo objectSchemaInfo = com_evdator_ebook_db_data_BlogArtRealmProxy.expectedObjectSchemaInfo;
            return new com_evdator_ebook_db_data_BlogArtRealmProxy.BlogArtColumnInfo(schemaInfo);
        }
        if (clazz.equals(Category.class)) {
            OsObjectSchemaInfo objectSchemaInfo = com_evdator_ebook_db_data_CategoryRealmProxy.expectedObjectSchemaInfo;
            return new com_evdator_ebook_db_data_CategoryRealmProxy.CategoryColumnInfo(schemaInfo);
        }
        if (clazz.equals(User.class)) {
            OsObjectSchemaInfo objectSchemaInfo = com_evdator_ebook_db_data_UserRealmProxy.expectedObjectSchemaInfo;
            return new com_evdator_ebook_db_data_UserRealmProxy.UserColumnInfo(schemaInfo);
        }
        if (clazz.equals(Font.class)) {
            OsObjectSchemaInfo objectSchemaInfo = com_evdator_ebook_db_data_FontRealmProxy.expectedObjectSchemaInfo;
            return new com_evdator_ebook_db_data_FontRealmProxy.FontColumnInfo(schemaInfo);
        }
        if (clazz.equals(SearchHistory.class)) {
            OsObjectSchemaInfo objectSchemaInfo = com_evdator_ebook_db_data_SearchHistoryRealmProxy.expectedObjectSchemaInfo;
            return new com_evdator_ebook_db_data_SearchHistoryRealmProxy.SearchHistoryColumnInfo(schemaInfo);
        }
        if (clazz.equals(Note.class)) {
            OsObjectSchemaInfo objectSchemaInfo = com_evdator_ebook_db_data_NoteRealmProxy.expectedObjectSchemaInfo;
            return new com_evdator_ebook_db_data_NoteRealmProxy.NoteColumnInfo(schemaInfo);
        }
        if (clazz.equals(ReadBook.class)) {
            OsObjectSchemaInfo objectSchemaInfo = com_evdator_ebook_db_data_ReadBookRealmProxy.expectedObjectSchemaInfo;
            return new com_evdator_ebook_db_data_ReadBookRealmProxy.ReadBookColumnInfo(schemaInfo);
        }
        if (clazz.equals(Comment.class)) {
            OsObjectSchemaInfo objectSchemaInfo = com_evdator_ebook_db_data_CommentRealmProxy.expectedObjectSchemaInfo;
            return new com_evdator_ebook_db_data_CommentRealmProxy.CommentColumnInfo(schemaInfo);
        }
        if (clazz.equals(Book.class)) {
            OsObjectSchemaInfo objectSchemaInfo = com_evdator_ebook_db_data_BookRealmProxy.expectedObjectSchemaInfo;
            return new com_evdator_ebook_db_data_BookRealmProxy.BookColumnInfo(schemaInfo);
        }
        if (clazz.equals(Device.class)) {
            OsObjectSchemaInfo objectSchemaInfo = com_evdator_ebook_db_data_DeviceRealmProxy.expectedObjectSchemaInfo;
            return new com_evdator_ebook_db_data_DeviceRealmProxy.DeviceColumnInfo(schemaInfo);
        }
        if (clazz.equals(InkColor.class)) {
            OsObjectSchemaInfo objectSchemaInfo = com_evdator_ebook_db_data_InkColorRealmProxy.expectedObjectSchemaInfo;
            return new com_evdator_ebook_db_data_InkColorRealmProxy.InkColorColumnInfo(schemaInfo);
        }
        if (clazz.equals(ReadBook2.class)) {
            OsObjectSchemaInfo objectSchemaInfo = com_evdator_ebook_db_data_ReadBook2RealmProxy.expectedObjectSchemaInfo;
            return new com_evdator_ebook_db_data_ReadBook2RealmProxy.ReadBook2ColumnInfo(schemaInfo);
        }
        if (clazz.equals(ViewerSetting.class)) {
            OsObjectSchemaInfo objectSchemaInfo = com_evdator_ebook_db_data_ViewerSettingRealmProxy.expectedObjectSchemaInfo;
            return new com_evdator_ebook_db_data_ViewerSettingRealmProxy.ViewerSettingColumnInfo(schemaInfo);
        }
        if (clazz.equals(Report.class)) {
            OsObjectSchemaInfo objectSchemaInfo = com_evdator_ebook_db_data_ReportRealmProxy.expectedObjectSchemaInfo;
            return new com_evdator_ebook_db_data_ReportRealmProxy.ReportColumnInfo(schemaInfo);
        }
        // For the last class the test is inverted: anything that is not Annotation by this point
        // is unknown and throws, which leaves Annotation to the code below.
        if (!clazz.equals(Annotation.class)) {
            throw getMissingProxyClassException(clazz);
        }
        OsObjectSchemaInfo objectSchemaInfo = com_evdator_ebook_db_data_AnnotationRealmProxy.expectedObjectSchemaInfo;
        // This is Annotation's column info, built the same way as every other branch.
        return new com_evdator_ebook_db_data_AnnotationRealmProxy.AnnotationColumnInfo(schemaInfo);
    }

    /**
     * Writes one object into the realm through its proxy's static insert. The map records each
     * object written so far against its row index, so related objects already written reuse their
     * rows.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(CategorySelect.class)) {
            // Each branch is a single call. All row writing for the single-object form happens in
            // the proxy classes.
            com_evdator_ebook_db_data_CategorySelectRealmProxy.insert(realm, (CategorySelect) object, cache);
        } else if (clazz.equals(BlogArt.class)) {
            com_evdator_ebook_db_data_BlogArtRealmProxy.insert(realm, (BlogArt) object, cache);
        } else if (clazz.equals(Category.class)) {
            com_evdator_ebook_db_data_CategoryRealmProxy.insert(realm, (Category) object, cache);
        } else if (clazz.equals(User.class)) {
            com_evdator_ebook_db_data_UserRealmProxy.insert(realm, (User) object, cache);
        } else if (clazz.equals(Font.class)) {
            com_evdator_ebook_db_data_FontRealmProxy.insert(realm, (Font) object, cache);
        } else if (clazz.equals(SearchHistory.class)) {
            com_evdator_ebook_db_data_SearchHistoryRealmProxy.insert(realm, (SearchHistory) object, cache);
        } else if (clazz.equals(Note.class)) {
            com_evdator_ebook_db_data_NoteRealmProxy.insert(realm, (Note) object, cache);
        } else if (clazz.equals(ReadBook.class)) {
            com_evdator_ebook_db_data_ReadBookRealmProxy.insert(realm, (ReadBook) object, cache);
        } else if (clazz.equals(Comment.class)) {
            com_evdator_ebook_db_data_CommentRealmProxy.insert(realm, (Comment) object, cache);
        } else if (clazz.equals(Book.class)) {
            com_evdator_ebook_db_data_BookRealmProxy.insert(realm, (Book) object, cache);
        } else if (clazz.equals(Device.class)) {
            com_evdator_ebook_db_data_DeviceRealmProxy.insert(realm, (Device) object, cache);
        } else if (clazz.equals(InkColor.class)) {
            com_evdator_ebook_db_data_InkColorRealmProxy.insert(realm, (InkColor) object, cache);
        } else if (clazz.equals(ReadBook2.class)) {
            com_evdator_ebook_db_data_ReadBook2RealmProxy.insert(realm, (ReadBook2) object, cache);
        } else if (clazz.equals(ViewerSetting.class)) {
            com_evdator_ebook_db_data_ViewerSettingRealmProxy.insert(realm, (ViewerSetting) object, cache);
        } else if (clazz.equals(Report.class)) {
            com_evdator_ebook_db_data_ReportRealmProxy.insert(realm, (Report) object, cache);
        } else if (clazz.equals(Annotation.class)) {
            com_evdator_ebook_db_data_AnnotationRealmProxy.insert(realm, (Annotation) object, cache);
        } else {
            // A class outside the sixteen throws here, and nothing is written.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts every object of a collection that is taken to hold a single model class. The class
     * comes from the first element only, and each later element is cast to that class, so an
     * element of another class fails the cast with ClassCastException. Keyed classes throw on a
     * key already present, because this path never overwrites.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // One map serves the whole batch, sized to the collection, and records each handled
        // object's row index. An empty collection allocates it, finds no first element and returns
        // without writing.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            // access the first element to figure out the clazz for the routing below
            RealmModel firstObj = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((firstObj instanceof RealmObjectProxy) ? firstObj.getClass().getSuperclass() : firstObj.getClass());
            // The first element goes through the proxy's single-object insert, which records it in
            // the map. If the same instance appears again, the loops below skip it.
            if (clazz.equals(CategorySelect.class)) {
                com_evdator_ebook_db_data_CategorySelectRealmProxy.insert(realm, (CategorySelect) firstObj, cache);
            } else if (clazz.equals(BlogArt.class)) {
                com_evdator_ebook_db_data_BlogArtRealmProxy.insert(realm, (BlogArt) firstObj, cache);
            } else if (clazz.equals(Category.class)) {
                com_evdator_ebook_db_data_CategoryRealmProxy.insert(realm, (Category) firstObj, cache);
            } else if (clazz.equals(User.class)) {
                com_evdator_ebook_db_data_UserRealmProxy.insert(realm, (User) firstObj, cache);
            } else if (clazz.equals(Font.class)) {
                com_evdator_ebook_db_data_FontRealmProxy.insert(realm, (Font) firstObj, cache);
            } else if (clazz.equals(SearchHistory.class)) {
                com_evdator_ebook_db_data_SearchHistoryRealmProxy.insert(realm, (SearchHistory) firstObj, cache);
            } else if (clazz.equals(Note.class)) {
                com_evdator_ebook_db_data_NoteRealmProxy.insert(realm, (Note) firstObj, cache);
            } else if (clazz.equals(ReadBook.class)) {
                com_evdator_ebook_db_data_ReadBookRealmProxy.insert(realm, (ReadBook) firstObj, cache);
            } else if (clazz.equals(Comment.class)) {
                com_evdator_ebook_db_data_CommentRealmProxy.insert(realm, (Comment) firstObj, cache);
            } else if (clazz.equals(Book.class)) {
                com_evdator_ebook_db_data_BookRealmProxy.insert(realm, (Book) firstObj, cache);
            } else if (clazz.equals(Device.class)) {
                com_evdator_ebook_db_data_DeviceRealmProxy.insert(realm, (Device) firstObj, cache);
            } else if (clazz.equals(InkColor.class)) {
                com_evdator_ebook_db_data_InkColorRealmProxy.insert(realm, (InkColor) firstObj, cache);
            } else if (clazz.equals(ReadBook2.class)) {
                com_evdator_ebook_db_data_ReadBook2RealmProxy.insert(realm, (ReadBook2) firstObj, cache);
            } else if (clazz.equals(ViewerSetting.class)) {
                com_evdator_ebook_db_data_ViewerSettingRealmProxy.insert(realm, (ViewerSetting) firstObj, cache);
            } else if (clazz.equals(Report.class)) {
                com_evdator_ebook_db_data_ReportRealmProxy.insert(realm, (Report) firstObj, cache);
            } else if (clazz.equals(Annotation.class)) {
                com_evdator_ebook_db_data_AnnotationRealmProxy.insert(realm, (Annotation) firstObj, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }

            // This runs only when more elements follow. Nine classes are written below with native
            // setters. The other seven receive the live iterator, so their proxies go on from the
            // second element.
            if (iterator.hasNext()) {
                if (clazz.equals(CategorySelect.class)) {
                    // The schema info local is read from the proxy's static field, in the same way
                    // as in the other inline branches.
                    OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_CategorySelectRealmProxy.expectedObjectSchemaInfo;
                    Table table = realm.schema.getTable(CategorySelect.class);
                    // The raw native table pointer lets the loop call the static Table setters
                    // directly for each row instead of going through the builder.
                    long nativePtr = table.nativePtr;
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    com_evdator_ebook_db_data_CategorySelectRealmProxy.CategorySelectColumnInfo columnInfo = (com_evdator_ebook_db_data_CategorySelectRealmProxy.CategorySelectColumnInfo) schema.columnIndices.getColumnInfo(CategorySelect.class);
                    // The loop runs until the shared iterator is exhausted. The first element was
                    // consumed above, so it covers the second element onward.
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        CategorySelect object = (CategorySelect) iterator.next();
                        // An object already written in this batch is skipped, so listing the same
                        // object twice writes one row.
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            // A proxy already managed by a realm at this same path keeps its row:
                            // its current row index goes into the map and nothing is written for
                            // it.
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        // CategorySelect has no key, so each new element gets a new row through
                        // createRow. No lookup stops two rows from holding the same code and type.
                        long rowIndex = OsObject.createRow(table);
                        cache.put(object, rowIndex);
                        String realmGet$code = object.realmGet$code();
                        // A null string is not written at all, which leaves the column with the
                        // value the new row starts with. The insertOrUpdate path writes an
                        // explicit null instead.
                        if (realmGet$code != null) {
                            Table.nativeSetString(nativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                        }
                        String realmGet$type = object.realmGet$type();
                        if (realmGet$type != null) {
                            Table.nativeSetString(nativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                        }
                    }
                } else if (clazz.equals(BlogArt.class)) {
                    // BlogArt is keyed on pk, and a pk already present in the table ends the batch
                    // with a duplicate-key exception.
                    OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_BlogArtRealmProxy.expectedObjectSchemaInfo;
                    Table table = realm.schema.getTable(BlogArt.class);
                    long nativePtr = table.nativePtr;
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    com_evdator_ebook_db_data_BlogArtRealmProxy.BlogArtColumnInfo columnInfo = (com_evdator_ebook_db_data_BlogArtRealmProxy.BlogArtColumnInfo) schema.columnIndices.getColumnInfo(BlogArt.class);
                    // The key column index is captured once before the loop and used for every
                    // lookup and creation in it.
                    long primaryKeyColumnIndex = columnInfo.pkIndex;
                    BlogArt object = null;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        object = (BlogArt) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        // The key is read once into a local and used for both the search and the
                        // row creation.
                        String primaryKeyValue = object.realmGet$pk();
                        long rowIndex = Table.NO_MATCH;
                        // A null pk skips the search, which leaves rowIndex at NO_MATCH, so a row
                        // is created with a null key.
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(nativePtr, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        // Insert never overwrites. If the key is not found, a row is created with
                        // it; if it is found, the duplicate-key exception is raised. Example: two
                        // distinct objects with the same pk in one batch: the first creates the
                        // row and the second finds it and throws.
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                        } else {
                            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                        }
                        // The map is updated only after the row exists. The key column was filled
                        // by createRowWithPrimaryKey, so the field writes below skip pk.
                        cache.put(object, rowIndex);
                        String realmGet$blogType = object.realmGet$blogType();
                        if (realmGet$blogType != null) {
                            Table.nativeSetString(nativePtr, columnInfo.blogTypeIndex, rowIndex, realmGet$blogType, false);
                        }
                        // no is a boxed Number. A null leaves the column unset; otherwise its
                        // longValue is stored, so any integral wrapper gives the same stored
                        // value.
                        Number realmGet$no = object.realmGet$no();
                        if (realmGet$no != null) {
                            Table.nativeSetLong(nativePtr, columnInfo.noIndex, rowIndex, realmGet$no.longValue(), false);
                        }
                        String realmGet$type = object.realmGet$type();
                        if (realmGet$type != null) {
                            Table.nativeSetString(nativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                        }
                        String realmGet$title = object.realmGet$title();
                        if (realmGet$title != null) {
                            Table.nativeSetString(nativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                        }
                        String realmGet$content = object.realmGet$content();
                        if (realmGet$content != null) {
                            Table.nativeSetString(nativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
                        }
                        String realmGet$date = object.realmGet$date();
                        if (realmGet$date != null) {
                            Table.nativeSetString(nativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                        }
                        String realmGet$banner = object.realmGet$banner();
                        if (realmGet$banner != null) {
                            Table.nativeSetString(nativePtr, columnInfo.bannerIndex, rowIndex, realmGet$banner, false);
                        }
                        String realmGet$start = object.realmGet$start();
                        if (realmGet$start != null) {
                            Table.nativeSetString(nativePtr, columnInfo.startIndex, rowIndex, realmGet$start, false);
                        }
                        String realmGet$end = object.realmGet$end();
                        if (realmGet$end != null) {
                            Table.nativeSetString(nativePtr, columnInfo.endIndex, rowIndex, realmGet$end, false);
                        }
                        String realmGet$userid = object.realmGet$userid();
                        if (realmGet$userid != null) {
                            Table.nativeSetString(nativePtr, columnInfo.useridIndex, rowIndex, realmGet$userid, false);
                        }
                        // readStatus follows the same boxed pattern as no: null is skipped, and
                        // any other value is stored through longValue.
                        Number realmGet$readStatus = object.realmGet$readStatus();
                        if (realmGet$readStatus != null) {
                            Table.nativeSetLong(nativePtr, columnInfo.readStatusIndex, rowIndex, realmGet$readStatus.longValue(), false);
                        }
                    }
                } else if (clazz.equals(Category.class)) {
                    // Category is keyed on code. parent, name, type, depth and priorty are written
                    // after the row is created or the duplicate is rejected.
                    OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_CategoryRealmProxy.expectedObjectSchemaInfo;
                    Table table = realm.schema.getTable(Category.class);
                    long nativePtr = table.nativePtr;
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    com_evdator_ebook_db_data_CategoryRealmProxy.CategoryColumnInfo columnInfo = (com_evdator_ebook_db_data_CategoryRealmProxy.CategoryColumnInfo) schema.columnIndices.getColumnInfo(Category.class);
                    long primaryKeyColumnIndex = columnInfo.codeIndex;
                    Category object = null;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        object = (Category) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        // A null code skips the search and creates a row with a null key. A stored
                        // code throws as a duplicate.
                        String primaryKeyValue = object.realmGet$code();
                        long rowIndex = Table.NO_MATCH;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(nativePtr, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                        } else {
                            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                        }
                        // The row index is recorded before the column writes, which keeps the map
                        // current for every row already created.
                        cache.put(object, rowIndex);
                        String realmGet$parent = object.realmGet$parent();
                        if (realmGet$parent != null) {
                            Table.nativeSetString(nativePtr, columnInfo.parentIndex, rowIndex, realmGet$parent, false);
                        }
                        String realmGet$name = object.realmGet$name();
                        if (realmGet$name != null) {
                            Table.nativeSetString(nativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                        }
                        String realmGet$type = object.realmGet$type();
                        if (realmGet$type != null) {
                            Table.nativeSetString(nativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                        }
                        // depth is passed straight to nativeSetLong with no null test, so it is
                        // stored on every new Category row.
                        Table.nativeSetLong(nativePtr, columnInfo.depthIndex, rowIndex, object.realmGet$depth(), false);
                        String realmGet$priorty = object.realmGet$priorty();
                        if (realmGet$priorty != null) {
                            Table.nativeSetString(nativePtr, columnInfo.priortyIndex, rowIndex, realmGet$priorty, false);
                        }
                    }
                } else if (clazz.equals(User.class)) {
                    // User is keyed on uid. A uid already stored in the table throws rather than
                    // updating that user.
                    OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_UserRealmProxy.expectedObjectSchemaInfo;
                    Table table = realm.schema.getTable(User.class);
                    long nativePtr = table.nativePtr;
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    com_evdator_ebook_db_data_UserRealmProxy.UserColumnInfo columnInfo = (com_evdator_ebook_db_data_UserRealmProxy.UserColumnInfo) schema.columnIndices.getColumnInfo(User.class);
                    long primaryKeyColumnIndex = columnInfo.uidIndex;
                    User object = null;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        object = (User) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        // The key is the uid string. Example: a batch of two users with uids "x"
                        // and "x" writes the first and throws on the second.
                        String primaryKeyValue = object.realmGet$uid();
                        long rowIndex = Table.NO_MATCH;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(nativePtr, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                        } else {
                            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                        }
                        cache.put(object, rowIndex);
                        String realmGet$ucode = object.realmGet$ucode();
                        if (realmGet$ucode != null) {
                            Table.nativeSetString(nativePtr, columnInfo.ucodeIndex, rowIndex, realmGet$ucode, false);
                        }
                        // userNo is written without a null test, unlike the boxed Number columns
                        // of other classes, so every new User row gets a value.
                        Table.nativeSetLong(nativePtr, columnInfo.userNoIndex, rowIndex, object.realmGet$userNo(), false);
                        String realmGet$storeId = object.realmGet$storeId();
                        if (realmGet$storeId != null) {
                            Table.nativeSetString(nativePtr, columnInfo.storeIdIndex, rowIndex, realmGet$storeId, false);
                        }
                        String realmGet$token = object.realmGet$token();
                        if (realmGet$token != null) {
                            Table.nativeSetString(nativePtr, columnInfo.tokenIndex, rowIndex, realmGet$token, false);
                        }
                        String realmGet$imageBaseUrl = object.realmGet$imageBaseUrl();
                        if (realmGet$imageBaseUrl != null) {
                            Table.nativeSetString(nativePtr, columnInfo.imageBaseUrlIndex, rowIndex, realmGet$imageBaseUrl, false);
                        }
                        String realmGet$cname = object.realmGet$cname();
                        if (realmGet$cname != null) {
                            Table.nativeSetString(nativePtr, columnInfo.cnameIndex, rowIndex, realmGet$cname, false);
                        }
                        String realmGet$logourl = object.realmGet$logourl();
                        if (realmGet$logourl != null) {
                            Table.nativeSetString(nativePtr, columnInfo.logourlIndex, rowIndex, realmGet$logourl, false);
                        }
                        String realmGet$companyColor = object.realmGet$companyColor();
                        if (realmGet$companyColor != null) {
                            Table.nativeSetString(nativePtr, columnInfo.companyColorIndex, rowIndex, realmGet$companyColor, false);
                        }
                        String realmGet$uisReturnFlag = object.realmGet$uisReturnFlag();
                        if (realmGet$uisReturnFlag != null) {
                            Table.nativeSetString(nativePtr, columnInfo.uisReturnFlagIndex, rowIndex, realmGet$uisReturnFlag, false);
                        }
                    }
                } else if (clazz.equals(Font.class)) {
                    // Font is keyed on fontFamily, so a family already present throws as a
                    // duplicate here.
                    OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_FontRealmProxy.expectedObjectSchemaInfo;
                    Table table = realm.schema.getTable(Font.class);
                    long nativePtr = table.nativePtr;
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    com_evdator_ebook_db_data_FontRealmProxy.FontColumnInfo columnInfo = (com_evdator_ebook_db_data_FontRealmProxy.FontColumnInfo) schema.columnIndices.getColumnInfo(Font.class);
                    long primaryKeyColumnIndex = columnInfo.fontFamilyIndex;
                    Font object = null;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        object = (Font) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        String primaryKeyValue = object.realmGet$fontFamily();
                        long rowIndex = Table.NO_MATCH;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(nativePtr, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                        } else {
                            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                        }
                        cache.put(object, rowIndex);
                        String realmGet$fontName = object.realmGet$fontName();
                        if (realmGet$fontName != null) {
                            Table.nativeSetString(nativePtr, columnInfo.fontNameIndex, rowIndex, realmGet$fontName, false);
                        }
                        // fontPosType is written unconditionally as a long, between the optional
                        // name and url writes.
                        Table.nativeSetLong(nativePtr, columnInfo.fontPosTypeIndex, rowIndex, object.realmGet$fontPosType(), false);
                        String realmGet$url = object.realmGet$url();
                        if (realmGet$url != null) {
                            Table.nativeSetString(nativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
                        }
                        String realmGet$path = object.realmGet$path();
                        if (realmGet$path != null) {
                            Table.nativeSetString(nativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
                        }
                    }
                } else if (clazz.equals(SearchHistory.class)) {
                    // SearchHistory is keyed on pk. Each element either creates a new row or
                    // throws on a pk that is already present.
                    OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_SearchHistoryRealmProxy.expectedObjectSchemaInfo;
                    Table table = realm.schema.getTable(SearchHistory.class);
                    long nativePtr = table.nativePtr;
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    com_evdator_ebook_db_data_SearchHistoryRealmProxy.SearchHistoryColumnInfo columnInfo = (com_evdator_ebook_db_data_SearchHistoryRealmProxy.SearchHistoryColumnInfo) schema.columnIndices.getColumnInfo(SearchHistory.class);
                    long primaryKeyColumnIndex = columnInfo.pkIndex;
                    SearchHistory object = null;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        object = (SearchHistory) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        String primaryKeyValue = object.realmGet$pk();
                        long rowIndex = Table.NO_MATCH;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(nativePtr, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                        } else {
                            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                        }
                        cache.put(object, rowIndex);
                        String realmGet$title = object.realmGet$title();
                        if (realmGet$title != null) {
                            Table.nativeSetString(nativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                        }
                        // A null date leaves the column unset. Otherwise getTime gives
                        // milliseconds since the epoch; example: new Date(0) stores 0 and new
                        // Date(1000) stores 1000.
                        Date realmGet$date = object.realmGet$date();
                        if (realmGet$date != null) {
                            Table.nativeSetTimestamp(nativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
                        }
                        // type is stored unconditionally as a long after the optional title and
                        // date writes.
                        Table.nativeSetLong(nativePtr, columnInfo.typeIndex, rowIndex, object.realmGet$type(), false);
                    }
                } else if (clazz.equals(Note.class)) {
                    // Note is keyed on code and has the most columns of the inline insert branches
                    // except ReadBook.
                    OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_NoteRealmProxy.expectedObjectSchemaInfo;
                    Table table = realm.schema.getTable(Note.class);
                    long nativePtr = table.nativePtr;
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    com_evdator_ebook_db_data_NoteRealmProxy.NoteColumnInfo columnInfo = (com_evdator_ebook_db_data_NoteRealmProxy.NoteColumnInfo) schema.columnIndices.getColumnInfo(Note.class);
                    long primaryKeyColumnIndex = columnInfo.codeIndex;
                    Note object = null;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        object = (Note) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        // A null code skips the search and creates a row with a null key. An
                        // existing code throws as a duplicate.
                        String primaryKeyValue = object.realmGet$code();
                        long rowIndex = Table.NO_MATCH;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(nativePtr, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                        } else {
                            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                        }
                        cache.put(object, rowIndex);
                        String realmGet$id = object.realmGet$id();
                        if (realmGet$id != null) {
                            Table.nativeSetString(nativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
                        }
                        // type, seq, ver, fileno, chapter, page and percent are written
                        // unconditionally. The string columns are written only when they are
                        // non-null.
                        Table.nativeSetLong(nativePtr, columnInfo.typeIndex, rowIndex, object.realmGet$type(), false);
                        String realmGet$bookcode = object.realmGet$bookcode();
                        if (realmGet$bookcode != null) {
                            Table.nativeSetString(nativePtr, columnInfo.bookcodeIndex, rowIndex, realmGet$bookcode, false);
                        }
                        String realmGet$status = object.realmGet$status();
                        if (realmGet$status != null) {
                            Table.nativeSetString(nativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                        }
                        Table.nativeSetLong(nativePtr, columnInfo.seqIndex, rowIndex, object.realmGet$seq(), false);
                        Table.nativeSetLong(nativePtr, columnInfo.verIndex, rowIndex, object.realmGet$ver(), false);
                        Table.nativeSetLong(nativePtr, columnInfo.filenoIndex, rowIndex, object.realmGet$fileno(), false);
                        Table.nativeSetLong(nativePtr, columnInfo.chapterIndex, rowIndex, object.realmGet$chapter(), false);
                        String realmGet$chaptertitle = object.realmGet$chaptertitle();
                        if (realmGet$chaptertitle != null) {
                            Table.nativeSetString(nativePtr, columnInfo.chaptertitleIndex, rowIndex, realmGet$chaptertitle, false);
                        }
                        String realmGet$start = object.realmGet$start();
                        if (realmGet$start != null) {
                            Table.nativeSetString(nativePtr, columnInfo.startIndex, rowIndex, realmGet$start, false);
                        }
                        String realmGet$end = object.realmGet$end();
                        if (realmGet$end != null) {
                            Table.nativeSetString(nativePtr, columnInfo.endIndex, rowIndex, realmGet$end, false);
                        }
                        String realmGet$text = object.realmGet$text();
                        if (realmGet$text != null) {
                            Table.nativeSetString(nativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
                        }
                        String realmGet$memo = object.realmGet$memo();
                        if (realmGet$memo != null) {
                            Table.nativeSetString(nativePtr, columnInfo.memoIndex, rowIndex, realmGet$memo, false);
                        }
                        String realmGet$color = object.realmGet$color();
                        if (realmGet$color != null) {
                            Table.nativeSetString(nativePtr, columnInfo.colorIndex, rowIndex, realmGet$color, false);
                        }
                        String realmGet$freewrite = object.realmGet$freewrite();
                        if (realmGet$freewrite != null) {
                            Table.nativeSetString(nativePtr, columnInfo.freewriteIndex, rowIndex, realmGet$freewrite, false);
                        }
                        Table.nativeSetLong(nativePtr, columnInfo.pageIndex, rowIndex, object.realmGet$page(), false);
                        Table.nativeSetLong(nativePtr, columnInfo.percentIndex, rowIndex, object.realmGet$percent(), false);
                        String realmGet$date = object.realmGet$date();
                        if (realmGet$date != null) {
                            Table.nativeSetString(nativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                        }
                        String realmGet$pdfink = object.realmGet$pdfink();
                        if (realmGet$pdfink != null) {
                            Table.nativeSetString(nativePtr, columnInfo.pdfinkIndex, rowIndex, realmGet$pdfink, false);
                        }
                    }
                } else if (clazz.equals(ReadBook.class)) {
                    // ReadBook is keyed on bookcode. Besides plain columns it carries seriesList,
                    // a list of ReadBook rows that is resolved through the same map.
                    OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_ReadBookRealmProxy.expectedObjectSchemaInfo;
                    Table table = realm.schema.getTable(ReadBook.class);
                    long nativePtr = table.nativePtr;
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    com_evdator_ebook_db_data_ReadBookRealmProxy.ReadBookColumnInfo columnInfo = (com_evdator_ebook_db_data_ReadBookRealmProxy.ReadBookColumnInfo) schema.columnIndices.getColumnInfo(ReadBook.class);
                    long primaryKeyColumnIndex = columnInfo.bookcodeIndex;
                    ReadBook object = null;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        object = (ReadBook) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        // A null bookcode skips the search and creates a row with a null key. An
                        // existing bookcode throws as a duplicate.
                        String primaryKeyValue = object.realmGet$bookcode();
                        long rowIndex = Table.NO_MATCH;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(nativePtr, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                        } else {
                            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                        }
                        // The row is recorded in the map before seriesList is walked. A list that
                        // contains this same book resolves to this row instead of inserting it
                        // again.
                        cache.put(object, rowIndex);
                        String realmGet$librarybookcode = object.realmGet$librarybookcode();
                        if (realmGet$librarybookcode != null) {
                            Table.nativeSetString(nativePtr, columnInfo.librarybookcodeIndex, rowIndex, realmGet$librarybookcode, false);
                        }
                        String realmGet$isbn = object.realmGet$isbn();
                        if (realmGet$isbn != null) {
                            Table.nativeSetString(nativePtr, columnInfo.isbnIndex, rowIndex, realmGet$isbn, false);
                        }
                        String realmGet$title = object.realmGet$title();
                        if (realmGet$title != null) {
                            Table.nativeSetString(nativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                        }
                        String realmGet$subtitle = object.realmGet$subtitle();
                        if (realmGet$subtitle != null) {
                            Table.nativeSetString(nativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$subtitle, false);
                        }
                        String realmGet$writer = object.realmGet$writer();
                        if (realmGet$writer != null) {
                            Table.nativeSetString(nativePtr, columnInfo.writerIndex, rowIndex, realmGet$writer, false);
                        }
                        String realmGet$publisher = object.realmGet$publisher();
                        if (realmGet$publisher != null) {
                            Table.nativeSetString(nativePtr, columnInfo.publisherIndex, rowIndex, realmGet$publisher, false);
                        }
                        String realmGet$publishdate = object.realmGet$publishdate();
                        if (realmGet$publishdate != null) {
                            Table.nativeSetString(nativePtr, columnInfo.publishdateIndex, rowIndex, realmGet$publishdate, false);
                        }
                        String realmGet$coverurl = object.realmGet$coverurl();
                        if (realmGet$coverurl != null) {
                            Table.nativeSetString(nativePtr, columnInfo.coverurlIndex, rowIndex, realmGet$coverurl, false);
                        }
                        String realmGet$thumburl = object.realmGet$thumburl();
                        if (realmGet$thumburl != null) {
                            Table.nativeSetString(nativePtr, columnInfo.thumburlIndex, rowIndex, realmGet$thumburl, false);
                        }
                        String realmGet$category = object.realmGet$category();
                        if (realmGet$category != null) {
                            Table.nativeSetString(nativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
                        }
                        String realmGet$filetype = object.realmGet$filetype();
                        if (realmGet$filetype != null) {
                            Table.nativeSetString(nativePtr, columnInfo.filetypeIndex, rowIndex, realmGet$filetype, false);
                        }
                        String realmGet$limitage = object.realmGet$limitage();
                        if (realmGet$limitage != null) {
                            Table.nativeSetString(nativePtr, columnInfo.limitageIndex, rowIndex, realmGet$limitage, false);
                        }
                        // The boxed Number columns such as papercount, filesize, textcount and
                        // readcount are skipped when null and stored through longValue otherwise.
                        Number realmGet$papercount = object.realmGet$papercount();
                        if (realmGet$papercount != null) {
                            Table.nativeSetLong(nativePtr, columnInfo.papercountIndex, rowIndex, realmGet$papercount.longValue(), false);
                        }
                        String realmGet$tts = object.realmGet$tts();
                        if (realmGet$tts != null) {
                            Table.nativeSetString(nativePtr, columnInfo.ttsIndex, rowIndex, realmGet$tts, false);
                        }
                        Number realmGet$filesize = object.realmGet$filesize();
                        if (realmGet$filesize != null) {
                            Table.nativeSetLong(nativePtr, columnInfo.filesizeIndex, rowIndex, realmGet$filesize.longValue(), false);
                        }
                        Number realmGet$textcount = object.realmGet$textcount();
                        if (realmGet$textcount != null) {
                            Table.nativeSetLong(nativePtr, columnInfo.textcountIndex, rowIndex, realmGet$textcount.longValue(), false);
                        }
                        String realmGet$intro = object.realmGet$intro();
                        if (realmGet$intro != null) {
                            Table.nativeSetString(nativePtr, columnInfo.introIndex, rowIndex, realmGet$intro, false);
                        }
                        String realmGet$introwriter = object.realmGet$introwriter();
                        if (realmGet$introwriter != null) {
                            Table.nativeSetString(nativePtr, columnInfo.introwriterIndex, rowIndex, realmGet$introwriter, false);
                        }
                        String realmGet$review = object.realmGet$review();
                        if (realmGet$review != null) {
                            Table.nativeSetString(nativePtr, columnInfo.reviewIndex, rowIndex, realmGet$review, false);
                        }
                        String realmGet$toc = object.realmGet$toc();
                        if (realmGet$toc != null) {
                            Table.nativeSetString(nativePtr, columnInfo.tocIndex, rowIndex, realmGet$toc, false);
                        }
                        String realmGet$drm = object.realmGet$drm();
                        if (realmGet$drm != null) {
                            Table.nativeSetString(nativePtr, columnInfo.drmIndex, rowIndex, realmGet$drm, false);
                        }
                        Number realmGet$readcount = object.realmGet$readcount();
                        if (realmGet$readcount != null) {
                            Table.nativeSetLong(nativePtr, columnInfo.readcountIndex, rowIndex, realmGet$readcount.longValue(), false);
                        }
                        String realmGet$playtime = object.realmGet$playtime();
                        if (realmGet$playtime != null) {
                            Table.nativeSetString(nativePtr, columnInfo.playtimeIndex, rowIndex, realmGet$playtime, false);
                        }
                        String realmGet$series = object.realmGet$series();
                        if (realmGet$series != null) {
                            Table.nativeSetString(nativePtr, columnInfo.seriesIndex, rowIndex, realmGet$series, false);
                        }
                        Number realmGet$seriesno = object.realmGet$seriesno();
                        if (realmGet$seriesno != null) {
                            Table.nativeSetLong(nativePtr, columnInfo.seriesnoIndex, rowIndex, realmGet$seriesno.longValue(), false);
                        }
                        String realmGet$seriesEndYN = object.realmGet$seriesEndYN();
                        if (realmGet$seriesEndYN != null) {
                            Table.nativeSetString(nativePtr, columnInfo.seriesEndYNIndex, rowIndex, realmGet$seriesEndYN, false);
                        }
                        String realmGet$seriesendYN = object.realmGet$seriesendYN();
                        if (realmGet$seriesendYN != null) {
                            Table.nativeSetString(nativePtr, columnInfo.seriesendYNIndex, rowIndex, realmGet$seriesendYN, false);
                        }
                        Number realmGet$seriestotal = object.realmGet$seriestotal();
                        if (realmGet$seriestotal != null) {
                            Table.nativeSetLong(nativePtr, columnInfo.seriestotalIndex, rowIndex, realmGet$seriestotal.longValue(), false);
                        }
                        // seq, the sync position fields, syncFinishRead, syncFileVer and
                        // drmVersion are written unconditionally. Only the boxed and string
                        // columns get null tests.
                        Table.nativeSetLong(nativePtr, columnInfo.seqIndex, rowIndex, object.realmGet$seq(), false);
                        String realmGet$isdownload = object.realmGet$isdownload();
                        if (realmGet$isdownload != null) {
                            Table.nativeSetString(nativePtr, columnInfo.isdownloadIndex, rowIndex, realmGet$isdownload, false);
                        }
                        String realmGet$download = object.realmGet$download();
                        if (realmGet$download != null) {
                            Table.nativeSetString(nativePtr, columnInfo.downloadIndex, rowIndex, realmGet$download, false);
                        }
                        String realmGet$readstatus = object.realmGet$readstatus();
                        if (realmGet$readstatus != null) {
                            Table.nativeSetString(nativePtr, columnInfo.readstatusIndex, rowIndex, realmGet$readstatus, false);
                        }
                        Number realmGet$lastreadpercent = object.realmGet$lastreadpercent();
                        if (realmGet$lastreadpercent != null) {
                            Table.nativeSetLong(nativePtr, columnInfo.lastreadpercentIndex, rowIndex, realmGet$lastreadpercent.longValue(), false);
                        }
                        Number realmGet$lastreadfile = object.realmGet$lastreadfile();
                        if (realmGet$lastreadfile != null) {
                            Table.nativeSetLong(nativePtr, columnInfo.lastreadfileIndex, rowIndex, realmGet$lastreadfile.longValue(), false);
                        }
                        String realmGet$lastreadpos = object.realmGet$lastreadpos();
                        if (realmGet$lastreadpos != null) {
                            Table.nativeSetString(nativePtr, columnInfo.lastreadposIndex, rowIndex, realmGet$lastreadpos, false);
                        }
                        String realmGet$lastreaddate = object.realmGet$lastreaddate();
                        if (realmGet$lastreaddate != null) {
                            Table.nativeSetString(nativePtr, columnInfo.lastreaddateIndex, rowIndex, realmGet$lastreaddate, false);
                        }
                        Number realmGet$finishread = object.realmGet$finishread();
                        if (realmGet$finishread != null) {
                            Table.nativeSetLong(nativePtr, columnInfo.finishreadIndex, rowIndex, realmGet$finishread.longValue(), false);
                        }
                        String realmGet$finishreaddate = object.realmGet$finishreaddate();
                        if (realmGet$finishreaddate != null) {
                            Table.nativeSetString(nativePtr, columnInfo.finishreaddateIndex, rowIndex, realmGet$finishreaddate, false);
                        }
                        String realmGet$savepath = object.realmGet$savepath();
                        if (realmGet$savepath != null) {
                            Table.nativeSetString(nativePtr, columnInfo.savepathIndex, rowIndex, realmGet$savepath, false);
                        }
                        Number realmGet$filever = object.realmGet$filever();
                        if (realmGet$filever != null) {
                            Table.nativeSetLong(nativePtr, columnInfo.fileverIndex, rowIndex, realmGet$filever.longValue(), false);
                        }
                        Number realmGet$reportcount = object.realmGet$reportcount();
                        if (realmGet$reportcount != null) {
                            Table.nativeSetLong(nativePtr, columnInfo.reportcountIndex, rowIndex, realmGet$reportcount.longValue(), false);
                        }
                        String realmGet$orderno = object.realmGet$orderno();
                        if (realmGet$orderno != null) {
                            Table.nativeSetString(nativePtr, columnInfo.ordernoIndex, rowIndex, realmGet$orderno, false);
                        }
                        String realmGet$rentstartdate = object.realmGet$rentstartdate();
                        if (realmGet$rentstartdate != null) {
                            Table.nativeSetString(nativePtr, columnInfo.rentstartdateIndex, rowIndex, realmGet$rentstartdate, false);
                        }
                        String realmGet$rentenddate = object.realmGet$rentenddate();
                        if (realmGet$rentenddate != null) {
                            Table.nativeSetString(nativePtr, columnInfo.rentenddateIndex, rowIndex, realmGet$rentenddate, false);
                        }
                        String realmGet$status = object.realmGet$status();
                        if (realmGet$status != null) {
                            Table.nativeSetString(nativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                        }
                        String realmGet$updatedate = object.realmGet$updatedate();
                        if (realmGet$updatedate != null) {
                            Table.nativeSetString(nativePtr, columnInfo.updatedateIndex, rowIndex, realmGet$updatedate, false);
                        }
                        Table.nativeSetLong(nativePtr, columnInfo.syncLastReadPercentIndex, rowIndex, object.realmGet$syncLastReadPercent(), false);
                        Table.nativeSetLong(nativePtr, columnInfo.syncLastReadFileIndex, rowIndex, object.realmGet$syncLastReadFile(), false);
                        String realmGet$synclastReadPos = object.realmGet$synclastReadPos();
                        if (realmGet$synclastReadPos != null) {
                            Table.nativeSetString(nativePtr, columnInfo.synclastReadPosIndex, rowIndex, realmGet$synclastReadPos, false);
                        }
                        String realmGet$synclastReadDate = object.realmGet$synclastReadDate();
                        if (realmGet$synclastReadDate != null) {
                            Table.nativeSetString(nativePtr, columnInfo.synclastReadDateIndex, rowIndex, realmGet$synclastReadDate, false);
                        }
                        Table.nativeSetLong(nativePtr, columnInfo.syncFinishReadIndex, rowIndex, object.realmGet$syncFinishRead(), false);
                        String realmGet$syncFinishReadDate = object.realmGet$syncFinishReadDate();
                        if (realmGet$syncFinishReadDate != null) {
                            Table.nativeSetString(nativePtr, columnInfo.syncFinishReadDateIndex, rowIndex, realmGet$syncFinishReadDate, false);
                        }
                        Table.nativeSetLong(nativePtr, columnInfo.syncFileVerIndex, rowIndex, object.realmGet$syncFileVer(), false);
                        Number realmGet$bookmarks = object.realmGet$bookmarks();
                        if (realmGet$bookmarks != null) {
                            Table.nativeSetLong(nativePtr, columnInfo.bookmarksIndex, rowIndex, realmGet$bookmarks.longValue(), false);
                        }
                        Number realmGet$highlights = object.realmGet$highlights();
                        if (realmGet$highlights != null) {
                            Table.nativeSetLong(nativePtr, columnInfo.highlightsIndex, rowIndex, realmGet$highlights.longValue(), false);
                        }
                        Number realmGet$memos = object.realmGet$memos();
                        if (realmGet$memos != null) {
                            Table.nativeSetLong(nativePtr, columnInfo.memosIndex, rowIndex, realmGet$memos.longValue(), false);
                        }
                        Number realmGet$freewrites = object.realmGet$freewrites();
                        if (realmGet$freewrites != null) {
                            Table.nativeSetLong(nativePtr, columnInfo.freewritesIndex, rowIndex, realmGet$freewrites.longValue(), false);
                        }
                        Number realmGet$count = object.realmGet$count();
                        if (realmGet$count != null) {
                            Table.nativeSetLong(nativePtr, columnInfo.countIndex, rowIndex, realmGet$count.longValue(), false);
                        }
                        // A null list writes nothing, and an empty list opens the OsList but adds
                        // nothing. Each element already in the map contributes its recorded row
                        // index. Any other element is first inserted through the ReadBook proxy,
                        // which returns its new row index.
                        RealmList<ReadBook> seriesListList = object.realmGet$seriesList();
                        if (seriesListList != null) {
                            // The OsList is bound to the seriesList column of the row just
                            // created, so the rows added below link from this book.
                            OsList seriesListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.seriesListIndex);
                            for (ReadBook seriesListItem : seriesListList) {
                                Long cacheItemIndexseriesList = cache.get(seriesListItem);
                                if (cacheItemIndexseriesList == null) {
                                    cacheItemIndexseriesList = com_evdator_ebook_db_data_ReadBookRealmProxy.insert(realm, seriesListItem, cache);
                                }
                                // Rows are appended in iteration order. Example: a list of books
                                // A, B, A links three entries, with both A entries pointing at A's
                                // single row.
                                seriesListOsList.addRow(cacheItemIndexseriesList);
                            }
                        }
                        Table.nativeSetLong(nativePtr, columnInfo.drmVersionIndex, rowIndex, object.realmGet$drmVersion(), false);
                    }
                } else if (clazz.equals(Comment.class)) {
                    // The proxy continues with the same iterator and map, so it sees only the
                    // elements that have not been consumed yet.
                    com_evdator_ebook_db_data_CommentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Book.class)) {
                    com_evdator_ebook_db_data_BookRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Device.class)) {
                    com_evdator_ebook_db_data_DeviceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(InkColor.class)) {
                    // InkColor is keyed on the Integer color, searched with an integer lookup
                    // rather than a string one.
                    OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_InkColorRealmProxy.expectedObjectSchemaInfo;
                    Table table = realm.schema.getTable(InkColor.class);
                    long nativePtr = table.nativePtr;
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    com_evdator_ebook_db_data_InkColorRealmProxy.InkColorColumnInfo columnInfo = (com_evdator_ebook_db_data_InkColorRealmProxy.InkColorColumnInfo) schema.columnIndices.getColumnInfo(InkColor.class);
                    long primaryKeyColumnIndex = columnInfo.colorIndex;
                    InkColor object = null;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        object = (InkColor) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        // The color is the key. A color already stored throws as a duplicate;
                        // otherwise a row is created with that color.
                        Integer primaryKeyValue = object.realmGet$color();
                        long rowIndex = Table.NO_MATCH;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstInt(nativePtr, primaryKeyColumnIndex, object.realmGet$color());
                        }
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, object.realmGet$color());
                        } else {
                            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                        }
                        cache.put(object, rowIndex);
                        // order is the only other column and is written unconditionally.
                        Table.nativeSetLong(nativePtr, columnInfo.orderIndex, rowIndex, object.realmGet$order(), false);
                    }
                } else if (clazz.equals(ReadBook2.class)) {
                    // ReadBook2, ViewerSetting, Report and Annotation also continue through their
                    // own proxy's insert with the shared iterator and map.
                    com_evdator_ebook_db_data_ReadBook2RealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ViewerSetting.class)) {
                    com_evdator_ebook_db_data_ViewerSettingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Report.class)) {
                    com_evdator_ebook_db_data_ReportRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Annotation.class)) {
                    com_evdator_ebook_db_data_AnnotationRealmProxy.insert(realm, iterator, cache);
                } else {
                    // This repeats the check made for the first element, so the branch lists of
                    // both chains stay matched.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Writes one object through its proxy's static insertOrUpdate. Unlike insert, a row with a
     * matching key is reused and overwritten, and the map works the same way.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(CategorySelect.class)) {
            com_evdator_ebook_db_data_CategorySelectRealmProxy.insertOrUpdate(realm, (CategorySelect) object, cache);
        } else if (clazz.equals(BlogArt.class)) {
            com_evdator_ebook_db_data_BlogArtRealmProxy.insertOrUpdate(realm, (BlogArt) object, cache);
        } else if (clazz.equals(Category.class)) {
            com_evdator_ebook_db_data_CategoryRealmProxy.insertOrUpdate(realm, (Category) object, cache);
        } else if (clazz.equals(User.class)) {
            com_evdator_ebook_db_data_UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
        } else if (clazz.equals(Font.class)) {
            com_evdator_ebook_db_data_FontRealmProxy.insertOrUpdate(realm, (Font) object, cache);
        } else if (clazz.equals(SearchHistory.class)) {
            com_evdator_ebook_db_data_SearchHistoryRealmProxy.insertOrUpdate(realm, (SearchHistory) object, cache);
        } else if (clazz.equals(Note.class)) {
            com_evdator_ebook_db_data_NoteRealmProxy.insertOrUpdate(realm, (Note) object, cache);
        } else if (clazz.equals(ReadBook.class)) {
            com_evdator_ebook_db_data_ReadBookRealmProxy.insertOrUpdate(realm, (ReadBook) object, cache);
        } else if (clazz.equals(Comment.class)) {
            com_evdator_ebook_db_data_CommentRealmProxy.insertOrUpdate(realm, (Comment) object, cache);
        } else if (clazz.equals(Book.class)) {
            com_evdator_ebook_db_data_BookRealmProxy.insertOrUpdate(realm, (Book) object, cache);
        } else if (clazz.equals(Device.class)) {
            com_evdator_ebook_db_data_DeviceRealmProxy.insertOrUpdate(realm, (Device) object, cache);
        } else if (clazz.equals(InkColor.class)) {
            com_evdator_ebook_db_data_InkColorRealmProxy.insertOrUpdate(realm, (InkColor) object, cache);
        } else if (clazz.equals(ReadBook2.class)) {
            com_evdator_ebook_db_data_ReadBook2RealmProxy.insertOrUpdate(realm, (ReadBook2) object, cache);
        } else if (clazz.equals(ViewerSetting.class)) {
            com_evdator_ebook_db_data_ViewerSettingRealmProxy.insertOrUpdate(realm, (ViewerSetting) object, cache);
        } else if (clazz.equals(Report.class)) {
            com_evdator_ebook_db_data_ReportRealmProxy.insertOrUpdate(realm, (Report) object, cache);
        } else if (clazz.equals(Annotation.class)) {
            com_evdator_ebook_db_data_AnnotationRealmProxy.insertOrUpdate(realm, (Annotation) object, cache);
        } else {
            // A class outside the sixteen throws here, and nothing is written.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts or updates every object of a collection taken to hold a single model class, with the
     * class taken from the first element. Keyed rows that already exist are reused, and every
     * field is written again, nulls included, so a stored value is cleared when the source holds
     * null.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // This map serves the whole batch. An empty collection returns right after creating it.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            // access the first element to figure out the clazz for the routing below
            RealmModel firstObj = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((firstObj instanceof RealmObjectProxy) ? firstObj.getClass().getSuperclass() : firstObj.getClass());
            // The first element goes through the proxy's single-object insertOrUpdate, which
            // records it in the map before the loop below starts.
            if (clazz.equals(CategorySelect.class)) {
                com_evdator_ebook_db_data_CategorySelectRealmProxy.insertOrUpdate(realm, (CategorySelect) firstObj, cache);
            } else if (clazz.equals(BlogArt.class)) {
                com_evdator_ebook_db_data_BlogArtRealmProxy.insertOrUpdate(realm, (BlogArt) firstObj, cache);
            } else if (clazz.equals(Category.class)) {
                com_evdator_ebook_db_data_CategoryRealmProxy.insertOrUpdate(realm, (Category) firstObj, cache);
            } else if (clazz.equals(User.class)) {
                com_evdator_ebook_db_data_UserRealmProxy.insertOrUpdate(realm, (User) firstObj, cache);
            } else if (clazz.equals(Font.class)) {
                com_evdator_ebook_db_data_FontRealmProxy.insertOrUpdate(realm, (Font) firstObj, cache);
            } else if (clazz.equals(SearchHistory.class)) {
                com_evdator_ebook_db_data_SearchHistoryRealmProxy.insertOrUpdate(realm, (SearchHistory) firstObj, cache);
            } else if (clazz.equals(Note.class)) {
                com_evdator_ebook_db_data_NoteRealmProxy.insertOrUpdate(realm, (Note) firstObj, cache);
            } else if (clazz.equals(ReadBook.class)) {
                com_evdator_ebook_db_data_ReadBookRealmProxy.insertOrUpdate(realm, (ReadBook) firstObj, cache);
            } else if (clazz.equals(Comment.class)) {
                com_evdator_ebook_db_data_CommentRealmProxy.insertOrUpdate(realm, (Comment) firstObj, cache);
            } else if (clazz.equals(Book.class)) {
                com_evdator_ebook_db_data_BookRealmProxy.insertOrUpdate(realm, (Book) firstObj, cache);
            } else if (clazz.equals(Device.class)) {
                com_evdator_ebook_db_data_DeviceRealmProxy.insertOrUpdate(realm, (Device) firstObj, cache);
            } else if (clazz.equals(InkColor.class)) {
                com_evdator_ebook_db_data_InkColorRealmProxy.insertOrUpdate(realm, (InkColor) firstObj, cache);
            } else if (clazz.equals(ReadBook2.class)) {
                com_evdator_ebook_db_data_ReadBook2RealmProxy.insertOrUpdate(realm, (ReadBook2) firstObj, cache);
            } else if (clazz.equals(ViewerSetting.class)) {
                com_evdator_ebook_db_data_ViewerSettingRealmProxy.insertOrUpdate(realm, (ViewerSetting) firstObj, cache);
            } else if (clazz.equals(Report.class)) {
                com_evdator_ebook_db_data_ReportRealmProxy.insertOrUpdate(realm, (Report) firstObj, cache);
            } else if (clazz.equals(Annotation.class)) {
                com_evdator_ebook_db_data_AnnotationRealmProxy.insertOrUpdate(realm, (Annotation) firstObj, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }

            // Eleven classes are handled inline below. ReadBook, Book, ReadBook2, Report and
            // Annotation get the live iterator and handle the rest themselves.
            if (iterator.hasNext()) {
                if (clazz.equals(CategorySelect.class)) {
                    OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_CategorySelectRealmProxy.expectedObjectSchemaInfo;
                    Table table = realm.schema.getTable(CategorySelect.class);
                    long nativePtr = table.nativePtr;
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    com_evdator_ebook_db_data_CategorySelectRealmProxy.CategorySelectColumnInfo columnInfo = (com_evdator_ebook_db_data_CategorySelectRealmProxy.CategorySelectColumnInfo) schema.columnIndices.getColumnInfo(CategorySelect.class);
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        CategorySelect object = (CategorySelect) iterator.next();
                        // An object already handled in this batch is skipped, so a repeated
                        // instance causes no second write.
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            // A proxy already in this realm file keeps its row. Its index is
                            // recorded and its fields are not rewritten.
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        // CategorySelect has no key, so there is nothing to update: every new
                        // element still gets a new row, exactly as in insert.
                        long rowIndex = OsObject.createRow(table);
                        cache.put(object, rowIndex);
                        String realmGet$code = object.realmGet$code();
                        if (realmGet$code != null) {
                            Table.nativeSetString(nativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                        } else {
                            // An explicit null is written even on a new row, which keeps every
                            // branch of this method writing each column once.
                            Table.nativeSetNull(nativePtr, columnInfo.codeIndex, rowIndex, false);
                        }
                        String realmGet$type = object.realmGet$type();
                        if (realmGet$type != null) {
                            Table.nativeSetString(nativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.typeIndex, rowIndex, false);
                        }
                    }
                } else if (clazz.equals(BlogArt.class)) {
                    // BlogArt is keyed on pk. A stored pk reuses that row instead of throwing as
                    // insert does.
                    OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_BlogArtRealmProxy.expectedObjectSchemaInfo;
                    Table table = realm.schema.getTable(BlogArt.class);
                    long nativePtr = table.nativePtr;
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    com_evdator_ebook_db_data_BlogArtRealmProxy.BlogArtColumnInfo columnInfo = (com_evdator_ebook_db_data_BlogArtRealmProxy.BlogArtColumnInfo) schema.columnIndices.getColumnInfo(BlogArt.class);
                    long primaryKeyColumnIndex = columnInfo.pkIndex;
                    BlogArt object = null;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        object = (BlogArt) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        // The pk is read once and used for both the search and the row creation.
                        String primaryKeyValue = object.realmGet$pk();
                        long rowIndex = Table.NO_MATCH;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(nativePtr, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        // There is no duplicate check here: a found row is reused and every column
                        // overwritten. Example: a stored row with pk "a" and a source with pk "a"
                        // and a null title ends with the title column set to null.
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        // The map entry is written before the columns, as in insert.
                        cache.put(object, rowIndex);
                        String realmGet$blogType = object.realmGet$blogType();
                        if (realmGet$blogType != null) {
                            Table.nativeSetString(nativePtr, columnInfo.blogTypeIndex, rowIndex, realmGet$blogType, false);
                        } else {
                            // A null is written explicitly so that an updated row drops its old
                            // blogType when the source's blogType is null.
                            Table.nativeSetNull(nativePtr, columnInfo.blogTypeIndex, rowIndex, false);
                        }
                        Number realmGet$no = object.realmGet$no();
                        if (realmGet$no != null) {
                            Table.nativeSetLong(nativePtr, columnInfo.noIndex, rowIndex, realmGet$no.longValue(), false);
                        } else {
                            // A null no is stored as null instead of being skipped, which clears
                            // any value an existing row held.
                            Table.nativeSetNull(nativePtr, columnInfo.noIndex, rowIndex, false);
                        }
                        String realmGet$type = object.realmGet$type();
                        if (realmGet$type != null) {
                            Table.nativeSetString(nativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.typeIndex, rowIndex, false);
                        }
                        String realmGet$title = object.realmGet$title();
                        if (realmGet$title != null) {
                            Table.nativeSetString(nativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.titleIndex, rowIndex, false);
                        }
                        String realmGet$content = object.realmGet$content();
                        if (realmGet$content != null) {
                            Table.nativeSetString(nativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.contentIndex, rowIndex, false);
                        }
                        String realmGet$date = object.realmGet$date();
                        if (realmGet$date != null) {
                            Table.nativeSetString(nativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.dateIndex, rowIndex, false);
                        }
                        String realmGet$banner = object.realmGet$banner();
                        if (realmGet$banner != null) {
                            Table.nativeSetString(nativePtr, columnInfo.bannerIndex, rowIndex, realmGet$banner, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.bannerIndex, rowIndex, false);
                        }
                        String realmGet$start = object.realmGet$start();
                        if (realmGet$start != null) {
                            Table.nativeSetString(nativePtr, columnInfo.startIndex, rowIndex, realmGet$start, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.startIndex, rowIndex, false);
                        }
                        String realmGet$end = object.realmGet$end();
                        if (realmGet$end != null) {
                            Table.nativeSetString(nativePtr, columnInfo.endIndex, rowIndex, realmGet$end, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.endIndex, rowIndex, false);
                        }
                        String realmGet$userid = object.realmGet$userid();
                        if (realmGet$userid != null) {
                            Table.nativeSetString(nativePtr, columnInfo.useridIndex, rowIndex, realmGet$userid, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.useridIndex, rowIndex, false);
                        }
                        Number realmGet$readStatus = object.realmGet$readStatus();
                        if (realmGet$readStatus != null) {
                            Table.nativeSetLong(nativePtr, columnInfo.readStatusIndex, rowIndex, realmGet$readStatus.longValue(), false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.readStatusIndex, rowIndex, false);
                        }
                    }
                } else if (clazz.equals(Category.class)) {
                    // Category is keyed on code. A matching row is reused and parent, name, type,
                    // depth and priorty are all rewritten.
                    OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_CategoryRealmProxy.expectedObjectSchemaInfo;
                    Table table = realm.schema.getTable(Category.class);
                    long nativePtr = table.nativePtr;
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    com_evdator_ebook_db_data_CategoryRealmProxy.CategoryColumnInfo columnInfo = (com_evdator_ebook_db_data_CategoryRealmProxy.CategoryColumnInfo) schema.columnIndices.getColumnInfo(Category.class);
                    long primaryKeyColumnIndex = columnInfo.codeIndex;
                    Category object = null;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        object = (Category) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        String primaryKeyValue = object.realmGet$code();
                        long rowIndex = Table.NO_MATCH;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(nativePtr, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        // If the code is new, a row is created with it. If it is found, that row
                        // is reused with no exception.
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        cache.put(object, rowIndex);
                        String realmGet$parent = object.realmGet$parent();
                        if (realmGet$parent != null) {
                            Table.nativeSetString(nativePtr, columnInfo.parentIndex, rowIndex, realmGet$parent, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.parentIndex, rowIndex, false);
                        }
                        String realmGet$name = object.realmGet$name();
                        if (realmGet$name != null) {
                            Table.nativeSetString(nativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.nameIndex, rowIndex, false);
                        }
                        String realmGet$type = object.realmGet$type();
                        if (realmGet$type != null) {
                            Table.nativeSetString(nativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.typeIndex, rowIndex, false);
                        }
                        // depth is overwritten on every pass, with no null case.
                        Table.nativeSetLong(nativePtr, columnInfo.depthIndex, rowIndex, object.realmGet$depth(), false);
                        String realmGet$priorty = object.realmGet$priorty();
                        if (realmGet$priorty != null) {
                            Table.nativeSetString(nativePtr, columnInfo.priortyIndex, rowIndex, realmGet$priorty, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.priortyIndex, rowIndex, false);
                        }
                    }
                } else if (clazz.equals(User.class)) {
                    // User is keyed on uid. An existing user row is reused and all nine non-key
                    // columns are rewritten.
                    OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_UserRealmProxy.expectedObjectSchemaInfo;
                    Table table = realm.schema.getTable(User.class);
                    long nativePtr = table.nativePtr;
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    com_evdator_ebook_db_data_UserRealmProxy.UserColumnInfo columnInfo = (com_evdator_ebook_db_data_UserRealmProxy.UserColumnInfo) schema.columnIndices.getColumnInfo(User.class);
                    long primaryKeyColumnIndex = columnInfo.uidIndex;
                    User object = null;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        object = (User) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        String primaryKeyValue = object.realmGet$uid();
                        long rowIndex = Table.NO_MATCH;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(nativePtr, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        // A missing uid creates a new row, and a stored uid reuses the row it
                        // found.
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        cache.put(object, rowIndex);
                        String realmGet$ucode = object.realmGet$ucode();
                        if (realmGet$ucode != null) {
                            Table.nativeSetString(nativePtr, columnInfo.ucodeIndex, rowIndex, realmGet$ucode, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.ucodeIndex, rowIndex, false);
                        }
                        // userNo is always rewritten. The string columns are either set or
                        // explicitly nulled.
                        Table.nativeSetLong(nativePtr, columnInfo.userNoIndex, rowIndex, object.realmGet$userNo(), false);
                        String realmGet$storeId = object.realmGet$storeId();
                        if (realmGet$storeId != null) {
                            Table.nativeSetString(nativePtr, columnInfo.storeIdIndex, rowIndex, realmGet$storeId, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.storeIdIndex, rowIndex, false);
                        }
                        String realmGet$token = object.realmGet$token();
                        if (realmGet$token != null) {
                            Table.nativeSetString(nativePtr, columnInfo.tokenIndex, rowIndex, realmGet$token, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.tokenIndex, rowIndex, false);
                        }
                        String realmGet$imageBaseUrl = object.realmGet$imageBaseUrl();
                        if (realmGet$imageBaseUrl != null) {
                            Table.nativeSetString(nativePtr, columnInfo.imageBaseUrlIndex, rowIndex, realmGet$imageBaseUrl, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.imageBaseUrlIndex, rowIndex, false);
                        }
                        String realmGet$cname = object.realmGet$cname();
                        if (realmGet$cname != null) {
                            Table.nativeSetString(nativePtr, columnInfo.cnameIndex, rowIndex, realmGet$cname, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.cnameIndex, rowIndex, false);
                        }
                        String realmGet$logourl = object.realmGet$logourl();
                        if (realmGet$logourl != null) {
                            Table.nativeSetString(nativePtr, columnInfo.logourlIndex, rowIndex, realmGet$logourl, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.logourlIndex, rowIndex, false);
                        }
                        String realmGet$companyColor = object.realmGet$companyColor();
                        if (realmGet$companyColor != null) {
                            Table.nativeSetString(nativePtr, columnInfo.companyColorIndex, rowIndex, realmGet$companyColor, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.companyColorIndex, rowIndex, false);
                        }
                        String realmGet$uisReturnFlag = object.realmGet$uisReturnFlag();
                        if (realmGet$uisReturnFlag != null) {
                            Table.nativeSetString(nativePtr, columnInfo.uisReturnFlagIndex, rowIndex, realmGet$uisReturnFlag, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.uisReturnFlagIndex, rowIndex, false);
                        }
                    }
                } else if (clazz.equals(Font.class)) {
                    // Font is keyed on fontFamily. A stored family's row is overwritten with the
                    // source's fontName, fontPosType, url and path.
                    OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_FontRealmProxy.expectedObjectSchemaInfo;
                    Table table = realm.schema.getTable(Font.class);
                    long nativePtr = table.nativePtr;
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    com_evdator_ebook_db_data_FontRealmProxy.FontColumnInfo columnInfo = (com_evdator_ebook_db_data_FontRealmProxy.FontColumnInfo) schema.columnIndices.getColumnInfo(Font.class);
                    long primaryKeyColumnIndex = columnInfo.fontFamilyIndex;
                    Font object = null;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        object = (Font) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        String primaryKeyValue = object.realmGet$fontFamily();
                        long rowIndex = Table.NO_MATCH;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(nativePtr, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        // A new family creates a row. A known one reuses its row without error.
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        cache.put(object, rowIndex);
                        String realmGet$fontName = object.realmGet$fontName();
                        if (realmGet$fontName != null) {
                            Table.nativeSetString(nativePtr, columnInfo.fontNameIndex, rowIndex, realmGet$fontName, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.fontNameIndex, rowIndex, false);
                        }
                        Table.nativeSetLong(nativePtr, columnInfo.fontPosTypeIndex, rowIndex, object.realmGet$fontPosType(), false);
                        String realmGet$url = object.realmGet$url();
                        if (realmGet$url != null) {
                            Table.nativeSetString(nativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.urlIndex, rowIndex, false);
                        }
                        String realmGet$path = object.realmGet$path();
                        if (realmGet$path != null) {
                            Table.nativeSetString(nativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.pathIndex, rowIndex, false);
                        }
                    }
                } else if (clazz.equals(SearchHistory.class)) {
                    // SearchHistory is keyed on pk. A stored pk's row gets a new title, date and
                    // type.
                    OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_SearchHistoryRealmProxy.expectedObjectSchemaInfo;
                    Table table = realm.schema.getTable(SearchHistory.class);
                    long nativePtr = table.nativePtr;
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    com_evdator_ebook_db_data_SearchHistoryRealmProxy.SearchHistoryColumnInfo columnInfo = (com_evdator_ebook_db_data_SearchHistoryRealmProxy.SearchHistoryColumnInfo) schema.columnIndices.getColumnInfo(SearchHistory.class);
                    long primaryKeyColumnIndex = columnInfo.pkIndex;
                    SearchHistory object = null;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        object = (SearchHistory) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        String primaryKeyValue = object.realmGet$pk();
                        long rowIndex = Table.NO_MATCH;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(nativePtr, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        cache.put(object, rowIndex);
                        String realmGet$title = object.realmGet$title();
                        if (realmGet$title != null) {
                            Table.nativeSetString(nativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.titleIndex, rowIndex, false);
                        }
                        Date realmGet$date = object.realmGet$date();
                        if (realmGet$date != null) {
                            // The date is stored as milliseconds from getTime, and a null date
                            // clears the column through nativeSetNull.
                            Table.nativeSetTimestamp(nativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.dateIndex, rowIndex, false);
                        }
                        Table.nativeSetLong(nativePtr, columnInfo.typeIndex, rowIndex, object.realmGet$type(), false);
                    }
                } else if (clazz.equals(Note.class)) {
                    // Note is keyed on code. A stored code's row has every one of its other
                    // nineteen columns rewritten.
                    OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_NoteRealmProxy.expectedObjectSchemaInfo;
                    Table table = realm.schema.getTable(Note.class);
                    long nativePtr = table.nativePtr;
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    com_evdator_ebook_db_data_NoteRealmProxy.NoteColumnInfo columnInfo = (com_evdator_ebook_db_data_NoteRealmProxy.NoteColumnInfo) schema.columnIndices.getColumnInfo(Note.class);
                    long primaryKeyColumnIndex = columnInfo.codeIndex;
                    Note object = null;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        object = (Note) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        String primaryKeyValue = object.realmGet$code();
                        long rowIndex = Table.NO_MATCH;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(nativePtr, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        // A new code creates a row. An existing one is reused, so updating a note
                        // never adds a second row for it.
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        cache.put(object, rowIndex);
                        String realmGet$id = object.realmGet$id();
                        if (realmGet$id != null) {
                            Table.nativeSetString(nativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.idIndex, rowIndex, false);
                        }
                        Table.nativeSetLong(nativePtr, columnInfo.typeIndex, rowIndex, object.realmGet$type(), false);
                        String realmGet$bookcode = object.realmGet$bookcode();
                        if (realmGet$bookcode != null) {
                            Table.nativeSetString(nativePtr, columnInfo.bookcodeIndex, rowIndex, realmGet$bookcode, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.bookcodeIndex, rowIndex, false);
                        }
                        String realmGet$status = object.realmGet$status();
                        if (realmGet$status != null) {
                            Table.nativeSetString(nativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.statusIndex, rowIndex, false);
                        }
                        // seq, ver, fileno and chapter are written unconditionally on every pass,
                        // as are page and percent below.
                        Table.nativeSetLong(nativePtr, columnInfo.seqIndex, rowIndex, object.realmGet$seq(), false);
                        Table.nativeSetLong(nativePtr, columnInfo.verIndex, rowIndex, object.realmGet$ver(), false);
                        Table.nativeSetLong(nativePtr, columnInfo.filenoIndex, rowIndex, object.realmGet$fileno(), false);
                        Table.nativeSetLong(nativePtr, columnInfo.chapterIndex, rowIndex, object.realmGet$chapter(), false);
                        String realmGet$chaptertitle = object.realmGet$chaptertitle();
                        if (realmGet$chaptertitle != null) {
                            Table.nativeSetString(nativePtr, columnInfo.chaptertitleIndex, rowIndex, realmGet$chaptertitle, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.chaptertitleIndex, rowIndex, false);
                        }
                        String realmGet$start = object.realmGet$start();
                        if (realmGet$start != null) {
                            Table.nativeSetString(nativePtr, columnInfo.startIndex, rowIndex, realmGet$start, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.startIndex, rowIndex, false);
                        }
                        String realmGet$end = object.realmGet$end();
                        if (realmGet$end != null) {
                            Table.nativeSetString(nativePtr, columnInfo.endIndex, rowIndex, realmGet$end, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.endIndex, rowIndex, false);
                        }
                        String realmGet$text = object.realmGet$text();
                        if (realmGet$text != null) {
                            Table.nativeSetString(nativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.textIndex, rowIndex, false);
                        }
                        String realmGet$memo = object.realmGet$memo();
                        if (realmGet$memo != null) {
                            Table.nativeSetString(nativePtr, columnInfo.memoIndex, rowIndex, realmGet$memo, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.memoIndex, rowIndex, false);
                        }
                        String realmGet$color = object.realmGet$color();
                        if (realmGet$color != null) {
                            Table.nativeSetString(nativePtr, columnInfo.colorIndex, rowIndex, realmGet$color, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.colorIndex, rowIndex, false);
                        }
                        String realmGet$freewrite = object.realmGet$freewrite();
                        if (realmGet$freewrite != null) {
                            Table.nativeSetString(nativePtr, columnInfo.freewriteIndex, rowIndex, realmGet$freewrite, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.freewriteIndex, rowIndex, false);
                        }
                        Table.nativeSetLong(nativePtr, columnInfo.pageIndex, rowIndex, object.realmGet$page(), false);
                        Table.nativeSetLong(nativePtr, columnInfo.percentIndex, rowIndex, object.realmGet$percent(), false);
                        String realmGet$date = object.realmGet$date();
                        if (realmGet$date != null) {
                            Table.nativeSetString(nativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.dateIndex, rowIndex, false);
                        }
                        String realmGet$pdfink = object.realmGet$pdfink();
                        if (realmGet$pdfink != null) {
                            Table.nativeSetString(nativePtr, columnInfo.pdfinkIndex, rowIndex, realmGet$pdfink, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.pdfinkIndex, rowIndex, false);
                        }
                    }
                } else if (clazz.equals(ReadBook.class)) {
                    // ReadBook continues through its proxy, which also resolves seriesList.
                    com_evdator_ebook_db_data_ReadBookRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Comment.class)) {
                    // Comment is keyed on userid here, so two comments from the same userid share
                    // one row, and the later one overwrites the earlier.
                    OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_CommentRealmProxy.expectedObjectSchemaInfo;
                    Table table = realm.schema.getTable(Comment.class);
                    long nativePtr = table.nativePtr;
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    com_evdator_ebook_db_data_CommentRealmProxy.CommentColumnInfo columnInfo = (com_evdator_ebook_db_data_CommentRealmProxy.CommentColumnInfo) schema.columnIndices.getColumnInfo(Comment.class);
                    long primaryKeyColumnIndex = columnInfo.useridIndex;
                    Comment object = null;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        object = (Comment) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        // The key is the userid string. Example: a batch with two comments whose
                        // userid is "u1" leaves one row holding the second comment's code, type,
                        // comment and regdate.
                        String primaryKeyValue = object.realmGet$userid();
                        long rowIndex = Table.NO_MATCH;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(nativePtr, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        // The row index is recorded before code, type, comment and regdate are
                        // written or nulled.
                        cache.put(object, rowIndex);
                        String realmGet$code = object.realmGet$code();
                        if (realmGet$code != null) {
                            Table.nativeSetString(nativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.codeIndex, rowIndex, false);
                        }
                        String realmGet$type = object.realmGet$type();
                        if (realmGet$type != null) {
                            Table.nativeSetString(nativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.typeIndex, rowIndex, false);
                        }
                        String realmGet$comment = object.realmGet$comment();
                        if (realmGet$comment != null) {
                            Table.nativeSetString(nativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.commentIndex, rowIndex, false);
                        }
                        String realmGet$regdate = object.realmGet$regdate();
                        if (realmGet$regdate != null) {
                            Table.nativeSetString(nativePtr, columnInfo.regdateIndex, rowIndex, realmGet$regdate, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.regdateIndex, rowIndex, false);
                        }
                    }
                } else if (clazz.equals(Book.class)) {
                    // Book continues through its own proxy with the remaining iterator and the
                    // shared map.
                    com_evdator_ebook_db_data_BookRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Device.class)) {
                    // Device is keyed on deviceId. A stored deviceId's row is reused, and its
                    // userCode, deviceName, deviceOS and deviceRegDate are rewritten.
                    OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_DeviceRealmProxy.expectedObjectSchemaInfo;
                    Table table = realm.schema.getTable(Device.class);
                    long nativePtr = table.nativePtr;
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    com_evdator_ebook_db_data_DeviceRealmProxy.DeviceColumnInfo columnInfo = (com_evdator_ebook_db_data_DeviceRealmProxy.DeviceColumnInfo) schema.columnIndices.getColumnInfo(Device.class);
                    long primaryKeyColumnIndex = columnInfo.deviceIdIndex;
                    Device object = null;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        object = (Device) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        String primaryKeyValue = object.realmGet$deviceId();
                        long rowIndex = Table.NO_MATCH;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(nativePtr, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        // A new deviceId creates a row, and a stored one reuses its row.
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        cache.put(object, rowIndex);
                        String realmGet$userCode = object.realmGet$userCode();
                        if (realmGet$userCode != null) {
                            Table.nativeSetString(nativePtr, columnInfo.userCodeIndex, rowIndex, realmGet$userCode, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.userCodeIndex, rowIndex, false);
                        }
                        String realmGet$deviceName = object.realmGet$deviceName();
                        if (realmGet$deviceName != null) {
                            Table.nativeSetString(nativePtr, columnInfo.deviceNameIndex, rowIndex, realmGet$deviceName, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.deviceNameIndex, rowIndex, false);
                        }
                        String realmGet$deviceOS = object.realmGet$deviceOS();
                        if (realmGet$deviceOS != null) {
                            Table.nativeSetString(nativePtr, columnInfo.deviceOSIndex, rowIndex, realmGet$deviceOS, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.deviceOSIndex, rowIndex, false);
                        }
                        String realmGet$deviceRegDate = object.realmGet$deviceRegDate();
                        if (realmGet$deviceRegDate != null) {
                            Table.nativeSetString(nativePtr, columnInfo.deviceRegDateIndex, rowIndex, realmGet$deviceRegDate, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.deviceRegDateIndex, rowIndex, false);
                        }
                    }
                } else if (clazz.equals(InkColor.class)) {
                    // InkColor is keyed on the color integer. A stored color's row keeps its key
                    // and has only order rewritten.
                    OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_InkColorRealmProxy.expectedObjectSchemaInfo;
                    Table table = realm.schema.getTable(InkColor.class);
                    long nativePtr = table.nativePtr;
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    com_evdator_ebook_db_data_InkColorRealmProxy.InkColorColumnInfo columnInfo = (com_evdator_ebook_db_data_InkColorRealmProxy.InkColorColumnInfo) schema.columnIndices.getColumnInfo(InkColor.class);
                    long primaryKeyColumnIndex = columnInfo.colorIndex;
                    InkColor object = null;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        object = (InkColor) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        // rowIndex starts at NO_MATCH. The row holding this color is reused if
                        // found; otherwise a new one is created with the color as its key.
                        long rowIndex = Table.NO_MATCH;
                        if (Integer.valueOf(object.realmGet$color()) != null) {
                            rowIndex = Table.nativeFindFirstInt(nativePtr, primaryKeyColumnIndex, object.realmGet$color());
                        }
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, object.realmGet$color());
                        }
                        cache.put(object, rowIndex);
                        // order is rewritten on every pass, whether the row was found or created.
                        Table.nativeSetLong(nativePtr, columnInfo.orderIndex, rowIndex, object.realmGet$order(), false);
                    }
                } else if (clazz.equals(ReadBook2.class)) {
                    // ReadBook2 continues through its proxy with the remaining elements.
                    com_evdator_ebook_db_data_ReadBook2RealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ViewerSetting.class)) {
                    // ViewerSetting is keyed on bookcode, so there is at most one settings row per
                    // bookcode, and a later element overwrites it.
                    OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_ViewerSettingRealmProxy.expectedObjectSchemaInfo;
                    Table table = realm.schema.getTable(ViewerSetting.class);
                    long nativePtr = table.nativePtr;
                    RealmSchema schema = realm.schema;
                    schema.checkIndices();
                    com_evdator_ebook_db_data_ViewerSettingRealmProxy.ViewerSettingColumnInfo columnInfo = (com_evdator_ebook_db_data_ViewerSettingRealmProxy.ViewerSettingColumnInfo) schema.columnIndices.getColumnInfo(ViewerSetting.class);
                    long primaryKeyColumnIndex = columnInfo.bookcodeIndex;
                    ViewerSetting object = null;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        object = (ViewerSetting) iterator.next();
                        if (cache.containsKey(object)) {
                            continue;
                        }
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(object, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        // The key is bookcode. A null bookcode skips the search and creates a row
                        // with a null key.
                        String primaryKeyValue = object.realmGet$bookcode();
                        long rowIndex = Table.NO_MATCH;
                        if (primaryKeyValue != null) {
                            rowIndex = Table.nativeFindFirstString(nativePtr, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        // A new bookcode creates a row, and a known one reuses its row so its
                        // twelve other columns are overwritten.
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                        }
                        cache.put(object, rowIndex);
                        // Each of the twelve string columns, from theme to ebookId, is either set
                        // or explicitly nulled, so no stale setting survives an update.
                        String realmGet$theme = object.realmGet$theme();
                        if (realmGet$theme != null) {
                            Table.nativeSetString(nativePtr, columnInfo.themeIndex, rowIndex, realmGet$theme, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.themeIndex, rowIndex, false);
                        }
                        String realmGet$keepBookStyle = object.realmGet$keepBookStyle();
                        if (realmGet$keepBookStyle != null) {
                            Table.nativeSetString(nativePtr, columnInfo.keepBookStyleIndex, rowIndex, realmGet$keepBookStyle, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.keepBookStyleIndex, rowIndex, false);
                        }
                        String realmGet$fontSize = object.realmGet$fontSize();
                        if (realmGet$fontSize != null) {
                            Table.nativeSetString(nativePtr, columnInfo.fontSizeIndex, rowIndex, realmGet$fontSize, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.fontSizeIndex, rowIndex, false);
                        }
                        String realmGet$lineHeight = object.realmGet$lineHeight();
                        if (realmGet$lineHeight != null) {
                            Table.nativeSetString(nativePtr, columnInfo.lineHeightIndex, rowIndex, realmGet$lineHeight, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.lineHeightIndex, rowIndex, false);
                        }
                        String realmGet$textMargin = object.realmGet$textMargin();
                        if (realmGet$textMargin != null) {
                            Table.nativeSetString(nativePtr, columnInfo.textMarginIndex, rowIndex, realmGet$textMargin, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.textMarginIndex, rowIndex, false);
                        }
                        String realmGet$paragraphMargin = object.realmGet$paragraphMargin();
                        if (realmGet$paragraphMargin != null) {
                            Table.nativeSetString(nativePtr, columnInfo.paragraphMarginIndex, rowIndex, realmGet$paragraphMargin, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.paragraphMarginIndex, rowIndex, false);
                        }
                        String realmGet$paragraphIndent = object.realmGet$paragraphIndent();
                        if (realmGet$paragraphIndent != null) {
                            Table.nativeSetString(nativePtr, columnInfo.paragraphIndentIndex, rowIndex, realmGet$paragraphIndent, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.paragraphIndentIndex, rowIndex, false);
                        }
                        String realmGet$textAlign = object.realmGet$textAlign();
                        if (realmGet$textAlign != null) {
                            Table.nativeSetString(nativePtr, columnInfo.textAlignIndex, rowIndex, realmGet$textAlign, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.textAlignIndex, rowIndex, false);
                        }
                        String realmGet$fontFamily = object.realmGet$fontFamily();
                        if (realmGet$fontFamily != null) {
                            Table.nativeSetString(nativePtr, columnInfo.fontFamilyIndex, rowIndex, realmGet$fontFamily, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.fontFamilyIndex, rowIndex, false);
                        }
                        String realmGet$brightness = object.realmGet$brightness();
                        if (realmGet$brightness != null) {
                            Table.nativeSetString(nativePtr, columnInfo.brightnessIndex, rowIndex, realmGet$brightness, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.brightnessIndex, rowIndex, false);
                        }
                        String realmGet$contrast = object.realmGet$contrast();
                        if (realmGet$contrast != null) {
                            Table.nativeSetString(nativePtr, columnInfo.contrastIndex, rowIndex, realmGet$contrast, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.contrastIndex, rowIndex, false);
                        }
                        String realmGet$ebookId = object.realmGet$ebookId();
                        if (realmGet$ebookId != null) {
                            Table.nativeSetString(nativePtr, columnInfo.ebookIdIndex, rowIndex, realmGet$ebookId, false);
                        } else {
                            Table.nativeSetNull(nativePtr, columnInfo.ebookIdIndex, rowIndex, false);
                        }
                    }
                } else if (clazz.equals(Report.class)) {
                    // Report and Annotation continue through their proxies with the shared
                    // iterator and map.
                    com_evdator_ebook_db_data_ReportRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Annotation.class)) {
                    com_evdator_ebook_db_data_AnnotationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object by reading each field through its realmGet
     * accessor and writing it through realmSet. maxDepth limits how far into linked objects and
     * lists the copy reaches, and the cache maps each source to one copy and the shallowest depth
     * at which that copy was filled.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E object, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // object is a managed proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) object.getClass().getSuperclass();

        if (clazz.equals(CategorySelect.class)) {
            CategorySelect source = (CategorySelect) object;
            OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_CategorySelectRealmProxy.expectedObjectSchemaInfo;
            // A negative depth returns null, so nothing is copied or cached for this object.
            if (maxDepth < 0) {
                return null;
            }
            // The cache is keyed on the managed source, and the copy shares that entry with any
            // link that reaches the same source.
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
            CategorySelect copy;
            // On a first visit, a new unmanaged CategorySelect is made and recorded at depth 0,
            // the top level of this copy.
            if (cachedObject == null) {
                copy = new CategorySelect();
                cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
            } else {
                // An entry already at depth 0 or less was filled at this level or a shallower one,
                // so it is returned unchanged. A deeper entry is reused, refilled from the source
                // and lowered to depth 0. Example: an entry with minDepth 1 is refilled here and
                // then stored with minDepth 0.
                if (cachedObject.minDepth <= 0) {
                    return clazz.cast((CategorySelect) cachedObject.object);
                }
                copy = (CategorySelect) cachedObject.object;
                cachedObject.minDepth = 0;
            }
            // Both fields are copied value by value. CategorySelect has no links, so maxDepth only
            // matters through the negative check above.
            copy.realmSet$code(source.realmGet$code());
            copy.realmSet$type(source.realmGet$type());
            return clazz.cast(copy);
        } else if (clazz.equals(BlogArt.class)) {
            // BlogArt follows the same cache rule as CategorySelect. All twelve fields are plain
            // values, so nothing here depends on maxDepth beyond the negative check.
            BlogArt source = (BlogArt) object;
            OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_BlogArtRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth < 0) {
                return null;
            }
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
            BlogArt copy;
            if (cachedObject == null) {
                copy = new BlogArt();
                cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
            } else {
                if (cachedObject.minDepth <= 0) {
                    return clazz.cast((BlogArt) cachedObject.object);
                }
                copy = (BlogArt) cachedObject.object;
                cachedObject.minDepth = 0;
            }
            copy.realmSet$blogType(source.realmGet$blogType());
            // no and readStatus are copied as the getters return them, so a null in the source
            // stays null in the copy.
            copy.realmSet$no(source.realmGet$no());
            copy.realmSet$type(source.realmGet$type());
            copy.realmSet$title(source.realmGet$title());
            copy.realmSet$content(source.realmGet$content());
            copy.realmSet$date(source.realmGet$date());
            copy.realmSet$banner(source.realmGet$banner());
            copy.realmSet$start(source.realmGet$start());
            copy.realmSet$end(source.realmGet$end());
            copy.realmSet$userid(source.realmGet$userid());
            copy.realmSet$readStatus(source.realmGet$readStatus());
            copy.realmSet$pk(source.realmGet$pk());
            return clazz.cast(copy);
        } else if (clazz.equals(Category.class)) {
            // Category is copied field by field after the same depth and cache checks, including
            // the integer depth field.
            Category source = (Category) object;
            OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_CategoryRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth < 0) {
                return null;
            }
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
            Category copy;
            if (cachedObject == null) {
                copy = new Category();
                cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
            } else {
                if (cachedObject.minDepth <= 0) {
                    return clazz.cast((Category) cachedObject.object);
                }
                copy = (Category) cachedObject.object;
                cachedObject.minDepth = 0;
            }
            copy.realmSet$code(source.realmGet$code());
            copy.realmSet$parent(source.realmGet$parent());
            copy.realmSet$name(source.realmGet$name());
            copy.realmSet$type(source.realmGet$type());
            copy.realmSet$depth(source.realmGet$depth());
            copy.realmSet$priorty(source.realmGet$priorty());
            return clazz.cast(copy);
        } else if (clazz.equals(User.class)) {
            // User's ten fields, uid included, are copied after the depth and cache checks. The
            // copy carries the same key as the managed row.
            User source = (User) object;
            OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_UserRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth < 0) {
                return null;
            }
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
            User copy;
            if (cachedObject == null) {
                copy = new User();
                cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
            } else {
                if (cachedObject.minDepth <= 0) {
                    return clazz.cast((User) cachedObject.object);
                }
                copy = (User) cachedObject.object;
                cachedObject.minDepth = 0;
            }
            copy.realmSet$ucode(source.realmGet$ucode());
            copy.realmSet$uid(source.realmGet$uid());
            copy.realmSet$userNo(source.realmGet$userNo());
            copy.realmSet$storeId(source.realmGet$storeId());
            copy.realmSet$token(source.realmGet$token());
            copy.realmSet$imageBaseUrl(source.realmGet$imageBaseUrl());
            copy.realmSet$cname(source.realmGet$cname());
            copy.realmSet$logourl(source.realmGet$logourl());
            copy.realmSet$companyColor(source.realmGet$companyColor());
            copy.realmSet$uisReturnFlag(source.realmGet$uisReturnFlag());
            return clazz.cast(copy);
        } else if (clazz.equals(Font.class)) {
            // Font's five fields are copied, keeping fontFamily, which is the key the write paths
            // use for lookups.
            Font source = (Font) object;
            OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_FontRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth < 0) {
                return null;
            }
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
            Font copy;
            if (cachedObject == null) {
                copy = new Font();
                cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
            } else {
                if (cachedObject.minDepth <= 0) {
                    return clazz.cast((Font) cachedObject.object);
                }
                copy = (Font) cachedObject.object;
                cachedObject.minDepth = 0;
            }
            copy.realmSet$fontName(source.realmGet$fontName());
            copy.realmSet$fontPosType(source.realmGet$fontPosType());
            copy.realmSet$fontFamily(source.realmGet$fontFamily());
            copy.realmSet$url(source.realmGet$url());
            copy.realmSet$path(source.realmGet$path());
            return clazz.cast(copy);
        } else if (clazz.equals(SearchHistory.class)) {
            // SearchHistory's Date is copied by reference through the setter, as the getter
            // returns it.
            SearchHistory source = (SearchHistory) object;
            OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_SearchHistoryRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth < 0) {
                return null;
            }
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
            SearchHistory copy;
            if (cachedObject == null) {
                copy = new SearchHistory();
                cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
            } else {
                if (cachedObject.minDepth <= 0) {
                    return clazz.cast((SearchHistory) cachedObject.object);
                }
                copy = (SearchHistory) cachedObject.object;
                cachedObject.minDepth = 0;
            }
            copy.realmSet$title(source.realmGet$title());
            copy.realmSet$date(source.realmGet$date());
            copy.realmSet$type(source.realmGet$type());
            copy.realmSet$pk(source.realmGet$pk());
            return clazz.cast(copy);
        } else if (clazz.equals(Note.class)) {
            // All twenty Note fields are copied. Note has no links, so the whole copy is flat.
            Note source = (Note) object;
            OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_NoteRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth < 0) {
                return null;
            }
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
            Note copy;
            if (cachedObject == null) {
                copy = new Note();
                cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
            } else {
                if (cachedObject.minDepth <= 0) {
                    return clazz.cast((Note) cachedObject.object);
                }
                copy = (Note) cachedObject.object;
                cachedObject.minDepth = 0;
            }
            copy.realmSet$code(source.realmGet$code());
            copy.realmSet$id(source.realmGet$id());
            copy.realmSet$type(source.realmGet$type());
            copy.realmSet$bookcode(source.realmGet$bookcode());
            copy.realmSet$status(source.realmGet$status());
            copy.realmSet$seq(source.realmGet$seq());
            copy.realmSet$ver(source.realmGet$ver());
            copy.realmSet$fileno(source.realmGet$fileno());
            copy.realmSet$chapter(source.realmGet$chapter());
            copy.realmSet$chaptertitle(source.realmGet$chaptertitle());
            copy.realmSet$start(source.realmGet$start());
            copy.realmSet$end(source.realmGet$end());
            copy.realmSet$text(source.realmGet$text());
            copy.realmSet$memo(source.realmGet$memo());
            copy.realmSet$color(source.realmGet$color());
            copy.realmSet$freewrite(source.realmGet$freewrite());
            copy.realmSet$page(source.realmGet$page());
            copy.realmSet$percent(source.realmGet$percent());
            copy.realmSet$date(source.realmGet$date());
            copy.realmSet$pdfink(source.realmGet$pdfink());
            return clazz.cast(copy);
        } else if (clazz.equals(ReadBook.class)) {
            // ReadBook, Comment and Book are copied by their proxies. The 0 passed as current
            // depth marks this object as the top of the copy.
            return clazz.cast(com_evdator_ebook_db_data_ReadBookRealmProxy.createDetachedCopy((ReadBook) object, 0, maxDepth, cache));
        } else if (clazz.equals(Comment.class)) {
            return clazz.cast(com_evdator_ebook_db_data_CommentRealmProxy.createDetachedCopy((Comment) object, 0, maxDepth, cache));
        } else if (clazz.equals(Book.class)) {
            return clazz.cast(com_evdator_ebook_db_data_BookRealmProxy.createDetachedCopy((Book) object, 0, maxDepth, cache));
        } else if (clazz.equals(Device.class)) {
            // Device's five string fields are copied after the same depth and cache checks as the
            // inline classes above.
            Device source = (Device) object;
            OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_DeviceRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth < 0) {
                return null;
            }
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
            Device copy;
            if (cachedObject == null) {
                copy = new Device();
                cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
            } else {
                if (cachedObject.minDepth <= 0) {
                    return clazz.cast((Device) cachedObject.object);
                }
                copy = (Device) cachedObject.object;
                cachedObject.minDepth = 0;
            }
            copy.realmSet$userCode(source.realmGet$userCode());
            copy.realmSet$deviceId(source.realmGet$deviceId());
            copy.realmSet$deviceName(source.realmGet$deviceName());
            copy.realmSet$deviceOS(source.realmGet$deviceOS());
            copy.realmSet$deviceRegDate(source.realmGet$deviceRegDate());
            return clazz.cast(copy);
        } else if (clazz.equals(InkColor.class)) {
            // InkColor copies only color and order, after the usual depth and cache checks.
            InkColor source = (InkColor) object;
            OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_InkColorRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth < 0) {
                return null;
            }
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
            InkColor copy;
            if (cachedObject == null) {
                copy = new InkColor();
                cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
            } else {
                if (cachedObject.minDepth <= 0) {
                    return clazz.cast((InkColor) cachedObject.object);
                }
                copy = (InkColor) cachedObject.object;
                cachedObject.minDepth = 0;
            }
            copy.realmSet$color(source.realmGet$color());
            copy.realmSet$order(source.realmGet$order());
            return clazz.cast(copy);
        } else if (clazz.equals(ReadBook2.class)) {
            // ReadBook2 copies its plain fields and then its seriesList. The list is the only part
            // affected by maxDepth beyond the negative check.
            ReadBook2 source = (ReadBook2) object;
            OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_ReadBook2RealmProxy.expectedObjectSchemaInfo;
            if (maxDepth < 0) {
                return null;
            }
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
            ReadBook2 copy;
            if (cachedObject == null) {
                copy = new ReadBook2();
                cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
            } else {
                if (cachedObject.minDepth <= 0) {
                    return clazz.cast((ReadBook2) cachedObject.object);
                }
                copy = (ReadBook2) cachedObject.object;
                cachedObject.minDepth = 0;
            }
            copy.realmSet$bookcode(source.realmGet$bookcode());
            copy.realmSet$librarybookcode(source.realmGet$librarybookcode());
            copy.realmSet$isbn(source.realmGet$isbn());
            copy.realmSet$title(source.realmGet$title());
            copy.realmSet$subtitle(source.realmGet$subtitle());
            copy.realmSet$writer(source.realmGet$writer());
            copy.realmSet$publisher(source.realmGet$publisher());
            copy.realmSet$publishdate(source.realmGet$publishdate());
            copy.realmSet$coverurl(source.realmGet$coverurl());
            copy.realmSet$thumburl(source.realmGet$thumburl());
            copy.realmSet$category(source.realmGet$category());
            copy.realmSet$filetype(source.realmGet$filetype());
            copy.realmSet$limitage(source.realmGet$limitage());
            copy.realmSet$papercount(source.realmGet$papercount());
            copy.realmSet$tts(source.realmGet$tts());
            copy.realmSet$filesize(source.realmGet$filesize());
            copy.realmSet$textcount(source.realmGet$textcount());
            copy.realmSet$intro(source.realmGet$intro());
            copy.realmSet$introwriter(source.realmGet$introwriter());
            copy.realmSet$review(source.realmGet$review());
            copy.realmSet$toc(source.realmGet$toc());
            copy.realmSet$drm(source.realmGet$drm());
            copy.realmSet$readcount(source.realmGet$readcount());
            copy.realmSet$playtime(source.realmGet$playtime());
            copy.realmSet$series(source.realmGet$series());
            copy.realmSet$seriesno(source.realmGet$seriesno());
            copy.realmSet$seriesEndYN(source.realmGet$seriesEndYN());
            copy.realmSet$seriesendYN(source.realmGet$seriesendYN());
            copy.realmSet$seriestotal(source.realmGet$seriestotal());
            copy.realmSet$seq(source.realmGet$seq());
            copy.realmSet$isdownload(source.realmGet$isdownload());
            copy.realmSet$download(source.realmGet$download());
            copy.realmSet$readstatus(source.realmGet$readstatus());
            copy.realmSet$lastreadpercent(source.realmGet$lastreadpercent());
            copy.realmSet$lastreadfile(source.realmGet$lastreadfile());
            copy.realmSet$lastreadpos(source.realmGet$lastreadpos());
            copy.realmSet$lastreaddate(source.realmGet$lastreaddate());
            copy.realmSet$finishread(source.realmGet$finishread());
            copy.realmSet$finishreaddate(source.realmGet$finishreaddate());
            copy.realmSet$savepath(source.realmGet$savepath());
            copy.realmSet$filever(source.realmGet$filever());
            copy.realmSet$orderno(source.realmGet$orderno());
            copy.realmSet$rentstartdate(source.realmGet$rentstartdate());
            copy.realmSet$rentenddate(source.realmGet$rentenddate());
            copy.realmSet$status(source.realmGet$status());
            copy.realmSet$updatedate(source.realmGet$updatedate());
            copy.realmSet$syncLastReadPercent(source.realmGet$syncLastReadPercent());
            copy.realmSet$syncLastReadFile(source.realmGet$syncLastReadFile());
            copy.realmSet$synclastReadPos(source.realmGet$synclastReadPos());
            copy.realmSet$synclastReadDate(source.realmGet$synclastReadDate());
            copy.realmSet$syncFinishRead(source.realmGet$syncFinishRead());
            copy.realmSet$syncFinishReadDate(source.realmGet$syncFinishReadDate());
            copy.realmSet$syncFileVer(source.realmGet$syncFileVer());
            copy.realmSet$bookmarks(source.realmGet$bookmarks());
            copy.realmSet$highlights(source.realmGet$highlights());
            copy.realmSet$memos(source.realmGet$memos());
            copy.realmSet$freewrites(source.realmGet$freewrites());
            copy.realmSet$count(source.realmGet$count());
            // A maxDepth of 0 stops at this object: the copy's list is set to null instead of
            // being filled.
            if (maxDepth == 0) {
                copy.realmSet$seriesList(null);
            } else {
                // For any other depth, a new unmanaged list is attached to the copy and filled
                // with one copy per element, made at depth 1 through the Book proxy with the
                // shared cache. Example: maxDepth 1 and a three-element list give an unmanaged
                // list of three copies.
                RealmList<Book> managedSeriesList = source.realmGet$seriesList();
                RealmList<Book> unmanagedSeriesList = new RealmList<Book>();
                copy.realmSet$seriesList(unmanagedSeriesList);
                // The size is read once before the loop, and elements are copied by index in their
                // stored order.
                int size = managedSeriesList.size();
                for (int i = 0; i < size; i++) {
                    unmanagedSeriesList.add(com_evdator_ebook_db_data_BookRealmProxy.createDetachedCopy(managedSeriesList.get(i), 1, maxDepth, cache));
                }
            }
            return clazz.cast(copy);
        } else if (clazz.equals(ViewerSetting.class)) {
            // ViewerSetting's thirteen string fields are copied after the usual checks, bookcode
            // included.
            ViewerSetting source = (ViewerSetting) object;
            OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_ViewerSettingRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth < 0) {
                return null;
            }
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
            ViewerSetting copy;
            if (cachedObject == null) {
                copy = new ViewerSetting();
                cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
            } else {
                if (cachedObject.minDepth <= 0) {
                    return clazz.cast((ViewerSetting) cachedObject.object);
                }
                copy = (ViewerSetting) cachedObject.object;
                cachedObject.minDepth = 0;
            }
            copy.realmSet$theme(source.realmGet$theme());
            copy.realmSet$keepBookStyle(source.realmGet$keepBookStyle());
            copy.realmSet$fontSize(source.realmGet$fontSize());
            copy.realmSet$lineHeight(source.realmGet$lineHeight());
            copy.realmSet$textMargin(source.realmGet$textMargin());
            copy.realmSet$paragraphMargin(source.realmGet$paragraphMargin());
            copy.realmSet$paragraphIndent(source.realmGet$paragraphIndent());
            copy.realmSet$textAlign(source.realmGet$textAlign());
            copy.realmSet$fontFamily(source.realmGet$fontFamily());
            copy.realmSet$brightness(source.realmGet$brightness());
            copy.realmSet$contrast(source.realmGet$contrast());
            copy.realmSet$ebookId(source.realmGet$ebookId());
            copy.realmSet$bookcode(source.realmGet$bookcode());
            return clazz.cast(copy);
        } else if (clazz.equals(Report.class)) {
            // Report copies its plain fields, then its comments list and its linked book, and only
            // those two links are affected by maxDepth.
            Report source = (Report) object;
            OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_ReportRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth < 0) {
                return null;
            }
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
            Report copy;
            if (cachedObject == null) {
                copy = new Report();
                cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
            } else {
                if (cachedObject.minDepth <= 0) {
                    return clazz.cast((Report) cachedObject.object);
                }
                copy = (Report) cachedObject.object;
                cachedObject.minDepth = 0;
            }
            copy.realmSet$code(source.realmGet$code());
            copy.realmSet$userid(source.realmGet$userid());
            copy.realmSet$title(source.realmGet$title());
            copy.realmSet$type(source.realmGet$type());
            copy.realmSet$content(source.realmGet$content());
            copy.realmSet$preview(source.realmGet$preview());
            copy.realmSet$isopen(source.realmGet$isopen());
            copy.realmSet$reportlike(source.realmGet$reportlike());
            copy.realmSet$commentlike(source.realmGet$commentlike());
            copy.realmSet$dislike(source.realmGet$dislike());
            copy.realmSet$isrestrict(source.realmGet$isrestrict());
            copy.realmSet$regdate(source.realmGet$regdate());
            copy.realmSet$mycount(source.realmGet$mycount());
            copy.realmSet$total(source.realmGet$total());
            copy.realmSet$finishRead(source.realmGet$finishRead());
            copy.realmSet$finishReadDate(source.realmGet$finishReadDate());
            // A maxDepth of 0 leaves comments null in the copy. Otherwise each comment is copied
            // at depth 1 through the Comment proxy into a new unmanaged list.
            if (maxDepth == 0) {
                copy.realmSet$comments(null);
            } else {
                RealmList<Comment> managedComments = source.realmGet$comments();
                RealmList<Comment> unmanagedComments = new RealmList<Comment>();
                copy.realmSet$comments(unmanagedComments);
                int size = managedComments.size();
                for (int i = 0; i < size; i++) {
                    unmanagedComments.add(com_evdator_ebook_db_data_CommentRealmProxy.createDetachedCopy(managedComments.get(i), 1, maxDepth, cache));
                }
            }
            // The linked book is always passed on at depth 1 through the ReadBook proxy with the
            // same cache, so a book reached elsewhere in the same copy maps to one detached
            // instance.
            copy.realmSet$book(com_evdator_ebook_db_data_ReadBookRealmProxy.createDetachedCopy(source.realmGet$book(), 1, maxDepth, cache));
            return clazz.cast(copy);
        } else if (clazz.equals(Annotation.class)) {
            // Annotation has twenty-three plain fields, pk included, and no links. It is copied
            // flat after the depth and cache checks.
            Annotation source = (Annotation) object;
            OsObjectSchemaInfo schemaInfo = com_evdator_ebook_db_data_AnnotationRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth < 0) {
                return null;
            }
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
            Annotation copy;
            if (cachedObject == null) {
                copy = new Annotation();
                cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
            } else {
                if (cachedObject.minDepth <= 0) {
                    return clazz.cast((Annotation) cachedObject.object);
                }
                copy = (Annotation) cachedObject.object;
                cachedObject.minDepth = 0;
            }
            copy.realmSet$annotationId(source.realmGet$annotationId());
            copy.realmSet$bookCode(source.realmGet$bookCode());
            copy.realmSet$noteCode(source.realmGet$noteCode());
            copy.realmSet$type(source.realmGet$type());
            copy.realmSet$status(source.realmGet$status());
            copy.realmSet$seq(source.realmGet$seq());
            copy.realmSet$ver(source.realmGet$ver());
            copy.realmSet$fileno(source.realmGet$fileno());
            copy.realmSet$chapter(source.realmGet$chapter());
            copy.realmSet$chaptertitle(source.realmGet$chaptertitle());
            copy.realmSet$start(source.realmGet$start());
            copy.realmSet$end(source.realmGet$end());
            copy.realmSet$text(source.realmGet$text());
            copy.realmSet$memo(source.realmGet$memo());
            copy.realmSet$color(source.realmGet$color());
            copy.realmSet$freewrite(source.realmGet$freewrite());
            copy.realmSet$page(source.realmGet$page());
            copy.realmSet$percent(source.realmGet$percent());
            copy.realmSet$btrData(source.realmGet$btrData());
            copy.realmSet$regDate(source.realmGet$regDate());
            copy.realmSet$updateDate(source.realmGet$updateDate());
            copy.realmSet$lastSyncDate(source.realmGet$lastSyncDate());
            copy.realmSet$pk(source.realmGet$pk());
            return clazz.cast(copy);
        } else {
            // A class outside the sixteen throws here instead of returning null, which sets it
            // apart from a negative maxDepth.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The instance holds no state: the only field is static, and everything else comes in through
     * parameters, so every instance behaves the same.
     */
    public DefaultRealmModuleMediator() {}

    /**
     * Returns the shared unmodifiable set itself, not a copy, so every call sees the same
     * instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return modelClasses;
    }

    /**
     * Returns the simple name of each model class as a literal string. A class not among the
     * sixteen throws instead of falling back to a default name.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        if (clazz.equals(CategorySelect.class)) {
            return "CategorySelect";
        } else if (clazz.equals(BlogArt.class)) {
            return "BlogArt";
        } else if (clazz.equals(Category.class)) {
            return "Category";
        } else if (clazz.equals(User.class)) {
            return "User";
        } else if (clazz.equals(Font.class)) {
            return "Font";
        } else if (clazz.equals(SearchHistory.class)) {
            return "SearchHistory";
        } else if (clazz.equals(Note.class)) {
            return "Note";
        } else if (clazz.equals(ReadBook.class)) {
            return "ReadBook";
        } else if (clazz.equals(Comment.class)) {
            return "Comment";
        } else if (clazz.equals(Book.class)) {
            return "Book";
        } else if (clazz.equals(Device.class)) {
            return "Device";
        } else if (clazz.equals(InkColor.class)) {
            return "InkColor";
        } else if (clazz.equals(ReadBook2.class)) {
            return "ReadBook2";
        } else if (clazz.equals(ViewerSetting.class)) {
            return "ViewerSetting";
        } else if (clazz.equals(Report.class)) {
            return "Report";
        } else if (clazz.equals(Annotation.class)) {
            return "Annotation";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a managed proxy for an existing row of the given class. The per-thread context is
     * set first, then the proxy is constructed, and the context is cleared in the finally block,
     * both when the proxy is returned and when an unknown class throws.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // This is the same per-thread context object that copyOrUpdate fills by hand. Here it is
        // filled through set in a single call.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Setting comes before the null check, so even a null clazz leaves the context cleared
            // afterwards by the finally block.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // A null class throws NullPointerException with this message, and the finally block
            // still runs.
            Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");

            if (clazz.equals(CategorySelect.class)) {
                // Each branch only constructs the matching proxy. Realm, row, column info, default
                // handling and excluded fields all come from the context set above.
                return clazz.cast(new com_evdator_ebook_db_data_CategorySelectRealmProxy());
            } else if (clazz.equals(BlogArt.class)) {
                return clazz.cast(new com_evdator_ebook_db_data_BlogArtRealmProxy());
            } else if (clazz.equals(Category.class)) {
                return clazz.cast(new com_evdator_ebook_db_data_CategoryRealmProxy());
            } else if (clazz.equals(User.class)) {
                return clazz.cast(new com_evdator_ebook_db_data_UserRealmProxy());
            } else if (clazz.equals(Font.class)) {
                return clazz.cast(new com_evdator_ebook_db_data_FontRealmProxy());
            } else if (clazz.equals(SearchHistory.class)) {
                return clazz.cast(new com_evdator_ebook_db_data_SearchHistoryRealmProxy());
            } else if (clazz.equals(Note.class)) {
                return clazz.cast(new com_evdator_ebook_db_data_NoteRealmProxy());
            } else if (clazz.equals(ReadBook.class)) {
                return clazz.cast(new com_evdator_ebook_db_data_ReadBookRealmProxy());
            } else if (clazz.equals(Comment.class)) {
                return clazz.cast(new com_evdator_ebook_db_data_CommentRealmProxy());
            } else if (clazz.equals(Book.class)) {
                return clazz.cast(new com_evdator_ebook_db_data_BookRealmProxy());
            } else if (clazz.equals(Device.class)) {
                return clazz.cast(new com_evdator_ebook_db_data_DeviceRealmProxy());
            } else if (clazz.equals(InkColor.class)) {
                return clazz.cast(new com_evdator_ebook_db_data_InkColorRealmProxy());
            } else if (clazz.equals(ReadBook2.class)) {
                return clazz.cast(new com_evdator_ebook_db_data_ReadBook2RealmProxy());
            } else if (clazz.equals(ViewerSetting.class)) {
                return clazz.cast(new com_evdator_ebook_db_data_ViewerSettingRealmProxy());
            } else if (clazz.equals(Report.class)) {
                return clazz.cast(new com_evdator_ebook_db_data_ReportRealmProxy());
            } else if (clazz.equals(Annotation.class)) {
                return clazz.cast(new com_evdator_ebook_db_data_AnnotationRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing runs on every exit, so the next proxy built on this thread never sees this
            // call's row or column info.
            objectContext.clear();
        }
    }

    /**
     * Always returns true to the base class, for any model class.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
