/*
 * Binds one Store into a card: its image, logo, closed overlay, cart badge, one tag, info and
 * ranking sub-views, up to two promotion labels, a divider, hot products, an activity layout and
 * an out-of-range marker. Two inputs decide what shows: the `from` code, which StoreHelper reads
 * in most checks, and isZh(). In the Chinese locale the card uses the logo as its main image and
 * skips the ranking view, promotion labels and divider. Set `from` before calling refresh. Several
 * parts are hidden first and then shown again if they apply, so a reused card does not keep the
 * last store's tag, labels or hot products.
 */
package com.dorlalio.takeaways.module.takeaway.view.store

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.ViewStoreItemBinding
import com.dorlalio.takeaways.module.store.helper.StoreHelper
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.formatNum
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.visible

class StoreItemView : ConstraintLayout, ViewTreeObserver.OnScrollChangedListener {

    private val viewBinding: ViewStoreItemBinding
    /**
     * Null until refresh gets a non-null store, and only refresh sets it; StoreRecyclerView reads
     * it to record which stores are visible.
     */
    var store: Store? = null
        private set
    /**
     * Source code passed on to the StoreHelper checks and to sub-views; refresh also compares it
     * directly to 2 for the out-of-range marker.
     */
    var from = 1

    /**
     * Each constructor inflates the binding with this view as parent and sets the default rounded
     * white background, which refresh may replace.
     */
    constructor(context: Context) : super(context) {
        viewBinding = ViewStoreItemBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_8_white)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = ViewStoreItemBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_8_white)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewBinding = ViewStoreItemBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_8_white)
    }

    /**
     * A null store returns after the background step and leaves the earlier content in place;
     * position is only passed on to the sub-views.
     */
    fun refresh(store: Store?, position: Int) {
        // This runs before the null check, so the half-bottom background is applied even when
        // store is null.
        if (StoreHelper.isFromStoreList(from)) {
            setBackgroundResource(R.drawable.bg_8_white_half_bottom)
        }
        store ?: return
        this.store = store

        // Chinese locale loads the 200x200 logo as the main image; any other locale loads the
        // 768x360 main picture, with the size suffix added by formatCDN.
        val isZh = isZh()
        val imageUrl = if (isZh) {
            formatCDN(store.logo, "!200x200.jpg")
        } else {
            formatCDN(store.images_main, "!768x360.jpg")
        }
        viewBinding.shopItemImg.load(imageUrl)

        // Nullable binding fields such as this one are views missing from some layout variants, so
        // each use is guarded with ?.
        viewBinding.shopItemLogo?.apply {
            visibility = if (StoreHelper.isShowStoreLogo(from)) View.VISIBLE else View.GONE
            load(formatCDN(store.logo, "!200x200.jpg"))
        }

        // The closed overlay shows whenever the store is not in business.
        viewBinding.shopItemClosedStatus.visibility =
            if (store.isBusiness) View.GONE else View.VISIBLE
        refreshCartNum(store, position)

        // New/Brand/Selective
        viewBinding.shopItemTagLayout.visibility = View.GONE
        // Ranking cards never show a tag; otherwise only the first true flag counts, so a store
        // that is both new and brand shows only the new tag.
        if (!StoreHelper.isFromRanking(from)) {
            when {
                store.isNew -> {
                    viewBinding.shopItemTagLayout.visibility = View.VISIBLE
                    viewBinding.shopItemTag.setBackgroundResource(R.drawable.shop_item_new_bg)
                    viewBinding.shopItemTagTriangle?.setBackgroundResource(R.mipmap.store_tag_triangle_new)
                    viewBinding.shopItemTag.setText(R.string.store_new)
                }
                store.isBrand -> {
                    viewBinding.shopItemTagLayout.visibility = View.VISIBLE
                    viewBinding.shopItemTag.setBackgroundResource(R.drawable.shop_item_brand_bg)
                    viewBinding.shopItemTagTriangle?.setBackgroundResource(R.mipmap.store_tag_triangle_brand)
                    viewBinding.shopItemTag.setText(R.string.store_brand)
                }
                store.isSelective -> {
                    viewBinding.shopItemTagLayout.visibility = View.VISIBLE
                    viewBinding.shopItemTag.setBackgroundResource(R.drawable.shop_item_selective_bg)
                    viewBinding.shopItemTagTriangle?.setBackgroundResource(R.mipmap.store_tag_triangle_selective)
                    viewBinding.shopItemTag.setText(R.string.store_selective)
                }
            }
        }

        viewBinding.shopItemInfo.refresh(store, position, from)
        if (!isZh) {
            // Only set for non-Chinese locales; in Chinese this view keeps whatever visibility it
            // had.
            viewBinding.shopItemRanking?.run {
                if (StoreHelper.isFromRanking(from)) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    refresh(store, position)
                }
            }
        }

        val hasHotActive = store.isHasPromotions
        // Both labels are hidden first, so each one shows only when its promotion has a non-empty
        // tag.
        viewBinding.shopItemHotActive1?.visibility = View.GONE
        viewBinding.shopItemHotActive2?.visibility = View.GONE
        if (!isZh && hasHotActive) {
            val promotionsForItemTag = store.promotionsForItemTag
            // At most the first two promotions are shown; with three promotions, entries 0 and 1
            // get labels and entry 2 is not shown.
            if (promotionsForItemTag.isNotEmpty()) {
                viewBinding.shopItemHotActive1?.run {
                    val promotionTag = promotionsForItemTag[0].getPromotionTag()
                    if (!promotionTag.isNullOrEmpty()) {
                        visibility = View.VISIBLE
                        text = promotionTag
                    }
                }
            }

            if (promotionsForItemTag.size >= 2) {
                viewBinding.shopItemHotActive2?.run {
                    val promotionTag = promotionsForItemTag[1].getPromotionTag()
                    if (!promotionTag.isNullOrEmpty()) {
                        visibility = View.VISIBLE
                        text = promotionTag
                    }
                }
            }

        }
        val hasActiveGoods = store.isHasActiveGoods
        // The divider follows the two store flags, not whether a label was actually shown.
        viewBinding.shopItemLine.visibility = if (isZh) {
            View.GONE
        } else {
            if (hasHotActive || hasActiveGoods) View.VISIBLE else View.GONE
        }

        // hot product list
        val products = store.products
        viewBinding.shopItemActiveGoods.visibility = View.GONE
        // Any old touch listener is cleared before the hot-product list is shown or left hidden.
        viewBinding.shopItemActiveGoods.setOnTouchListener(null)
        if (StoreHelper.isShowHotProduct(from)) {
            viewBinding.shopItemActiveGoods.visibility = View.VISIBLE
            viewBinding.shopItemActiveGoods.refresh(
                store, from, products
            )
        }

        viewBinding.shopItemActiveLayout?.refresh(store, position)

        // The marker shows only when from is 2, the store has an out-of-range part and it is in
        // business.
        viewBinding.shopOutRangeItem?.visible(from == 2 && store.haveOutRange() && store.isBusiness)
    }

    /**
     * A null store counts as 0, and a count of 0 or less hides the badge. The formatted text is
     * still set either way.
     */
    fun refreshCartNum(store: Store?, position: Int) {
        val cartNum = store?.cart_product_num ?: 0
        viewBinding.shopItemCartNum?.run {
            visibility = if (cartNum <= 0) View.GONE else View.VISIBLE
            text = formatNum(cartNum)
        }
    }

    /**
     * Updates only the price parts (the info view and the hot-product currency) without rebinding
     * the whole card; a null store does nothing.
     */
    fun refreshPriceRelevant(store: Store?, position: Int) {
        store ?: return
        viewBinding.shopItemInfo.refreshPriceRelevant(store)
        viewBinding.shopItemActiveGoods.notifyCurrencyChange()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    override fun onScrollChanged() {
    }

    /**
     * Returns true unless some part of the view is on screen and its visible rect is at least its
     * measured size; e.g. measured 300x200 with a visible rect of 300x120 gives true.
     */
    private fun isCover(): Boolean {
        // 计算view的可见面积
        val result = Rect()
        val globalVisibleRect = getGlobalVisibleRect(result)
        // 保证控件完全显示 如果高度不够，可见高度已经等于应该显示的高度，会出现恒等式
        return !(globalVisibleRect && result.width() >= measuredWidth && result.height() >= measuredHeight)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun attachViewToParent(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.attachViewToParent(child, index, params)
    }

    override fun detachViewFromParent(child: View?) {
        super.detachViewFromParent(child)
    }

    override fun detachViewFromParent(index: Int) {
        super.detachViewFromParent(index)
    }

    override fun detachViewsFromParent(start: Int, count: Int) {
        super.detachViewsFromParent(start, count)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
    }


}
