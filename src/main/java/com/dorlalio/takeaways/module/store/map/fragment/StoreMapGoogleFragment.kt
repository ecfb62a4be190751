/*
 * Google form of the store map: inflates its own binding and gives StoreMapBaseFragment the
 * storeMapGoogleView, whose lifecycle and marker the base class then drives.
 */
package com.dorlalio.takeaways.module.store.map.fragment

import com.dorlalio.takeaways.databinding.FragmentStoreMapGoogleBinding
import com.dorlalio.takeaways.widget.map.IMapView

/**
 * The store on a Google map.
 */
class StoreMapGoogleFragment : StoreMapBaseFragment<FragmentStoreMapGoogleBinding>() {

    override fun createViewBinding(): FragmentStoreMapGoogleBinding =
        FragmentStoreMapGoogleBinding.inflate(layoutInflater)

    override fun mapView(): IMapView = get().storeMapGoogleView
}
