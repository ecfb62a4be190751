/*
 * Keeps a per-shop takeaway cart in the greenDAO Commodity and Shop tables and works out its
 * counts and prices. Each Commodity row is keyed by cart group name (shopcart_name), product_id,
 * bag_id and an ingredient-combination id, and holds a unit count with running totals. The add
 * methods warn about discount quota, save a Shop row when the shop has no rows yet, and then
 * either raise an existing row's count through a modifyCommodityNum variant, after a stock check
 * against sale_sku, or insert a new row. The remove methods lower the count and delete the row at
 * zero. When a shop's total reaches zero its Shop and Commodity rows are cleared, and when a bag
 * empties the higher bag ids shift down so bags stay numbered in sequence. caculateDiscountedPrice
 * prices the discount quota in memory, and all methods share the static fields set by init and
 * addShopInfo(ShopDetail).
 */
package com.dorlalio.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.dorlalio.common.model.Data_WaiMai_ShopDetail;
import com.dorlalio.common.model.ShopDetail;
import com.dorlalio.takeaways.MyApplication;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.db.Commodity;
import com.dorlalio.takeaways.db.Ingredient;
import com.dorlalio.takeaways.db.Shop;
import com.dorlalio.takeaways.db.SpecificationDB;
import com.dorlalio.takeaways.greendao.CommodityDao;
import com.dorlalio.takeaways.greendao.ShopDao;
import com.dorlalio.takeaways.model.Goods;
import com.dorlalio.takeaways.model.Type;
import com.dorlalio.takeaways.utils.BusinessUtils;
import com.meiqia.meiqiasdk.util.Yr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

public class SaveCommodityUtils {
    public static final String TAG = "SaveCommodityUtils";
    /**
     * When true, discount quota is counted shop-wide: caculateDiscountedPrice puts every row under
     * the shared key "-1", and checkDiscountGoodsAmount takes its shop-wide branch. It starts true
     * and no method in this class assigns it.
     */
    private static boolean sIsQuotaShop = true;
    /**
     * Maps shop_id to that shop's quota string. It stays null until addShopInfo(ShopDetail) first
     * runs, and that method is the only writer.
     */
    private static HashMap<String, String> xiangouCountofShop;
    /**
     * Returns the distinct bag_id values for one shop (bound to the ? parameter); getBagCounts
     * reports how many rows come back.
     */
    private static final String SQL_DISTINCT_ENAME = "SELECT DISTINCT " + CommodityDao.Properties.Bag_id.columnName + " FROM COMMODITY" + " where shop_id=?";
    /**
     * Text appended to a product name when an add finds sale_sku at zero; it is set only by init,
     * so init must run before those toasts.
     */
    private static String toastText;

    /**
     * Although this is an instance method, it writes a static field; the Context is used only to
     * resolve the string resource.
     */
    public void init(Context context) {
        toastText = context.getString(R.string.在购物车中的数量发生变化);
    }

    /**
     * 设置限购商品数量
     * 商店选中后添加限购相关信息
     *
     * @param shopDetail
     */
    public static void addShopInfo(ShopDetail shopDetail) {
        if (shopDetail == null) return;
        // The map is created lazily on the first ShopDetail, so getXianGou must not be called
        // before this method has run once.
        if (xiangouCountofShop == null) {
            xiangouCountofShop = new HashMap<>();
        }
        // An empty quota is not stored, so a quota stored earlier for the same shop_id stays in
        // place.
        if (!TextUtils.isEmpty(shopDetail.quota)) {
            xiangouCountofShop.put(shopDetail.shop_id, shopDetail.quota);
        }
    }

    /**
     * 获取全店限购值
     *
     * @param shop_id
     * @return
     */
    public static int getXianGou(String shop_id) {
        // A missing, empty or "0" quota, or one that Utils.parseInt turns into 0, means no limit
        // and gives Integer.MAX_VALUE; "5" gives 5.
        String quota = xiangouCountofShop.get(shop_id);
        if (TextUtils.isEmpty(quota)) return Integer.MAX_VALUE;
        if ("0".equals(quota)) return Integer.MAX_VALUE;
        int quotaValue = Utils.parseInt(quota);
        return quotaValue == 0 ? Integer.MAX_VALUE : quotaValue;
    }

    /**
     * Stamps update_time and writes the whole entity back; it always returns true.
     */
    public static boolean modifyCommodity(Commodity commodity) {
        commodity.setUpdate_time(System.currentTimeMillis());
        MyApplication.mCommodityDao.update(commodity);
        return true;
    }

    /**
     * 不计算打包袋
     *
     * @param commodity
     * @return
     */
    private static boolean modifyCommodityNum(Commodity commodity) {

        // Looks up the first row with this cart group and product, without filtering on bag or
        // ingredients; get(0) assumes at least one row exists, which the callers guarantee by
        // passing a row they matched from the table.
        Commodity storedCommodity = MyApplication.mCommodityDao.queryBuilder()
                .where(CommodityDao.Properties.Shopcart_name.eq(commodity.shopcart_name))
                .where(CommodityDao.Properties.Product_id.eq(commodity.product_id)).list().get(0);
        // Stock check. sale_sku is compared with the units of this product already in the whole
        // shop's cart across all bags and rows. When stock is not above that, nothing is changed and
        // false is returned.
        if (storedCommodity.sale_sku <= getGoodsNum(storedCommodity.getShop_id(), storedCommodity.product_id)) {
            if (!TextUtils.isEmpty(commodity.shopcart_name))
                ToastUtil.show(commodity.shopcart_name + MyApplication.getContext().getString(R.string.库存不足));
            else ToastUtil.show(R.string.库存不足);
            return false;
        }
        // The totals are recomputed from the new count, not incremented: with count 2, price "10",
        // ingredients 1.5 and package 0.5, totalAmount becomes 3 × 11.5 = 34.5 and
        // totalPackagePrice becomes 1.5.
        storedCommodity.setTotalAmount((storedCommodity.count + 1) * (Double.parseDouble(commodity.price) + commodity.countIngredientPrice()));
        storedCommodity.setTotalPackagePrice((storedCommodity.count + 1) * commodity.package_price);
        // The count is raised only after both totals have used the old count plus one, so the
        // totals and the count stay consistent.
        storedCommodity.count += 1;
        storedCommodity.setUpdate_time(System.currentTimeMillis());
        MyApplication.mCommodityDao.update(storedCommodity);
        return true;
    }

