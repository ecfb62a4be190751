/*
 * Round-trips cart rows through greenDAO's CommodityDao in the Robolectric-run app. Two rows for
 * the same product are written, one with a list of extras and one with none. The session cache is
 * then cleared, and each row is read back by its ingredientId to check the extras and their summed
 * price.
 */
package com.dorlalio.takeaways.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorlalio.takeaways.MyApplication;
import com.dorlalio.takeaways.db.Commodity;
import com.dorlalio.takeaways.db.Ingredient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The older cart table (greenDAO): rows keep their extras as JSON and are found by ingredient id. */
@RunWith(RobolectricTestRunner.class)
public class CartTableTest {

    /**
     * Builds a row of store 101 with count 1 and price 10; only the product, the ingredient key
     * and the extras vary.
     */
    private static Commodity row(String productId, String ingredientId, List<Ingredient> extras) {
        Commodity c = new Commodity();
        c.shop_id = "101";
        c.product_id = productId;
        c.price = "10";
        c.count = 1;
        c.ingredientId = ingredientId;
        c.ingredientList = extras;
        return c;
    }

    @Test
    public void rowsComeBackWithTheirExtrasAndAreFoundByIngredientId() {
        CommodityDao dao = MyApplication.mCommodityDao;
        List<Ingredient> extras = Arrays.asList(
                new Ingredient(null, "3", "cheese", "2.5", 2, 1),
                new Ingredient(null, "5", "egg", "1", 3, 0));
        dao.insert(row("p1", "3&2|5&1|", extras));
        dao.insert(row("p1", "", new ArrayList<>()));
        // Clearing the DaoSession empties greenDAO's identity scope, so the queries below build
        // fresh entities from the stored columns instead of handing back the inserted objects.
        MyApplication.getApp().getDaoSession().clear();

        List<Commodity> withExtras = dao.queryBuilder()
                .where(CommodityDao.Properties.IngredientId.eq("3&2|5&1|")).list();
        assertEquals(1, withExtras.size());
        Commodity read = withExtras.get(0);
        assertEquals("cheese", read.ingredientList.get(0).getTitle());
        assertEquals(3, read.ingredientList.get(1).getCount());
        // 8.0 matches each extra's price times its count, summed: 2.5 × 2 + 1 × 3.
        assertEquals(8.0, read.countIngredientPrice(), 1e-9);

        // An empty list is written as "" and read back as no list at all.
        Commodity plain = dao.queryBuilder().where(CommodityDao.Properties.IngredientId.eq("")).unique();
        assertNull(plain.ingredientList);
        assertEquals(0.0, plain.countIngredientPrice(), 1e-9);
    }
}
