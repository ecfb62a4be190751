/*
 * Shows a store on a map in a screen titled with the store's address. start() packs longitude,
 * latitude, address and zoom into the Intent. initLogic() copies them into the arguments of a
 * Google or Mapbox fragment, chosen by DorlaLioUtils.useGoogleMap(), and puts that fragment into
 * storeMapContentLayout. The keys "lng", "lat", "data" and "mapZoom" must match the ones
 * StoreMapBaseFragment reads.
 */
package com.dorlalio.takeaways.module.store.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ActivityStoreMapBinding
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpActivity
import com.dorlalio.takeaways.module.store.map.fragment.StoreMapBoxFragment
import com.dorlalio.takeaways.module.store.map.fragment.StoreMapGoogleFragment
import com.dorlalio.takeaways.utils.DorlaLioUtils

/**
 * 店铺地图: the store's position and address on the map the app uses (Google or Mapbox).
 */
class StoreMapActivity : DefaultMvpActivity<ActivityStoreMapBinding>() {

    companion object {
        fun start(context: Context, lng: Double?, lat: Double?, address: String?, mapZoom: Float = 16F) {
            context.startActivity(Intent(context, StoreMapActivity::class.java).apply {
                // A null coordinate is sent as 0.0, so a store without a position is centred at
                // latitude 0, longitude 0 rather than failing.
                putExtra("lng", lng ?: 0.0)
                putExtra("lat", lat ?: 0.0)
                putExtra("data", address)
                putExtra("mapZoom", mapZoom)
            })
        }
    }

    override fun createViewBinding(): ActivityStoreMapBinding = ActivityStoreMapBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        setTitleValue(intent?.getStringExtra("data"))
        // Both fragments extend StoreMapBaseFragment, so whichever is picked reads the same
        // argument keys filled in below.
        val fragment = if (DorlaLioUtils.useGoogleMap()) StoreMapGoogleFragment() else StoreMapBoxFragment()
        fragment.arguments = Bundle().apply {
            putDouble("lng", intent?.getDoubleExtra("lng", 0.0) ?: 0.0)
            putDouble("lat", intent?.getDoubleExtra("lat", 0.0) ?: 0.0)
            putFloat("mapZoom", intent?.getFloatExtra("mapZoom", 16F) ?: 16F)
            putString("data", intent?.getStringExtra("data"))
        }
        // replace swaps out any fragment already in the container. commitNowAllowingStateLoss runs
        // at once and does not throw if the activity's state was already saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.storeMapContentLayout, fragment)
            .commitNowAllowingStateLoss()
    }
}
