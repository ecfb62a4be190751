/*
 * Shows progress toward a store's collected-order promotion. setData hides the view unless the
 * amount is positive, writes a title holding the formatted amount, and draws stars, bright for
 * collected slots and grey for the rest. The field from, set through setViewFrom, picks between
 * two layouts. The store-detail layout adds a tappable rule icon after the title, a count text and
 * wider spacing; the order-list layout has none of these. Set from before setData; store is read
 * only when the rule icon is tapped.
 */
package com.dorlalio.takeaways.module.store.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.PromotionBase
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.ViewStoreCollectionOrderBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaways.utils.CenterAlignImageSpan
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.getCurrentCurrencyCode
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class StoreCollectionOrderView : LinearLayout {
    var bind: ViewStoreCollectionOrderBinding
    /**
     * Read at tap time; if null, the rule page opens with id 0 and an empty name.
     */
    var store: Store? = null

    constructor(context: Context?) : super(context) {
        View.inflate(context, R.layout.view_store_collection_order, this)
        bind = ViewStoreCollectionOrderBinding.bind(rootView)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_store_collection_order, this)
        bind = ViewStoreCollectionOrderBinding.bind(rootView)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.view_store_collection_order, this)
        bind = ViewStoreCollectionOrderBinding.bind(rootView)
    }

    /**
     * Must run after getTitle has set the title text, because it copies that text and appends a
     * space that the icon then replaces.
     */
    private fun initTitle() {
        val titleText = "${bind.title.text} "
        val spanString = SpannableString(titleText)
        val span = CenterAlignImageSpan(
            context, R.mipmap.icon_collection_query,
            2
        )
        spanString.setSpan(
            span,
            spanString.length - 1,
            spanString.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        val clickSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(
                    widget.context, BusinessHelper.getOrderCollectionRule(
                        store?.store_id ?: 0, store?.name ?: ""
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // 去掉下划线
            }
        }
        // The click span covers the last title character plus the icon, giving a slightly larger
        // tap target than the icon alone.
        spanString.setSpan(
            clickSpan,
            spanString.length - 2,
            spanString.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        bind.title.movementMethod = LinkMovementMethod.getInstance()
        bind.title.text = spanString
    }

    var from: Int = 0

    fun setData(data: PromotionBase?) {
        if (data == null) {
            return
        }
        // The view is hidden when amount is zero or less, but its content is still rebuilt.
        visible(this, data.amount > 0)
        // Stars are cleared first so repeated calls do not stack rows.
        bind.starLayout.removeAllViews()
        getTitle(data)
        if (from == store_detatil) {
            initTitle()
            // One star per required order, bright for indexes below collected_num. For example,
            // least_quantity 5 and collected_num 2 give two bright then three grey stars; a null
            // least_quantity gives none.
            for (i in 0 until (data.least_quantity ?: 0)) {
                bind.starLayout.addView(createStar(i < data.collected_num))
            }
            visible(bind.collectionNum, true)
            bind.collectionNum.text = toResString(
                R.string.title_collection_num,
                "${data.collected_num}/${data.least_quantity}"
            )
        } else {
            //有凑单券，满减券，决定是否显示
            if (data.collected_num != 0) {
                // In the list layout the star count follows full_num, and the row is shown only
                // once at least one order is collected.
                for (i in 0 until (data.full_num ?: 0)) {
                    bind.starLayout.addView(createStar(i < data.collected_num))
                }
                visible(bind.starLayout, true)
            } else {
                visible(bind.starLayout, false)
            }
        }
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // Right margin is 8dp in the store-detail layout and 4dp otherwise; these params replace
        // whatever the layout file set.
        layoutParams.setMargins(
            0,
            0, dp(
                if (from == store_detatil) {
                    8f
                } else {
                    4f
                }
            ), 0
        )
        bind.starLayout.layoutParams = layoutParams
    }

    fun setViewFrom(from: Int = store_detatil) {
        this.from = from
    }

    private fun getTitle(data: PromotionBase) {
        val am =
            data.amount.formatRateValue(data.currency_code)
                .addCurrencySymbol(this.getCurrentCurrencyCode(), true)
        // Orders still missing, e.g. least_quantity 5 and collected_num 2 give 3; only the
        // store-detail text with some progress uses it.
        val lastNum = (data.least_quantity ?: 0) - data.collected_num
        if (from == store_detatil) {
            if (data.collected_num == 0) {
                toResString(R.string.collection_order_num, am)
            } else {
                toResString(R.string.collection_order_num_1, "$lastNum", am)
            }.apply {
                bind.title.text = this
            }
        } else {
            // A positive coupon_id selects a different list string; both take full_num and the
            // amount.
            val string = if (data.coupon_id > 0) {
                toResString(R.string.collection_order_list_1, "${data.full_num}", am)
            } else {
                toResString(R.string.collection_order_list, "${data.full_num}", am)
            }
            val styleText = SpannableString(string)
            // Colours the first place the formatted amount appears in the final string with the
            // theme colour.
            val amountIndex = string.indexOf(am)
            styleText.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.themeColor
                    )
                ),
                amountIndex,
                amountIndex + am.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            bind.title.text = styleText
        }
    }

    private fun createStar(haveBright: Boolean = false): View {
        val starView = ImageView(context)
        starView.setBackgroundResource(
            if (haveBright) {
                R.mipmap.rating_star_collection
            } else {
                R.mipmap.rating_star_gray_collection
            }
        )
        val layoutParams =
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        // Stars get a 2dp start gap only in the store-detail layout; list stars sit flush.
        layoutParams.setMarginStart(
            if (from == store_detatil) {
                dp(2f)
            } else {
                0
            }
        )
        starView.layoutParams = layoutParams

        return starView
    }

    companion object {
        /**
         * Values for from; setViewFrom defaults to store_detatil, which matches from's initial 0.
         */
        val store_detatil = 0
        val order_list = 1
    }
}
