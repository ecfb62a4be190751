/*
 * Gets RxLifecycle transformers from a BaseView and applies the usual thread switch to an
 * Observable. Each bind method checks the view's runtime type and throws IllegalArgumentException
 * for anything else. So the ActivityEvent overload works only with a BaseRxLifecycleActivity and
 * the FragmentEvent overload only with a BaseRxLifecycleFragment. bindEvent accepts either and
 * picks the teardown event itself.
 */
package com.dorlalio.library.base.utils

import com.dorlalio.library.base.base.BaseRxLifecycleActivity
import com.dorlalio.library.base.base.BaseRxLifecycleFragment
import com.dorlalio.library.base.mvp.BaseView
import com.trello.rxlifecycle4.LifecycleTransformer
import com.trello.rxlifecycle4.android.ActivityEvent
import com.trello.rxlifecycle4.android.FragmentEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * RxJava相关工具类
 */
object RxUtils {
    /**
     * 绑定RxLifeCycleActivity/FragmentActivity的生命周期
     *
     * @param <T>   当前数据的类型
     * @param baseView   RxLifeCycleActivity/FragmentActivity
     * @return LifecycleTransformer
     */
    fun <T> bindUntilEvent(baseView: BaseView, activityEvent: ActivityEvent): LifecycleTransformer<T> {
       // The is-check smart-casts baseView so the activity's bindUntilEvent can be called.
       if(baseView is BaseRxLifecycleActivity<*, *>){
           return baseView.bindUntilEvent<T>(activityEvent)
       }else throw IllegalArgumentException("view is not BaseRxLifecycleActivity")
    }
    fun <T> bindUntilEvent(baseView: BaseView, fragmentEvent: FragmentEvent): LifecycleTransformer<T> {
        if(baseView is BaseRxLifecycleFragment<*, *>){
            return baseView.bindUntilEvent<T>(fragmentEvent)
        }else throw IllegalArgumentException("view is not BaseRxLifecycleFragment")
    }
    fun <T> bindEvent(baseView: BaseView): LifecycleTransformer<T> {
        if(baseView is BaseRxLifecycleActivity<*, *>){
            // Activity streams end on DESTROY, while fragment streams end on DESTROY_VIEW, when
            // the view goes rather than the fragment itself.
            return baseView.bindUntilEvent<T>(ActivityEvent.DESTROY)
        }else if(baseView is BaseRxLifecycleFragment<*, *>){
            return baseView.bindUntilEvent<T>(FragmentEvent.DESTROY_VIEW)
        }else throw IllegalArgumentException("view is not BaseRxLifecycleActivity or BaseRxLifecycleFragment")
    }
    /**
     * 统一线程处理
     *
     * @param <T> 指定的泛型类型
     * @return Observable
     */
    fun <T : Any> schedulersThread(observable: Observable<T>): Observable<T> {
        // Upstream work is subscribed on the IO scheduler and results arrive on the Android main
        // thread; a new Observable is returned, so the caller must use the return value.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
