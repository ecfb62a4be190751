/*
 * Binds each Ingredient to a row with its name, a price prefixed with "+" and the count as a plain
 * number. It also registers ivIngredientsDelete and llAdd for child clicks.
 */
package com.dorlalio.takeaways.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlalio.common.utils.NumberFormatUtils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.db.Ingredient;

public class IngredientENAdapter extends BaseQuickAdapter<Ingredient, BaseViewHolder> {

    public IngredientENAdapter() {
        super(R.layout.recycler_ingredients_en_dialog);
        addChildClickViewIds(R.id.ivIngredientsDelete,R.id.llAdd);
    }


    @Override
    protected void convert(BaseViewHolder helper, Ingredient item) {
        helper.setText(R.id.tvIngredientsName, item.getTitle()).setText(R.id.tvIngredientsPrice, "+" + NumberFormatUtils.getPercentNum(item.getPrice(), 2))
                .setText(R.id.tvIngredientsNum, item.getCount()+"");
        // A count of 0 hides both the count and the delete icon and clears the selected state of
        // llAdd. Any other count shows both and marks llAdd selected, so its selector drawable can
        // change.
        helper.setVisible(R.id.tvIngredientsNum, item.getCount()!=0);
        helper.setVisible(R.id.ivIngredientsDelete, item.getCount()!=0);
         helper.getView(R.id.llAdd).setSelected(item.getCount()!=0);
    }

}
