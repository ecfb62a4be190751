/*
 * Lets the user pick a point on a map and hands back its coordinates and reverse-geocoded address.
 * Callers start it through startForResult, which stores start coordinates, a move-to-location
 * flag, labels and an IM flag as extras; initLogic reads these and wires the map, search and
 * button listeners. Device location fixes (only while moveToLocation is true) and every camera
 * stop go through geocoding, which stores mLat/mLng and later mAddress; onConfirm returns those
 * three. Search runs through MapPresenter, and picking a result moves the camera, whose idle
 * callback then geocodes the new centre. Activity lifecycle calls are forwarded to the map view.
 */
package com.dorlalio.takeaways.module.area.location

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.KeyboardUtils
import com.dorlalio.library.base.utils.GpsPermissionUtil
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.common.LatLngBean
import com.dorlalio.takeaways.databinding.ActivitySelectLocationBinding
import com.dorlalio.takeaways.module.common.map.MapContract
import com.dorlalio.takeaways.module.common.map.MapPresenter
import com.dorlalio.takeaways.module.im.manager.EGetSIMManager
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

/**
 * 地址选择
 */
class SelectLocationActivity : DorlaLioActivity<SelectLocationContract.Presenter, ActivitySelectLocationBinding>(),
    SelectLocationContract.View, MapContract.View {

    /**
     * Last address text from geocoding; stays null until the first geocode callback and is
     * returned as the third result element.
     */
    private var mAddress: String? = null
    private var lastZoom = 18f // 地图默认缩放
    /**
     * Start value comes from DorlaLioUtils.getLat with 0.0 passed; it is the fallback start
     * latitude, is overwritten by each geocoding call and is the centre used for nearby search.
     */
    private var mLat: Double = DorlaLioUtils.getLat(0.0)
    private var mLng: Double = DorlaLioUtils.getLng(0.0)

    private val mapPresenter: MapPresenter by lazy { MapPresenter(this) }
    /**
     * True only when startForResult marked the launch through
     * EGetSIMManager.isFromIM(requestCode); false if the extra is absent.
     */
    private val mFromIM by lazy { intent.getBooleanExtra("from", false) }

    /**
     * When false, device location fixes are not geocoded; tapping relocation sets it back to true.
     */
    var moveToLocation: Boolean = true // 选址后是否需要移动到中心点
    override fun createPresenter(): SelectLocationContract.Presenter = SelectLocationPresenter(this)

    override fun createViewBinding(): ActivitySelectLocationBinding = ActivitySelectLocationBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()

        val title = intent.getStringExtra("title")
        if (title.isNullOrEmpty()) setTitleValue(R.string.search_address) else setTitleValue(title)
        // A missing or empty extra keeps the layout's own text; the same holds for the confirm
        // label below.
        intent.getStringExtra("name").let { if (!it.isNullOrEmpty()) getViewBinding()?.tvSearch?.text = it }
        intent.getStringExtra("extra").let { if (!it.isNullOrEmpty()) getViewBinding()?.btnConfirm?.text = it }
        // The "data" key carries this flag on the way in and the result list on the way out.
        moveToLocation = intent.getBooleanExtra("data", true)
        getViewBinding()?.apply {
            val lat = intent.getDoubleExtra("lat", mLat)
            val lng = intent.getDoubleExtra("lng", mLng)
            // Both values must be positive, so the 0.0/0.0 defaults of startForResult, or any
            // point such as latitude -33.8, skip the default point and the automatic locating once
            // the map is ready.
            if (lat > 0.0 && lng > 0.0) {
                mapView.setDefaultLatLng(LatLngBean(lat, lng))
                mapView.setOnMapReadyListener {
                    mapView.startLocation(moveToLocation)
                }
            }
            mapView.setCenterFocal(true)
            mapView.setOnLocationChangedListener { location -> onLocationChanged(location) }
            mapView.setOnCameraMoveStartedListener { onCameraMoveStarted() }
            // Every camera stop, whether from dragging, search selection or relocation, geocodes
            // the new centre; the zoom is not used.
            mapView.setOnCameraIdleListener { zoom, latLng -> onCameraIdle(zoom, latLng) }
            // Shows the searching text until the first geocode callback replaces it.
            getViewBinding()?.tvCurrentLocation?.setText(R.string.in_search_address)
            tvSearch.setOnClickListener { searchView.visibility = View.VISIBLE }
            searchView.setOnSearchListener { onSearch(it) }
            searchView.setOnSelectListener { onSearchSelected(it) }
            ivRelocation.setOnClickListener {
                moveToLocation = true
                mapView.startLocation(true)
            }
            btnConfirm.setOnClickListener { onConfirm() }
        }

        // Runs after the extras above, so an IM launch overrides the title, hint and confirm
        // labels.
        if (mFromIM) {
            setTitleValue(R.string.address_location)
            getViewBinding()?.tvSearch?.text = R.string.hint_receive_address.toResString()
            getViewBinding()?.btnConfirm?.text = R.string.im_send_order.toResString()
        }
    }

    private fun onLocationChanged(location: AMapLocation) {
        if (moveToLocation) {
            geocoding(location.latitude, location.longitude)
        }
    }

    /**
     * Replaces the shown address while the camera moves, until onCameraIdle geocodes the new
     * centre.
     */
    private fun onCameraMoveStarted() {
        getViewBinding()?.tvCurrentLocation?.setText(R.string.in_search_address)
    }

    private fun onCameraIdle(zoom: Float, latLng: LatLngBean) {
        geocoding(latLng.lat, latLng.lng)
    }

    private fun onSearch(keywords: String) {
        // An empty query clears the results with a null list and skips the presenter.
        if (keywords.isEmpty()) {
            get().searchView.setSearchResult(keywords, null)
            return
        }
        // Searches around the last geocoded point, not necessarily the device position.
        mapPresenter.searchNearby(mLat, mLng, keywords) { list -> get().searchView.setSearchResult(keywords, list) }
    }

    /**
     * Hides the keyboard and search panel, then does nothing if the detail or its location is
     * null; otherwise the camera moves at the map's default zoom and onCameraIdle geocodes the
     * place.
     */
    private fun onSearchSelected(placeId: String) {
        KeyboardUtils.hideSoftInput(this)
        get().searchView.visible(false)
        mapPresenter.getPlaceDetail(placeId) { bean ->
            bean?.let {
                bean.geometry?.location?.run {
                    getViewBinding()?.mapView?.moveCamera(this.lat, this.lng, get().mapView.getDefaultZoom())
                }
            }
        }
    }

    /**
     * Coordinates are stored at once but the address only when the callback runs, so confirming in
     * between returns the new coordinates with the previous address, or null.
     */
    private fun geocoding(lat: Double, lng: Double) {
        this.mLat = lat
        this.mLng = lng
        mapPresenter.geocoding(lat, lng) {
            this.mAddress = it
            getViewBinding()?.tvCurrentLocation?.text = mAddress
        }
    }

    private fun onConfirm() {
        val intent = Intent()
        // Result is [lat, lng, address] as strings, e.g. 22.5 and 114.05 give "22.5", "114.05" and
        // the address.
        intent.putExtra("data", arrayListOf(mLat.toString(), mLng.toString(), mAddress))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each lifecycle callback forwards to the map view after the superclass call.
        getViewBinding()?.mapView?.onCreated(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        getViewBinding()?.mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        getViewBinding()?.mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        getViewBinding()?.mapView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        getViewBinding()?.mapView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        getViewBinding()?.mapView?.onDestroy()
    }

    override fun onBackPressed() {
        // Back first closes an open search panel instead of leaving the activity.
        if (getViewBinding()?.searchView?.visibility == View.VISIBLE) {
            getViewBinding()?.searchView?.close()
            return
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On result 2457 with location permission granted per GpsPermissionUtil, locating restarts
        // and keeps the moveToLocation setting.
        if (requestCode == 2457 && GpsPermissionUtil.hasLocationPermission31(this)) {
            getViewBinding()?.mapView?.startLocation(moveToLocation)
        }
    }

    override fun initData() {}

    companion object {
        fun startForResult(
            activity: Activity,
            requestCode: Int,
            lat: Double? = 0.0,
            lng: Double? = 0.0,
            moveToLocation: Boolean = true,
            title: String? = null,
            hintText: String? = null,
            confirmStr: String? = null
        ) {
            // Fast repeated taps are ignored; null title, hint or confirm text are left out so the
            // activity keeps its defaults.
            if (DorlaLioUtils.isFastClick()) return
            val intent = Intent(activity, SelectLocationActivity::class.java)
            intent.putExtra("lat", lat)
            intent.putExtra("lng", lng)
            intent.putExtra("data", moveToLocation)
            intent.putExtra("from", EGetSIMManager.isFromIM(requestCode))
            title?.let { intent.putExtra("title", it) }
            hintText?.let { intent.putExtra("name", it) }
            confirmStr?.let { intent.putExtra("extra", it) }
            activity.startActivityForResult(intent, requestCode)
        }

    }

}
