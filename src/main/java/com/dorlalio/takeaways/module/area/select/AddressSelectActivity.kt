/*
 * Lets the user pick a delivery address from the current location, the history list, recommended
 * addresses, a keyword search or a map picker, and returns RESULT_OK only when the chosen point is
 * inside a service area. Every path ends in checkAddress. The area presenter first maps the
 * coordinates to an open region code, then this activity's presenter asks for the station, and
 * onStationResult either finishes the activity or shows the out-of-range dialog. The region code
 * and city name come from intent extras, fall back to DorlaLioUtils, and are replaced in
 * onNewIntent, which reloads history and recommendations. Login events from EventBus toggle the
 * add-address entry and refresh the history.
 */
package com.dorlalio.takeaways.module.area.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.bean.area.RecommendAddressInfo
import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.dorlalio.takeaways.bean.login.LoginEvent
import com.dorlalio.takeaways.databinding.ActivityAddressSelectBinding
import com.dorlalio.takeaways.module.address.edit.AddressEditActivity
import com.dorlalio.takeaways.module.area.AreaContract
import com.dorlalio.takeaways.module.area.AreaPresenter
import com.dorlalio.takeaways.module.area.AreaSelectActivity
import com.dorlalio.takeaways.module.area.location.SelectLocationActivity
import com.dorlalio.takeaways.module.area.location.search.LocationSearchAdapter
import com.dorlalio.takeaways.module.area.select.view.AddressHistoryView
import com.dorlalio.takeaways.module.area.select.view.AddressRecommendView
import com.dorlalio.takeaways.module.area.select.view.AddressSelectHeaderView
import com.dorlalio.takeaways.module.common.dialog.CommonConfirmDialog
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.common.map.MapContract
import com.dorlalio.takeaways.module.common.map.MapPresenter
import com.dorlalio.takeaways.module.main.process.ProcessPresenter
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaways.module.webview.webmap.WebmapActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.getLongValue
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import org.greenrobot.eventbus.Subscribe

