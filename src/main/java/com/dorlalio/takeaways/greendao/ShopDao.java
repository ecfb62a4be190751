/*
 * Maps Shop entities to the SHOP table through greenDAO's AbstractDao. createTable and dropTable
 * issue the DDL, and the two bindValues overloads write an entity into statement parameters 1 to
 * 3. readKey and the two readEntity methods read the same three columns back from a cursor at a
 * given offset. One column order is shared by the Properties ordinals 0 to 2, bind indexes 1 to 3,
 * cursor offsets +0 to +2 and the CREATE TABLE statement. After an insert, updateKeyAfterInsert
 * writes the new row id into the entity as its key.
 */
package com.dorlalio.takeaways.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlalio.takeaways.db.Shop;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHOP": stores of the local cart.
 */
public class ShopDao extends AbstractDao<Shop, Long> {

    /**
     * The same name is written out in quotes inside createTable and dropTable, so a rename has to
     * change all three places.
     */
    public static final String TABLENAME = "SHOP";

    /**
     * Properties of entity Shop.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks Id as the primary key, mapped to column "_id". The ordinals 0
         * to 2 are the cursor offsets that readEntity uses.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Shop_id = new Property(1, String.class, "shop_id", false, "SHOP_ID");
        public final static Property Shop_name = new Property(2, String.class, "shop_name", false, "SHOP_NAME");
    }

    public ShopDao(DaoConfig config) {
        super(config);
    }

    public ShopDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, running createTable on a schema that already has the table
        // does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because of AUTOINCREMENT, an insert that leaves _id unbound gets a fresh row id from
        // SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SHOP_ID\" TEXT," + // 1: shop_id
                "\"SHOP_NAME\" TEXT);"); // 2: shop_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Shop entity) {
        // Statements are reused, and a null field skips its bind. Clearing first makes that field
        // NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String shop_id = entity.getShop_id();
        if (shop_id != null) {
            stmt.bindString(2, shop_id);
        }

        String shop_name = entity.getShop_name();
        if (shop_name != null) {
            stmt.bindString(3, shop_name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Shop entity) {
        // This overload does the same work for the platform SQLiteStatement, so its bind indexes
        // must stay in step with the DatabaseStatement version above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String shop_id = entity.getShop_id();
        if (shop_id != null) {
            stmt.bindString(2, shop_id);
        }

        String shop_name = entity.getShop_name();
        if (shop_name != null) {
            stmt.bindString(3, shop_name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets SHOP columns start after other columns in a joined query. For example,
        // offset 3 reads _id from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Shop readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL column becomes null rather than
        // whatever getLong or getString return for NULL.
        return new Shop( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) //
        );
    }

    @Override
    public void readEntity(Cursor cursor, Shop entity, int offset) {
        // Every field of the given instance is overwritten, and a field becomes null where its
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setShop_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShop_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Shop entity, long rowId) {
        // The insert's row id becomes the entity's id, so later updates and deletes by key reach
        // this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Shop entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Shop entity) {
        // An entity whose id is null counts as one that has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true means an existing Shop can be refilled in place through the
        // three-argument readEntity.
        return true;
    }
}
