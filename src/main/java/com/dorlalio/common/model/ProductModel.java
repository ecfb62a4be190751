/*
 * Models one product line in an order or cart, with its price fields, quantity, spec,
 * specifications and ingredients. Gson @SerializedName alternates let the same class read payloads
 * that use either long keys such as product_price or short keys such as price.
 * getSpecificationStrAndIngredient combines spec_name, the specification values and the ingredient
 * titles with counts into one display string.
 */
package com.dorlalio.common.model;

import android.text.TextUtils;

import com.dorlalio.takeaways.bean.Specification;
import com.dorlalio.takeaways.db.Ingredient;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 商品 model
 */
public class ProductModel implements Serializable {

    /**
     * Java serialization checks this value on read, so changing it makes previously serialized
     * instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 8183161817216700503L;
    public String product_id;
    public List<Specification> specification;
    public List<Ingredient> ingredient;
    public String order_id;
    public String cate_str;
    private String product_name;
    /**
     * Gson reads either key into this field and writes it back under product_price. The same
     * applies to prices, oldprices and num in the annotations below.
     */
    @SerializedName(value = "product_price", alternate = {"price"})
    public String product_price;
    public String unit;
    public String huodong_id;
    @SerializedName(value = "product_prices", alternate = {"prices"})
    public String product_prices;
    public String product_oldprice;
    @SerializedName(value = "product_oldprices", alternate = {"oldprices"})
    public String product_oldprices;
    public String package_price;
    public int package_id;
    /**
     * title is private and is exposed only by getProductName, while product_name is exposed by
     * getProduct_name.
     */
    private String title;
    public String spec_name;
    public String is_must;
    public String amount;
    public int sale_sku;
    public String pingjia;
    @SerializedName(value = "product_number", alternate = {"num"})
    public int product_number;
    public String pid;

    public String prices_with_ingredients;
    public String oldprices_with_ingredients;
    public String spec_id;

    /**
     * This entity has a single String val, unlike GoodsPage.SpecificationEntity, which holds an
     * array.
     */
    @Deprecated
    public static class SpecificationEntity implements Serializable {
        private static final long serialVersionUID = 1931405217140425388L;
        public String key;
        public String val;
    }

    /**
     * Returns title, not product_name.
     */
    public String getProductName() {
        return title;
    }

    public String getProduct_name() {
        return product_name;
    }

    /**
     * 获取规格信息和套餐信息描述，中间用 separator 隔开
     * @return 返回字符串
     */
    public String getSpecificationStrAndIngredient(String separator) {

        // A separator is appended only when the buffer already has text, so the result never
        // starts with a separator. For example, spec_name "Large", one specification value
        // "Spicy", ingredient "Cheese" with count 2 and separator ", " give "Large, Spicy, Cheese
        // x2". If everything is empty or null, the result is "". A null separator would be
        // appended as the text "null".
        StringBuilder buffer = new StringBuilder();
        if (!TextUtils.isEmpty(spec_name)) {
            buffer.append(spec_name);
        }

        // Null and empty lists are skipped. Each value is appended through StringBuilder's append,
        // whatever type getVal returns.
        if (specification != null && specification.size() > 0) {
            for (int i = 0; i < specification.size(); i++) {
                if (buffer.length() > 0) {
                    buffer.append(separator);
                }
                buffer.append(specification.get(i).getVal());
            }
        }
        if (ingredient != null && ingredient.size() > 0) {
            for (int i = 0; i < ingredient.size(); i++) {
                if (buffer.length() > 0) {
                    buffer.append(separator);
                }
                buffer.append(ingredient.get(i).getTitle());
                // A count of 1 or less shows no multiplier, so only counts of 2 or more add " xN".
                if (ingredient.get(i).getCount() > 1) {
                    buffer.append(" x");
                    buffer.append(ingredient.get(i).getCount());
                }

            }
        }
        return buffer.toString();
    }
}
