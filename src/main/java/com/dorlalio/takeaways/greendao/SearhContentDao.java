/*
 * Maps SearhContent objects to table SEARH_CONTENT, which has only an auto-numbered key and one
 * text column. The Properties ordinals fix that order for createTable, bindValues and readEntity.
 */
package com.dorlalio.takeaways.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlalio.takeaways.db.SearhContent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARH_CONTENT": search texts.
 */
public class SearhContentDao extends AbstractDao<SearhContent, Long> {

    public static final String TABLENAME = "SEARH_CONTENT";

    /**
     * Properties of entity SearhContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named "_id", not "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }

    public SearhContentDao(DaoConfig config) {
        super(config);
    }

    public SearhContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CONTENT has no NOT NULL, so an entity with null content is stored. Identical texts are
        // not merged, since nothing makes CONTENT unique.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARH_CONTENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT);"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping a missing table raises an error unless ifExists is true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARH_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearhContent entity) {
        // Clearing keeps a null content from inheriting the text bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so SQLite numbers the new row.
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearhContent entity) {
        // Same as the overload above, for Android's SQLiteStatement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null, not 0, when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearhContent readEntity(Cursor cursor, int offset) {
        // Reads the key and then the content, starting at offset; for example, offset 2 takes the
        // text from column 3.
        return new SearhContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) //
        );
    }

    @Override
    public void readEntity(Cursor cursor, SearhContent entity, int offset) {
        // Refreshes an existing object in place, which is allowed because isEntityUpdateable
        // returns true.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearhContent entity, long rowId) {
        // After the insert, the entity carries its new row id, so it can be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearhContent entity) {
        // Null-safe: a null entity has no key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SearhContent entity) {
        // save uses this to choose between update and insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
