/*
 * Binds each Ingredient to a row showing its name, its price prefixed with "+" and its count as
 * "x" plus the number. It also registers llAdd and llIngredientDelete for child clicks.
 */
package com.dorlalio.takeaways.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlalio.common.utils.NumberFormatUtils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.db.Ingredient;

public class IngredientAdapter extends BaseQuickAdapter<Ingredient, BaseViewHolder> {

    public IngredientAdapter() {
        super(R.layout.recycler_ingredients_dialog);
        addChildClickViewIds(R.id.llAdd,R.id.llIngredientDelete);
    }


    @Override
    protected void convert(BaseViewHolder helper, Ingredient item) {
        helper.setText(R.id.tvIngredientsName, item.getTitle()).setText(R.id.tvIngredientsPrice, "+" + NumberFormatUtils.getPercentNum(item.getPrice(), 2))
                .setText(R.id.tvIngredientsNum, "x" + item.getCount());
        // At count 0 the count label is hidden and the delete icon shows the unselected image. Any
        // other count, for example 2, shows "x2" and the selected image.
        helper.setVisible(R.id.tvIngredientsNum, item.getCount()!=0);
        helper.setBackgroundResource(R.id.ivIngredientsDelete,item.getCount()==0?R.mipmap.ingredient_unselect:R.mipmap.ingredient_select);
    }

}
