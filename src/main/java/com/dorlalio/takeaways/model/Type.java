/*
 * Binds a ShopDetail.ItemsEntity to an integer typeId, both assigned in the constructor and
 * writable afterwards.
 */
package com.dorlalio.takeaways.model;

import com.dorlalio.common.model.ShopDetail;

public class Type {

    public ShopDetail.ItemsEntity itemsEntity;
    public int typeId;

    public Type(ShopDetail.ItemsEntity itemsEntity, int typeId) {
        this.itemsEntity = itemsEntity;
        this.typeId = typeId;
    }

}
