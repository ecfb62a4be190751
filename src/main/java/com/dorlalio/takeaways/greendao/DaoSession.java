/*
 * Builds one DAO for each of the five entities on a shared database, each from its own clone of
 * the config the caller passes in. Each DAO is registered by its entity class, so session-level
 * calls can find it. The identity scopes, caches of loaded entities by key, live in those cloned
 * configs, which is why clear() works through them.
 */
package com.dorlalio.takeaways.greendao;

import com.dorlalio.takeaways.db.Commodity;
import com.dorlalio.takeaways.db.Ingredient;
import com.dorlalio.takeaways.db.Product;
import com.dorlalio.takeaways.db.SearhContent;
import com.dorlalio.takeaways.db.Shop;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity of DaoMaster's schema; each DAO gets its own copy of the config, with
 * an identity scope of the session's type.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Cloned configs; their identity scopes belong to this session alone.
     */
    private final DaoConfig commodityDaoConfig;
    private final DaoConfig ingredientDaoConfig;
    private final DaoConfig productDaoConfig;
    private final DaoConfig searhContentDaoConfig;
    private final DaoConfig shopDaoConfig;

    private final CommodityDao commodityDao;
    private final IngredientDao ingredientDao;
    private final ProductDao productDao;
    private final SearhContentDao searhContentDao;
    private final ShopDao shopDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each DAO class, or get returns null and clone throws.
        // Cloning keeps this session's identity scope apart from other sessions made from the same
        // map.
        commodityDaoConfig = daoConfigMap.get(CommodityDao.class).clone();
        commodityDaoConfig.initIdentityScope(type);
        ingredientDaoConfig = daoConfigMap.get(IngredientDao.class).clone();
        ingredientDaoConfig.initIdentityScope(type);
        productDaoConfig = daoConfigMap.get(ProductDao.class).clone();
        productDaoConfig.initIdentityScope(type);
        searhContentDaoConfig = daoConfigMap.get(SearhContentDao.class).clone();
        searhContentDaoConfig.initIdentityScope(type);
        shopDaoConfig = daoConfigMap.get(ShopDao.class).clone();
        shopDaoConfig.initIdentityScope(type);

        // Built after the configs, since each DAO takes its config and this session when it is
        // constructed.
        commodityDao = new CommodityDao(commodityDaoConfig, this);
        ingredientDao = new IngredientDao(ingredientDaoConfig, this);
        productDao = new ProductDao(productDaoConfig, this);
        searhContentDao = new SearhContentDao(searhContentDaoConfig, this);
        shopDao = new ShopDao(shopDaoConfig, this);

        // Binds each entity class to its DAO, so insert, load or delete on the session picks the
        // right table.
        registerDao(Commodity.class, commodityDao);
        registerDao(Ingredient.class, ingredientDao);
        registerDao(Product.class, productDao);
        registerDao(SearhContent.class, searhContentDao);
        registerDao(Shop.class, shopDao);
    }

    /**
     * Empties every cached entity; rows in the database are untouched, and later loads build fresh
     * objects from them.
     */
    public void clear() {
        commodityDaoConfig.clearIdentityScope();
        ingredientDaoConfig.clearIdentityScope();
        productDaoConfig.clearIdentityScope();
        searhContentDaoConfig.clearIdentityScope();
        shopDaoConfig.clearIdentityScope();
    }

    public CommodityDao getCommodityDao() { return commodityDao; }
    public IngredientDao getIngredientDao() { return ingredientDao; }
    public ProductDao getProductDao() { return productDao; }
    public SearhContentDao getSearhContentDao() { return searhContentDao; }
    public ShopDao getShopDao() { return shopDao; }
}
