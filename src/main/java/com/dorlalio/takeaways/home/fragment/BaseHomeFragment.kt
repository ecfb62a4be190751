/*
 * Provides shared behaviour for home-screen fragments. When the view is first created it decides
 * whether a location fix is still needed. It then gets coordinates from the Gaode location helper
 * or from the cached Api values, and compares them with the last saved position. That comparison
 * decides whether to reload home data or only request recommended red packets. Subclasses supply
 * loading, scrolling, address and city-selection hooks. afterRequestData writes server defaults
 * into Api and Hawk and may start locating again while needLocation is true, and every resume or
 * unhide runs onResumeCommon for permission prompts and pending city refreshes.
 */
package com.dorlalio.takeaways.home.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.amap.api.location.AMapLocation
import com.dorlalio.common.model.Data_WaiMai_Home
import com.dorlalio.common.model.ShopHongBao
import com.dorlalio.common.update.UpdateManager
import com.dorlalio.common.utils.Api
import com.dorlalio.common.utils.BaseStrResponse
import com.dorlalio.common.utils.DistanceUtil
import com.dorlalio.common.utils.DownUtils
import com.dorlalio.common.utils.ELog
import com.dorlalio.common.utils.GaodeLocationUtils
import com.dorlalio.common.utils.GpsPermissionUtil
import com.dorlalio.common.utils.HttpUtils
import com.dorlalio.common.utils.JumpPermissionManagement
import com.dorlalio.common.utils.OnRequestSuccessCallback
import com.dorlalio.common.utils.ToastUtil
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.WebViewActivity
import com.dorlalio.takeaways.base.RxBaseFragment
import com.dorlalio.takeaways.dialog.CallDialog
import com.dorlalio.takeaways.dialog.HongBaoDialog2
import com.dorlalio.takeaways.fragment.WaiMai_HomeFragment
import com.dorlalio.takeaways.home.HomeHelper
import com.dorlalio.takeaways.model.AddressMode
import com.dorlalio.takeaways.model.MessageEvent
import com.dorlalio.takeaways.model.RelocationEvent
import com.dorlalio.takeaways.utils.CacheUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mapbox.mapboxsdk.geometry.LatLng
import com.orhanobut.hawk.Hawk

import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject

/**
 * Common base for home fragments: location handling, no-service and red packet dialogs.
 */
abstract class BaseHomeFragment: RxBaseFragment(){
    /**
     * Built once in showMissingPermissionDialog and reused on later calls, so its listeners are
     * bound only the first time.
     */
    private var locationDlg: CallDialog? = null
    /**
     * Set either from a fresh fix in getLocationDetail or copied from Api.USER_LAT/USER_LNG, then
     * read by getLocationAction.
     */
    private var gaodeLatitude: Double = 0.toDouble()
    private var gaodeLongitude: Double = 0.toDouble()
    private var mUmDuration: Long = 0
    private var noServiceDialog: CallDialog? = null

    /**
     * Starts at 1 and becomes 0 after afterRequestData runs once. The no-service dialog needs it
     * to be 0. The permission dialog's settings button sets it back to 1.
     */
    var isFirstLoad = 1
    private var hongBaoDialog2: HongBaoDialog2? = null
    /**
     * While true, afterRequestData calls getPermissionAndLocation. It is cleared by
     * getLocationAction, and also after a language switch.
     */
    var needLocation = true
    /**
     * One-shot guard that showNoServiceDialog flips to false on first use, so that dialog is built
     * at most once per fragment instance.
     */
    private var canShowNoServiceDialog = true

