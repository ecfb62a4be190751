/*
 * Maps Product objects to table PRODUCT: key, title, store id and the product JSON. The Properties
 * ordinals set the column order that createTable, bindValues (parameter ordinal + 1) and
 * readEntity (cursor offset + ordinal) all rely on. A column added in one of these places must be
 * added in all of them.
 */
package com.dorlalio.takeaways.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlalio.takeaways.db.Product;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT": products kept for the in-store search.
 */
public class ProductDao extends AbstractDao<Product, Long> {

    public static final String TABLENAME = "PRODUCT";

    /**
     * Properties of entity Product.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property pairs an entity field with its column for use in QueryBuilder conditions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property ShopId = new Property(2, String.class, "shopId", false, "SHOP_ID");
        public final static Property GoodInfo = new Property(3, String.class, "goodInfo", false, "GOOD_INFO");
    }

    public ProductDao(DaoConfig config) {
        super(config);
    }

    public ProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except the key allows NULL, which matches the String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"SHOP_ID\" TEXT," + // 2: shopId
                "\"GOOD_INFO\" TEXT);"); // 3: goodInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Product entity) {
        // Cleared first because null fields are skipped; otherwise a reused statement would keep
        // the last product's value in that slot.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Left unbound when id is null, so the insert lets SQLite pick the row id.
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(3, shopId);
        }

        String goodInfo = entity.getGoodInfo();
        if (goodInfo != null) {
            // goodInfo is bound as one string, however long the JSON is.
            stmt.bindString(4, goodInfo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Product entity) {
        // Mirrors the binding above for Android's SQLiteStatement; keep both identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(3, shopId);
        }

        String goodInfo = entity.getGoodInfo();
        if (goodInfo != null) {
            stmt.bindString(4, goodInfo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column, never 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Product readEntity(Cursor cursor, int offset) {
        // offset lets the product be read from the middle of a wider row; with offset 0, GOOD_INFO
        // comes from column 3.
        return new Product( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) //
        );
    }

    @Override
    public void readEntity(Cursor cursor, Product entity, int offset) {
        // Overwrites each field of an existing object, NULL columns included, so a refreshed
        // product drops values that are no longer in the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShopId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoodInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(Product entity, long rowId) {
        // The row id from the insert becomes the entity's id, the same value readKey would return
        // for that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Product entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Product entity) {
        // A product with an id counts as stored, so save updates it rather than inserting it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
