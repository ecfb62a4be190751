/*
 * Registers the five DAOs of schema version 8 with greenDAO and creates sessions over one
 * database. Tables are created and dropped through each DAO's static methods in a fixed order.
 * OpenHelper creates every table for a new database, while DevOpenHelper meets any upgrade by
 * dropping and recreating all tables, which erases stored rows. newDevSession wires these
 * together: writable database, DaoMaster, then session.
 */
package com.dorlalio.takeaways.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 8): knows all DAOs.
*/ 
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper. A database stored under an older version triggers onUpgrade, so
     * raising this number while DevOpenHelper is in use wipes every table.
     */
    public static final int SCHEMA_VERSION = 8;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CommodityDao.createTable(db, ifNotExists);
        IngredientDao.createTable(db, ifNotExists);
        ProductDao.createTable(db, ifNotExists);
        SearhContentDao.createTable(db, ifNotExists);
        ShopDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CommodityDao.dropTable(db, ifExists);
        IngredientDao.dropTable(db, ifExists);
        ProductDao.dropTable(db, ifExists);
        SearhContentDao.dropTable(db, ifExists);
        ShopDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Created without IF NOT EXISTS, since onCreate runs only when the database is first
            // created.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps a table missing from the old schema from failing the upgrade;
            // onCreate then rebuilds all tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CommodityDao.class);
        registerDaoClass(IngredientDao.class);
        registerDaoClass(ProductDao.class);
        registerDaoClass(SearhContentDao.class);
        registerDaoClass(ShopDao.class);
    }

    
    @Override
    public DaoSession newSession() {
        // Session identity scope: loading the same key twice within one session returns the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     *  创建数据库
     */
    public static DaoSession newDevSession(Context context, String name) {
    	
        // Each call builds a new helper, DaoMaster and session; nothing here caches them.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
}
