/*
 * Holds one product row for the in-store search, which ProductDao maps to table PRODUCT column by
 * column; the id stays null until the row is first inserted.
 */
package com.dorlalio.takeaways.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A store's product kept for the in-store search: its title, store and the product as JSON.
 */
@Entity
public class Product {
    @Id
    private Long id;
    private String title;
    private String shopId;
    /**
     * The whole product as JSON text; ProductDao stores it and reads it back as a plain TEXT
     * column.
     */
    private String goodInfo;

    public Product() {
    }

    public Product(Long id, String title, String shopId, String goodInfo) {
        this.id = id;
        this.title = title;
        this.shopId = shopId;
        this.goodInfo = goodInfo;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getShopId() { return shopId; }
    public void setShopId(String shopId) { this.shopId = shopId; }
    public String getGoodInfo() { return goodInfo; }
    public void setGoodInfo(String goodInfo) { this.goodInfo = goodInfo; }

    @Override
    public String toString() {
        // Leaves goodInfo out, so a logged row shows only its key, title and store.
        return "Product{id=" + id + ", title='" + title + "', shopId='" + shopId + "'}";
    }
}
