/*
 * Upgrades a Realm database schema in place, one version step at a time. A local version counter
 * walks through each step, so a database starting at an older version runs every later step in
 * order. Each step first checks whether the target class exists, so a missing class is skipped
 * rather than failing the migration. Some steps also rewrite existing rows through transform
 * callbacks after adding a field.
 */
package providers;

import com.lanbevia.UnDrmHelper;
import com.evdator.ebook.Evdator;

import app.data.ApiDispatcher;
import app.data.ApiResultMapper;
import app.db.CommonUtil;
import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import app.listeners.ListenerDispatcher;

/**
 * The Realm migration of the app's schema (version 8). (The shrinker had merged two Play services
 * data-source callbacks into this class; they stay in their library.)
 */
public final class SchemaMigration implements RealmMigration {

    // Upgrades the schema one version at a time until the current version is reached.
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Local aliases for the attributes reused across the field declarations below.
        FieldAttribute primaryKey = FieldAttribute.PRIMARY_KEY;
        FieldAttribute required = FieldAttribute.REQUIRED;
        RealmSchema schema = realm.getSchema();
        CommonUtil.checkNotNullWithMessage(schema, "realm.schema");

        // Step 1 to 2 adds the Annotation class keyed by pk, with every field marked required.
        if (oldVersion == 1) {
            if (schema.get("Annotation") == null) {
                schema.create("Annotation")
                        .addField("pk", String.class, primaryKey, required)
                        .addField("annotationId", String.class, required)
                        .addField("bookCode", String.class, required)
                        .addField("noteCode", String.class, required)
                        .addField("type", Integer.TYPE, required)
                        .addField("status", String.class, required)
                        .addField("seq", Integer.TYPE, required)
                        .addField("ver", Integer.TYPE, required)
                        .addField("fileno", Integer.TYPE, required)
                        .addField("chapter", Integer.TYPE, required)
                        .addField("chaptertitle", String.class, required)
                        .addField("start", String.class, required)
                        .addField("end", String.class, required)
                        .addField("text", String.class, required)
                        .addField("memo", String.class, required)
                        .addField("color", String.class, required)
                        .addField("freewrite", String.class, required)
                        .addField("page", Integer.TYPE, required)
                        .addField("percent", Integer.TYPE, required)
                        .addField("btrData", String.class, required)
                        .addField("regDate", String.class, required)
                        .addField("updateDate", String.class, required)
                        .addField("lastSyncDate", String.class, required);
            }
            // Bumping the counter lets the next block match, so a database at version 3 skips the
            // first two blocks and runs steps 3 through 7.
            oldVersion++;
        }
        if (oldVersion == 2) {
            RealmObjectSchema reportSchema = schema.get("Report");
            if (reportSchema != null) {
                // The old primary key is removed before code becomes the key, because a Realm
                // class can hold only one primary key.
                reportSchema.setRequired("code", true).removePrimaryKey().addPrimaryKey("code");
            }
            oldVersion++;
        }
        if (oldVersion == 3) {
            if (schema.get("CategorySelect") == null) {
                // Neither field carries an attribute, so both stay nullable and no key is defined.
                schema.create("CategorySelect")
                        .addField("code", String.class)
                        .addField("type", String.class);
            }
            oldVersion++;
        }
        if (oldVersion == 4) {
            RealmObjectSchema readBookSchema = schema.get("ReadBook");
            if (readBookSchema != null) {
                // The new int column starts at Realm's default for existing rows, and the
                // transform then visits each ReadBook row to set it.
                readBookSchema.addField("drmVersion", Integer.TYPE);
                readBookSchema.transform(ApiResultMapper.REPORT_COMMENT);
            }
            oldVersion++;
        }
        if (oldVersion == 5) {
            // The helper is built even when no Device class exists.
            UnDrmHelper helper = new UnDrmHelper(Evdator.getInstance());
            RealmObjectSchema deviceSchema = schema.get("Device");
            if (deviceSchema != null) {
                // The id is rebuilt through a temporary column: newId is filled per row from the
                // old deviceId by the dispatcher, the old column is dropped, and newId takes its
                // name.
                deviceSchema.addField("newId", String.class, required);
                deviceSchema.transform(new ListenerDispatcher(helper, 5));
                deviceSchema.removeField("deviceId");
                deviceSchema.renameField("newId", "deviceId");
                // The key is added last, once every row holds its new value, since Realm needs key
                // values to be unique when the key is set.
                deviceSchema.addPrimaryKey("deviceId");
            }
            oldVersion++;
        }
        if (oldVersion == 6) {
            RealmObjectSchema uisReturnFlagSchema = schema.get("User");
            if (uisReturnFlagSchema != null) {
                // The column is nullable, and the transform fills it on each existing User row.
                uisReturnFlagSchema.addField("uisReturnFlag", String.class);
                uisReturnFlagSchema.transform(ApiDispatcher.FETCH_ITEM);
            }
            oldVersion++;
        }

        // As the final step this block does not bump the counter.
        if (oldVersion == 7) {
            if (schema.get("InkColor") == null) {
                // The int color value is the key, so each color can appear only once.
                schema.create("InkColor")
                        .addField("color", Integer.TYPE, primaryKey)
                        .addField("order", Integer.TYPE);
            }
            RealmObjectSchema noteSchema = schema.get("Note");
            if (noteSchema != null) {
                noteSchema.addField("pdfink", String.class, required);
            }
        }
    }
}
