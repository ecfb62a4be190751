/*
 * Declares the device-registration contract: a view with no members of its own, a model that
 * registers the device as a stream or as a one-off retry, and an abstract presenter binding both.
 */
package com.dorlalio.takeaways.module.common.device

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.device.Device
import io.reactivex.rxjava3.core.Observable

interface DeviceContract {

    interface DeviceView: BaseView

    interface DeviceModel: BaseModel {
        fun registerDevice(): Observable<Device>
        fun registerDeviceAgain()
    }

    abstract class Presenter(v: DeviceView, m: DeviceModel):
            BasePresenter<DeviceView, DeviceModel>(v, m)
}
