/*
 * Bottom sheet for one Goods that shows its image, price, discount labels and in-cart count, with
 * plus and minus buttons that change the stored cart through SaveCommodityUtils. bag_id decides
 * which counts and which cart calls are used. bag_id 0 works across the shop's carts, and any
 * other value targets that one cart. After each successful add or remove, sendEvent re-reads the
 * count and posts refresh messages on EventBus. initData runs from show(), after super.show() has
 * created the content view, so views and click listeners are set up again on every show.
 */
package com.dorlalio.takeaways.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.common.utils.ELog
import com.dorlalio.common.utils.ImageLoaderUtils
import com.dorlalio.common.utils.NumberFormatUtils
import com.dorlalio.common.utils.SaveCommodityUtils
import com.dorlalio.common.utils.ToastUtil
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.InStoreSearchActivity
import com.dorlalio.takeaways.model.Goods
import com.dorlalio.takeaways.model.MessageEvent
import com.dorlalio.takeaways.utils.visible
import org.greenrobot.eventbus.EventBus

/**
 * 悬浮窗，+，-,
 */
class NormalEnDialog(context: Context, var shopDetail: Goods,var bag_id:Int) :
    Dialog(context, R.style.Dialog) {
    // bag_id：0 默认单个商品跟多个购物车的加减，其他值为单个购物车的加减
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_normal_en)
        val window = window
        val lp = window!!.attributes
        // Full screen width and bottom gravity give the bottom-sheet placement; this only takes
        // effect once the content view has been set.
        lp.width = Utils.getScreenW(context)
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
    }

    private fun initData() {
        val ivShopLogo = findViewById<ImageView>(R.id.ivShopLogo)



        // Requests the product photo at a 750 by 750 size.
        var path =
            ImageLoaderUtils.imageUriTransform(shopDetail.productsEntity.photo,750,750)
        LogUtils.d("商品的图片" + path)

        Utils.LoadStrPicture(context, path, ivShopLogo)

        //商品名字
        val tvProductName = findViewById<TextView>(R.id.tvProductName)
        tvProductName.text = shopDetail.title

        //价格
        val tvPrice = findViewById<TextView>(R.id.tvPrice)

        val tvOldPrice = findViewById<TextView>(R.id.tvOldPrice)

        tvPrice.text = NumberFormatUtils.getInstance()
            .format(Utils.parseDouble(shopDetail.productsEntity.price))
        //解析详情
        val detailsLayout = findViewById<View>(R.id.detailsLayout)

        val tvShopDesc = findViewById<TextView>(R.id.tv_comm_intro)
        tvShopDesc.text = shopDetail.productsEntity.intro
        val tvDisclabel = findViewById<TextView>(R.id.tvDisclabel)

        val llDisclabel = findViewById<LinearLayout>(R.id.llDisclabel)

        val tvXiangou = findViewById<TextView>(R.id.tvXiangou)

        // The discount row and old price are made visible only when is_discount is exactly "1".
        // There is no else branch, so otherwise they keep whatever visibility they already have.
        if ("1" == shopDetail.productsEntity.is_discount) {
            llDisclabel.visibility = View.VISIBLE
            tvDisclabel.text = shopDetail.productsEntity.disclabel
            tvXiangou.text = shopDetail.productsEntity.quotalabel
            tvOldPrice.visibility = View.VISIBLE
            // Assigning flags replaces the whole paint flag set with strike-through only.
            tvOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tvOldPrice.text = NumberFormatUtils.getInstance().format(Utils.parseDouble(shopDetail.productsEntity.oldprice))

        }

        val optionsLayout = findViewById<View>(R.id.optionsLayout)
        // The options area depends on productsEntity.sale_sku, while the plus button's stock check
        // reads shopDetail.sale_sku.
        if (shopDetail.productsEntity.sale_sku <= 0) {
            visible(optionsLayout, false)

        } else {
            visible(optionsLayout, true)
        }



        setProductCount()


        //商品的减号
        val ivReduce = findViewById<ImageView>(R.id.ivReduce)
        ivReduce.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // With bag_id 0, the number of carts for the shop decides the call. One cart uses
                // removeCommodity, more than one uses removeCommodity2 with the cart count, and
                // zero carts does nothing.
                if (bag_id==0){
                val bagNum = SaveCommodityUtils.getBagCounts(shopDetail.shop_id)
                //单购物车
                if (bagNum == 1) {
                        if (SaveCommodityUtils.removeCommodity(shopDetail, shopDetail.name)) {
                        //更新当前数量,发射消息
                        sendEvent()
                    } else {
                        LogUtils.d("删除商品失败", shopDetail)
                    }
                } else if (bagNum > 1) {
                    //多购物车
                    val removeSuccess = SaveCommodityUtils.removeCommodity2(shopDetail, shopDetail.name, bagNum)
                    if (removeSuccess) {
                        sendEvent()
                    }
                }
            }else {
                    //当前购物车的减机操作
                    val removed = SaveCommodityUtils.removeCommodity2(shopDetail, shopDetail.name, bag_id)
                    if (removed){
                        sendEvent()
                    }
            }

            }
        })


        //商品的加号
        val ivAdd = findViewById<ImageView>(R.id.ivAdd)
        ivAdd.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                    
                     // Stock is checked against the count after this add, e.g. sale_sku 3 with 3
                     // in the cart warns. The warning also stops the add below, which then
                     // does not run.
                     if (shopDetail.sale_sku < SaveCommodityUtils.getGoodsNum(shopDetail.shop_id,shopDetail.product_id)+1){
                         //商品名字不为空
                         if (!TextUtils.isEmpty(shopDetail.name)){
                             ToastUtil.show(shopDetail.name +context.getString(R.string.库存不足) )
                         } else {
                        //这里是提示，库存到了最大量的用户界限
                        ToastUtil.show(context.getString(R.string.库存不足))
                    }
                         ELog.i("tvAdd1")
                         return
                     }
                    // bag_id 0 passes 1 as the last argument to addCommodity2, and bag_id 1 or
                    // more passes the cart id. A negative bag_id adds nothing, although minus
                    // still acts on it. The stock check above uses the same getGoodsNum count
                    // whatever bag_id is.
                    if (bag_id==0){
                    //加入购物车

                    val addCommodity2 =
                        SaveCommodityUtils.addCommodity2(shopDetail, "", shopDetail.name, 1)
                    if (addCommodity2) {
                        sendEvent()

                    }
                }else if (bag_id>=1){
                        //当前购物车的加操作
                        val addCommodity2 = SaveCommodityUtils.addCommodity2(shopDetail, "", shopDetail.name, bag_id)
                        if (addCommodity2){
                            sendEvent()
                        }
                    }

            }
        })

        //关闭悬浮窗
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })

    }

    /**
     * Reads the count with productId, while the stock check uses product_id. With bag_id 0 the
     * count is the shop-wide total, otherwise it is the count in that one cart.
     */
    private fun setProductCount() {
        var goodsNum = 0
        val commodityNum = findViewById<ImageView>(R.id.ivCommodityNum)
        if (bag_id==0){
         goodsNum = SaveCommodityUtils.getTotalGoodNum(
            shopDetail.shop_id, shopDetail.productId)
            //更新当前商品的数量
            findViewById<TextView>(R.id.tvNum).text = "$goodsNum"
        }else{
            //单个购物车的加减
             goodsNum = SaveCommodityUtils.getTotalGoodNumSingleBag(shopDetail.shop_id, shopDetail
                .productId, bag_id)
            //更新当前商品的数量
            findViewById<TextView>(R.id.tvNum).text = "$goodsNum"
        }
        // The badge icon switches to the selected image as soon as at least one unit is in the
        // cart.
        if (goodsNum > 0) {
            commodityNum.setImageResource(R.mipmap.icon_add_en_select)
        } else {
            commodityNum.setImageResource(R.mipmap.icon_add_en_default)
        }
    }

    /**
     * Updates this dialog's own count first, then notifies listeners. bag_id is attached to both
     * messages only when it is nonzero, so that listeners can tell a single-cart change from a
     * shop-wide one.
     */
    private fun sendEvent() {
        //刷新购物车
        setProductCount()
        if (bag_id==0){
        EventBus.getDefault().post(MessageEvent("REFRESH_COMMODITY"))
    }else{
            EventBus.getDefault().post(MessageEvent("REFRESH_COMMODITY",bag_id))
        }
        //刷新列表的个数
        if(bag_id==0){
        EventBus.getDefault().post(
            MessageEvent(
                InStoreSearchActivity.REFRESH_GOODS
            )
        )
    }else{
            EventBus.getDefault().post(
                MessageEvent(
                    InStoreSearchActivity.REFRESH_GOODS,bag_id
                )
            )
        }
    }

    override fun show() {
        super.show()
        // Filled after super.show(), since the views are only created when the dialog is first
        // shown.
        initData()
    }
}