    /**
     * Reads and clears the persisted chanage_language flag. After a switch, relocation is skipped
     * and Api.FIRST_IN is false; otherwise the visit is treated as a first entry that needs a
     * location.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val changeLangueage = Hawk.get("chanage_language", false)
        if (changeLangueage) {
            Api.FIRST_IN = false
            needLocation = false
            Hawk.put("chanage_language", false)
        } else {
            Api.FIRST_IN = true
            needLocation = true
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        mUmDuration = System.currentTimeMillis()
        // isAdded guards onResumeCommon, which relies on activity being available.
        if (isAdded) {
            onResumeCommon()
        }
    }

    /**
     * Fragments shown or hidden through a transaction get no onResume, so becoming visible here
     * runs the same common checks.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onResumeCommon()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the shared location helper and closes the dialogs held in fields, so none outlives
        // the view.
        GaodeLocationUtils.getInstance(activity).destroyLocation()
        dismissDialog(noServiceDialog)
        dismissDialog(hongBaoDialog2)
        if (UpdateManager.getInstance() != null){
            UpdateManager.getInstance().dismissUpdateDlg()
        }
    }

    override fun initLogic() {
        super.initLogic()
        // The first pass uses isRefreshList set to false, unlike event-driven refreshes, which use
        // the default of true.
        refreshShopChanged(false)
    }

    fun showNoServiceDialog() {
        // The flag is never reset in this class, so later default-data responses do not show the
        // dialog again.
        if(!canShowNoServiceDialog){
            return
        }else{
            canShowNoServiceDialog = false
        }
        noServiceDialog = CallDialog(activity)
        noServiceDialog!!.setOnShowListener {
            DownUtils.getAppver(activity,false)
        }
        noServiceDialog!!.setTipTitle(getString(R.string.温馨提示2)).setMessage(activity!!.getString(R.string.服务未开启推荐商家))
                .setLeftButton(activity!!.getString(R.string.知道了2), object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        noServiceDialog!!.dismiss()
                    }
                })
                .setRightButton(activity!!.getString(R.string.了解更多), object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val intent = Intent(context, WebViewActivity::class.java)
                        // The current time is appended as the t parameter, so each opening
                        // requests a distinct URL.
                        val url = Api.Announcement + "?t=" + System.currentTimeMillis()
                        intent.putExtra(WebViewActivity.URL, url)
                        startActivity(intent)

                    }
                })
        if (noServiceDialog != null) {
            if (!noServiceDialog!!.isShowing) {
                noServiceDialog!!.show()
            }
        }
    }

    @Subscribe
    open fun onRelocationEvent(event: RelocationEvent?) {
        // Only while attached, because activity!! would throw otherwise.
        if (isAdded) {
            val pm = activity!!.getSystemService(Context.POWER_SERVICE) as PowerManager
            //屏幕是否点亮状态
            val screenOn = pm.isScreenOn
            // Relocation on this event happens only while the screen is on.
            if (screenOn){
                // The fix goes to getLocationDetail, which stores it and runs the distance
                // comparison.
                GaodeLocationUtils.getInstance(activity).startLocation(object : GaodeLocationUtils.GaodeLocaionImpl{
                    override fun getLocation(location: AMapLocation?, lat: Double, lng: Double) {
                        getLocationDetail(location, lat, lng)
                    }
                })
            }

        }

    }

    /**
     * 获取权限和地理位置
     */
    fun getPermissionAndLocation() {
        // Without GPS permission, the method returns when IS_POSITION_SELECTED is "0"; with any
        // other value it continues to use cached or fresh coordinates.
        val isOpen = GpsPermissionUtil.isGpsPermissionOpen(activity)
        if (!isOpen) {
            if (Api.IS_POSITION_SELECTED == "0"){
                return

            }
        }
        // A zero latitude or longitude means no cached position, so a new fix is requested.
        // Otherwise the cached Api values are used without any location request.
        if (Api.USER_LAT == 0.0 || Api.USER_LNG == 0.0) {
            GaodeLocationUtils.getInstance(activity).startLocation(object :GaodeLocationUtils.GaodeLocaionImpl{
                override fun getLocation(location: AMapLocation?, lat: Double, lng: Double) {
                    getLocationDetail(location,lat,lng)
                }
            })

        } else {
            this.gaodeLatitude = Api.USER_LAT
            this.gaodeLongitude = Api.USER_LNG
            getLocationAction()
        }
    }

    /**
     * Stores the fix in the fields and in Api.USER_LAT/USER_LNG, so a later
     * getPermissionAndLocation reuses it instead of locating again.
     */
    fun getLocationDetail(location: AMapLocation?, lat: Double, lng: Double) {
        // error code 4: the location request failed because of the network
        if (location != null && location.errorCode == 4) {
            ToastUtil.show(getString(R.string.网络异常))
            // Returning here leaves the earlier coordinates and needLocation unchanged.
            return
        }
        this.gaodeLatitude = lat
        Api.USER_LAT = lat
        this.gaodeLongitude = lng
        Api.USER_LNG = lng
        getLocationAction()
    }

    fun getLocationAction() {
        // Cleared first so that the afterRequestData run after the reload below does not start
        // another location cycle.
        this.needLocation = false
        //重新定位之后，先判断与原来的相差是否超过50米，如果超过，就重新请求数据，不超过不请求
        val currentPot = LatLng(gaodeLatitude, gaodeLongitude)
        // The baseline is the server default_data position saved by afterRequestData. If nothing
        // is saved it is (0.0, 0.0), so any real fix counts as far away and home data reloads.
        val lastLatitude = Hawk.get("LAST_LAT", 0.0)
        val lastLongitude = Hawk.get("LAST_LNG", 0.0)
        val lastPot = LatLng(lastLatitude, lastLongitude)
        val distance = DistanceUtil.getGoogleDistance(currentPot, lastPot)
        // Threshold from Hawk key DISTANCE, defaulting to 0.05 in getGoogleDistance's units. A
        // distance of 0.08 reloads page 1, while 0.03 only requests red packets for the current
        // city id.
        val comperDistance = Hawk.get("DISTANCE", 0.05)
        if (distance > comperDistance) {
            ELog.i("zhang 与原来距离相差超过50米")
            // Page 1 is loaded with refreshRedPacket set to false.
            requestHomeData(1, false, this.gaodeLatitude, this.gaodeLongitude)
        } else {
            val cityId = Api.getCityId()
            getTJhongbao(cityId)
        }
    }

