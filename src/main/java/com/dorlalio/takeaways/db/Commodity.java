/*
 * Holds one ordered product as a greenDAO entity row: identifiers, display names, prices,
 * quantity, precomputed totals, and the chosen ingredients and specifications. The two lists are
 * kept in single text columns, written as Gson JSON by IngredientConverter and
 * SpecificationConverter. Totals such as totalPrice and totalPackagePrice are plain stored fields
 * that callers must set, and nothing here recomputes them when count changes. removeIngredient
 * edits the held ingredient list in place, and countIngredientPrice sums whatever that list
 * currently contains.
 */
package com.dorlalio.takeaways.db;

import android.text.TextUtils;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.List;

/**
 * 商品信息
 */
@Entity
public class Commodity{
    /**
     * Boxed Long key, so a null id on insert lets greenDAO have SQLite assign the row key.
     */
    @Id
    private Long id;
    public Long update_time = 0l; //时间戳
    /**
     * This default only applies through the no-arg constructor; the full constructor overwrites it
     * with its bag_id argument.
     */
    public int bag_id = 1; //餐盒id
    public String shop_id;
    public String spec_id;
    public String product_id;
    public String commodity_id;
    /**
     * The unit price is kept as a String while package_price and all totals are doubles, so
     * callers must parse it before any arithmetic.
     */
    public String price;
    public double package_price;
    public String shopcart_name;
    public String spec_name;
    public String attr_name;
    public String spec_photo;
    public String is_spec;
    public int sale_sku;
    public int count;
    public String typeId;

    public double totalAmount; //产品单价-无打包费-无规格-单品
    public double totalPackagePrice; //打包费（count*打包）
    public String is_must; //是否必选规格（一般）
    public String is_discount; //是否参加活动
    public double oldprice; // '旧价格',
    public double diffprice; //'价格区间',
    /**
     * A stored value, not derived here: for example count 3 at a unit price of 12.5 is expected to
     * hold 37.5.
     */
    public double totalPrice; //产品总价 - 无打包费（count*单品）
    public double oldTotalPrice; //原始总价
    public String quota; // 	'限购',
    public String photo; // 	图片地址

    public String specLabel;

    //配料
    @Convert(converter = IngredientConverter.class, columnType = String.class)
    public List<Ingredient> ingredientList;

    public String ingredientId; //选中的子规格（配料）
    /**
     * Both list fields are stored as JSON text, and a null list and an empty list both become an
     * empty string in the column.
     */
    @Convert(converter = SpecificationConverter.class, columnType = String.class)
    public List<SpecificationDB> specificationEntityList;
    /**
     * Keeps the field defaults update_time 0 and bag_id 1.
     */
    public Commodity() {}


