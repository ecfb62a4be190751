/*
 * Binds each ProductModel to a review row that shows the product name and one of two rating icons,
 * chosen by the pingjia field. The icon that is shown is also marked selected, so its
 * selected-state drawable applies.
 */
package com.dorlalio.takeaways.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorlalio.common.model.ProductModel
import com.dorlalio.takeaways.R

class EvaluationProductAdapter(data: MutableList<ProductModel>?):
    BaseQuickAdapter<ProductModel, BaseViewHolder>(R.layout.adapter_evacomm_item,data) {
    override fun convert(helper: BaseViewHolder, item: ProductModel) {
        helper.setText(R.id.tv_comment,item?.product_name)
        // Only the exact string "1" takes the good branch; null, "0" or any other value shows the
        // bad icon.
        if(item?.pingjia == "1"){
            helper.setVisible(R.id.iv_good,true)
            helper.getView<ImageView>(R.id.iv_good)?.apply {
                isSelected = true
            }
            helper.setGone(R.id.iv_bad,false)
        }else{
            helper.setVisible(R.id.iv_bad,true)
            helper.getView<ImageView>(R.id.iv_bad)?.apply {
                isSelected = true
            }
            helper.setGone(R.id.iv_good,false)
        }
    }

}