    /**
     * 有规格属性的添加以及 配料主勇着一个
     *
     * @param commodity
     * @param bag_id    当前商品对应的打包袋
     * @return
     */
    private static boolean modifyCommodityNum2(Commodity commodity, int bag_id) {
        // Unlike modifyCommodityNum, this lookup is narrowed to one bag and one ingredient
        // combination, so the same product with different ingredients or in another bag is not
        // touched.
        QueryBuilder<Commodity> builder = MyApplication.mCommodityDao.queryBuilder()
                .where(CommodityDao.Properties.Shopcart_name.eq(commodity.shopcart_name))
                .where(CommodityDao.Properties.Product_id.eq(commodity.product_id))
                .where(CommodityDao.Properties.Bag_id.eq(bag_id));
        //按配料ID区分同一商品的不同配料组合
        BusinessUtils.buildSqlForIngredientId(builder, commodity.ingredientId);
        List<Commodity> list = builder.list();
        Commodity storedCommodity = list.get(0);

        // The same stock rule as modifyCommodityNum: the units already in the cart for the
        // product, counted across all bags, must be below sale_sku.
        if (storedCommodity.sale_sku <= getGoodsNum(storedCommodity.getShop_id(), storedCommodity.product_id)) {
            if (!TextUtils.isEmpty(commodity.shopcart_name))
                ToastUtil.show(commodity.shopcart_name + MyApplication.getContext().getString(R.string.库存不足));
            else ToastUtil.show(R.string.库存不足);
            return false;
        }

        Yr.d("相同规格属性配料的商品数量" + list.size(), storedCommodity.countIngredientPrice(), storedCommodity.ingredientId);

        // The ingredient price comes from the stored row, while the base price and package price
        // come from the argument.
        storedCommodity.setTotalAmount((storedCommodity.count + 1) * (Double.parseDouble(commodity.price) + storedCommodity.countIngredientPrice()));
        storedCommodity.setTotalPackagePrice((storedCommodity.count + 1) * commodity.package_price);
        storedCommodity.count += 1;
        storedCommodity.bag_id = bag_id;
        storedCommodity.setUpdate_time(System.currentTimeMillis());
        MyApplication.mCommodityDao.update(storedCommodity);

        return true;
    }

    /**
     * 有规格属性的添加以及 配料主勇着一个
     *
     * @param commodity
     * @param bag_id    当前商品对应的打包袋
     * @return
     */
    private static boolean modifyCommodityNum3(Commodity commodity, int bag_id, int commodityCount) {
        // Same lookup and stock rule as modifyCommodityNum2, but the count rises by commodityCount
        // instead of by one.
        QueryBuilder<Commodity> builder = MyApplication.mCommodityDao.queryBuilder()
                .where(CommodityDao.Properties.Shopcart_name.eq(commodity.shopcart_name))
                .where(CommodityDao.Properties.Product_id.eq(commodity.product_id))
                .where(CommodityDao.Properties.Bag_id.eq(bag_id));
        BusinessUtils.buildSqlForIngredientId(builder, commodity.ingredientId);
        List<Commodity> list = builder.list();
        Commodity storedCommodity = list.get(0);

        if (storedCommodity.sale_sku <= getGoodsNum(storedCommodity.getShop_id(), storedCommodity.product_id)) {
            if (!TextUtils.isEmpty(commodity.shopcart_name))
                ToastUtil.show(commodity.shopcart_name + MyApplication.getContext().getString(R.string.库存不足));
            else ToastUtil.show(R.string.库存不足);
            return false;
        }

        Yr.d("相同规格属性配料的商品数量" + list.size(), storedCommodity.countIngredientPrice(), storedCommodity.ingredientId);

        // For example, with count 2, commodityCount 3, price "8" and ingredient price 2,
        // totalAmount = 5 × 10 = 50.
        storedCommodity.setTotalAmount((storedCommodity.count + commodityCount) * (Double.parseDouble(commodity.price) + storedCommodity.countIngredientPrice()));
        storedCommodity.setTotalPackagePrice((storedCommodity.count + commodityCount) * commodity.package_price);
        storedCommodity.count += commodityCount;
        storedCommodity.bag_id = bag_id;
        storedCommodity.setUpdate_time(System.currentTimeMillis());
        MyApplication.mCommodityDao.update(storedCommodity);

        return true;
    }

    /**
     * 不计算打包袋
     * 重新修改购物车已存在商品
     *
     * @param commodity
     * @return
     */
    public static boolean addExistedCommodity(Commodity commodity) {
        // The discount check only shows a warning toast; it never blocks the add, and
        // modifyCommodityNum then decides based on stock.
        if ("1".equals(commodity.is_discount)) {
            checkDiscountGoodsAmount(commodity);
        }
        return modifyCommodityNum(commodity);
    }

    /**
     * This is the bag- and ingredient-aware counterpart of addExistedCommodity; the row is matched
     * through the argument's ingredientId inside modifyCommodityNum2.
     */
    public static boolean addExistedCommodity2(Commodity commodity, int bag_id) {
        if ("1".equals(commodity.is_discount)) {
            checkDiscountGoodsAmount(commodity);
        }
        Yr.d(commodity.ingredientId);
        return modifyCommodityNum2(commodity, bag_id);
    }

    /**
     * Removes the shop's Shop rows and then all its Commodity rows, with each deleteInTx running
     * as its own transaction.
     */
    public static void clearShopCart(String shop_id) {
        //首先是删除数据库数据
        List<Shop> shopList = MyApplication.mShopDao.queryBuilder()
                .where(ShopDao.Properties.Shop_id.eq(shop_id)).list();
        MyApplication.mShopDao.deleteInTx(shopList);
        ELog.i("删除商店 shop_id为:" + shop_id);

        List<Commodity> commodityList = MyApplication.mCommodityDao.queryBuilder()
                .where(CommodityDao.Properties.Shop_id.eq(shop_id)).list();
        MyApplication.mCommodityDao.deleteInTx(commodityList);
        ELog.i("删除店铺的所有   店铺id为:" + shop_id);
    }

    /**
     * 打包袋删除的时候为避免中间缺失袋   之后的bag_id减一
     *
     * @param shop_id
     * @param bag_id
     */
    public static void updateBagIdByPosition(String shop_id, int bag_id) {
        // Called once a bag has emptied: each row in a bag above the removed one moves down by
        // one. For example, with bags 1–4 and bag 2 emptied, rows in bags 3 and 4 become 2 and 3.
        List<Commodity> commodityList = MyApplication.mCommodityDao.queryBuilder()
                .where(CommodityDao.Properties.Shop_id.eq(shop_id)).list();

        // An empty list means the shop has no rows left to renumber.
        if (null == commodityList || commodityList.size() <= 0) return;

        for (Commodity commodity : commodityList) {
            if (commodity.bag_id > 1 && commodity.bag_id > bag_id) {
                //不管删除的是第几个位置的袋子  都是打包袋bag_id大的才操作
                commodity.setBag_id(commodity.bag_id - 1);
                commodity.setUpdate_time(System.currentTimeMillis());
            }
        }
        // Writes back every row of the shop in one transaction, including rows whose bag_id did
        // not change.
        MyApplication.mCommodityDao.updateInTx(commodityList);
    }

    /**
     * 删除商铺中此打包袋的全部商品
     */
    public static void clearBagProducts(String shop_id, int bag_id) {
        // Deletes only the rows in this bag; it neither renumbers the later bags nor removes the
        // Shop row.
        ELog.e("删除店铺中某个打包袋中商品bag_id>" + bag_id);

        List<Commodity> commodityList = MyApplication.mCommodityDao.queryBuilder()
                .where(CommodityDao.Properties.Shop_id.eq(shop_id)
                        , CommodityDao.Properties.Bag_id.eq(bag_id))
                .list();
        if (null != commodityList) {
            MyApplication.mCommodityDao.deleteInTx(commodityList);
        }
    }