    /**
     * Copies each argument into the field of the same name. bag_id sits after oldTotalPrice and
     * before quota, not in field declaration order, so positional callers must follow this
     * parameter list. A null update_time stays null here instead of falling back to 0.
     */
    public Commodity(Long id, Long update_time, String shop_id, String spec_id, String product_id, String commodity_id, String price, double package_price, String shopcart_name, String spec_name, String attr_name, String spec_photo, String is_spec, int sale_sku, int count, String typeId, double totalAmount, double totalPackagePrice, String is_must, String is_discount, double oldprice, double diffprice, double totalPrice, double oldTotalPrice, int bag_id, String quota, String photo, String specLabel, List<Ingredient> ingredientList, String ingredientId, List<SpecificationDB> specificationEntityList) {
        this.id = id;
        this.update_time = update_time;
        this.shop_id = shop_id;
        this.spec_id = spec_id;
        this.product_id = product_id;
        this.commodity_id = commodity_id;
        this.price = price;
        this.package_price = package_price;
        this.shopcart_name = shopcart_name;
        this.spec_name = spec_name;
        this.attr_name = attr_name;
        this.spec_photo = spec_photo;
        this.is_spec = is_spec;
        this.sale_sku = sale_sku;
        this.count = count;
        this.typeId = typeId;
        this.totalAmount = totalAmount;
        this.totalPackagePrice = totalPackagePrice;
        this.is_must = is_must;
        this.is_discount = is_discount;
        this.oldprice = oldprice;
        this.diffprice = diffprice;
        this.totalPrice = totalPrice;
        this.oldTotalPrice = oldTotalPrice;
        this.bag_id = bag_id;
        this.quota = quota;
        this.photo = photo;
        this.specLabel = specLabel;
        this.ingredientList = ingredientList;
        this.ingredientId = ingredientId;
        this.specificationEntityList = specificationEntityList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getPackage_price() {
        return package_price;
    }

    public void setPackage_price(double package_price) {
        this.package_price = package_price;
    }

    public String getShopcart_name() {
        return shopcart_name;
    }

    public void setShopcart_name(String shopcart_name) {
        this.shopcart_name = shopcart_name;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getSpec_photo() {
        return spec_photo;
    }

    public void setSpec_photo(String spec_photo) {
        this.spec_photo = spec_photo;
    }

    public String getIs_spec() {
        return is_spec;
    }

    public void setIs_spec(String is_spec) {
        this.is_spec = is_spec;
    }

    public int getSale_sku() {
        return sale_sku;
    }

    public void setSale_sku(int sale_sku) {
        this.sale_sku = sale_sku;
    }

    public int getCount() {
        return count;
    }

    /**
     * Only stores the quantity; totalPrice, totalPackagePrice and oldTotalPrice keep their old
     * values until they are set separately.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalPackagePrice() {
        return totalPackagePrice;
    }

    public void setTotalPackagePrice(double totalPackagePrice) {
        this.totalPackagePrice = totalPackagePrice;
    }

    public String getIs_must() {
        return is_must;
    }

    public void setIs_must(String is_must) {
        this.is_must = is_must;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(String is_discount) {
        this.is_discount = is_discount;
    }

    public double getOldprice() {
        return oldprice;
    }

    public void setOldprice(double oldprice) {
        this.oldprice = oldprice;
    }

    public double getDiffprice() {
        return diffprice;
    }

    public void setDiffprice(double diffprice) {
        this.diffprice = diffprice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getOldTotalPrice() {
        return oldTotalPrice;
    }

    public void setOldTotalPrice(double oldTotalPrice) {
        this.oldTotalPrice = oldTotalPrice;
    }

    public int getBag_id() {
        return bag_id;
    }

    public void setBag_id(int bag_id) {
        this.bag_id = bag_id;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    /**
     * Returns the held list itself, so a caller changing it also changes this entity's
     * ingredients.
     */
    public List<Ingredient> getIngredientList() {
        return ingredientList;
    }

    public void setIngredientList(List<Ingredient> ingredientList) {
        this.ingredientList = ingredientList;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Removes the first entry whose ingredient_id matches the argument's under TextUtils.equals,
     * so two null ids also count as a match. A null argument, or a null or empty list, leaves
     * everything unchanged.
     */
    public void removeIngredient(Ingredient ingredient) {
        if(ingredient == null) return;
        if(ingredientList != null && ingredientList.size() != 0) {
            for (int i = 0; i < ingredientList.size(); i++) {
                Ingredient entity = ingredientList.get(i);
                if (entity != null && TextUtils.equals(entity.getIngredient_id(), ingredient.getIngredient_id())) {
                    // Stopping right after the removal means later entries with the same id stay
                    // in the list.
                    ingredientList.remove(i);
                    break;
                }
            }
            // Once the last ingredient is removed, callers see null rather than an empty list. The
            // converter stores either one as an empty string.
            if(ingredientList.size() == 0){
                ingredientList = null;
            }
        }
    }

    /**
     * Sums each ingredient's parsed price times its count, skipping null entries. For example, "2"
     * with count 1 and "1.5" with count 2 give 5.0. A null or empty list yields 0, and the item's
     * own price is not included.
     */
    public double countIngredientPrice() {
        double count = 0;
        if(ingredientList != null && ingredientList.size() > 0) {
            for (int i = 0; i < ingredientList.size(); i++) {
                Ingredient entity = ingredientList.get(i);
                if(entity != null) {
                    // Double.parseDouble throws on a null or non-numeric price, which ends the
                    // whole sum with an exception instead of a partial total.
                    count += (Double.parseDouble(entity.getPrice()) * entity.getCount());
                }
            }
        }
        return count;
    }

    public String getIngredientId() {
        return ingredientId;
    }

    public void setIngredientId(String ingredientId) {
        this.ingredientId = ingredientId;
    }

    @Override
    public String toString() {
        // Leaves out photo, specLabel, update_time and specificationEntityList, so logged output
        // does not show them.
        return "Commodity{" +
                "id=" + id +
                ", shop_id='" + shop_id + '\'' +
                ", spec_id='" + spec_id + '\'' +
                ", product_id='" + product_id + '\'' +
                ", commodity_id='" + commodity_id + '\'' +
                ", price='" + price + '\'' +
                ", package_price=" + package_price +
                ", shopcart_name='" + shopcart_name + '\'' +
                ", spec_name='" + spec_name + '\'' +
                ", attr_name='" + attr_name + '\'' +
                ", spec_photo='" + spec_photo + '\'' +
                ", is_spec='" + is_spec + '\'' +
                ", sale_sku=" + sale_sku +
                ", count=" + count +
                ", typeId='" + typeId + '\'' +
                ", totalAmount=" + totalAmount +
                ", totalPackagePrice=" + totalPackagePrice +
                ", is_must='" + is_must + '\'' +
                ", is_discount='" + is_discount + '\'' +
                ", oldprice=" + oldprice +
                ", diffprice=" + diffprice +
                ", totalPrice=" + totalPrice +
                ", oldTotalPrice=" + oldTotalPrice +
                ", bag_id=" + bag_id +
                ", quota='" + quota + '\'' +
                ", ingredientList=" + ingredientList +
                ", ingredientId='" + ingredientId + '\'' +
                '}';
    }

    public String getSpecLabel() {
        return specLabel;
    }

    public void setSpecLabel(String specLabel) {
        this.specLabel = specLabel;
    }

    /**
     * Returns the held list, not a copy, so edits by the caller reach this entity directly.
     */
    public List<SpecificationDB> getSpecificationEntityList() {
        return specificationEntityList;
    }

    public void setSpecificationEntityList(List<SpecificationDB> specificationEntityList) {
        this.specificationEntityList = specificationEntityList;
    }


    /**
     * May return null when the full constructor was given a null update_time.
     */
    public Long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }
}
