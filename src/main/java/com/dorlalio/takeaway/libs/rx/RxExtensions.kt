package com.dorlalio.takeaway.libs.rx

import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.library.base.utils.RxUtils
import io.reactivex.rxjava3.core.Observable

/**
 * 在 IO 线程执行，在主线程回调。
 */
fun <T : Any> Observable<T>.schedulersThread(): Observable<T> = RxUtils.schedulersThread(this)

/**
 * 绑定界面生命周期（Activity 到 DESTROY、Fragment 到 DESTROY_VIEW 为止），并切换线程。
 */
fun <T : Any> Observable<T>.bindEventAndSchedulersThread(baseView: BaseView): Observable<T> =
    compose(RxUtils.bindEvent<T>(baseView)).schedulersThread()