    /**
     * The dialog is not cancellable, so the user must choose settings or manual city selection.
     */
    open fun showMissingPermissionDialog() {
        if (locationDlg == null) {
            locationDlg = CallDialog(activity)
            locationDlg!!.setTipTitle(activity!!.getString(R.string.定位服务未开启)).setMessage(activity!!.getString(R.string.柬单点需要知道您的位置才能提供更好的服务请去开启定位服务))
                    .setRightButton(activity!!.getString(R.string.去开启2), object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            // With these values, returning from settings lets onResumeCommon
                            // refresh the list, and the next page-1 response starts locating
                            // again.
                            Hawk.put("SELECT_CITY_NEED_REFRESH", true)
                            needLocation = true
                            isFirstLoad = 1
                            JumpPermissionManagement.GoToSetting(activity)
                        }
                    })
                    .setLeftButton(activity!!.getString(R.string.手动选择地址), object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            startSelectCity()
                        }
                    })
            locationDlg!!.setCancelable(false)
        }


        if (locationDlg != null) {
            if (!locationDlg!!.isShowing) {
                locationDlg!!.show()
            }
        }
        // getAppver runs on every call, even when the dialog was already showing.
        DownUtils.getAppver(activity,false)
    }

    /**
     * 网络请求的数据
     * @param dataWaiMaiHome
     */
    open fun afterRequestData(dataWaiMaiHome: Data_WaiMai_Home?, pageNum: Int) {
        // A null response skips the Api and Hawk updates, but on page 1 it is still passed to
        // CacheUtils.saveHomeData.
        if (dataWaiMaiHome != null) {
            Api.setLAT(dataWaiMaiHome.default_data.lat.toDouble())
            Api.setLNG(dataWaiMaiHome.default_data.lng.toDouble())
            Api.setCityId(dataWaiMaiHome.default_data.city_id)
            Api.setCityName(dataWaiMaiHome.default_data.city)
            val groupId = dataWaiMaiHome.default_data.group_id
            Api.setGroupId(groupId)
            Api.IS_DEFAULT_DATA = dataWaiMaiHome.is_default_data
            // These saved coordinates are the baseline getLocationAction measures movement
            // against; they come from the server, not from the device fix.
            Hawk.put("LAST_LAT", Api.getLAT())
            Hawk.put("LAST_LNG", Api.getLNG())
            Hawk.put("is_default_data", dataWaiMaiHome.is_default_data)
        }
        if(pageNum==1){
            CacheUtils.saveHomeData(dataWaiMaiHome)
        }

        // is_default_data of "1" shows the no-service dialog only on page-1 loads after the first,
        // because isFirstLoad is still 1 during the first one.
        if (pageNum == 1 && this.isFirstLoad == 0 && Api.IS_DEFAULT_DATA == "1") {
            showNoServiceDialog()
        }
        //处理首页广告
        if(pageNum==1 && !HomeHelper.isSuperHomeModel()){
            HomeHelper.getAd(activity)
        }

        // Cleared after the checks above so the first-load exclusion applies to this call.
        this.isFirstLoad = 0

        // In the super home model, this path never starts locating.
        if (needLocation) {
            if (!HomeHelper.isSuperHomeModel()) {
                getPermissionAndLocation()
            }
        }


    }

    open fun getTJhongbao(cityId: String) {
        // No request is made without a login token.
        if (TextUtils.isEmpty(Api.TOKEN)) {
            return
        }
        val obj = JSONObject()
        try {
            obj.put("city_id", cityId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        var isTestHongbao = false
        // Posts the city id. The body is parsed as BaseStrResponse<ShopHongBao>, and non-null data
        // goes to dealWith. Parse failures are caught and only printed.
        HttpUtils.postUrl(context, "client/v5/index/tjhongbao", obj.toString(), false, object : OnRequestSuccessCallback {
            override fun onBeforeAnimate() {

            }

            override fun onSuccess(tag: String, s: String) {
                try {
                    val type = object : TypeToken<BaseStrResponse<ShopHongBao>>() {

                    }.type
                    val response = Gson().fromJson<BaseStrResponse<ShopHongBao>>(s, type)
                    var shopHongBao = response.data
                    if (isTestHongbao) {
                        if(shopHongBao!!.items==null || shopHongBao.items.isEmpty()){
                            shopHongBao= ShopHongBao().apply {
                                title = "GOOD FOOD，GOOD MOOD"
                                intro = "$1,000,000 Red packet offer"
                                val list = mutableListOf<ShopHongBao.ItemsEntity>()
                                (0..7).forEach {
                                    val entity = ShopHongBao.ItemsEntity()
                                    val amount = (1..8).random()*it
                                    entity.amount = amount.toString()
                                    entity.min_amount = (amount+it).toString()
                                    entity.dateline = ((System.currentTimeMillis()+ 3*24*60*60*1000)/1000).toString()
                                    entity.title = "Lunch red envelope"
                                    list.add(entity)
                                }
                                items = list
                            }
                        }

                    }
                    if (shopHongBao != null) {
                        dealWith(shopHongBao)
                    }

                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

            }

            override fun onErrorAnimate() {

            }
        })

    }

    /**
     * Only a payload with at least one item opens a dialog. Any existing red packet dialog is
     * dismissed first so two never stack.
     */
    private fun dealWith(shopHongBao: ShopHongBao) {
        if (shopHongBao.items != null && shopHongBao.items.size > 0){
            if (hongBaoDialog2 != null) {
                hongBaoDialog2!!.dismiss()
            }
            hongBaoDialog2 = HongBaoDialog2(activity!!)
            hongBaoDialog2!!.initData(shopHongBao)
            hongBaoDialog2!!.show()
        }
    }

    fun onResumeCommon() {
        ELog.i("home fragment 界面可见" + Api.IS_POSITION_SELECTED)
        val superHomeModel = HomeHelper.isSuperHomeModel()
        if (!superHomeModel) {
            // With GPS permission off and IS_POSITION_SELECTED "0", the permission dialog opens;
            // with permission on and the same flag, only getAppver runs.
            if (!GpsPermissionUtil.isGpsPermissionOpen(activity) && Api.IS_POSITION_SELECTED == "0") {
                showMissingPermissionDialog()
            } else if (GpsPermissionUtil.isGpsPermissionOpen(activity) && Api.IS_POSITION_SELECTED == "0") {
                DownUtils.getAppver(activity,false)
            }
        }
        // The pending city refresh is used only while the fragment is visible; otherwise the flag
        // stays set for a later resume or unhide.
        val refresh = Hawk.get("SELECT_CITY_NEED_REFRESH", false)
        if (isAdded && isVisible) {
            if (refresh) {
                // Clearing default-data status before refreshing keeps the new response from being
                // tied to the old default state.
                Api.IS_DEFAULT_DATA ="0"
                Hawk.put("is_default_data", Api.IS_DEFAULT_DATA)
                smoothScrollToTopAndRefresh()
                Hawk.put("SELECT_CITY_NEED_REFRESH", false)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handled codes need RESULT_OK. 256 only refreshes; 291 applies the returned AddressMode,
        // which may be null, then refreshes; 293 copies returned coordinates into Api and clears
        // default-data status.
        if (resultCode == Activity.RESULT_OK) {
            ELog.i("enter home onActivityResult OK")
            if (requestCode == 256) {
                smoothScrollToTopAndRefresh()
            } else if (requestCode == 291) {
                val addressMode: AddressMode? = data?.getParcelableExtra("selectedAddress")
                setAddressMode(addressMode)
                smoothScrollToTopAndRefresh()
            } else if (requestCode == 293) {
                val address = data?.getStringExtra("address")
                if (data != null) {
                    // Missing extras fall back to 0.0, which is written to Api as is.
                    val lat = data.getDoubleExtra("lat", 0.0)
                    val lng = data.getDoubleExtra("lng", 0.0)
                    Api.setLAT(lat)
                    Api.setLNG(lng)
                }
                ELog.i("home  get result Address:" + address)
                Api.IS_DEFAULT_DATA = "0"
                Hawk.put("is_default_data", Api.IS_DEFAULT_DATA)
                smoothScrollToTopAndRefresh()
            }


        }

        // Runs regardless of the result code.
        if (requestCode == 1383) {
            DownUtils.getAppver(activity, false)
        }

    }

    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        // Other messages are ignored.
        if(event.message == WaiMai_HomeFragment.REFRESH_SHOPITEM){
            refreshShopChanged()
        }
    }

    override fun needRegisterEventBus(): Boolean {
        return true
    }

    /**
     * getLocationAction calls this with page 1 and the measured coordinates.
     */
    abstract fun requestHomeData(pageNum: Int, refreshRedPacket: Boolean = true, latitude: Double, longitude: Double)

    abstract fun refreshShopChanged(isRefreshList: Boolean = true)

    abstract fun smoothScrollToTopAndRefresh()

    /**
     * Receives the parcelable returned for request 291, which can be null.
     */
    abstract fun setAddressMode(addressMode: AddressMode?)

    abstract fun startSelectCity()

}
