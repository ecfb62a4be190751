/*
 * Declares the launch screen's MVP contract. The view and model add nothing to their base
 * interfaces, and the abstract Presenter, built from both, supplies the device registration,
 * config requests and navigation that the launch activity calls; openNextPage's uri defaults to
 * null.
 */
package com.dorlalio.takeaways.module.splash

import android.net.Uri
import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView

/**
 * 启动页
 */
interface SplashContract {
    interface SplashView : BaseView
    interface SplashModel: BaseModel
    abstract class Presenter(v: SplashView, m: SplashModel): BasePresenter<SplashView, SplashModel>(v, m){
        //注册设备
        abstract fun registerDevice(method:(type:Int,object1:Any?,object2:Any?)->Unit)
        //请求全局配置项信息（项目代理，屏蔽某些功能配置）
        abstract fun requestConfigInfo()
        //请求原生项目所需要的配置项信息
        abstract fun requestOtherConfigInfo()
        //去应用首页
        abstract fun openNextPage(uri: Uri?=null)
    }
}
