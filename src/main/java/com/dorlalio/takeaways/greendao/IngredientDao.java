/*
 * Maps Ingredient objects to rows of table INGREDIENT and back. The Properties ordinals fix the
 * column order: createTable declares the columns in that order, bindValues fills parameters at
 * ordinal + 1, and readEntity reads cursor columns at offset + ordinal. All three must change
 * together.
 */
package com.dorlalio.takeaways.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlalio.takeaways.db.Ingredient;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INGREDIENT": ingredients.
 */
public class IngredientDao extends AbstractDao<Ingredient, Long> {

    public static final String TABLENAME = "INGREDIENT";

    /**
     * Properties of entity Ingredient.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, stored in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Ingredient_id = new Property(1, String.class, "ingredient_id", false, "INGREDIENT_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Price = new Property(3, String.class, "price", false, "PRICE");
        public final static Property Count = new Property(4, int.class, "count", false, "COUNT");
        public final static Property Is_multiple = new Property(5, int.class, "is_multiple", false, "IS_MULTIPLE");
    }

    public IngredientDao(DaoConfig config) {
        super(config);
    }

    public IngredientDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // COUNT and IS_MULTIPLE are NOT NULL because they hold Java ints; the text columns, price
        // among them, allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"INGREDIENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INGREDIENT_ID\" TEXT," + // 1: ingredient_id
                "\"TITLE\" TEXT," + // 2: title
                "\"PRICE\" TEXT," + // 3: price
                "\"COUNT\" INTEGER NOT NULL ," + // 4: count
                "\"IS_MULTIPLE\" INTEGER NOT NULL );"); // 5: is_multiple
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INGREDIENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Ingredient entity) {
        // Clearing first matters: a null field skips its bind, which leaves that parameter NULL
        // rather than the value of the previous entity bound to this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id binds nothing, so SQLite assigns the next row id on insert.
            stmt.bindLong(1, id);
        }

        String ingredient_id = entity.getIngredient_id();
        if (ingredient_id != null) {
            stmt.bindString(2, ingredient_id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
        // The ints are always bound; 0 is a real value here, not a missing one.
        stmt.bindLong(5, entity.getCount());
        stmt.bindLong(6, entity.getIs_multiple());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Ingredient entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String ingredient_id = entity.getIngredient_id();
        if (ingredient_id != null) {
            stmt.bindString(2, ingredient_id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
        stmt.bindLong(5, entity.getCount());
        stmt.bindLong(6, entity.getIs_multiple());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Ingredient readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the entity can sit after other columns in a
        // joined row; for example, offset 3 reads TITLE from column 5.
        return new Ingredient( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.getInt(offset + 5) //
        );
    }

    @Override
    public void readEntity(Cursor cursor, Ingredient entity, int offset) {
        // Refills an existing object in place when an entity is refreshed; isEntityUpdateable
        // allows this.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIngredient_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCount(cursor.getInt(offset + 4));
        entity.setIs_multiple(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(Ingredient entity, long rowId) {
        // Copies the new row id into the entity, so a later update or delete finds the row; the
        // first insert into an empty table gives id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Ingredient entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Ingredient entity) {
        // save relies on this: an entity with an id is updated, and one without an id is inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
