/*
 * Shows a shop's red packet (hongbao) dialog built around one item: the item with the largest
 * positive amount. The caller stores the data with initData, then calls show(). show() calls
 * super.show() and then fillData, which either fills the views or dismisses the dialog. If
 * initData was never called, or no item has a positive amount, fillData dismisses the dialog right
 * after it appears.
 */
package com.dorlalio.takeaways.dialog

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.dorlalio.common.model.ShopHongBao
import com.dorlalio.common.utils.NumberFormatUtils
import com.dorlalio.common.utils.ScreenUtils
import com.dorlalio.common.utils.Utils
import com.dorlalio.library.base.BaseDialog
import com.dorlalio.takeaways.R

/**
 * 红包新样式弹窗
 */
class HongBaoDialog2(context: Context) : BaseDialog(context) {
    private var shopHongBao : ShopHongBao? = null

    /**
     * The dialog fills the screen height and 93% of the screen width, so on a 1080 px wide screen
     * it is 1004 px wide.
     */
    override fun initHeight() = WindowManager.LayoutParams.MATCH_PARENT

    override fun initWidth() = (ScreenUtils.getScreenWidth() * 0.93f).toInt()

    override fun initContentView(): View {
        return View.inflate(context, R.layout.dialog_hongbao_layout2,null)

    }

    override fun needTransparentBackground(): Boolean {
        return true
    }

    override fun show() {
        super.show()
        // Runs after super.show(), so the views are ready to be filled, and a dismiss in fillData
        // closes a dialog that has already been shown.
        fillData()
    }


    override fun initLogic() {
        super.initLogic()
        findViewById<ImageView>(R.id.hongbao2Close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.hongbao2Use).setOnClickListener {
            dismiss()
        }
    }

    fun initData(shopHongBao: ShopHongBao?) {
        this.shopHongBao = shopHongBao
    }

    private fun fillData() {
        val shopHongBao = findShowItem()
        if (shopHongBao != null) {
            updateUI(shopHongBao)
        } else {
            dismiss()
        }

    }

    // 取金额最大且大于0的红包，没有则返回null
    private fun findShowItem(): ShopHongBao.ItemsEntity? {
        // The comparison is strict, so a tie keeps the first item: amounts "5", "12", "12" pick
        // index 1. Starting at 0.0 skips amounts of zero or below.
        var maxAmount = 0.0
        var index = -1
        shopHongBao?.items?.forEachIndexed { i, entity ->
            val value = Utils.parseDouble(entity.amount)
            if (value > maxAmount) {
                index = i
                maxAmount = value
            }
        }

        return if (index == -1) {
            null
        } else {
            // The index comes from the same list scanned above, so it is in range for that list.
            shopHongBao?.items?.get(index)
        }
    }

    private fun updateUI(item: ShopHongBao.ItemsEntity) {
        //标题
        findViewById<TextView>(R.id.hongbao2Title).text = shopHongBao?.title

        // 副标题
        findViewById<TextView>(R.id.hongbao2Intro).text = shopHongBao?.intro

        val price = findViewById<TextView>(R.id.hongbao2ItemPrice)
        // The first $ is a literal character, so an amount "12" shows as "$12". The raw amount
        // string is shown without number formatting.
        price.text = "$${item.amount}"

        // 小标题
        val itemDesc = findViewById<TextView>(R.id.hongbao2ItemDesc)
        itemDesc.text = item.title

        val toatl = findViewById<TextView>(R.id.hongbao2ItemTotal)
        toatl.text = String.format(
            context.getString(R.string.满可用),
            NumberFormatUtils.getInstance().format(item.min_amount.toDouble())
        )
        val date = findViewById<TextView>(R.id.hongbao2ItemValidTime)
        date.text = context.getString(R.string.有效期至,
            Utils.convertDate(item.dateline,"yyyy-MM-dd"))
        findViewById<TextView>(R.id.hongbao2Intro2).apply {
            // Counts every item in the list, not only the one shown.
            text = context.getString(R.string.hongbao_total, shopHongBao?.items?.size ?: 0)
        }
    }
}
