/*
 * Models one product on a shop's goods listing, with public fields that also have getter and
 * setter pairs, so callers can use either form. Prices, sales, spec flags and labels are kept as
 * strings, while the ids, sale counters and several flags are ints, so callers must convert before
 * doing arithmetic or comparisons. The nested SpecificationEntity pairs a spec key with its
 * values, and isIs_discount turns the string flag is_discount into a boolean. The class is
 * Serializable, so its nested entity type must be Serializable too.
 */
package com.dorlalio.common.model;

import java.io.Serializable;
import java.util.List;

public class GoodsPage implements Serializable {

    /**
     * product_id is an int but cate_id is a String, so ids from this class cannot be compared
     * directly without conversion.
     */
    public int product_id;
    public String cate_id;
    public String title;
    public String intro;
    public String unit;
    public String photo;
    /**
     * price, package_price and oldprice are plain strings, and nothing here parses or validates
     * them.
     */
    public String price;
    public String package_price;
    public String sales;
    public int sale_type;
    public int sale_sku;
    public int sale_count;
    /**
     * is_must, is_hot, sale_type and bad are int flags, while is_spec and is_discount hold the
     * same kind of flag as strings.
     */
    public int is_must;
    public String is_spec;
    public String spec;
    public String good;
    public int bad;
    public int is_hot;
    public String disclabel;
    public String is_discount;
    public String quotalabel;
    public String oldprice;


    /**
     * These three lists stay null until they are assigned. Only specification and cate_ids have
     * accessors; specs is read and written through its public field.
     */
    public List<SpecificationEntity> specification;
    public List<Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity> specs;
    public List<String> cate_ids;

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPackage_price() {
        return package_price;
    }

    public void setPackage_price(String package_price) {
        this.package_price = package_price;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public int getSale_type() {
        return sale_type;
    }

    public void setSale_type(int sale_type) {
        this.sale_type = sale_type;
    }

    public int getSale_sku() {
        return sale_sku;
    }

    public void setSale_sku(int sale_sku) {
        this.sale_sku = sale_sku;
    }

    public int getSale_count() {
        return sale_count;
    }

    public void setSale_count(int sale_count) {
        this.sale_count = sale_count;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public String getIs_spec() {
        return is_spec;
    }

    public void setIs_spec(String is_spec) {
        this.is_spec = is_spec;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getGood() {
        return good;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public int getBad() {
        return bad;
    }

    public void setBad(int bad) {
        this.bad = bad;
    }

    public int getIs_must() {
        return is_must;
    }

    public void setIs_must(int is_must) {
        this.is_must = is_must;
    }

    /**
     * Only the exact string "1" counts as discounted, so "0", "true" or " 1" all give false.
     * is_discount must be set before this is called, because equals is called on the field itself.
     */
    public boolean isIs_discount() {
        if (is_discount.equals("1"))
            return true;
        else
            return false;
    }

    public List<SpecificationEntity> getSpecification() {
        return specification;
    }

    public void setSpecification(List<SpecificationEntity> specification) {
        this.specification = specification;
    }

    public List<String> getCate_ids() {
        return cate_ids;
    }

    public void setCate_ids(List<String> cate_ids) {
        this.cate_ids = cate_ids;
    }

    /**
     * Maps one spec key to an array of allowed values. It must stay Serializable, because
     * GoodsPage holds a list of these, and Java serialization of the outer object fails with
     * NotSerializableException if an element is not serializable.
     */
    public static class SpecificationEntity implements Serializable {

        public String key;
        public String[] val;

    }



    /**
     * Returns the raw flag string, where isIs_discount returns its boolean reading.
     */
    public String getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(String is_discount) {
        this.is_discount = is_discount;
    }

    public String getDisclabel() {
        return disclabel;
    }

    public void setDisclabel(String disclabel) {
        this.disclabel = disclabel;
    }

    public String getQuotalabel() {
        return quotalabel;
    }

    public void setQuotalabel(String quotalabel) {
        this.quotalabel = quotalabel;
    }

    public String getOldprice() {
        return oldprice;
    }

    public void setOldprice(String oldprice) {
        this.oldprice = oldprice;
    }
}