    /**
     * Wipes both tables for all shops. Any exception is printed and swallowed, so the caller gets
     * no failure signal.
     */
    public static void clearAllShopCart() {
        try {
            MyApplication.mCommodityDao.deleteAll();
            MyApplication.mShopDao.deleteAll();
            ELog.e("clearAllShopCart: ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the whole row whatever its count, whereas removeCommodity lowers the count by one.
     * The bag_id is read from the argument before the row is gone.
     */
    public static void deleteCommodity2(Commodity commodity) {
        //打包袋删除规则   打包袋商品所有件数全部为0  就删除此袋子位置   其后面的袋子自动补位
        final int bag_id = commodity.bag_id;
        // queryCommodity returns null for a null argument, and deleteCommodity then returns 0 for
        // null, so in that case comm is never dereferenced.
        Commodity comm = queryCommodity(commodity);
        int result = deleteCommodity(comm);
        if (result == 1) {
            // The bag is counted after the delete, so a bag whose last row was just removed reads
            // 0 and triggers renumbering.
            int totalNumInBag = getTotalNumInBag(comm.getShop_id(), bag_id);
            if (totalNumInBag == 0) {
                updateBagIdByPosition(comm.shop_id, bag_id);
            }
        }
    }

    /**
     * 删除商品为
     * 0: 商品不存在
     * 1:删除成功
     *
     * @param commodity
     */
    public static int deleteCommodity(Commodity commodity) {
        // The stored row is looked up again from the argument's key fields, so the argument can be
        // an unsaved copy.
        final Commodity storedCommodity = queryCommodity(commodity);
        if (storedCommodity == null) return 0;
        MyApplication.mCommodityDao.delete(storedCommodity);
        // When the shop's total unit count drops to zero, clearShopCart also drops its Shop row.
        if (getShopCartCommCount(commodity.shop_id) == 0) {
            clearShopCart(commodity.shop_id);
        }
        return 1;
    }

    /**
     * A null or empty shop_id skips the filter and returns the rows of every shop.
     */
    public static List<Commodity> getCommodityList(String shop_id) {
        QueryBuilder<Commodity> builder = MyApplication.mCommodityDao.queryBuilder();
        if (!TextUtils.isEmpty(shop_id)) {
            builder.where(CommodityDao.Properties.Shop_id.eq(shop_id));
        }
        return builder.list();
    }

    public static List<Commodity> getCommodityListByBag(String shop_id, int bag_id) {
        return MyApplication.mCommodityDao.queryBuilder()
                .where(CommodityDao.Properties.Shop_id.eq(shop_id)
                        , CommodityDao.Properties.Bag_id.eq(bag_id))
                .list();
    }

    /**
     * 计算全店限购后的价格
     *
     * @param shopCartCommodityList
     * @param needCountIngredientPriceInit 打折商品是否需要考虑配料属性的价格
     * @return
     */
    public static List<Commodity> caculateDiscountedPrice(List<Commodity> shopCartCommodityList, boolean needCountIngredientPriceInit) {
        //产品参数--店铺是否是全店限购
        boolean sIsQuotaShop = SaveCommodityUtils.sIsQuotaShop;
        // Sorts the caller's list in place by diffprice, highest first, so the quota is used up by
        // those rows first.
        shopCartCommodityList = sortCommodityList(shopCartCommodityList);

        //购物车商品可能有相同的  所以考虑相同的  已经购买的
        Map<String, Integer> buyed = new HashMap<>();
        // For example, with a shop-wide quota of 3 and rows A (count 2) then B (count 2): A has
        // buy 0 and free 3, so all of A is at the discount price and buyed becomes 2. B has buy 2
        // and free 1, so B gets 1 unit at the discount price plus 1 at oldPrice.
        for (int j = 0; j < shopCartCommodityList.size(); j++) {
            Commodity commodity = shopCartCommodityList.get(j);
            //商品价格 不计算打包袋费用
            double oldPrice = commodity.oldprice;
            double difprice = Utils.parseDouble(commodity.price);

            if (needCountIngredientPriceInit) {
                //需要 把商品配料属性的价格进行添加
                double ingredientPrice = commodity.countIngredientPrice();
                oldPrice += ingredientPrice;
                difprice += ingredientPrice;
            }
            // A missing or unparseable quota becomes -1. Because buy is never negative, buy >= -1
            // always holds, so such rows are priced entirely at oldPrice.
            int quota = Utils.parseInt(commodity.quota, -1);

            // In shop-wide mode every row shares the key "-1"; otherwise units are counted
            // separately for each commodity_id.
            Integer buy = buyed.get(sIsQuotaShop ? "-1" : commodity.commodity_id);
            if (buy == null) {
                buy = 0;
            }
            //已经超出限购了按原价计算
            if (quota != 0 && buy >= quota) {
                commodity.setTotalPrice(oldPrice * commodity.count);
                commodity.oldTotalPrice = commodity.totalPrice;

            } else {
                //剩余限购商品数量
                int free = quota - buy;
                if (quota != 0 && free < commodity.count) {
                    commodity.setTotalPrice(difprice * free);
                    commodity.totalPrice += (commodity.count - free) * oldPrice;
                } else {
                    commodity.setTotalPrice(difprice * commodity.count);
                }
                // oldTotalPrice is always the full oldPrice × count, which shows the price before
                // discount next to totalPrice.
                commodity.oldTotalPrice = oldPrice * commodity.count;
            }
            String oK = "-1";
            if (!sIsQuotaShop) oK = commodity.commodity_id;
            // Every row adds its whole count to the running total, including units priced at
            // oldPrice and rows that are not discounted.
            buyed.put(oK, buy + commodity.count);

        }
        return shopCartCommodityList;
    }

    /**
     * The comparator orders by descending diffprice; Collections.sort is stable, so rows with
     * equal diffprice keep their incoming order.
     */
    private static List<Commodity> sortCommodityList(List<Commodity> commodityList) {
        Collections.sort(commodityList, new Comparator<Commodity>() {
            @Override
            public int compare(Commodity o1, Commodity o2) {
                if (o1.diffprice > o2.diffprice) {
                    return -1;
                } else if (o1.diffprice < o2.diffprice) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return commodityList;
    }

    /**
     * 获取打包袋个数
     *
     * @param shop_id
     * @return
     */
    public static int getBagCounts(String shop_id) {
        ArrayList<Integer> list = new ArrayList<>();
        // Runs the raw distinct query on the DAO session's database; the cursor is closed in
        // finally even if reading fails.
        Cursor c = MyApplication.getApp().getDaoSession().getDatabase().rawQuery(SQL_DISTINCT_ENAME, new String[]{shop_id});
        try {
            if (c.moveToFirst()) {
                do {
                    // c.getInt(0)返回去除相同的一列数据的index=0的值。
                    list.add(c.getInt(0));
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }
        // This is the number of distinct bag ids present, not the largest bag id.
        int size = list.size();
        ELog.d("打包袋个数》》" + size);
         return size;
    }


    /**
     * 获取排序过的商品list 价格  降序
     *
     * @param shop_id
     * @return
     */
    public static List<Commodity> getSortedCommodityList(String shop_id) {
        // Orders by diffprice in SQL, highest first, which is the same order sortCommodityList
        // produces in memory.
        List<Commodity> commodityList = MyApplication.mCommodityDao.queryBuilder()
                .where(CommodityDao.Properties.Shop_id.eq(shop_id))
                .orderDesc(CommodityDao.Properties.Diffprice).list();
        for (Commodity commodity : commodityList) {
            ELog.i("数据库中的商品:" + commodity.spec_name);
        }
        return commodityList;
    }

    /**
     * 按照更新时间排序
     *
     * @param shop_id
     * @return
     */
    public static List<Commodity> getAllCommodityListByLastUpdateTime(String shop_id) {
        // Most recently changed rows come first; a null or empty shop_id returns rows of all
        // shops.
        QueryBuilder<Commodity> builder = MyApplication.mCommodityDao.queryBuilder();
        if (!TextUtils.isEmpty(shop_id)) {
            builder.where(CommodityDao.Properties.Shop_id.eq(shop_id));
        }
        return builder.orderDesc(CommodityDao.Properties.Update_time)
                .list();
    }

    /**
     * 获取排序过的商品list
     *
     * @param shop_id
     * @param bag_id
     * @return
     */
    public static List<Commodity> getBagSortedCommodityList(String shop_id, int bag_id) {
        ELog.d("获取单个打包袋内数据getBagSortedCommodityList");
        List<Commodity> commodityList = MyApplication.mCommodityDao.queryBuilder()
                .where(CommodityDao.Properties.Shop_id.eq(shop_id),
                        CommodityDao.Properties.Bag_id.eq(bag_id))
                .orderDesc(CommodityDao.Properties.Diffprice).list();
        for (Commodity commodity : commodityList) {

            ELog.i("数据库中的商品:" + commodity.spec_name);
        }
        return commodityList;
    }

    /**
     * Adds up the unit counts of the shop's rows whose is_discount is "1"; the shop-wide quota
     * warning compares against this sum.
     */
    public static int getDiscountGoodsAmount(String shop_id) {
        int count = 0;
        List<Commodity> commodities = MyApplication.mCommodityDao.queryBuilder()
                .where(CommodityDao.Properties.Shop_id.eq(shop_id),
                        CommodityDao.Properties.Is_discount.eq("1"))
                .list();
        for (Commodity c : commodities) count += c.count;
        return count;
    }

    /**
     * Copies only the four fields the Commodity overload reads into a temporary, unsaved
     * Commodity; productId goes into commodity_id.
     */
    private static void checkDiscountGoodsAmount(Goods g) {
        if (g == null) return;
        Commodity commodity = new Commodity();
        commodity.is_discount = g.is_discount;
        commodity.commodity_id = g.productId;
        commodity.shop_id = g.shop_id;
        commodity.quota = g.quota;
        checkDiscountGoodsAmount(commodity);
    }

    private static void checkDiscountGoodsAmount(Commodity commodity) {
        // Shop-wide branch: a quota of 0 or less, including an unparseable one, means no warning.
        // Otherwise it warns when the discount units already in the cart reach the quota; with
        // quota 3 and 3 in the cart, 3 - 1 < 3 holds, because the new unit would be the 4th.
        if (sIsQuotaShop) {
            //全店限购
            int quota = Utils.parseInt(commodity.quota, -1);
            if (quota <= 0) return;
            int count = getDiscountGoodsAmount(commodity.shop_id);
            if (quota - 1 < count) {
                ToastUtil.show(R.string.超出限购的部分按照原价计算);
            }
        } else {
            if (!"1".equals(commodity.is_discount)) return;
            if (commodity == null || TextUtils.isEmpty(commodity.commodity_id)) return;
            // Per-product branch: this gathers the discounted rows for one commodity_id in one
            // shop.
            List<Commodity> commodities = MyApplication.mCommodityDao.queryBuilder()
                    .where(CommodityDao.Properties.Shop_id.eq(commodity.shop_id),
                            CommodityDao.Properties.Commodity_id.eq(commodity.commodity_id))
                    .where(CommodityDao.Properties.Is_discount.eq("1"))
                    .list();
            if (Utils.isEmptyForCollection(commodities)) return;
            int count = 0;
            int quota = -1;
            for (Commodity c : commodities) {
                if (c == null) continue;
                // The quota is read while count is still 0, which normally means from the first
                // non-null row; count then sums the units of all matching rows.
                if (count == 0) quota = Utils.parseInt(c.quota, -1);
                count += c.count;
            }
            // A warning is shown once the units reach the quota. Like the shop-wide branch, it
            // only shows a toast and does not stop the add.
            if (count >= quota && quota > 0) {
                ToastUtil.show(R.string.超出限购的部分按照原价计算);
            }
        }

    }

    /**
     * 不考虑配料主意事项的添加
     *
     * @param goods                   需要添加的商品
     * @param majorSpecifications     属性说明
     * @param shopCartClassification_ 购物车分类 即那家店铺的分组
     * @return
     */
    public static boolean addCommodity(Goods goods, String majorSpecifications, String shopCartClassification_) {

        // Adds one unit, matching an existing row by cart group and product across all bags. A
        // shop with no rows yet gets a new Shop row first.
        List<Commodity> commodityList = getCommodityList(goods.shop_id);
        ELog.i("商品数量:" + commodityList.size());
        if ("1".equals(goods.is_discount)) {
            //检查打折商品数量是否超出限购
            checkDiscountGoodsAmount(goods);
        }
        if (commodityList.size() == 0) {
            addShopInfo(goods);
        }

        for (Commodity commodity : commodityList) {
            if (commodity.shopcart_name.equals(shopCartClassification_)
                    && commodity.product_id.equals(goods.product_id)) {
                // The fresh sale_sku is saved onto the row before modifyCommodityNum runs, so the
                // stock check uses current stock.
                commodity.sale_sku = goods.sale_sku;
                commodity.setUpdate_time(System.currentTimeMillis());
                MyApplication.mCommodityDao.update(commodity);

                return modifyCommodityNum(commodity);
            }
        }
        // When no row matched and stock is zero, nothing new is saved. removeCommodity is called
        // for the same group and product, the toastText toast is shown, and the method returns
        // false.
        if (goods.sale_sku == 0) {
            removeCommodity(goods, shopCartClassification_);
            ToastUtil.show(goods.name + toastText);
            return false;
        } else {
            // A new row starts with count 1, totalAmount equal to the unit price and
            // totalPackagePrice equal to one package price. Double.parseDouble throws
            // NumberFormatException if price or pagePrice is not numeric.
            Commodity commodity = new Commodity();
            commodity.setShop_id(goods.shop_id);
            commodity.setSpec_id(goods.spec_id);
            commodity.setProduct_id(goods.product_id);
            commodity.setCommodity_id(goods.productId);

            commodity.setPrice(goods.price);
            commodity.setPackage_price(Double.parseDouble(goods.pagePrice));

            commodity.setSpec_photo(goods.logo);
            commodity.setSpec_name(goods.name);
            commodity.setAttr_name(majorSpecifications);
            commodity.setShopcart_name(shopCartClassification_);
            commodity.setIs_spec(goods.is_spec);
            commodity.setSale_sku(goods.sale_sku);
            commodity.setIs_must(goods.getIs_must());
            commodity.setIs_discount(goods.is_discount);
            commodity.setOldprice(Utils.parseDouble(goods.oldprice));
            commodity.setDiffprice(Utils.parseDouble(goods.diffprice));
            commodity.setPhoto(goods.logo);
            ELog.i("addCommodity--->" + goods.getIs_must());


            // typeId holds cate_str when it is present and the goods' typeId otherwise;
            // getTypeCommodityCount later splits it on commas.
            if (!TextUtils.isEmpty(goods.getCate_str())) {
                commodity.setTypeId(goods.getCate_str());

            } else {
                commodity.setTypeId(goods.typeId);
            }
            commodity.setTotalAmount(Double.parseDouble(goods.price));
            commodity.setTotalPackagePrice(Double.parseDouble(goods.pagePrice));
            commodity.setCount(1);
            commodity.setQuota(goods.quota);
            commodity.setUpdate_time(System.currentTimeMillis());
            MyApplication.mCommodityDao.save(commodity);
            return true;
        }
    }

    /**
     * 计算配料主意事项在内的数据
     *
     * @param goods                   需要添加的商品
     * @param majorSpecifications     属性说明
     * @param shopCartClassification_ 购物车分类 即那家店铺的分组
     * @return
     */
    public static boolean addCommodity2(Goods goods, String majorSpecifications, String shopCartClassification_, int bag_id) {

        // Works like addCommodity, but existing rows are matched only within the given bag, and
        // new rows carry that bag_id and an empty ingredientId.
        List<Commodity> commodityList = getCommodityList(goods.shop_id);
        ELog.i("商品数量:" + commodityList.size());
        if ("1".equals(goods.is_discount)) {
            checkDiscountGoodsAmount(goods);
        }
        if (commodityList != null && commodityList.size() == 0) {
            addShopInfo(goods);
        }

        List<Commodity> commodityListByBag = getCommodityListByBag(goods.shop_id, bag_id);

        // The match here ignores ingredients. modifyCommodityNum2 then filters by the matched
        // row's own ingredientId and bag.
        for (Commodity commodity : commodityListByBag) {
            if (commodity.shopcart_name.equals(shopCartClassification_)
                    && commodity.product_id.equals(goods.product_id)) {
                commodity.sale_sku = goods.sale_sku;
                commodity.setUpdate_time(System.currentTimeMillis());
                MyApplication.mCommodityDao.update(commodity);
                return modifyCommodityNum2(commodity, bag_id);
            }
        }
        if (goods.sale_sku == 0) {
            removeCommodity2(goods, shopCartClassification_, bag_id);
            ToastUtil.show(goods.name + toastText);
            return false;
        } else {
            Commodity commodity = new Commodity();
            commodity.setShop_id(goods.shop_id);
            commodity.setSpec_id(goods.spec_id);
            commodity.setProduct_id(goods.product_id);
            commodity.setCommodity_id(goods.productId);

            commodity.setPrice(goods.price);

            commodity.setPackage_price(Double.parseDouble(goods.pagePrice));

            // The spec photo comes from goods.productsEntity, so this path needs productsEntity to
            // be set.
            commodity.setSpec_photo(goods.productsEntity.photo);
            commodity.setSpec_name(goods.name);
            commodity.setAttr_name(majorSpecifications);
            commodity.setShopcart_name(shopCartClassification_);
            commodity.setIs_spec(goods.is_spec);
            commodity.setSale_sku(goods.sale_sku);
            commodity.setIs_must(goods.getIs_must());
            commodity.setIs_discount(goods.is_discount);
            commodity.setOldprice(Utils.parseDouble(goods.oldprice));
            commodity.setDiffprice(Utils.parseDouble(goods.diffprice));
            commodity.setPhoto(goods.logo);
            ELog.i("addCommodity--->" + goods.getIs_must());


            if (!TextUtils.isEmpty(goods.getCate_str())) {
                commodity.setTypeId(goods.getCate_str());

            } else {
                commodity.setTypeId(goods.typeId);
            }
            commodity.setTotalAmount(Double.parseDouble(goods.price));
            commodity.setTotalPackagePrice(Double.parseDouble(goods.pagePrice));
            commodity.setCount(1);
            commodity.setBag_id(bag_id);
            commodity.setQuota(goods.quota);
            commodity.setIngredientId("");
            commodity.setUpdate_time(System.currentTimeMillis());
            LogUtils.d("数据库最终保存数据"+ commodity);
            LogUtils.d(goods);
            MyApplication.mCommodityDao.save(commodity);
            return true;
        }
    }

    /**
     * 计算配料主意事项在内的数据
     *
     * @param goods                   需要添加的商品
     * @param majorSpecifications     属性说明
     * @param shopCartClassification_ 购物车分类 即那家店铺的分组
     * @return
     */
    public static boolean addCommodityIngredients(Goods goods, String majorSpecifications, String shopCartClassification_,
                                                  int commodityCount, int bag_id, List<Ingredient> ingredientList, List<SpecificationDB> specificationDBList, String specLabel) {

        // Adds commodityCount units of one product with a given ingredient list, using the same
        // setup as addCommodity2.
        List<Commodity> commodityList = getCommodityList(goods.shop_id);
        ELog.i("商品数量:" + commodityList.size());
        if ("1".equals(goods.is_discount)) {
            checkDiscountGoodsAmount(goods);
        }
        if (commodityList != null && commodityList.size() == 0) {
            addShopInfo(goods);
        }

        List<Commodity> commodityListByBag = getCommodityListByBag(goods.shop_id, bag_id);

        for (Commodity commodity : commodityListByBag) {
            if (commodity.shopcart_name.equals(shopCartClassification_)
                    && commodity.product_id.equals(goods.product_id)
                    && commodity.ingredientId.equals(BusinessUtils.getIngredientId(ingredientList))) {
                LogUtils.d("同一种配料ID" + commodity.ingredientId);
                commodity.sale_sku = goods.sale_sku;
                commodity.setUpdate_time(System.currentTimeMillis());
                MyApplication.mCommodityDao.update(commodity);
                // Raises the matched row's count by commodityCount in one step.
                return modifyCommodityNum3(commodity, bag_id, commodityCount);
            }
        }
        if (goods.sale_sku == 0) {
            removeCommodity2(goods, shopCartClassification_, bag_id);
            ToastUtil.show(goods.name + toastText);
            return false;
        } else {
            Commodity commodity = new Commodity();
            commodity.setShop_id(goods.shop_id);
            commodity.setSpec_id(goods.spec_id);
            commodity.setProduct_id(goods.product_id);
            commodity.setCommodity_id(goods.productId);

            commodity.setPrice(goods.price);
            commodity.setPackage_price(Double.parseDouble(goods.pagePrice));

            commodity.setSpec_photo(goods.productsEntity.photo);
            commodity.setSpec_name(goods.name);
            commodity.setAttr_name(majorSpecifications);
            commodity.setShopcart_name(shopCartClassification_);
            commodity.setIs_spec(goods.is_spec);
            commodity.setSale_sku(goods.sale_sku);
            commodity.setIs_must(goods.getIs_must());
            commodity.setIs_discount(goods.is_discount);
            commodity.setOldprice(Utils.parseDouble(goods.oldprice));
            commodity.setDiffprice(Utils.parseDouble(goods.diffprice));
            ELog.i("addCommodity--->" + goods.getIs_must());


            if (!TextUtils.isEmpty(goods.getCate_str())) {
                commodity.setTypeId(goods.getCate_str());

            } else {
                commodity.setTypeId(goods.typeId);
            }
            commodity.setTotalAmount(Double.parseDouble(goods.price));
            // The package total covers all commodityCount units.
            commodity.setTotalPackagePrice(Double.parseDouble(goods.pagePrice) * commodityCount);
            commodity.setCount(commodityCount);
            commodity.setBag_id(bag_id);
            // Both the quota and the spec photo are read from goods.productsEntity.
            commodity.setQuota(goods.productsEntity.quota);
            commodity.specificationEntityList = specificationDBList;
            commodity.specLabel = specLabel;

            // ingredientList must not be null. When it is empty, ingredientId is "", the same
            // value addCommodity2 gives rows without ingredients.
            if (!ingredientList.isEmpty()) {
                commodity.ingredientList = ingredientList;
                commodity.setIngredientId(BusinessUtils.getIngredientId(ingredientList));
            } else {
                commodity.setIngredientId("");

            }
            commodity.setUpdate_time(System.currentTimeMillis());
            LogUtils.d("商品的配料ID==" + commodity.ingredientId);
            LogUtils.d("数据库最终保存数据"+ commodity);
            LogUtils.d("商品的属性" + specificationDBList);
            LogUtils.d(goods);

            MyApplication.mCommodityDao.save(commodity);

            return true;
        }
    }

    /**
     * Always inserts a new Shop row with the goods' shop name and id and returns true. It is
     * unrelated to the ShopDetail overload, which only fills the in-memory quota map.
     */
    public static boolean addShopInfo(Goods goods) {
        Shop shop = new Shop();
        ELog.i("-------" + goods.getShop_name());
        shop.setShop_name(goods.getShop_name());
        shop.setShop_id(goods.shop_id);
        MyApplication.mShopDao.save(shop);
        return true;
    }

    public static List<Shop> getShopList() {
        return MyApplication.mShopDao.queryBuilder().list();
    }

    /**
     * Removes one unit from the first row with this cart group and product; neither shop nor bag
     * is filtered.
     */
    public static boolean removeCommodity(Goods goods, String shopCartClassification_) {
        List<Commodity> commodityList = MyApplication.mCommodityDao.queryBuilder()
                .where(CommodityDao.Properties.Shopcart_name.eq(shopCartClassification_))
                .where(CommodityDao.Properties.Product_id.eq(goods.product_id)).list();
        Commodity commodity = null;
        if (commodityList != null && commodityList.size() > 0) {
            commodity = commodityList.get(0);
            int count = commodity.count;
            count -= 1;
            // At one unit the row is deleted through deleteCommodity, which also clears the shop
            // if its total reaches zero.
            if (count == 0) {
                int success = deleteCommodity(commodity);
                if(success == 1){
                    return true;
                }
                return false;
            }
            // Otherwise the totals are rebuilt from the goods' prices and ingredient prices are
            // not added. For example, count 3, price "6" and pagePrice "1" become count 2,
            // totalAmount 12 and totalPackagePrice 2.
            commodity.setTotalAmount(Double.parseDouble(goods.price) * count);
            commodity.setTotalPackagePrice(count * Double.parseDouble(goods.pagePrice));
            commodity.setCount(count);
            commodity.setUpdate_time(System.currentTimeMillis());
            MyApplication.mCommodityDao.update(commodity);
            return true;
        }
        return false;
    }

    /**
     * Same as removeCommodity, but limited to one bag, and the bag is compacted when it empties.
     */
    public static boolean removeCommodity2(Goods goods, String shopCartClassification_, int bag_id) {
        List<Commodity> commodityList = MyApplication.mCommodityDao.queryBuilder()
                .where(CommodityDao.Properties.Shopcart_name.eq(shopCartClassification_)
                        , CommodityDao.Properties.Product_id.eq(goods.product_id)
                        , CommodityDao.Properties.Bag_id.eq(bag_id)).list();

        Commodity commodity = null;
        if (commodityList != null && commodityList.size() > 0) {
            commodity = commodityList.get(0);
            int count = commodity.count;
            count -= 1;
            if (count == 0) {
                //打包袋删除规则   打包袋商品所有件数全部为0  就删除此袋子位置   其后面的袋子自动补位
                int success = deleteCommodity(commodity);
                if(success == 1){
                    final int totalNumInBag = getTotalNumInBag(commodity.getShop_id(), bag_id);
                    if(totalNumInBag == 0){
                        updateBagIdByPosition(goods.shop_id, bag_id);
                    }
                    return true;
                }
                return false;
            }
            commodity.setTotalAmount(Double.parseDouble(goods.price) * count);
            commodity.setTotalPackagePrice(count * Double.parseDouble(goods.pagePrice));
            commodity.setCount(count);
            commodity.setUpdate_time(System.currentTimeMillis());
            MyApplication.mCommodityDao.update(commodity);
            return true;
        }
        return false;
    }

    /**
     * Builds a Goods with only the fields removeCommodity reads: product id, price and package
     * price.
     */
    public static boolean removeExistedCommodity(Commodity commodity) {
        Goods goods = new Goods();
        goods.setProduct_id(commodity.product_id);
        goods.setPrice(commodity.price);
        goods.setPagePrice(String.valueOf(commodity.package_price));
        return removeCommodity(goods, commodity.shopcart_name);
    }

    public static boolean removeExistedCommodity2(Commodity commodity) {
        return removeCommodity(commodity);
    }

    /**
     * Looks the row up by its full key, including bag and ingredient combination, then removes one
     * unit as removeCommodity2 does.
     */
    public static boolean removeCommodity(Commodity commodity) {
        final int bag_id = commodity.bag_id;
        // The package price is turned into a String and then parsed back below for the package
        // total.
        String pagePrice = String.valueOf(commodity.package_price);
        final Commodity commodityExisted = queryCommodity(commodity);

        Commodity storedCommodity = null;
        if (commodityExisted == null) return false;
        storedCommodity = commodityExisted;
        int count = storedCommodity.count;
        count -= 1;
        if (count == 0) {
            //打包袋删除规则   打包袋商品所有件数全部为0  就删除此袋子位置   其后面的袋子自动补位
            int success = deleteCommodity(commodityExisted);
            if (success == 1) {
                final int totalNumInBag = getTotalNumInBag(commodityExisted.getShop_id(), bag_id);
                if (totalNumInBag == 0) {
                    updateBagIdByPosition(commodity.shop_id, bag_id);
                }
                return true;
            }
            return false;
        }
        // The new totals use the argument's price and package price multiplied by the lowered
        // count; ingredient prices are not included.
        storedCommodity.setTotalAmount(Double.parseDouble(commodity.price) * count);
        storedCommodity.setTotalPackagePrice(count * Double.parseDouble(pagePrice));
        storedCommodity.setCount(count);
        storedCommodity.setUpdate_time(System.currentTimeMillis());
        MyApplication.mCommodityDao.update(storedCommodity);
        return true;
    }

    /**
     * 获取购物车内商店商品总数
     *
     * @param shop_id 商店ID
     * @return
     */
    public static int getShopCartCommCount(String shop_id) {
        // Total units across all of the shop's rows. deleteCommodity uses it to decide when to
        // clear the shop; a null or empty shop_id counts every shop.
        int totalCount = 0;

        List<Commodity> commodityList = getCommodityList(shop_id);
        if (commodityList != null && commodityList.size() > 0) {
            for (Commodity commodity : commodityList) {
                totalCount += commodity.count;
            }
        }
        return totalCount;
    }

    /**
     * 返回打折后的价格
     * @param shop_id
     * @return
     */
    public static double getShopCartTotalAmountAfterDiscount(String shop_id) {
        // Loads the shop's rows sorted by diffprice; an empty cart totals 0.
        List<Commodity> list = getSortedCommodityList(shop_id);
        if (list == null || list.size() == 0) {
            return 0;
        }
        return getShopCartTotalAmountAfterDiscount(list);
    }

    public static double getShopCartTotalAmountAfterDiscount(List<Commodity> list) {
        if (Utils.isEmptyForCollection(list)) return 0;

        // Sets totalPrice and oldTotalPrice on the listed entities in memory, with ingredient
        // prices included; nothing is written back to the database here.
        caculateDiscountedPrice(list, true);

        double totalAmount = 0;
        for (Commodity commodity : list) {
            if (commodity == null) continue;
            totalAmount += commodity.totalPrice;
        }
        return totalAmount;
    }

    /**
     * Holds two values so a method can return both a price and the remaining discount-unit count.
     */
    static class MethodResult<V, T> {
        private V v;
        private T t;

        public MethodResult(V v, T t) {
            this.v = v;
            this.t = t;
        }

        public V getV() {
            return v;
        }

        public void setV(V v) {
            this.v = v;
        }

        public T getT() {
            return t;
        }

        public void setT(T t) {
            this.t = t;
        }
    }

    /**
     * 返回值第一个是打过折后的价格，第二个是剩余的劵数
     *
     * @param commodity
     * @param remain    剩余的劵数
     * @return 返回值第一个是打过折后的价格，第二个是剩余的劵数
     */
    private static MethodResult<Double, Integer> getCommodityPriceAfterDiscount(Commodity commodity, Integer remain) {
        // Includes ingredient prices in both the discount price and the full price.
        return getCommodityPriceAfterDiscount(commodity, remain, true);
    }

    /**
     * remain is the number of discount-priced units still available and must not be null, since it
     * is unboxed. A row whose is_discount is "0" is priced entirely at the full price and leaves
     * remain unchanged.
     */
    private static MethodResult<Double, Integer> getCommodityPriceAfterDiscount(Commodity commodity, Integer remain,
                                                                                boolean needDoubleIngredient) {
        int number = commodity.count;

        double discountPrice = Utils.parseDouble(commodity.price);
        double windowsPrice = commodity.oldprice;
        if (needDoubleIngredient) {
            double ingredientPrice = commodity.countIngredientPrice();
            discountPrice += ingredientPrice;
            windowsPrice += ingredientPrice;
        }
        if ("0".equals(commodity.is_discount)) {
            return new MethodResult<>(windowsPrice * number, remain);
        }
        double totalPrice = 0D;

        // For example, with count 3 and remain 2, two units are at the discount price and one is
        // at the full price, and remain becomes 0; with remain 5, all three are discounted and 2
        // remain.
        if (remain >= number) { // 有打折券
            totalPrice = discountPrice * number;
            remain = remain - number;
        } else {
            totalPrice += discountPrice * remain;
            totalPrice += windowsPrice * (number - remain);
            remain = 0;
        }
        return new MethodResult<>(totalPrice, remain);
    }

    /**
     * 获取购物车打包费总金额
     *
     * @param shop_id 商店ID
     * @return
     */
    public static double getShopCartPagePrices(String shop_id) {

        // Sums the stored totalPackagePrice of the shop's rows whose unit package price is above
        // zero.
        double pagePrices = 0.0;
        List<Commodity> commoditys = MyApplication.mCommodityDao.queryBuilder()
                .where(CommodityDao.Properties.Package_price.gt(0.0)
                        , CommodityDao.Properties.Shop_id.eq(shop_id))
                .list();
        if (commoditys != null && commoditys.size() > 0) {
            for (Commodity commodity : commoditys) {
                pagePrices += commodity.totalPackagePrice;
            }
        }

        ELog.i("pagePrices--->" + pagePrices);
        return pagePrices;
    }

    /**
     * 获取商品总数  商店不同    商品不同  数量是一样的
     *
     * @param shopId
     * @param commodity_id
     * @return
     */
    public static int getTotalGoodNum(String shopId, String commodity_id) {
        // Sums units by commodity_id, so rows of every bag and ingredient combination for that
        // commodity count together.
        int count = 0;
        List<Commodity> commodityList = MyApplication.mCommodityDao.queryBuilder()
                .where(CommodityDao.Properties.Commodity_id.eq(commodity_id),
                        CommodityDao.Properties.Shop_id.eq(shopId)).list();
        if (commodityList != null && commodityList.size() > 0) {
            for (Commodity commodity : commodityList) {
                count += commodity.count;
            }
        }
        return count;
    }

    /**
     * 获取打包袋中的商品总数
     * @param shopId
     * @param bag_id
     * @return
     */
    public static int getTotalNumInBag(String shopId, int bag_id) {
        // Total units in one bag. The remove paths check it after a delete to decide whether bag
        // ids must shift down.
        int count = 0;
        List<Commodity> commodityList = MyApplication.mCommodityDao.queryBuilder()
                .where(CommodityDao.Properties.Shop_id.eq(shopId),
                        CommodityDao.Properties.Bag_id.eq(bag_id))
                .list();
        if (commodityList != null && commodityList.size() > 0) {
            for (Commodity commodity : commodityList) {
                count += commodity.count;
            }
        }
        return count;
    }

    /**
     * Like getTotalGoodNum, but limited to a single bag.
     */
    public static int getTotalGoodNumSingleBag(String shopId, String commodity_id, int bag_id) {
        int count = 0;
        List<Commodity> commodityList = MyApplication.mCommodityDao.queryBuilder()
                .where(CommodityDao.Properties.Commodity_id.eq(commodity_id),
                        CommodityDao.Properties.Shop_id.eq(shopId)
                        , CommodityDao.Properties.Bag_id.eq(bag_id)
                ).list();
        if (commodityList != null && commodityList.size() > 0) {
            for (Commodity commodity : commodityList) {
                count += commodity.count;
            }
        }
        return count;
    }

    /**
     * Sums units by product_id across all bags and ingredient combinations; every stock check
     * compares sale_sku against this sum.
     */
    public static int getGoodsNum(String shop_id, String product_id) {
        ELog.i("getGoodsNum----------》product_id:  " + product_id);
        int count = 0;
        List<Commodity> commodityList = MyApplication.mCommodityDao.queryBuilder()
                .where(CommodityDao.Properties.Product_id.eq(product_id),
                        CommodityDao.Properties.Shop_id.eq(shop_id)).list();
        if (commodityList != null && commodityList.size() > 0) {
            for (Commodity commodity : commodityList) {
                count += commodity.count;
            }
        }
        return count;
    }

    /**
     * 根据商店id 和商品id删除数据
     *
     * @param shop_id
     * @param list
     */
    public static void deleteAccordingShopProductId(String shop_id, List<String> list) {
        // An empty list returns early before the IN query. The ids are matched against
        // commodity_id, and neither the Shop row nor the bag numbering is updated.
        if (Utils.isEmptyForCollection(list)) return;
        ELog.i("删除商品:" + shop_id + " 商品id:" + list.toString());
        final List<Commodity> commodityList = MyApplication.mCommodityDao.queryBuilder()
                .where(CommodityDao.Properties.Commodity_id.in(list),
                        CommodityDao.Properties.Shop_id.eq(shop_id)).list();

        MyApplication.mCommodityDao.deleteInTx(commodityList);

    }

    /**
     * Sums units for a cart group and product over all bags and ingredient combinations, with no
     * shop filter. An empty group name returns 0 without querying.
     */
    public static int getCommodityCount(String product_id, String shopcart_name) {
        int quantity = 0;
        if (!TextUtils.isEmpty(shopcart_name)){
            List<Commodity> commodityList = MyApplication.mCommodityDao.queryBuilder()
                    .where(
                            CommodityDao.Properties.Shopcart_name.eq(shopcart_name),
                            CommodityDao.Properties.Product_id.eq(product_id)
                    ).list();
            ELog.i("shopcart_name =" + shopcart_name + ",product_id=" + product_id);
            if (commodityList != null && commodityList.size() > 0) {
                for (Commodity commodity : commodityList) {
                    quantity += commodity.count;
                }
            }
        }

        return quantity;
    }


    /**
     * Returns the count of the first matching row only, not a sum over that bag's ingredient
     * combinations.
     */
    public static int getCommodityCountBag(String product_id, String shopcart_name, int bag_id) {
        if (!TextUtils.isEmpty(shopcart_name)){
            List<Commodity> commodityList = MyApplication.mCommodityDao.queryBuilder()
                    .where(
                            CommodityDao.Properties.Shopcart_name.eq(shopcart_name),
                            CommodityDao.Properties.Product_id.eq(product_id),
                            CommodityDao.Properties.Bag_id.eq(bag_id)
                    ).list();
            ELog.i("shopcart_name =" + shopcart_name + ",product_id=" + product_id);
            if (commodityList != null && commodityList.size() > 0) {
                return commodityList.get(0).count;
            }
        }

        return 0;
    }

    /**
     * Builds an unsaved probe holding the four key fields and returns the count of the row
     * queryCommodity finds, or 0 when there is none.
     */
    public static int getCommodityCount(String product_id, String shopcart_name, int bag_id, String ingredientId) {
        Commodity commodity = new Commodity();
        commodity.shopcart_name = shopcart_name;
        commodity.product_id = product_id;
        commodity.bag_id = bag_id;
        commodity.ingredientId = ingredientId;
        final Commodity storedCommodity = queryCommodity(commodity);
        if (storedCommodity == null) return 0;
        return storedCommodity.count;
    }

    public static int getTypeCommodityCount(Type type, int bag_id) {
        int number = 0;
        List<Commodity> commodityList;
        // A bag_id of 0 or less counts the whole shop instead of one bag.
        if (bag_id > 0){
            commodityList = MyApplication.mCommodityDao.queryBuilder()
                    .where(CommodityDao.Properties.Shop_id.eq(type.itemsEntity.shop_id),
                            CommodityDao.Properties.Bag_id.eq(bag_id))
                    .list();
        }else {
            commodityList = MyApplication.mCommodityDao.queryBuilder()
                    .where(CommodityDao.Properties.Shop_id.eq(type.itemsEntity.shop_id))
                    .list();
        }

        if (commodityList != null && commodityList.size() > 0) {
            for (int i = 0; i < commodityList.size(); i++) {
                String cateId = commodityList.get(i).typeId;
                if (!TextUtils.isEmpty(cateId)) {
                    // typeId may list several category ids separated by commas. For example, "3,7"
                    // is counted for cate_id "7".
                    String[] strId = cateId.split(",");
                    if (strId != null && strId.length > 0) {
                        for (int j = 0; j < strId.length; j++) {
                            if (type.itemsEntity.cate_id.equals(strId[j])) {
                                number += commodityList.get(i).count;
                            }
                        }
                    }
                }
            }
        }
        return number;
    }

    /**
     * 重新加购 今天加购明天加购等
     *
     * @param goods
     * @param majorSpecifications
     * @param shopCartClassification_
     * @param context
     */
    public static void addAgainCommodity(Goods goods, String majorSpecifications, String shopCartClassification_, Context context) {
        // Refreshes the goods from the entry in Api.GOOD_LIST with the same productId, then adds
        // it back into the cart.
        for (int j = 0; j < Api.GOOD_LIST.size(); j++) {
            Goods goodsNew = Api.GOOD_LIST.get(j);
            if (goodsNew.getProductId().equals(goods.getProductId())) {
                // A sold-out item or a changed is_spec value only shows a toast and returns
                // without adding anything.
                if (goods.sale_sku == 0) {//售空的情况
                    ToastUtil.show(goods.name + context.getString(R.string.已售罄));
                    return;
                } else if (!goodsNew.is_spec.equals(goods.is_spec)) {//说明规格变了 可能单规格变多规格或者多规格变单规格了
                    ToastUtil.show(goods.name + context.getString(R.string.在购物车中的数量发生变化));
                    return;
                } else {
                    //非样式（多规格）商品
                    if (!("0").equals(goods.spec_id) && !TextUtils.isEmpty(goods.spec_id)) {
                        if (goodsNew.productsEntity != null) {
                            for (Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity specsEntity : goodsNew.productsEntity.specs) {
                                if (goods.spec_id.equals(specsEntity.spec_id)) {
                                    goods.setPrice(specsEntity.price);
                                    goods.setOldprice(specsEntity.oldprice);
                                    goods.setDiffprice(specsEntity.diffprice);
                                    goods.setIs_discount(specsEntity.is_discount);
                                }
                            }
                        }
                    } else {//单规格更新下价格

                        goods.setDiffprice(goodsNew.getDiffprice());
                        goods.setIs_discount(goodsNew.is_discount);
                        goods.setOldprice(goodsNew.oldprice);
                        goods.setPrice(goodsNew.price);
                    }
                    goods.setTypeId(goodsNew.typeId);
                    goods.setLogo(goodsNew.logo);
                    goods.setShop_name(goodsNew.getShop_name());
                    ELog.d("addAgainCommodity===goods" + goods.count);
                    // Each addCommodity2 call adds one unit with its own stock check, so re-adding
                    // a count of 3 makes three calls; a refused add does not stop the loop.
                    for (int i = 0; i < goods.count; i++) {
                        SaveCommodityUtils.addCommodity2(goods, majorSpecifications, shopCartClassification_, goods.bag_id);
                    }
                }
            }
        }
    }

    /**
     * Returns true when any row of the shop has is_must "1".
     */
    public static boolean getMustHaveProduct(String shop_id) {
        List<Commodity> commodities = MyApplication.mCommodityDao.queryBuilder()
                .where(CommodityDao.Properties.Is_must.eq("1"), CommodityDao.Properties.Shop_id.eq(shop_id)).list();
        ELog.i("commodities--->" + commodities.size());
        if (commodities != null && commodities.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Finds the first row matching cart group, product, bag and ingredient combination, or returns
     * null when there is none or the argument is null.
     */
    public static Commodity queryCommodity(Commodity commodity) {
        if (commodity == null) return null;
        String shopCartClassification_ = commodity.shopcart_name;
        String product_id = commodity.product_id;

        int bag_id = commodity.bag_id;
        //ingredientId为空时根据配料列表生成
        String ingredientId = TextUtils.isEmpty(commodity.ingredientId) ? BusinessUtils.getIngredientId(commodity.ingredientList)
                : commodity.ingredientId;

        QueryBuilder<Commodity> where = MyApplication.mCommodityDao.queryBuilder()
                .where(CommodityDao.Properties.Shopcart_name.eq(shopCartClassification_))
                .where(CommodityDao.Properties.Product_id.eq(product_id))
                .where(CommodityDao.Properties.Bag_id.eq(bag_id));
        BusinessUtils.buildSqlForIngredientId(where, ingredientId);
        List<Commodity> list = where.list();
        if (Utils.isEmptyForCollection(list)) return null;
        return list.get(0);
    }
}
