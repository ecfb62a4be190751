/*
 * Shows one store's details: its name and phone, merged opening hours, delivery hours chosen by
 * delivery method, payment type, environment and header images in two 4-column grids, and its
 * address with a map. The host must call setStoreData before the view's logic starts, because
 * initLogic sets up both grids and then renders the stored Store through upStoreData. When isZh is
 * false it also asks for an announcement and for promotions. The announcement comes back later
 * through commonResult, and the promotions come back through a callback that fills the campaigns
 * views. Tapping any image opens a preview through BusinessHelper.
 */
package com.dorlalio.takeaways.module.store.info

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.bean.common.AnnouncementBean
import com.dorlalio.takeaways.bean.common.ImageBean
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.submit_order.DeliveryTimeService
import com.dorlalio.takeaways.databinding.FragmentStoreInfoBinding
import com.dorlalio.takeaways.module.common.CommonContract
import com.dorlalio.takeaways.module.common.CommonPresenter
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.store.adapter.SingleImageAdapter
import com.dorlalio.takeaways.module.store.map.StoreMapActivity
import com.dorlalio.takeaways.module.store.map.fragment.StoreMapBoxFragment
import com.dorlalio.takeaways.module.store.map.fragment.StoreMapGoogleFragment
import com.dorlalio.takeaways.module.submit_order.SubmitOrderHelper
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class StoreInfoFragment : DorlaLioFragment<StoreInfoContract.Presenter, FragmentStoreInfoBinding>(),
    StoreInfoContract.StoreInfoView, CommonContract.CommonBaseView {

    /**
     * Stays null until setStoreData is called; with null, initLogic renders nothing, the
     * announcement request gets a null store_id and the promotion request gets 0.
     */
    private var store: Store? = null
    /**
     * Backs the environment-image grid (recycler); adapterHeader backs the header-image grid, and
     * both use showPicture on tap.
     */
    private val adapter by lazy { SingleImageAdapter() }
    private val adapterHeader by lazy { SingleImageAdapter() }

    override fun createPresenter() = StoreInfoPresenter(this)

    override fun createViewBinding() =
        FragmentStoreInfoBinding.inflate(layoutInflater)

    /**
     * Both grids are set up before upStoreData fills them, so their layout managers, decorations
     * and click listeners are in place when the lists arrive.
     */
    override fun initLogic() {
        super.initLogic()
        initRecycler()
        initRecyclerHeader()
        store?.let { upStoreData(it) }
        if (!isZh) {
            // The announcement answer is delivered asynchronously to commonResult on this fragment
            // with what == 1.
            CommonPresenter(this).requestAnnouncementByType(2, 8, store?.store_id)
            // The tip and the layout are shown only for a non-empty list, but setPromotionList is
            // still called with an empty or null list.
            presenter.getStorePromotion(store?.store_id ?: 0){ promotionList ->
                viewBinding?.campaignsTips?.visible(!promotionList.isNullOrEmpty())
                viewBinding?.campaignsLayout?.visible(!promotionList.isNullOrEmpty())
                viewBinding?.campaignsLayout?.setPromotionList(promotionList, R.color.black_A6_typeface)
            }
        }
    }

    private fun initRecycler() {
        viewBinding?.recycler?.layoutManager = GridLayoutManager(context, 4)
        viewBinding?.recycler?.adapter = adapter
        viewBinding?.recycler?.addItemDecoration(StoreInfoRecyclerDecoration(8F.dp()))
        adapter.setOnItemClickListener { adapter, _, position: Int ->
            showPicture(adapter, position)
        }
    }

    /**
     * Turns the adapter's URL strings into ImageBeans in the same order, so the tapped position
     * indexes the same image; e.g. tapping the third of five images opens a five-image preview at
     * index 2.
     */
    private fun showPicture(adapter: BaseQuickAdapter<*, *>, position: Int) {
        (adapter.data as? MutableList<String>)?.let {
            val photoList = ArrayList<ImageBean>()
            it.forEach { image ->
                val imageBean = ImageBean().also { bean -> bean.imageUrl = image }
                photoList.add(imageBean)
            }
            BusinessHelper.openPreviewPicture(requireActivity(), photoList, position)
        }
    }

    private fun initRecyclerHeader() {
        viewBinding?.recyclerHeader?.layoutManager = GridLayoutManager(context, 4)
        viewBinding?.recyclerHeader?.adapter = adapterHeader
        viewBinding?.recyclerHeader?.addItemDecoration(
            StoreInfoHeaderDecoration(
                8F.dp()
            )
        )
        adapterHeader.setOnItemClickListener { adapter, _, position: Int ->
            showPicture(adapter, position)
        }
    }

    /**
     * Only stores the Store and does not redraw; call it before initLogic, or call upStoreData to
     * refresh an existing view.
     */
    fun setStoreData(store: Store) {
        this.store = store
    }

    /**
     * Every view access goes through viewBinding?, so calling this before the view exists changes
     * nothing on screen.
     */
    fun upStoreData(store: Store) {
        viewBinding?.tvStoreName?.text = store.name
        viewBinding?.tvMobile?.text = store.mobile

        // Open hours are merged with an extra argument of 2, while the two delivery lists use the
        // helper's default; all three lists feed the delivery-method branches below.
        val store_open_time =
            SubmitOrderHelper.sortAndMergeServiceTimeList(store.store_open_time?.toMutableList(), 2)
        viewBinding?.tvOpenTime?.text = formatOpenTime(store_open_time)
        val store_delivery_time =
            SubmitOrderHelper.sortAndMergeServiceTimeList(store.store_delivery_time?.toMutableList())
        val station_delivery_time =
            SubmitOrderHelper.sortAndMergeServiceTimeList(store.station_delivery_time_with_remote?.toMutableList())
        //提供环境图片
        if (DorlaLioUtils.storeEnvironment) {
            // The header thumbnail is loaded from the first header image with the "!200x200.jpg"
            // CDN suffix appended, while a tap previews the plain URL.
            adapter.setList(store.images_environment)
            if (!isZh) {
                if (!store.images_header.isNullOrEmpty()) {
                    viewBinding?.ivHeader?.load(store.images_header!![0].formatCDN("!200x200.jpg"))
                }
                // The listener is attached even when images_header is null or empty, so a tap then
                // does nothing.
                viewBinding?.ivHeader?.setOnClickListener {
                    // The first header image is read at tap time, from the Store captured when
                    // upStoreData ran.
                    val firstHeader = store.images_header?.firstOrNull() ?: return@setOnClickListener
                    val imageBean = ImageBean().also { bean ->
                        bean.imageUrl = firstHeader
                    }
                    BusinessHelper.openPreviewPicture(requireActivity(), imageBean)
                }
            }
            // The header grid gets images_header whatever isZh is; only the single ivHeader
            // thumbnail depends on it.
            adapterHeader.setList(store.images_header)
            viewBinding?.environmentLayout?.visible(true)
        } else {
            viewBinding?.environmentLayout?.visible(false)
        }
        // Both service lines start hidden so each branch only shows what applies; method 1 leaves
        // both hidden.
        viewBinding?.tvDistributionServices?.visible(false)
        viewBinding?.tvStoreService?.visible(false)
        when (store.delivery_method) {
            1 -> {//店铺专送
            }
            2 -> {//平台专送
                // Station delivery hours are combined with opening hours and prefixed by the
                // platform label; the line is shown even when no slots remain, and then holds only
                // the label.
                val distributionServices = stationFormat(
                    SubmitOrderHelper.mixServiceTimeList(
                        station_delivery_time,
                        store_open_time
                    )
                )
                viewBinding?.tvDistributionServices?.text = distributionServices
                viewBinding?.tvDistributionServices?.visible(true)
            }
            4 -> {
                // Store delivery hours are combined with opening hours; a null or empty result
                // hides the line instead of showing a bare label.
                val platformServices =
                    SubmitOrderHelper.mixServiceTimeList(store_delivery_time, store_open_time)
                if (!platformServices.isNullOrEmpty()) {
                    viewBinding?.tvDistributionServices?.text =
                        R.string.store_delivery.toResString() + ":" + formatOpenTime(
                            platformServices
                        )
                    viewBinding?.tvDistributionServices?.visible(true)
                } else {
                    viewBinding?.tvDistributionServices?.visible(false)
                }
            }
            else -> {
                // Any other delivery method shows two lines: platform hours as in case 2, plus
                // store hours that the station does not already cover.
                val distributionServices = stationFormat(
                    SubmitOrderHelper.mixServiceTimeList(
                        station_delivery_time,
                        store_open_time
                    )
                )
                viewBinding?.tvDistributionServices?.text = distributionServices
                viewBinding?.tvDistributionServices?.visible(true)
                val storeServices = SubmitOrderHelper.mixServiceTimeList(
                    store_delivery_time,
                    store_open_time
                )
                // A null result from the helper becomes an empty list, formatOpenTime then returns
                // "", and tvStoreService stays hidden.
                val storeExceptStationServices = formatOpenTime(
                    (SubmitOrderHelper.getStoreServiceTimeExceptStationServiceTime(
                        station_delivery_time, storeServices?.toMutableList()
                    ) ?: ArrayList()).toList()
                )
                if (storeExceptStationServices.isNotEmpty()){
                    viewBinding?.tvStoreService?.text =
                        R.string.store_delivery.toResString() + ":" + storeExceptStationServices
                    viewBinding?.tvStoreService?.visible(true)
                }
            }
        }
        // Any value other than 1 or 2, including null, is shown as cash on delivery.
        when (store.payment_type) {
            1 -> {//全部
                viewBinding?.tvPayType?.text = getString(R.string.payment_all)
            }
            2 -> {//在线
                viewBinding?.tvPayType?.text = getString(R.string.payment_online)
            }
            else -> {//货到付款
                viewBinding?.tvPayType?.text = getString(R.string.payment_cash)
            }
        }
        viewBinding?.addressLayout?.visible(DorlaLioUtils.storeShowAddress)
        if (!isZh) {
            // With no store_address, nothing is added to frameLayout and the map area stays empty.
            if (store.store_address != null) {
                val bundle = Bundle()
                bundle.putDouble("lng", store.store_address?.lng!!)
                bundle.putDouble("lat", store.store_address?.lat!!)
                bundle.putFloat("mapZoom", 14F)
                bundle.putString("data", store.store_address?.address)
                // DorlaLioUtils.useGoogleMap() picks the map implementation; both get the same
                // argument bundle with zoom 14.
                val storeMapFragment = if (DorlaLioUtils.useGoogleMap()) StoreMapGoogleFragment() else StoreMapBoxFragment()
                storeMapFragment.arguments = bundle
                // The commit runs synchronously and is allowed after the state is saved, so the
                // map fragment is attached before this method returns.
                childFragmentManager.beginTransaction().add(R.id.frameLayout, storeMapFragment)
                    .commitNowAllowingStateLoss()
            }
        } else {  //中国，只显示店铺地址
            // Here the address is shown only as text; a tap opens StoreMapActivity at zoom 16 with
            // the same coordinates and address.
            viewBinding?.tvaddress?.text = store.store_address?.address
            viewBinding?.tvaddress?.setOnClickListener {
                StoreMapActivity.start(
                    requireContext(),
                    store.store_address?.lng,
                    store.store_address?.lat,
                    store.store_address?.address,
                    16F
                )
            }
        }
    }

    /**
     * Builds the platform label followed by each slot as "open-close" plus two spaces, e.g. label
     * + "09:00-14:00  17:00-21:00  " for two slots; a null list yields the label alone.
     */
    private fun stationFormat(station: List<DeliveryTimeService>?): String {
        val platformDistince = StringBuffer()
        platformDistince.append(R.string.platform_special_delivery.toResString())
        station?.let {
            it.forEach { st ->
                platformDistince.append(st.openTimeStr)
                platformDistince.append("-")
                platformDistince.append(st.closeTimeStr)
                platformDistince.append("  ")
            }
        }
        return platformDistince.toString()
    }

    /**
     * Same slot format as stationFormat without a label; an empty list returns "", which the
     * default delivery branch uses to decide whether to show tvStoreService.
     */
    private fun formatOpenTime(services: List<DeliveryTimeService>): String {
        val buffer = StringBuffer()
        services.forEach { service ->
            buffer.append(service.openTimeStr)
            buffer.append("-")
            buffer.append(service.closeTimeStr)
            buffer.append("  ")
        }
        return buffer.toString()
    }

    /**
     * Only what == 1 (the announcement reply) is handled; other codes are ignored.
     */
    override fun commonResult(what: Int, obj: Any?, obj2: Any?) {
        if (what == 1) {
            // A null obj, an obj that is not an AnnouncementBean, or blank content all resolve to
            // the no-announcement string in the first branch; only a bean with non-blank content
            // shows its content.
            val tip = when {
                (obj as? AnnouncementBean)?.content.isNullOrBlank() -> {
                    context?.getString(R.string.store_no_annoucemment)
                }
                (obj is AnnouncementBean) -> {
                    obj.content
                }
                else -> {
                    null
                }
            }
            viewBinding?.tvStoreAnnouncement?.text = tip
        }
    }
}
