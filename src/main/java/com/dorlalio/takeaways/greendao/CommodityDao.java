/*
 * Maps Commodity objects to rows of the COMMODITY table for greenDAO. Properties gives each field
 * an ordinal and a column name, createTable and dropTable issue the DDL, the two bindValues
 * methods write an entity into a prepared statement, and the readEntity methods rebuild one from a
 * cursor. One ordering ties all of these together: the field with Property ordinal n is column n
 * in the CREATE statement, bind parameter n + 1 and cursor column offset + n. A new field must
 * therefore go in at the same position in every one of them. The two list fields pass through
 * converter instances held by the DAO, which turn each list into one TEXT value and back.
 */
package com.dorlalio.takeaways.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlalio.takeaways.db.Commodity;
import com.dorlalio.takeaways.db.Ingredient;
import com.dorlalio.takeaways.db.IngredientConverter;
import com.dorlalio.takeaways.db.SpecificationConverter;
import com.dorlalio.takeaways.db.SpecificationDB;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COMMODITY".
*/
public class CommodityDao extends AbstractDao<Commodity, Long> {

    /**
     * Table name without quotes. The SQL in createTable and dropTable spells the name out
     * separately, so a rename has to change all three.
     */
    public static final String TABLENAME = "COMMODITY";

    /**
     * Properties of entity Commodity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only id is flagged as primary key (fourth argument true). It maps to the column _id
         * rather than ID, which matches the INTEGER PRIMARY KEY AUTOINCREMENT column in
         * createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed Long rather than long, so the value may be null; a NULL column comes back as null
         * instead of a number.
         */
        public final static Property Update_time = new Property(1, Long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Shop_id = new Property(2, String.class, "shop_id", false, "SHOP_ID");
        public final static Property Spec_id = new Property(3, String.class, "spec_id", false, "SPEC_ID");
        public final static Property Product_id = new Property(4, String.class, "product_id", false, "PRODUCT_ID");
        public final static Property Commodity_id = new Property(5, String.class, "commodity_id", false, "COMMODITY_ID");
        public final static Property Price = new Property(6, String.class, "price", false, "PRICE");
        /**
         * A primitive type such as double or int marks a field that can't be null. Its column is
         * declared NOT NULL, and it is bound and read without null checks.
         */
        public final static Property Package_price = new Property(7, double.class, "package_price", false, "PACKAGE_PRICE");
        public final static Property Shopcart_name = new Property(8, String.class, "shopcart_name", false, "SHOPCART_NAME");
        public final static Property Spec_name = new Property(9, String.class, "spec_name", false, "SPEC_NAME");
        public final static Property Attr_name = new Property(10, String.class, "attr_name", false, "ATTR_NAME");
        public final static Property Spec_photo = new Property(11, String.class, "spec_photo", false, "SPEC_PHOTO");
        public final static Property Is_spec = new Property(12, String.class, "is_spec", false, "IS_SPEC");
        public final static Property Sale_sku = new Property(13, int.class, "sale_sku", false, "SALE_SKU");
        public final static Property Count = new Property(14, int.class, "count", false, "COUNT");
        public final static Property TypeId = new Property(15, String.class, "typeId", false, "TYPE_ID");
        public final static Property TotalAmount = new Property(16, double.class, "totalAmount", false, "TOTAL_AMOUNT");
        public final static Property TotalPackagePrice = new Property(17, double.class, "totalPackagePrice", false, "TOTAL_PACKAGE_PRICE");
        public final static Property Is_must = new Property(18, String.class, "is_must", false, "IS_MUST");
        public final static Property Is_discount = new Property(19, String.class, "is_discount", false, "IS_DISCOUNT");
        public final static Property Oldprice = new Property(20, double.class, "oldprice", false, "OLDPRICE");
        public final static Property Diffprice = new Property(21, double.class, "diffprice", false, "DIFFPRICE");
        public final static Property TotalPrice = new Property(22, double.class, "totalPrice", false, "TOTAL_PRICE");
        public final static Property OldTotalPrice = new Property(23, double.class, "oldTotalPrice", false, "OLD_TOTAL_PRICE");
        public final static Property Bag_id = new Property(24, int.class, "bag_id", false, "BAG_ID");
        public final static Property Quota = new Property(25, String.class, "quota", false, "QUOTA");
        public final static Property Photo = new Property(26, String.class, "photo", false, "PHOTO");
        public final static Property SpecLabel = new Property(27, String.class, "specLabel", false, "SPEC_LABEL");
        /**
         * Declared as String because the column holds the converter's text form, even though the
         * entity field is a List<Ingredient>; a query on this property works on that text.
         */
        public final static Property IngredientList = new Property(28, String.class, "ingredientList", false, "INGREDIENT_LIST");
        public final static Property IngredientId = new Property(29, String.class, "ingredientId", false, "INGREDIENT_ID");
        /**
         * As with IngredientList, the column holds the converter's text for a
         * List<SpecificationDB>, not the list itself.
         */
        public final static Property SpecificationEntityList = new Property(30, String.class, "specificationEntityList", false, "SPECIFICATION_ENTITY_LIST");
    }

