/*
 * Horizontal store toolbar with multi-bag, share, search and favorite buttons. Search and favorite
 * taps go to lambdas supplied by the caller, and the multi-bag button opens MultiBagActivity.
 * Share asks the presenter for content, merges it with the store and the announcement text, then
 * shows a lazily created ShareDialog. Callers must set the presenter and call setData before share
 * taps do anything useful.
 */
package com.dorlalio.takeaways.module.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dorlalio.takeaways.bean.share.ShareBuriedPointBean
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.ViewStoreRightToolbarBinding
import com.dorlalio.takeaways.module.bag.MultiBagActivity
import com.dorlalio.takeaways.module.share.ShareDialog
import com.dorlalio.takeaways.module.store.StoreContract
import com.dorlalio.takeaways.module.store.StorePresenter
import com.dorlalio.takeaways.module.store.helper.StoreHelper

class StoreRightToolbar : LinearLayout {

    /**
     * Built on the first share, not when the toolbar is inflated.
     */
    private val shareDialog: ShareDialog by lazy { ShareDialog(context) }
    private var storeSearchListener: ((View) -> Unit)? = null
    private var storeFavoriteListener: ((View) -> Unit)? = null
    private var store: Store? = null
    var storePresenter: StorePresenter? = null
    /**
     * Announcement text passed into the share item; empty until setAnnouncement is called.
     */
    var shareContent: String? = ""
    lateinit var bind: ViewStoreRightToolbarBinding

    constructor(context: Context) : super(context) {
        // Inflating with this as the parent attaches the children directly to the toolbar.
        bind = ViewStoreRightToolbarBinding.inflate(LayoutInflater.from(context), this)
        orientation = HORIZONTAL
        bind.apply {
            tvMultiBag.setOnClickListener {
                MultiBagActivity.start(context)
            }
            storeToolbarShare.setOnClickListener {
                onShare()
            }
            storeSearch.setOnClickListener {
                // The tapped view is passed on, so the caller can read or toggle its state.
                storeSearchListener?.invoke(it)
            }
            storeFavorite.setOnClickListener {
                storeFavoriteListener?.invoke(it)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bind = ViewStoreRightToolbarBinding.inflate(LayoutInflater.from(context), this)
        orientation = HORIZONTAL
        bind.apply {
            tvMultiBag.setOnClickListener {
                MultiBagActivity.start(context)
            }
            storeToolbarShare.setOnClickListener {
                onShare()
            }
            storeSearch.setOnClickListener {
                storeSearchListener?.invoke(it)
            }
            storeFavorite.setOnClickListener {
                storeFavoriteListener?.invoke(it)
            }
        }
    }

    fun setStorePresenter(p: StoreContract.Presenter?) {
        // The unchecked cast throws for null or for any presenter that is not a StorePresenter.
        this.storePresenter = p as StorePresenter
    }

    fun setData(store: Store) {
        this.store = store
        // Favorite is shown as selected only when is_favorite is exactly 1; any other value clears
        // it.
        bind.storeFavorite.isSelected = store.is_favorite == 1
    }

    fun setAnnouncement(announcement: String?) {
        // A null announcement is stored as an empty string.
        shareContent = announcement ?: ""
    }

    fun setOnSearchClickListener(onItemClickListener: (View) -> Unit) {
        this.storeSearchListener = onItemClickListener
    }

    fun setOnFavoriteListener(onItemClickListener: (View) -> Unit) {
        this.storeFavoriteListener = onItemClickListener
    }

    private fun onShare() {
        // Without a presenter, a share tap does nothing.
        storePresenter?.let {
            it.getShareContent { content ->
                val item = StoreHelper.buildShareItem(store, content, shareContent)
                shareDialog.setShareItemData(item)
                // Tags the share with the store's id for the dialog.
                shareDialog.setShareBuriedPoint(ShareBuriedPointBean().apply {
                    from = 1
                    id = store?.store_id
                })
                shareDialog.show()
            }
        }
    }
}
