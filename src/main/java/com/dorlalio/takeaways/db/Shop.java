/*
 * A store row of the local database: an auto-assigned id plus the store's own id and name as text.
 */
package com.dorlalio.takeaways.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A store that has goods in the local cart (one row per store).
 */
@Entity
public class Shop {
    @Id
    private Long id;
    /**
     * shop_id and shop_name are public and also have accessors, so writes through either path
     * change the same field.
     */
    public String shop_id;
    public String shop_name;

    public Shop() {
    }

    public Shop(Long id, String shop_id, String shop_name) {
        this.id = id;
        this.shop_id = shop_id;
        this.shop_name = shop_name;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getShop_id() { return shop_id; }
    public void setShop_id(String shop_id) { this.shop_id = shop_id; }
    public String getShop_name() { return shop_name; }
    public void setShop_name(String shop_name) { this.shop_name = shop_name; }
}
