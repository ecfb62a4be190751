package com.dorlalio.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorlalio.common.model.ProductModel;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.adapter.ShoppingCartBottomSection;
import com.dorlalio.takeaways.db.Commodity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Regroups cart items and ordered products by bag (Commodity.bag_id, ProductModel.package_id).
 */
public class JsonUtils {

    /**
     * The cart sheet's rows for one shop: each bag's header, then its items, bags in order of their
     * id. With withBags 0 a cart that holds a single bag gets no header; otherwise every bag gets one.
     */
    public static List<ShoppingCartBottomSection> remakeShopCartData(Context context, List<Commodity> data, String shopId, int withBags) {
        List<ShoppingCartBottomSection> list = new ArrayList<>();
        if (data == null) return list;
        // TreeMap keeps the bags sorted by id, so bag 1 comes before bag 2 whatever order the
        // items came in.
        TreeMap<Integer, List<Commodity>> bags = new TreeMap<>();
        for (Commodity commodity : data) {
            if (commodity == null) continue;
            // Items of another shop are left out; an item without a shop id, or an empty shopId,
            // keeps the item.
            if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(commodity.shop_id) && !shopId.equals(commodity.shop_id)) continue;
            List<Commodity> bag = bags.get(commodity.bag_id);
            if (bag == null) {
                bag = new ArrayList<>();
                bags.put(commodity.bag_id, bag);
            }
            bag.add(commodity);
        }
        // With withBags 0 and a single bag, the rows are the items alone; two bags, or withBags
        // above 0, give every bag a header.
        boolean headers = withBags > 0 || bags.size() > 1;
        // Chinese (0) puts the number first ("1" + title), other languages after it; before Hawk
        // is built Chinese is assumed.
        int language = Hawk.isBuilt() ? Hawk.get("language", 0) : 0;
        for (Map.Entry<Integer, List<Commodity>> bag : bags.entrySet()) {
            if (headers) {
                String title = language == 0
                        ? bag.getKey() + context.getString(R.string.号打包袋)
                        : context.getString(R.string.号打包袋) + bag.getKey();
                // The header row carries the bag id.
                list.add(new ShoppingCartBottomSection(true, title, true, bag.getKey()));
            }
            for (Commodity commodity : bag.getValue()) {
                list.add(new ShoppingCartBottomSection(commodity));
            }
        }
        return list;
    }

    /**
     * True when the products are packed in more than one bag.
     */
    public static boolean isMultiBags(List<? extends ProductModel> products) {
        // Two products with different package ids make two bags, so true; an empty or null list is
        // false.
        return remakeProductList(products).size() > 1;
    }

    /**
     * The products bag by bag, in the order the bags first appear.
     */
    public static List<List<ProductModel>> remakeProductList(List<? extends ProductModel> products) {
        // LinkedHashMap keeps the order in which bags first appear, unlike the cart's sorted
        // TreeMap.
        LinkedHashMap<Integer, List<ProductModel>> bags = new LinkedHashMap<>();
        if (products != null) {
            for (ProductModel product : products) {
                // Null products are skipped; a null list gives an empty list.
                if (product == null) continue;
                List<ProductModel> bag = bags.get(product.package_id);
                if (bag == null) {
                    bag = new ArrayList<>();
                    bags.put(product.package_id, bag);
                }
                bag.add(product);
            }
        }
        return new ArrayList<>(bags.values());
    }
}