class AddressSelectActivity : DorlaLioActivity<AddressSelectContract.Presenter, ActivityAddressSelectBinding>(),
    AddressSelectContract.AddressSelectView, MapContract.View, AreaContract.AreaView {
    /**
     * startMap uses this to choose between the native location picker and the web map; nothing in
     * this class reassigns it, so the native picker is opened.
     */
    private var userNativeMapOnly = true
    val mapPresenter by lazy { MapPresenter(this) }
    val areaPresenter by lazy { AreaPresenter(this) }
    override fun createPresenter(): AddressSelectContract.Presenter = AddressSelectPresenter(this)
    override fun createViewBinding() = ActivityAddressSelectBinding.inflate(layoutInflater)
    private var mCityName: String? = null
    private var mRegionCode: Long? = null
    /**
     * An unset code falls back to the stored region, so callers always get a value.
     */
    private fun getRegionCode(): Long {
        return mRegionCode ?: DorlaLioUtils.getRegionCode()
    }

    private fun getRegionName(): String? {
        return mCityName ?: DorlaLioUtils.getRegionName()
    }

    override fun initLogic() {
        super.initLogic()

        // If no "id" extra is present, the region code from DorlaLioUtils is used, so mRegionCode is
        // never null after this line.
        mRegionCode = intent.getLongExtra("id", DorlaLioUtils.getRegionCode())
        // The name may be null, in which case getRegionName falls back to DorlaLioUtils.
        val city = intent.getStringExtra("name")
        mCityName = city

        // In Chinese the title stays fixed and the city is shown only in the header; otherwise the
        // title shows the city with a drop-down icon and reopens area selection when tapped.
        if (isZh(this)) {
            setTitleValue(R.string.select_delivery_address)
        } else {
            setTitleValue(mCityName)
            val drawableRight = resources.getDrawable(R.mipmap.icon_pull_down_36, null)
            // setCompoundDrawables does not size the drawable itself, so without these bounds the
            // icon would not be drawn.
            drawableRight.setBounds(0, 0, drawableRight.minimumWidth, drawableRight.minimumHeight)
            titleView.setCompoundDrawables(null, null, drawableRight, null)
            titleView.compoundDrawablePadding = dp(8F)
            titleView.setOnClickListener { selectArea() }
        }
        viewBinding?.run {
            headerView.setArea(mCityName)
            headerView.setOnHandleListener(object : AddressSelectHeaderView.OnHandleListener {
                override fun onAreaClick() {
                    selectArea()
                }

                override fun onSearchFocused() {
                    showOrHideSearchResultView(true)
                }

                // Each text change both reveals the result list and starts a new search.
                override fun onSearchChanged(key: String) {
                    showOrHideSearchResultView(true)
                    onSearch(key)
                }

                override fun onCancelSearch() {
                    showOrHideSearchResultView(false)
                }

                override fun onMapSearch() {
                    startMap()
                }


            })
            // Current location, map and search results pass type 1, while history and
            // recommendations pass type 2; the type goes unchanged to presenter.getAreaStation.
            currentLocationView.setOnSelectListener { lat, lng, address ->
                checkAddress(lat, lng, address, 1)
            }
            historyView.setOnAddressSelectedListener(object : AddressHistoryView.OnAddressSelectedListener {
                override fun onSelected(addressInfo: AddressInfo) {
                    // Requires the history entry to carry both lat and lng.
                    checkAddress(addressInfo.lat!!, addressInfo.lng!!, addressInfo.fullAddress(), 2)
                }

            })
            recommendView.setOnAddressSelectedListener(object : AddressRecommendView.OnAddressSelectedListener {
                override fun onSelected(addressInfo: RecommendAddressInfo) {
                    // Recommended entries also pass their full address and station id on to the
                    // station check.
                    checkAddress(addressInfo.lat_2!!, addressInfo.lng_2!!, addressInfo.address, 2, addressInfo.address_all, addressInfo.station_id)
                }

            })
            initSearchResultView()
        }
        observeAddAddress()
    }

    private fun observeAddAddress() {
        // The add-address entry is shown only while logged in; login events call this again to
        // update it.
        viewBinding?.tvAddAddress?.visible(DorlaLioUtils.isHasLogin())
        viewBinding?.tvAddAddress?.setOnClickListener { addAddress() }
    }

    private lateinit var searchListAdapter: LocationSearchAdapter
    private fun initSearchResultView() {
        searchListAdapter = LocationSearchAdapter()
        // A tapped row must carry a place_id, which is then resolved to coordinates in
        // onSearchSelected.
        searchListAdapter.setOnItemClickListener { _, _, pos ->
            val item = searchListAdapter.data[pos]
            onSearchSelected(item.place_id!!)
        }
        get().searchResultView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = searchListAdapter
        }
    }

    private fun showOrHideSearchResultView(show: Boolean) {
        get().searchResultView.visible(show)
    }

    private fun selectArea() {
        AreaSelectActivity.start(this, getRegionCode(), getRegionName())
    }

    private fun startMap() {
        if (userNativeMapOnly) {
            SelectLocationActivity.startForResult(this, CODE_LOCATION, DorlaLioUtils.getLat(), DorlaLioUtils.getLng(), false, R.string.search_address.toResString())
        } else {
            WebmapActivity.startForResult(
                this, CODE_LOCATION, BusinessHelper.getWebmapUrl(DorlaLioUtils.getLat(0.0), DorlaLioUtils.getLng(0.0), ""), R.string.select_delivery_address.toResString()
            )
        }
    }

    override fun initData() {
        // History and recommendations are loaded together for the current region on first load.
        presenter.getHistoryAndRecommend(getRegionCode())
    }

    private fun getHistoryAddress() {
        presenter.getHistoryAddress(getRegionCode())
    }

    private fun getRecommendAddress() {
        presenter.getRecommendAddress(getRegionCode())
    }

    override fun onHistoryResult(dataList: List<AddressInfo>?) {
        viewBinding?.historyView?.setAddressList(dataList)
    }

    override fun onRecommendResult(dataList: List<RecommendAddressInfo>?) {
        viewBinding?.recommendView?.setAddressList(dataList)
    }

    //先查询坐标所在的开通区域, 再校验是否在站点配送范围内
    private fun checkAddress(lat: Double, lng: Double, address: String?, currentType: Int, address2: MultiStringBean? = null, stationId: Int? = 0) {
        // Only the first open area returned is used. An empty or null list, or a region code of
        // null or 0, counts as outside the service area and skips the station lookup.
        areaPresenter.listOpenArea(true, lat, lng) {
            val regionCode = if (it.isNullOrEmpty()) {
                null
            } else {
                it[0].region_code
            }
            if (regionCode == null || regionCode == 0L) {
                showOutDialog()
            } else {
                presenter.getAreaStation(lat, lng, regionCode, address, true, currentType, address2, stationId)
            }
        }
    }

    override fun onStationResult(stationInfoBean: StationInfoBean?) {
        // A missing station result is treated the same as being out of range.
        if (stationInfoBean == null || !stationInfoBean.isInOfRange) {
            showOutDialog()
        } else {
            confirmSelect()
        }
    }

    private fun showOutDialog() {
        // The anonymous subclass blocks both the back key and outside taps, so the dialog can only
        // be closed through its buttons.
        object : CommonConfirmDialog(this) {
            override fun cancelable(): Boolean {
                return false
            }

            override fun canceledOnTouchOutside(): Boolean {
                return false //点击外部不关闭
            }
        }
            .setTitleTips(R.string.tips_out_of_range)
            .setMsg(R.string.tips_no_dispatch_service)
            .setLeftButton(R.string.known) {

            }
            .setRightButton(R.string.learn_more) {
                // The learn-more button opens the service-area page in the in-app web view.
                val serviceAreaUrl = BusinessHelper.getServiceAreaUrl()
                WebViewActivity.start(this, serviceAreaUrl)
            }
            .show()
    }

    private fun addAddress() {
        val historyData = viewBinding?.historyView?.getAddressList()
        // At most 10 addresses are allowed: with 10 history entries the toast is shown and the
        // editor is not opened, while with 9 the editor opens.
        if ((historyData?.size ?: 0) >= 10) {
            showToast(R.string.address_max_count_tips)
            return
        }
        // The phone numbers of the existing addresses are passed to the editor, and each history
        // entry must have a non-null mobile.
        val exitAddress = ArrayList<String>()
        historyData?.run {
            forEach {
                exitAddress.add(it.mobile!!)
            }
        }
        AddressEditActivity.start(this, 2, mobileList = exitAddress)
    }

    private fun onSearch(keywords: String) {
        // An empty keyword resets the adapter to an empty result without calling the map search.
        if (keywords.isEmpty()) {
            searchListAdapter.clear()
            searchListAdapter.setKeywords(keywords)
            searchListAdapter.setResult(null)
            return
        }
        // The callback clears the old rows before setting the new ones, so results from earlier
        // keywords do not pile up.
        mapPresenter.searchNearby(DorlaLioUtils.getLat(), DorlaLioUtils.getLng(), keywords) {
            searchListAdapter.clear()
            searchListAdapter.setKeywords(keywords)
            searchListAdapter.setResult(it)
        }
    }

    private fun onSearchSelected(placeId: String) {
        // The keyboard and the result list are hidden before the place-detail request starts.
        KeyboardUtils.hideSoftInput(this)
        showOrHideSearchResultView(false)
        mapPresenter.getPlaceDetail(placeId) {
            // A null detail or a missing location is ignored, so no check runs.
            it?.run {
                geometry?.location?.let { location ->
                    checkAddress(location.lat, location.lng, formatted_address, 1)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The view is reloaded only when the region code changes; sending the same region again
        // does nothing.
        val regionCode = intent?.getLongValue("id")
        if (regionCode != mRegionCode) {
            mRegionCode = regionCode
            val city = intent?.getStringExtra("name")
            mCityName = city
            // Both branches reload the data. Chinese updates the header area, other languages
            // update the title text.
            if (isZh(this)) {
                viewBinding?.headerView?.setArea(mCityName)
                presenter.getHistoryAndRecommend(getRegionCode())
            } else {
                setTitleValue(mCityName)
                presenter.getHistoryAndRecommend(getRegionCode())
            }
        }
    }

    @Subscribe
    fun onLoginEvent(loginEvent: LoginEvent) {
        // Login success also reloads the history, while logout only refreshes the entry and the
        // history view's login state.
        when (loginEvent.type) {
            "loginSuccess" -> {
                observeAddAddress()
                get().historyView.updateLoginStatus()
                getHistoryAddress()
            }
            "loginOut" -> {
                observeAddAddress()
                get().historyView.updateLoginStatus()
            }
        }
    }

    private fun confirmSelect() {
        // The flag is saved before returning RESULT_OK, and no data intent is attached, so the
        // caller receives no address in the result.
        ProcessPresenter.saveShowOutOfRangDialog(true)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // The settings result is forwarded whatever its result code is.
            requestCode == CODE_SYS_SETTINGS -> {
                viewBinding?.currentLocationView?.onSettingsResult()
            }
            requestCode == CODE_ADD_ADDRESS && resultCode == Activity.RESULT_OK -> {
                getHistoryAddress()
            }
            requestCode == CODE_LOCATION && resultCode == Activity.RESULT_OK && data != null -> {
                // The picker must return at least three strings in the order latitude, longitude,
                // address. For example, ["1.5", "2.5", "X"] becomes checkAddress(1.5, 2.5, "X",
                // 1). Non-numeric coordinates throw NumberFormatException.
                val result = data.getStringArrayListExtra("data")
                LogUtils.d("--$result")
                if (result != null) {
                    val lat = result[0].toDouble()
                    checkAddress(lat, result[1].toDouble(), result[2], 1)
                }
            }
        }
    }

    override fun onDestroy() {
        // The location view is torn down before the base class finishes destruction.
        viewBinding?.currentLocationView?.onDestroy()
        super.onDestroy()
    }

    /**
     * Returning true registers the activity with EventBus, which onLoginEvent needs in order to
     * receive login events.
     */
    override fun needEventBus(): Boolean {
        return true
    }

    override fun resultCallBack(what: Int, obj: Any?, obj2: Any?) {
    }

    companion object {
        /**
         * These request codes tell the cases in onActivityResult apart.
         */
        const val CODE_SYS_SETTINGS = 1
        const val CODE_ADD_ADDRESS = 2
        const val CODE_LOCATION = 3
        /**
         * A null region code or city name falls back to the values from DorlaLioUtils when read in
         * initLogic.
         */
        fun start(context: Context, regionCode: Long?, cityName: String?) {
            val starter = Intent(context, AddressSelectActivity::class.java)
                .putExtra("id", regionCode)
                .putExtra("name", cityName)
            context.startActivity(starter)
        }
    }
}
