package com.dorlalio.takeaways.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * 配料：a product's extra (ingredient_id, title, unit price as text, chosen count). The cart keeps
 * a commodity's ingredients as JSON through IngredientConverter; the fields are named as in that JSON.
 */
@Entity
public class Ingredient implements Serializable {
    /**
     * Row key; null until the DAO inserts the row and writes the new id back.
     */
    @Id
    private Long id;
    /**
     * Public fields named like the JSON keys; renaming them changes the JSON the cart stores.
     */
    public String ingredient_id;
    public String title;
    /**
     * Kept as text; parse it before adding up prices.
     */
    public String price;
    /**
     * Backed by a NOT NULL column, so it is 0 rather than null when unset.
     */
    public int count;
    /** 0: only one of this ingredient can be taken. */
    public int is_multiple;

    /**
     * Leaves count and is_multiple at 0 and the other fields null.
     */
    public Ingredient() {
    }

    public Ingredient(Long id, String ingredient_id, String title, String price, int count, int is_multiple) {
        this.id = id;
        this.ingredient_id = ingredient_id;
        this.title = title;
        this.price = price;
        this.count = count;
        this.is_multiple = is_multiple;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getIngredient_id() { return ingredient_id; }
    public void setIngredient_id(String ingredient_id) { this.ingredient_id = ingredient_id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getIs_multiple() { return is_multiple; }
    public void setIs_multiple(int is_multiple) { this.is_multiple = is_multiple; }
}