    /**
     * One converter per list field, created with the DAO and reused for every bind and read.
     * bindValues calls convertToDatabaseValue and readEntity calls convertToEntityProperty, so the
     * two directions must round-trip for the stored lists to survive a save and load.
     */
    private final IngredientConverter ingredientListConverter = new IngredientConverter();
    private final SpecificationConverter specificationEntityListConverter = new SpecificationConverter();


    /**
     * Both constructors only forward to AbstractDao. The config carries the table description and
     * the statements the base class fills through bindValues.
     */
    public CommodityDao(DaoConfig config) {
        super(config);
    }
    
    public CommodityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "COMMODITY" (...),
        // so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Property ordinals given in the trailing comments,
        // because readEntity reads by position. AUTOINCREMENT on _id means SQLite never hands out
        // the id of a previously deleted row again.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMODITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UPDATE_TIME\" INTEGER," + // 1: update_time
                "\"SHOP_ID\" TEXT," + // 2: shop_id
                "\"SPEC_ID\" TEXT," + // 3: spec_id
                "\"PRODUCT_ID\" TEXT," + // 4: product_id
                "\"COMMODITY_ID\" TEXT," + // 5: commodity_id
                "\"PRICE\" TEXT," + // 6: price
                "\"PACKAGE_PRICE\" REAL NOT NULL ," + // 7: package_price
                "\"SHOPCART_NAME\" TEXT," + // 8: shopcart_name
                "\"SPEC_NAME\" TEXT," + // 9: spec_name
                "\"ATTR_NAME\" TEXT," + // 10: attr_name
                "\"SPEC_PHOTO\" TEXT," + // 11: spec_photo
                "\"IS_SPEC\" TEXT," + // 12: is_spec
                "\"SALE_SKU\" INTEGER NOT NULL ," + // 13: sale_sku
                "\"COUNT\" INTEGER NOT NULL ," + // 14: count
                "\"TYPE_ID\" TEXT," + // 15: typeId
                "\"TOTAL_AMOUNT\" REAL NOT NULL ," + // 16: totalAmount
                "\"TOTAL_PACKAGE_PRICE\" REAL NOT NULL ," + // 17: totalPackagePrice
                "\"IS_MUST\" TEXT," + // 18: is_must
                "\"IS_DISCOUNT\" TEXT," + // 19: is_discount
                "\"OLDPRICE\" REAL NOT NULL ," + // 20: oldprice
                "\"DIFFPRICE\" REAL NOT NULL ," + // 21: diffprice
                "\"TOTAL_PRICE\" REAL NOT NULL ," + // 22: totalPrice
                "\"OLD_TOTAL_PRICE\" REAL NOT NULL ," + // 23: oldTotalPrice
                "\"BAG_ID\" INTEGER NOT NULL ," + // 24: bag_id
                "\"QUOTA\" TEXT," + // 25: quota
                "\"PHOTO\" TEXT," + // 26: photo
                "\"SPEC_LABEL\" TEXT," + // 27: specLabel
                "\"INGREDIENT_LIST\" TEXT," + // 28: ingredientList
                "\"INGREDIENT_ID\" TEXT," + // 29: ingredientId
                "\"SPECIFICATION_ENTITY_LIST\" TEXT);"); // 30: specificationEntityList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that doesn't exist makes execSQL fail with an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMODITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Commodity entity) {
        // The statement may be reused for several entities. Any parameter skipped below for a null
        // field would otherwise keep the previous entity's value; after clearing, such parameters
        // go to SQLite as NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which on insert lets SQLite assign the next
        // AUTOINCREMENT value; updateKeyAfterInsert then copies that value back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(2, update_time);
        }
 
        String shop_id = entity.getShop_id();
        if (shop_id != null) {
            stmt.bindString(3, shop_id);
        }
 
        String spec_id = entity.getSpec_id();
        if (spec_id != null) {
            stmt.bindString(4, spec_id);
        }
 
        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(5, product_id);
        }
 
        String commodity_id = entity.getCommodity_id();
        if (commodity_id != null) {
            stmt.bindString(6, commodity_id);
        }
 
        // Price is bound as text while the other money fields are doubles, so the string is stored
        // exactly as the entity holds it.
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(7, price);
        }
        // The parameter index is the ordinal plus one: Package_price has ordinal 7 and binds at 8.
        // A primitive getter can't return null, so this binds without a check and always satisfies
        // the NOT NULL column.
        stmt.bindDouble(8, entity.getPackage_price());
 
        String shopcart_name = entity.getShopcart_name();
        if (shopcart_name != null) {
            stmt.bindString(9, shopcart_name);
        }
 
        String spec_name = entity.getSpec_name();
        if (spec_name != null) {
            stmt.bindString(10, spec_name);
        }
 
        String attr_name = entity.getAttr_name();
        if (attr_name != null) {
            stmt.bindString(11, attr_name);
        }
 
        String spec_photo = entity.getSpec_photo();
        if (spec_photo != null) {
            stmt.bindString(12, spec_photo);
        }
 
        String is_spec = entity.getIs_spec();
        if (is_spec != null) {
            stmt.bindString(13, is_spec);
        }
        // The int values widen to long for bindLong. SALE_SKU and COUNT are NOT NULL columns and
        // are always bound, with 0 stored as 0.
        stmt.bindLong(14, entity.getSale_sku());
        stmt.bindLong(15, entity.getCount());
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(16, typeId);
        }
        // TOTAL_AMOUNT and TOTAL_PACKAGE_PRICE are stored as the entity holds them. Nothing in
        // this DAO works them out from count and prices, so the entity must be up to date before
        // saving.
        stmt.bindDouble(17, entity.getTotalAmount());
        stmt.bindDouble(18, entity.getTotalPackagePrice());
 
        String is_must = entity.getIs_must();
        if (is_must != null) {
            stmt.bindString(19, is_must);
        }
 
        String is_discount = entity.getIs_discount();
        if (is_discount != null) {
            stmt.bindString(20, is_discount);
        }
        stmt.bindDouble(21, entity.getOldprice());
        stmt.bindDouble(22, entity.getDiffprice());
        stmt.bindDouble(23, entity.getTotalPrice());
        stmt.bindDouble(24, entity.getOldTotalPrice());
        // bag_id is an int bound as a long at index 25. Being primitive it has no null form, so an
        // unset value is stored as 0.
        stmt.bindLong(25, entity.getBag_id());
 
        String quota = entity.getQuota();
        if (quota != null) {
            stmt.bindString(26, quota);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(27, photo);
        }
 
        String specLabel = entity.getSpecLabel();
        if (specLabel != null) {
            stmt.bindString(28, specLabel);
        }
 
        // The list is serialized only when present. A null list leaves INGREDIENT_LIST as NULL,
        // and readEntity turns that back into null without calling the converter.
        List<Ingredient> ingredientList = entity.getIngredientList();
        if (ingredientList != null) {
            stmt.bindString(29, ingredientListConverter.convertToDatabaseValue(ingredientList));
        }
 
        String ingredientId = entity.getIngredientId();
        if (ingredientId != null) {
            stmt.bindString(30, ingredientId);
        }
 
        // Bound at index 31, the last parameter, matching ordinal 30. It gets the same null
        // handling as the ingredient list.
        List<SpecificationDB> specificationEntityList = entity.getSpecificationEntityList();
        if (specificationEntityList != null) {
            stmt.bindString(31, specificationEntityListConverter.convertToDatabaseValue(specificationEntityList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Commodity entity) {
        // Same mapping as the DatabaseStatement overload, written for Android's SQLiteStatement.
        // Both bodies must be changed together when a column is added or moved, or the two write
        // paths will store different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(2, update_time);
        }
 
        String shop_id = entity.getShop_id();
        if (shop_id != null) {
            stmt.bindString(3, shop_id);
        }
 
        String spec_id = entity.getSpec_id();
        if (spec_id != null) {
            stmt.bindString(4, spec_id);
        }
 
        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(5, product_id);
        }
 
        String commodity_id = entity.getCommodity_id();
        if (commodity_id != null) {
            stmt.bindString(6, commodity_id);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(7, price);
        }
        stmt.bindDouble(8, entity.getPackage_price());
 
        String shopcart_name = entity.getShopcart_name();
        if (shopcart_name != null) {
            stmt.bindString(9, shopcart_name);
        }
 
        String spec_name = entity.getSpec_name();
        if (spec_name != null) {
            stmt.bindString(10, spec_name);
        }
 
        String attr_name = entity.getAttr_name();
        if (attr_name != null) {
            stmt.bindString(11, attr_name);
        }
 
        String spec_photo = entity.getSpec_photo();
        if (spec_photo != null) {
            stmt.bindString(12, spec_photo);
        }
 
        String is_spec = entity.getIs_spec();
        if (is_spec != null) {
            stmt.bindString(13, is_spec);
        }
        stmt.bindLong(14, entity.getSale_sku());
        stmt.bindLong(15, entity.getCount());
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(16, typeId);
        }
        stmt.bindDouble(17, entity.getTotalAmount());
        stmt.bindDouble(18, entity.getTotalPackagePrice());
 
        String is_must = entity.getIs_must();
        if (is_must != null) {
            stmt.bindString(19, is_must);
        }
 
        String is_discount = entity.getIs_discount();
        if (is_discount != null) {
            stmt.bindString(20, is_discount);
        }
        stmt.bindDouble(21, entity.getOldprice());
        stmt.bindDouble(22, entity.getDiffprice());
        stmt.bindDouble(23, entity.getTotalPrice());
        stmt.bindDouble(24, entity.getOldTotalPrice());
        stmt.bindLong(25, entity.getBag_id());
 
        String quota = entity.getQuota();
        if (quota != null) {
            stmt.bindString(26, quota);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(27, photo);
        }
 
        String specLabel = entity.getSpecLabel();
        if (specLabel != null) {
            stmt.bindString(28, specLabel);
        }
 
        // The converter runs on every bind, so the whole list is serialized again each time the
        // entity is written.
        List<Ingredient> ingredientList = entity.getIngredientList();
        if (ingredientList != null) {
            stmt.bindString(29, ingredientListConverter.convertToDatabaseValue(ingredientList));
        }
 
        String ingredientId = entity.getIngredientId();
        if (ingredientId != null) {
            stmt.bindString(30, ingredientId);
        }
 
        List<SpecificationDB> specificationEntityList = entity.getSpecificationEntityList();
        if (specificationEntityList != null) {
            stmt.bindString(31, specificationEntityListConverter.convertToDatabaseValue(specificationEntityList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, the first column of this entity's block; offset is nonzero
        // when other columns come before it in the row. A NULL id gives null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Commodity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-arguments constructor, so the argument order must
        // match both the constructor's parameters and the column order. With offset 0,
        // package_price comes from column 7 and specificationEntityList from column 30. Nullable
        // columns are tested with isNull so that NULL reaches the entity as null; primitive
        // columns are read directly.
        Commodity entity = new Commodity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // update_time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shop_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // spec_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // product_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // commodity_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // price
            cursor.getDouble(offset + 7), // package_price
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shopcart_name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // spec_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // attr_name
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // spec_photo
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // is_spec
            cursor.getInt(offset + 13), // sale_sku
            cursor.getInt(offset + 14), // count
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // typeId
            cursor.getDouble(offset + 16), // totalAmount
            cursor.getDouble(offset + 17), // totalPackagePrice
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // is_must
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // is_discount
            cursor.getDouble(offset + 20), // oldprice
            cursor.getDouble(offset + 21), // diffprice
            cursor.getDouble(offset + 22), // totalPrice
            cursor.getDouble(offset + 23), // oldTotalPrice
            cursor.getInt(offset + 24), // bag_id
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // quota
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // photo
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // specLabel
            cursor.isNull(offset + 28) ? null : ingredientListConverter.convertToEntityProperty(cursor.getString(offset + 28)), // ingredientList
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // ingredientId
            cursor.isNull(offset + 30) ? null : specificationEntityListConverter.convertToEntityProperty(cursor.getString(offset + 30)) // specificationEntityList
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Commodity entity, int offset) {
        // Refills an existing entity in place, reading the same positions as the constructor form.
        // Every field is overwritten, the id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUpdate_time(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setShop_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSpec_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProduct_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCommodity_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPrice(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPackage_price(cursor.getDouble(offset + 7));
        entity.setShopcart_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSpec_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAttr_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSpec_photo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIs_spec(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSale_sku(cursor.getInt(offset + 13));
        entity.setCount(cursor.getInt(offset + 14));
        entity.setTypeId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTotalAmount(cursor.getDouble(offset + 16));
        entity.setTotalPackagePrice(cursor.getDouble(offset + 17));
        entity.setIs_must(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIs_discount(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setOldprice(cursor.getDouble(offset + 20));
        entity.setDiffprice(cursor.getDouble(offset + 21));
        entity.setTotalPrice(cursor.getDouble(offset + 22));
        entity.setOldTotalPrice(cursor.getDouble(offset + 23));
        entity.setBag_id(cursor.getInt(offset + 24));
        entity.setQuota(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPhoto(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSpecLabel(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // A NULL column sets the list to null without calling the converter; otherwise the stored
        // text is handed to convertToEntityProperty.
        entity.setIngredientList(cursor.isNull(offset + 28) ? null : ingredientListConverter.convertToEntityProperty(cursor.getString(offset + 28)));
        entity.setIngredientId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSpecificationEntityList(cursor.isNull(offset + 30) ? null : specificationEntityListConverter.convertToEntityProperty(cursor.getString(offset + 30)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Commodity entity, long rowId) {
        // rowId is the SQLite row id of the new row, which is also _id because that column is
        // INTEGER PRIMARY KEY. Writing it into the entity lets later update or delete calls find
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Commodity entity) {
        // Tolerates null: a null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Commodity entity) {
        // Unlike getKey, this reads from the entity directly, so the entity must not be null. An
        // entity whose id is still null reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns a constant; no check is made per entity.
        return true;
    }
    
}
