/*
 * Caches home-screen data for the takeaway module and shows its location, delivery-fence address
 * and out-of-service-area dialogs. Each save/get pair shares one private preference key and stores
 * the list as Gson JSON. Banner caching is handed to BannerHelper. The object keeps two dialog
 * references as shared state: a call made while its dialog is showing does nothing, and a
 * reference is cleared when the dialog's callback fires or when hideFenceAddressDialog dismisses
 * it. Each dialog reports the user's choice to the caller as an integer event code.
 */
package com.dorlalio.takeaways.module.takeaway.helper

import android.app.Activity
import com.dorlalio.library.base.utils.GpsPermissionUtil
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreCategory
import com.dorlalio.takeaways.module.common.banner.helper.BannerHelper
import com.dorlalio.takeaways.module.common.dialog.CommonConfirmDialog
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.main.dialog.SelectDefaultAddressDialog
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.library.base.utils.CommonUtils
import com.dorlalio.takeaways.utils.dp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object TakeawayHelper {
    private const val RESOURCE_HOME_CATEGORY_ZH = "takeaway_category"
    private const val RESOURCE_HOME_STORE_ZH = "takeaway_store"
    private const val RESOURCE_HOME_STORE_CATEGORY_ZH = "store_category"
    private const val STATE_HOME_CACHE_DATA_ZH = "takeaway_cache_data_zh"

    private var selectDefaultAddressDialog: SelectDefaultAddressDialog? = null
    private var notInServiceAreaDialog: CommonConfirmDialog? = null

    //region 缓存广告
    fun saveCacheBanner(bannerBeans: HashMap<String, List<BannerBean>>) {
        BannerHelper.saveBannerData(bannerBeans)
    }

    /**
     * Every one of the four fixed location keys gets an entry, holding whatever BannerHelper
     * returns for it, so callers can look up any of them without a missing-key check.
     */
    fun getCacheBanner() = hashMapOf<String, List<BannerBean>?>().apply {
        arrayOf(
            "index_top",
            "index_middle",
            "index_recommend",
            "index_service"
        ).forEach { location ->
            this[location] = BannerHelper.getBannerData(location)
        }
    }
    //endregion

    //region 缓存本地语言数据
    fun saveCategoryData(categoryList: List<BannerBean>) =
        EGetSSPUtils.put(RESOURCE_HOME_CATEGORY_ZH, Gson().toJson(categoryList))

    /**
     * Gson returns null for a null or empty JSON string, so the elvis turns "nothing cached" into
     * an empty mutable list.
     */
    fun getCategoryData(): List<BannerBean> =
        Gson().fromJson<List<BannerBean>>(
            EGetSSPUtils.getString(RESOURCE_HOME_CATEGORY_ZH),
            object : TypeToken<List<BannerBean>>() {}.type
        ) ?: arrayListOf()

    fun saveStoreData(storeList: List<Store>) =
        EGetSSPUtils.put(RESOURCE_HOME_STORE_ZH, Gson().toJson(storeList))

    /**
     * Unlike getCategoryData, this returns null rather than an empty list when nothing has been
     * cached; the same holds for getStoreCategoryData.
     */
    fun getStoreData(): List<Store>? = Gson().fromJson<List<Store>>(
        EGetSSPUtils.getString(RESOURCE_HOME_STORE_ZH),
        object : TypeToken<List<Store>>() {}.type
    )

    fun saveStoreCategoryData(categoryList: List<StoreCategory>) =
        EGetSSPUtils.put(RESOURCE_HOME_STORE_CATEGORY_ZH, Gson().toJson(categoryList))

    fun getStoreCategoryData(): List<StoreCategory>? = Gson().fromJson<List<StoreCategory>>(
        EGetSSPUtils.getString(RESOURCE_HOME_STORE_CATEGORY_ZH),
        object : TypeToken<List<StoreCategory>>() {}.type
    )

    /**
     * Null or empty input returns early, so the earlier cache survives instead of being replaced
     * by an empty list.
     */
    fun saveCacheDataForZh(data: List<ModuleInfoBean>?) {
        if (data.isNullOrEmpty()) return
        val list = arrayListOf<ModuleInfoBean>()
        // Walks from first to last, so the cached list keeps the input order.
        // Null entries and takeaway-recommend modules are dropped.
        for (i in data.indices) {
            val d = data[i] ?: continue
            if (d.isTakeawayRecommend) continue
            list.add(d)
        }

        EGetSSPUtils.put(STATE_HOME_CACHE_DATA_ZH, Gson().toJson(list))
    }

    /**
     * An empty stored string is treated like a missing one and yields null before Gson is called.
     */
    fun getCacheDataForZh(): List<ModuleInfoBean>? {
        val json = EGetSSPUtils.getString(STATE_HOME_CACHE_DATA_ZH)
        if (json.isNullOrEmpty()) return null
        return Gson().fromJson(json, object : TypeToken<List<ModuleInfoBean>>() {}.type)
    }
    //endregion

    fun showLocationTipsDialog(
        activity: Activity,
        showSelectAddress: Boolean,
        method: ((Int, Any?, Any?) -> Unit)
    ) {
        // Back and outside touches cannot close the dialog, so it only closes through one of its
        // two buttons and the caller always receives an event code.
        object : CommonConfirmDialog(activity) {
            override fun cancelable() = false
            override fun canceledOnTouchOutside() = false
        }.apply {
            // The left button reports 1 when manual address selection is offered and 2 for a plain
            // cancel, so the caller can tell the two apart.
            if (showSelectAddress) {
                setLeftBtnText(activity.getString(R.string.location_manual_choose))
                setLeftClickListener {
                    method(1, null, null)
                    dismiss()
                }
            } else {
                setLeftBtnText(activity.getString(R.string.cancel))
                setLeftClickListener {
                    method(2, null, null)
                    dismiss()
                }
            }
            // true when the location service itself is off, false when only the permission is missing
            val locationService = !GpsPermissionUtil.isLocationServiceOpen(context.applicationContext)
            setTitleTips(if (locationService) R.string.location_title else R.string.location_permission_title)
            setMsg(if (locationService) R.string.location_msg else R.string.location_permission_msg)
            setRightBtnText(activity.getString(if (locationService) R.string.location_allow else R.string.go_settings))
            setRightClickListener {
                // The dialog is dismissed before the settings screen opens, and event 3 fires
                // afterwards in both branches, whichever settings page was opened.
                dismiss()
                if (locationService) {
                    CommonUtils.openLocationSettings(
                        activity,
                        4104
                    )
                } else {
                    CommonUtils.openAppSettings(
                        activity,
                        4100
                    )
                }
                method(3, null, null)
            }
        }.show()
    }

    fun showFenceAddressDialog(
        activity: Activity,
        dataList: List<AddressInfo>?,
        method: ((Int, Any?, Any?) -> Unit)
    ) {
        // Returning early while the dialog is showing keeps a second picker from being stacked on
        // top of the first.
        if (selectDefaultAddressDialog != null && selectDefaultAddressDialog?.isShowing == true) {
            return
        }
        selectDefaultAddressDialog = SelectDefaultAddressDialog(activity).apply {
            initData(dataList)
            // The dialog's own event value is not passed on; the caller always gets 1 with the two
            // payloads, and the reference is cleared first so the next call can open a fresh
            // dialog.
            initMethod { event, obj1, obj2 ->
                selectDefaultAddressDialog = null
                method(1, obj1, obj2)
            }
        }
        selectDefaultAddressDialog?.show()
    }

    /**
     * Returns true only when a showing dialog was actually dismissed here, and false when none was
     * open.
     */
    fun hideFenceAddressDialog(): Boolean {
        if (selectDefaultAddressDialog != null && selectDefaultAddressDialog?.isShowing == true) {
            selectDefaultAddressDialog?.dismiss()
            selectDefaultAddressDialog = null
            return true
        }
        return false
    }

    fun showNotInServiceArea(activity: Activity, method: ((Int) -> Unit)? = null) {
        if (notInServiceAreaDialog != null && notInServiceAreaDialog?.isShowing == true) {
            return
        }
        // run yields the value of its last call, setRightButton, so that call's return value is
        // what gets stored as the dialog.
        notInServiceAreaDialog = object : CommonConfirmDialog(activity) {
            override fun initWidthMargin() = dp(40f)
            override fun cancelable() = false
            override fun canceledOnTouchOutside() = false
            override fun closeAfterConfirm() = false
        }.run {
            setTitleTips(R.string.tips_out_of_range)
            setMsg(R.string.tips_no_service)
            // The left button clears the stored reference and reports 0, so a later call can show
            // the dialog again.
            setLeftButton(R.string.known) {
                notInServiceAreaDialog = null
                method?.invoke(0)
            }
            // This button opens the service-area page and reports 1 but does not clear the
            // reference, so while the dialog stays showing, repeat calls return early.
            setRightButton(R.string.learn_more) {
                WebViewActivity.start(
                    activity,
                    BusinessHelper.getServiceAreaUrl()
                )
                method?.invoke(1)
            }
        }

        notInServiceAreaDialog?.show()
    }
}
