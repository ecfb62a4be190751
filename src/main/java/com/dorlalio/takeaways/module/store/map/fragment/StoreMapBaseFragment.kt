/*
 * Centres a map on the store's position and zoom from the fragment arguments and marks it with the
 * address. The subclass provides the IMapView. Once the map reports ready, the camera moves and a
 * marker rendered from a MapOptionsView is added. Every lifecycle override forwards to mapView(),
 * so that method must return the same view on each call.
 */
package com.dorlalio.takeaways.module.store.map.fragment

import androidx.viewbinding.ViewBinding
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpFragment
import com.dorlalio.takeaways.module.store.view.MapOptionsView
import com.dorlalio.takeaways.utils.DorlaLioBitmapUtils
import com.dorlalio.takeaways.widget.map.IMapView

/**
 * A map centred on a store (arguments "lat", "lng", "mapZoom") with a marker that shows the
 * store's address ("data"). The subclasses give the map view of one provider.
 */
abstract class StoreMapBaseFragment<VB : ViewBinding> : DefaultMvpFragment<VB>() {

    abstract fun mapView(): IMapView

    override fun initLogic() {
        super.initLogic()
        val lat = arguments?.getDouble("lat") ?: 0.0
        val lng = arguments?.getDouble("lng") ?: 0.0
        val zoom = arguments?.getFloat("mapZoom", 16F) ?: 16F
        val address = arguments?.getString("data")
        val map = mapView()
        // null passes no saved map state, so a recreated fragment starts its map fresh.
        map.onCreated(null)
        // The camera move and marker wait for the ready callback. The values read above are
        // captured here, so later changes to the arguments are not seen.
        map.setOnMapReadyListener {
            map.moveCamera(lat, lng, zoom)
            val marker = MapOptionsView(requireContext()).apply { setAddress(address ?: "") }
            // The marker view is drawn into a bitmap tagged "store". A missing address shows as
            // empty text.
            map.addMarker(lat, lng, DorlaLioBitmapUtils.view2Bitmap(marker), "store")
        }
    }

    override fun onStart() {
        super.onStart()
        mapView().onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView().onResume()
    }

    override fun onPause() {
        // Pause, stop and destroy reach the map before the superclass call, which mirrors start
        // and resume.
        mapView().onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView().onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        mapView().onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView().onLowMemory()
    }
}
