/*
 * Fetches the app_launch banners, saves them through BusinessHelper, then reads the saved list
 * back. It asks Glide to preload each image into the disk cache while skipping the memory cache.
 * The subscriber ignores both results and errors, so a failure only stops the chain.
 */
package com.dorlalio.takeaways.module.common.banner

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dorlalio.takeaway.libs.rx.schedulersThread
import com.dorlalio.takeaways.app.DorlaLioApplication
import com.dorlalio.takeaways.module.common.helper.BusinessHelper

class BannerPresenter(v : BannerContract.BannerView) : BannerContract.Presenter(v, BannerModel()) {

    override fun requestSplashBannerData() {
        //app_launch 启动页
        BannerModel().requestBannerData(arrayOf("app_launch"))
            .doOnNext { bannerListHashMap ->
                val bannerList = bannerListHashMap["app_launch"]
                // Saving happens before the first schedulersThread call. bannerList is null when
                // the response map has no app_launch entry.
                BusinessHelper.saveSplashBanner(bannerList)
            }
            .schedulersThread()
            .doOnNext { bannerListHashMap ->
                val bannerList = BusinessHelper.getSplashBanner()
                bannerList.forEach {
                    Glide.with(DorlaLioApplication.getApplicationObj())
                        .load(it.image)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .preload()
                }
            }
            .schedulersThread()
            .subscribe({ _ ->

            }, { _ ->

            })
    }
}
