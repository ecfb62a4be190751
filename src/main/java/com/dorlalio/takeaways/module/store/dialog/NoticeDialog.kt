/*
 * Shows a store's name and status, its coupons, its promotions and its announcement in one dialog.
 * Each setter stores its value in a field and then calls the matching update method. Each update
 * method returns early while views is null, and initLogic runs all four update methods once the
 * binding exists. The layout's views are looked up by id in the private Views holder instead of a
 * generated binding class, and haveSuper is only passed on to the coupons view.
 */
package com.dorlalio.takeaways.module.store.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.AnnouncementBean
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.store.PromotionBase
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.module.store.view.CampaignsStoreView
import com.dorlalio.takeaways.module.store.view.CouponsStoreView
import com.dorlalio.takeaways.module.store.view.StoreStatusView
import com.dorlalio.takeaways.utils.visible

/**
 * 店铺公告: the store's name and state, its coupons, its promotions and its announcement.
 * Whatever is set before the dialog is first shown is kept and shown then.
 */
class NoticeDialog(context: Context, private val haveSuper: Boolean = false) :
    DorlaLioBaseDialog2<ViewBinding>(context, R.style.commonDialogStyle) {

    /**
     * Views of R.layout.dialog_store_notice.
     */
    private class Views(private val root: View) : ViewBinding {
        /**
         * All six views are looked up once, when the holder is built; an id missing from
         * dialog_store_notice throws here, because each property is declared non-null.
         */
        val noticeStoreName: TextView = root.findViewById(R.id.noticeStoreName)
        val noticeStoreStatus: StoreStatusView = root.findViewById(R.id.noticeStoreStatus)
        val noticeCoupons: CouponsStoreView = root.findViewById(R.id.noticeCoupons)
        val noticeCampaigns: CampaignsStoreView = root.findViewById(R.id.noticeCampaigns)
        val noticeAnnouncement: TextView = root.findViewById(R.id.noticeAnnouncement)
        val noticeClose: View = root.findViewById(R.id.noticeClose)
        override fun getRoot(): View = root
    }

    /**
     * Null whenever viewBinding is null or is not a Views; every update method treats null as "not
     * built yet".
     */
    private val views: Views? get() = viewBinding as? Views

    /**
     * These are the last values given to the setters. They outlive the views, so initLogic can
     * apply them later.
     */
    private var store: Store? = null
    private var couponsList: List<Coupons>? = null
    private var promotionList: List<PromotionBase>? = null
    private var announcement: AnnouncementBean? = null

    /**
     * Inflated without a parent, so the layout params declared on the root of dialog_store_notice
     * are not applied by this call.
     */
    override fun initViewBinding(): ViewBinding = Views(layoutInflater.inflate(R.layout.dialog_store_notice, null))

    /**
     * The close listener is set first, then the four updates apply whatever the setters stored
     * earlier; each update writes only its own views, so their order does not matter.
     */
    override fun initLogic() {
        views?.noticeClose?.setOnClickListener { dismiss() }
        updateStore()
        updateCoupons()
        updatePromotion()
        updateAnnouncement()
    }

    fun setStoreStatus(store: Store) {
        this.store = store
        updateStore()
    }

    fun setCouponsList(list: List<Coupons>?) {
        couponsList = list
        updateCoupons()
    }

    fun setPromotionList_2(list: List<PromotionBase>?) {
        promotionList = list
        updatePromotion()
    }

    fun setAnnouncementData(announcementBean: AnnouncementBean?) {
        announcement = announcementBean
        updateAnnouncement()
    }

    private fun updateStore() {
        val binding = views ?: return
        // A null store leaves the name and status views as the layout has them until
        // setStoreStatus is called.
        store?.let {
            binding.noticeStoreName.text = it.name
            binding.noticeStoreStatus.setData(it)
        }
    }

    private fun updateCoupons() {
        val binding = views ?: return
        val list = couponsList
        // Null and empty lists both hide the view, and setCoupon is only called with a non-empty
        // list, so an empty list hides the view but leaves the coupons it showed before.
        binding.noticeCoupons.visible(!list.isNullOrEmpty())
        if (!list.isNullOrEmpty()) binding.noticeCoupons.setCoupon(list, haveSuper)
    }

    private fun updatePromotion() {
        val binding = views ?: return
        // Unlike coupons, setPromotionList is still called with a null or empty list, after the
        // view has been hidden.
        binding.noticeCampaigns.visible(!promotionList.isNullOrEmpty())
        binding.noticeCampaigns.setPromotionList(promotionList)
    }

    private fun updateAnnouncement() {
        val binding = views ?: return
        // isNullOrBlank covers a null bean, a null content and content of only whitespace; all
        // three show the store_no_annoucemment string instead.
        binding.noticeAnnouncement.text = if (announcement?.content.isNullOrBlank()) {
            context.getString(R.string.store_no_annoucemment)
        } else {
            announcement?.content
        }
    }
}
