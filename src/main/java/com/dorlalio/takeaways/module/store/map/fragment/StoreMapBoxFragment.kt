/*
 * Mapbox form of the store map: inflates its own binding and gives StoreMapBaseFragment the
 * storeMapBoxView, whose lifecycle the base class then drives.
 */
package com.dorlalio.takeaways.module.store.map.fragment

import com.dorlalio.takeaways.databinding.FragmentStoreMapBoxBinding
import com.dorlalio.takeaways.widget.map.IMapView

/**
 * The store on a Mapbox map.
 */
class StoreMapBoxFragment : StoreMapBaseFragment<FragmentStoreMapBoxBinding>() {

    override fun createViewBinding(): FragmentStoreMapBoxBinding =
        FragmentStoreMapBoxBinding.inflate(layoutInflater)

    override fun mapView(): IMapView = get().storeMapBoxView
}
