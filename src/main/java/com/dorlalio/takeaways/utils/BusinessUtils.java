/*
 * Static helpers for cart items (Commodity) compared against shop-menu data. They decide whether
 * an item has specs, build and query the ingredient key, and refresh cart prices from the menu.
 * They also compute ingredient cost and build the display label joining spec, specification and
 * ingredient text with "/". isHasChange changes the Commodity it is given, so callers see the
 * updated fields.
 */
package com.dorlalio.takeaways.utils;

import android.text.TextUtils;

import com.dorlalio.common.model.Data_WaiMai_ShopDetail;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.db.Commodity;
import com.dorlalio.takeaways.db.Ingredient;
import com.dorlalio.takeaways.db.SpecificationDB;
import com.dorlalio.takeaways.greendao.CommodityDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class BusinessUtils {

    private static String INGREDIENT_SPLIT = "|";
    private static String INGREDIENT_SPLIT2 = "&";


    /**
     * 是否存在规格
     * @param detailEntity
     * @return
     */
    public static boolean isGuiGe(Data_WaiMai_ShopDetail.DetailEntity detailEntity) {
        // True if any one of three holds: is_spec is "1", the specification list is non-empty, or
        // is_ingredient equals 1.
        return "1".equals(detailEntity.is_spec) || !Utils.isEmptyForCollection(detailEntity.specification)||1==detailEntity.is_ingredient;
    }

    /**
     * 获取配料ID
     * @param ingredientList
     * @return
     */
    public static String getIngredientId(List<Ingredient> ingredientList) {
        StringBuffer ingredientId = new StringBuffer();
        if (Utils.isEmptyForCollection(ingredientList)) {
            return "";
        }

        for (Ingredient ingredient : ingredientList) {
            // Each ingredient becomes "id&count|", trailing separator included. Example: id 5
            // count 2 and id 7 count 1 give "5&2|7&1|".
            ingredientId.append(ingredient.getIngredient_id() + INGREDIENT_SPLIT2 + ingredient.getCount() + INGREDIENT_SPLIT);
        }
        return ingredientId.toString();
    }

    /**
     * 构建配料id的查询条件
     * @param builder
     * @param ingredientId
     */
    public static void buildSqlForIngredientId(QueryBuilder<Commodity> builder, String ingredientId) {
        // Keys come from getIngredientId. An empty key matches rows whose column is "" or null.
        if (!TextUtils.isEmpty(ingredientId)) {
            builder.where(CommodityDao.Properties.IngredientId.eq(ingredientId));
        } else {
            builder.whereOr(CommodityDao.Properties.IngredientId.eq(""), CommodityDao.Properties.IngredientId.isNull());
        }
    }

    /**
     * 价格是否有变
     * @param commodity
     * @param detailEntity
     * @return
     */
    public static boolean isHasChange(Commodity commodity, Data_WaiMai_ShopDetail.DetailEntity detailEntity) {
        String packagePrice = detailEntity.package_price;
        String oldprice = detailEntity.oldprice;

        boolean flag = false;
        boolean isSpecId = !TextUtils.isEmpty(commodity.spec_id);
        boolean isSpecs = "1".equals(detailEntity.is_spec) && !Utils.isEmptyForCollection(detailEntity.specs);

        // When the cart item has a spec id and the menu has no specs, or the reverse, it counts as
        // changed without updating any fields.
        if ((isSpecId && !isSpecs) || (!isSpecId && isSpecs)) {
            return true;
        }

        if (isSpecId) {
            boolean isFound = false;
            // Finds the spec with the cart item's spec_id. The spec's own packaging fee and old
            // price then replace the item-level ones.
            for (Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity specsEntity : detailEntity.specs) {
                if (TextUtils.equals(specsEntity.spec_id, commodity.spec_id)) {
                    if (!TextUtils.equals(commodity.price, specsEntity.price)) {
                        commodity.price = specsEntity.price;
                        flag = true;
                    }
                    // 规格时，有单独的包装费
                    packagePrice=specsEntity.package_price;
                    oldprice=specsEntity.oldprice;
                    isFound = true;
                    break;
                }
            }
            // A spec id that is no longer on the menu returns true early and leaves the remaining
            // fields untouched.
            if (!isFound) {
                return true;
            }
        } else {
            if (!TextUtils.equals(commodity.price, detailEntity.price)) {
                commodity.price = detailEntity.price;
                flag = true;
            }
        }

        // Holding more in the cart than sale_sku also counts as a change. The fields below are
        // refreshed whatever the outcome.
        if (commodity.count>detailEntity.sale_sku){
            flag=true;
        }
        commodity.quota=detailEntity.quota;
        commodity.sale_sku=detailEntity.sale_sku;
        commodity.is_discount=detailEntity.is_discount;
        commodity.diffprice= Utils.parseDouble(detailEntity.diffprice);
        commodity.package_price= Utils.parseDouble(packagePrice);
        commodity.oldprice= Utils.parseDouble(oldprice);
        return flag;
    }

    /**
     * 配料费用
     * @param ingredientList
     * @return
     */
    public static double getIngredientPrice(List<Ingredient> ingredientList,int count) {
        double ingredientPrice = 0d;
        if (!Utils.isEmptyForCollection(ingredientList)) {
            for (int i=0;i<ingredientList.size();i++) {
                Ingredient ingredient=ingredientList.get(i);
                // Ingredients with a count of zero or less are skipped. A price string that isn't
                // numeric throws NumberFormatException.
                if (ingredient.getCount() > 0) {
                    ingredientPrice += ingredient.getCount() * Double.parseDouble(ingredient.getPrice());
                }
            }
        }
        // Per-unit ingredient cost is multiplied by the item count. Example: one ingredient, count
        // 2, price "1.5", with count 3 gives 2 × 1.5 × 3 = 9.0.
        return ingredientPrice*count;
    }

    public static String getArrString(String arrString) {
        if (TextUtils.isEmpty(arrString)) {
            return "";
        }
        // Splits groups on "-" and keeps the part after the first "_" in each. Example:
        // "a_Large-b_Spicy" becomes "Large/Spicy". Groups without "_" are dropped.
        String[] arrStrings = arrString.split("-");

        StringBuilder stringBuilder = new StringBuilder();
        if (arrStrings != null && arrStrings.length > 0) {
            for (int i = 0; i < arrStrings.length; i++) {
                String[] spes = arrStrings[i].split("_");
                //假如是2级
                if (spes != null && spes.length >= 2) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("/");
                    }
                    stringBuilder.append(spes[1]);
                }
            }
        }
        return stringBuilder.toString();
    }

    public static String getArrString(List<SpecificationDB> specificationDBS) {
        if (specificationDBS == null || specificationDBS.size() == 0) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < specificationDBS.size(); i++) {
            // Every value gets a leading "/", and substring(1) then removes the first one.
            // Example: ["Large","Spicy"] gives "Large/Spicy".
            stringBuilder.append("/" + specificationDBS.get(i).val);
        }
        return stringBuilder.toString().substring(1);
    }


    /**
     * 获取商品参数属性（规格、属性、配料组合结果）
     * @param commodity
     */
    public static String getSpeAttrInd(Commodity commodity) {
        StringBuffer speAttrInd = new StringBuffer();
        String spec_productTitle = commodity.specLabel;
        // An empty or null specLabel is not appended.
        if (!TextUtils.isEmpty(spec_productTitle)) speAttrInd.append(spec_productTitle);

        String specificationTitle = getArrString(commodity.specificationEntityList);

        // A "/" goes in only when both the label and the specifications are non-empty, so there is
        // never a leading or doubled separator.
        if (!TextUtils.isEmpty(spec_productTitle) && !TextUtils.isEmpty(specificationTitle)) {
            speAttrInd.append("/");
        }

        speAttrInd.append(specificationTitle);


        //假如存在配料
        if (!Utils.isEmptyForCollection(commodity.ingredientList)) {
            // Separator is added after any preceding label or specifications.
            if (speAttrInd.length() > 0) {
                speAttrInd.append("/");
            }
            // Each ingredient is shown as "title x count", with "/" between ingredients but not
            // after the last. Example: label "Combo", specs "Large", ingredient Cheese with count
            // 2 gives "Combo/Large/Cheese x 2".
            for (int i = 0; i < commodity.ingredientList.size(); i++) {
                Ingredient ingredient = commodity.ingredientList.get(i);
                if (i < commodity.ingredientList.size() - 1) {
                    speAttrInd.append(ingredient.getTitle() + " x " + ingredient.getCount() + "/");

                } else {
                    speAttrInd.append(ingredient.getTitle() + " x " + ingredient.getCount());
                }

            }
        }
        return speAttrInd.toString();
    }
}
