/*
 * Shows one location on a map with its address, plus a button that hands off to an external map
 * app. The start method passes latitude, longitude and an optional address as intent extras.
 * initData closes the screen when no coordinates arrived and adds a marker once the map is ready.
 * It fills in the address from the extra, or by reverse geocoding through MapPresenter. The map
 * view's lifecycle follows the activity's.
 */
package com.dorlalio.takeaways.module.area.location.navigation

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle

import com.dorlalio.library.base.utils.GpsPermissionUtil
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.bean.common.LatLngBean
import com.dorlalio.takeaways.databinding.ActivityNavigationLocationBinding
import com.dorlalio.takeaways.module.common.map.MapContract
import com.dorlalio.takeaways.module.common.map.MapPresenter
import com.dorlalio.takeaways.utils.DorlaLioUtils

class NavigationLocationActivity :
    DorlaLioActivity<NavigationLocationContract.Presenter, ActivityNavigationLocationBinding>(),
    NavigationLocationContract.View, MapContract.View {

    /**
     * Stays null until the extra is read or geocoding answers, so an early button tap sends a null
     * title.
     */
    private var mAddress: String? = null

    private val mapPresenter by lazy {
        MapPresenter(this)
    }

    /**
     * Missing extras read as 0.0, which initData treats as no location.
     */
    private val mLat by lazy {
        intent.getDoubleExtra("lat", 0.0)
    }

    private val mLng by lazy {
        intent.getDoubleExtra("lng", 0.0)
    }

    override fun createPresenter() =
        NavigationLocationPresenter(this)

    override fun createViewBinding(): ActivityNavigationLocationBinding =
        ActivityNavigationLocationBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each lifecycle callback is forwarded to the map view after the activity's own handling,
        // beginning with onCreated and the saved state.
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After request 2457 returns, location starts only if location permission is now held.
        if (requestCode == 2457 && GpsPermissionUtil.hasLocationPermission31(this)) {
            getViewBinding()?.mapView?.startLocation(false)
        }
    }

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.im_position)
        getViewBinding()?.navigationBtn?.setOnClickListener {
            NavigationHelper.toLocalMap(this, AddressInfo().apply {
                lat = mLat
                lng = mLng
                title = mAddress
            })
        }
    }

    override fun initData() {
        super.initData()
        // Both values at exactly 0.0 mean no coordinates were passed, so the screen closes; a real
        // point at 0,0 closes it too.
        if (mLat == 0.0 && mLng == 0.0) {
            killMySelf()
            return
        }
        val viewBinding = getViewBinding()
        viewBinding?.let {
            it.mapView.setDefaultLatLng(LatLngBean(mLat, mLng))
            // The marker and the location start run only after the map reports ready.
            it.mapView.setOnMapReadyListener {
                val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.im_chat_content_pos_default_marker)
                it.mapView.addMarker(mLat, mLng, bitmap, "positionMarker")
                it.mapView.startLocation(false)
            }
            it.mapView.setCenterFocal(true)
        }
        // takeIf turns an empty string into null, so both a null and an empty extra fall through
        // to geocoding.
        intent.getStringExtra("value").takeIf {
            !it.isNullOrEmpty()
        }.apply {
            if (!this.isNullOrEmpty()) {
                mAddress = this
                setAddress()
            } else {
                mapPresenter.geocoding(mLat, mLng) {
                    mAddress = it
                    setAddress()
                }
            }
        }
    }

    companion object {
        fun start(activity: Activity, lat: Double? = null, lng: Double? = null, address: String? = null) {
            // Returns without opening anything when isFastClick reports a repeated tap.
            if (DorlaLioUtils.isFastClick()) return
            Intent(activity, NavigationLocationActivity::class.java).apply {
                // Only non-null arguments become extras; omitted coordinates later read as 0.0 and
                // close the screen.
                if (lat != null) {
                    putExtra("lat", lat)
                }
                if (lng != null) {
                    putExtra("lng", lng)
                }
                if (address != null) {
                    putExtra("value", address)
                }
                activity.startActivity(this)
            }
        }
    }

    private fun setAddress() {
        getViewBinding()?.navigationAddress?.text = mAddress
    }
}
