/*
 * Serializable cart line item built from one product entry of a shop detail. The two-argument
 * constructor copies fields from Data_WaiMai_ShopDetail.DetailEntity into flat fields. The
 * four-argument constructor keeps only the entity and the title. Prices, flags and limits stay as
 * the strings received. count starts at 0 and is changed by callers through the public field.
 */
package com.dorlalio.takeaways.model;

import com.dorlalio.common.model.Data_WaiMai_ShopDetail;

import java.io.Serializable;

public class Goods implements Serializable {
    /**
     * Packing fee, copied from the entity's package_price.
     */
    public String pagePrice;

    public Data_WaiMai_ShopDetail.DetailEntity productsEntity;
    /**
     * Holds the product id with a ":0" suffix appended by the two-argument constructor; productId
     * holds the bare id.
     */
    public String product_id;
    public String productId;
    public String shop_id;
    public String spec_id;//这个规格
    //当前商品单价
    public String price;

    private String cate_str;

    public String typeId; //分类id
    public String title;//商品title
    public String name;//商品名称

    public int count;//购物数量

    public int sale_sku;//争对单品售卖
    public String is_spec;//0 is normal; 1 is has spec;
    public String is_discount;
    public String oldprice;
    public String diffprice;
    public String quota;//日限额
    /**
     * Stays 0 unless setBag_id is called, since neither constructor sets it.
     */
    public int bag_id;

    /**
     * Copied as an int from the entity, and only by the two-argument constructor.
     */
    public int is_ingredient;

    //必点
    private String is_must;
    //流行
    private String is_hot;

    public String logo;
    private String shop_name;//门店的名称

    public Goods() {

    }

    public void setPagePrice(String package_price) {

        pagePrice = package_price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getBag_id() {
        return bag_id;
    }

    public void setBag_id(int bag_id) {
        this.bag_id = bag_id;
    }

    public String getDiffprice() {
        return diffprice;
    }

    public void setDiffprice(String diffprice) {
        this.diffprice = diffprice;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(String is_discount) {
        this.is_discount = is_discount;
    }

    public String getOldprice() {
        return oldprice;
    }

    public void setOldprice(String oldprice) {
        this.oldprice = oldprice;
    }

    public String getIs_must() {
        return is_must;
    }

    public void setIs_must(String is_must) {
        this.is_must = is_must;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getCate_str() {
        return cate_str;
    }

    public void setCate_str(String cate_str) {
        this.cate_str = cate_str;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductsEntity(Data_WaiMai_ShopDetail.DetailEntity productsEntity) {
        this.productsEntity = productsEntity;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setSale_sku(int sale_sku) {
        this.sale_sku = sale_sku;
    }

    public void setIs_spec(String is_spec) {
        this.is_spec = is_spec;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    /**
     * Stores only productsEntity and title. The type and count arguments are not kept, so count
     * stays 0 and every other field keeps its default.
     */
    public Goods(Data_WaiMai_ShopDetail.DetailEntity productsEntity, String type, String title, int count) {
        this.productsEntity = productsEntity;
        this.title = title;
    }

    /**
     * productsEntity and its cate_id must be non-null, since both are dereferenced. holeTitle
     * becomes the shop name.
     */
    public Goods(Data_WaiMai_ShopDetail.DetailEntity productsEntity, String holeTitle) {
        this.productsEntity = productsEntity;
        setName(productsEntity.title);
        setTitle(productsEntity.title);
        setShop_id(productsEntity.shop_id);
        setProductId(productsEntity.product_id);//for cart productID
        // Example: product id "57" gives product_id "57:0", while productId stays "57".
        setProduct_id(productsEntity.product_id + ":" + 0);
        setIs_discount(productsEntity.is_discount);//该商品是否打折，1是打折，0不打折
        setSale_sku(productsEntity.sale_sku);
        setPagePrice(productsEntity.package_price);//打包费
        setPrice(productsEntity.price);
        setIs_spec(productsEntity.is_spec);
        //-2000：热销分类，此时使用searchCateId
        if (productsEntity.cate_id.equals("-2000")) {
            setTypeId(productsEntity.searchCateId);
        } else {
            setTypeId(productsEntity.cate_id);
        }
        setCate_str(productsEntity.cate_str);
        setIs_must(productsEntity.is_must);//必点
        setIs_hot(productsEntity.is_hot);//热销
        setIs_discount(productsEntity.is_discount);
        setOldprice(productsEntity.oldprice);//折前价钱
        setDiffprice(productsEntity.diffprice);//打折价钱
        setQuota(productsEntity.quota);//限购数量
        setShop_name(holeTitle);
        setLogo(productsEntity.photo);//logo
        this.is_ingredient = productsEntity.is_ingredient;
    }


    @Override
    public String toString() {
        // Prints every field except cate_str and is_hot. productsEntity appears through its own
        // toString.
        return "Goods{" +
                "productsEntity=" + productsEntity +
                ", pagePrice='" + pagePrice + '\'' +
                ", product_id='" + product_id + '\'' +
                ", productId='" + productId + '\'' +
                ", shop_id='" + shop_id + '\'' +
                ", spec_id='" + spec_id + '\'' +
                ", price='" + price + '\'' +
                ", typeId='" + typeId + '\'' +
                ", title='" + title + '\'' +
                ", name='" + name + '\'' +
                ", count=" + count +
                ", sale_sku=" + sale_sku +
                ", is_spec='" + is_spec + '\'' +
                ", is_discount='" + is_discount + '\'' +
                ", oldprice='" + oldprice + '\'' +
                ", diffprice='" + diffprice + '\'' +
                ", quota='" + quota + '\'' +
                ", bag_id=" + bag_id +
                ", is_ingredient=" + is_ingredient +
                ", is_must='" + is_must + '\'' +
                ", logo='" + logo + '\'' +
                ", shop_name='" + shop_name + '\'' +
                '}';
    }
}
