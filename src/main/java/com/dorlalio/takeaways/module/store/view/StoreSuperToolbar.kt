/*
 * Store page toolbar that shows the store name, a favorite toggle, a share button and two search
 * entry points, and switches between two icon sets. The host must call setStorePresenter and
 * setData first: the favorite button does nothing while the presenter or store is null, and share
 * needs the presenter. Favorite results come back through the presenter callback and re-enter
 * setData, which keeps the toggle's selected state in step with the store the presenter returns.
 * The scroll-driven methods at the end cross-fade the title against the search bar.
 */
package com.dorlalio.takeaways.module.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.share.ShareBuriedPointBean
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.ViewStoreSuperToolbarBinding
import com.dorlalio.takeaways.module.share.ShareDialog
import com.dorlalio.takeaways.module.store.StoreContract
import com.dorlalio.takeaways.module.store.StorePresenter
import com.dorlalio.takeaways.module.store.helper.StoreHelper
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.visible

class StoreSuperToolbar : ConstraintLayout {
    private var storeSearchListener: ((View) -> Unit)? = null
    private var storeFavoriteListener: ((View) -> Unit)? = null
    /**
     * Set through setStorePresenter; the share and favorite handlers skip their work while it is
     * null.
     */
    var storePresenter: StorePresenter? = null
    var bind: ViewStoreSuperToolbarBinding
    /**
     * Last store passed to setData; it supplies the favorite request, the share item and the share
     * tracking id.
     */
    private var store: Store? = null
    /**
     * Built on the first share only, then reused for later shares.
     */
    private val shareDialog by lazy { ShareDialog(context) }
    /**
     * Announcement text folded into the share item; setAnnouncement turns null into an empty
     * string.
     */
    var shareContent: String? = ""

    constructor(context: Context) : super(context) {
        bind = ViewStoreSuperToolbarBinding.inflate(LayoutInflater.from(context), this)
        bind.storeToolbarShare.setOnClickListener { onShare() }
        bind.storeFavorite.setOnClickListener {
            // Logged-out users are sent to login instead; a logged-in tap before setData does
            // nothing.
            if (DorlaLioUtils.isHasLogin) {
                store?.let {
                    // The callback's store may be null; only a non-null result refreshes the
                    // toggle through setData.
                    storePresenter?.postStoreFavorite(it) { store ->
                        store?.let { setData(it) }
                    }
                }
            } else {
                DorlaLioUtils.openLoginPage(context)
            }
        }
        // The search icon and the search bar route to the same listener, so the host handles both
        // alike.
        bind.storeSearch.setOnClickListener { storeSearchListener?.invoke(it) }
        bind.superSearchView.setOnClickListener { storeSearchListener?.invoke(it) }

    }

    /**
     * Same wiring as the one-argument constructor; this is the one used when inflated from XML, so
     * any change to click handling must be made in both.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bind = ViewStoreSuperToolbarBinding.inflate(LayoutInflater.from(context), this)

        bind.storeToolbarShare.setOnClickListener { onShare() }
        bind.storeFavorite.setOnClickListener {
            if (DorlaLioUtils.isHasLogin) {
                store?.let {
                    storePresenter?.postStoreFavorite(it) { store ->
                        store?.let { setData(it) }
                    }
                }
            } else {
                DorlaLioUtils.openLoginPage(context)
            }
        }
        bind.storeSearch.setOnClickListener { storeSearchListener?.invoke(it) }
        bind.superSearchView.setOnClickListener { storeSearchListener?.invoke(it) }

    }

    private fun onShare() {
        // The share item is built only after the presenter delivers its content, combining it with
        // the current store and shareContent. The tracking bean records source 2 and the store id,
        // which is null if setData was never called.
        storePresenter?.getShareContent {
            val item = StoreHelper.buildShareItem(store, it, shareContent)
            shareDialog.setShareItemData(item)
            shareDialog.setShareBuriedPoint(ShareBuriedPointBean().apply {
                from = 2
                id = store?.store_id
            })
            shareDialog.show()
        }
    }

    fun setStorePresenter(p: StoreContract.Presenter?) {
        // The argument must be a non-null StorePresenter; any other value makes the cast throw.
        storePresenter = p as StorePresenter
    }

    fun setData(store: Store) {
        this.store = store
        // Only is_favorite equal to 1 selects the toggle; any other value shows it unselected.
        bind.storeFavorite.isSelected = store.is_favorite == 1
        bind.tvStoreName.text = store.name
    }

    fun setOnSearchClickListener(onItemClickListener: (View) -> Unit) {
        storeSearchListener = onItemClickListener
    }

    /*商铺公告*/
    fun setAnnouncement(announcement: String?) {
        shareContent = announcement ?: ""
    }

    fun setOnFavoriteListener(onItemClickListener: (View) -> Unit) {
        storeFavoriteListener = onItemClickListener
    }

    fun setOnBackListener(l: OnClickListener) {
        bind.finishLayout.setOnClickListener(l)
    }

    fun setToolbarStatus(haveWhite: Boolean = true, haveSearch: Boolean = true, haveTitle: Boolean = true) {
        bind.tvStoreName.apply {
            visible(haveTitle)
        }
        bind.storeSearch.apply {
            visible(haveSearch)
        }
        // haveWhite picks the white variant of every icon and is passed on to the search view, so
        // the four icons and the bar switch together.
        bind.storeSearch.setBackgroundResource(if (haveWhite) R.mipmap.super_menu_searcher_white else R.mipmap.super_menu_searcher)
        bind.storeFavorite.setBackgroundResource(if (haveWhite) R.drawable.super_selector_store_favorite_white else R.drawable.super_selector_store_favorite)
        bind.storeToolbarShare.setBackgroundResource(if (haveWhite) R.mipmap.super_menu_share_white else R.mipmap.super_menu_share)
        bind.ivBack.setBackgroundResource(if (haveWhite) R.mipmap.super_toolbar_back_white else R.mipmap.super_toolbar_back)
        bind.superSearchView.setStatue(haveWhite)
    }

    fun setSearchLayoutVisible(visible: Boolean) {
        // Alpha is reset along with visibility so a bar faded out by setSearchLayoutAlpha
        // reappears fully opaque; the title takes the opposite visibility.
        bind.superSearchView.alpha = if (visible) 1f else 0f
        bind.superSearchView.visible(visible)
        bind.tvStoreName.visible(!visible)
    }

    fun setSearchStoreNameVVisible(visible: Boolean) {
        bind.tvStoreName.visible(visible)
    }

    fun setSearchLayoutAlpha(alpha: Float = 0F) {
        LogUtils.d(alpha)
        // The bar is made visible even at alpha 0, so the clickability below, not visibility,
        // keeps taps on a faint bar from opening search.
        bind.superSearchView.visible(true)
        bind.superSearchView.alpha = alpha
        // Cross-fade: alpha 0.6 gives the bar 0.6 and the title 0.4.
        bind.tvStoreName.alpha = 1 - alpha
        // Taps count only once the bar is more than a quarter opaque; at 0.2 it is drawn but
        // ignores clicks.
        val searchClickable = alpha > 0.25f
        bind.superSearchView.isFocusable = searchClickable
        bind.superSearchView.isClickable = searchClickable
    }
}
