/*
 * Loads one page of orders, first refreshing the server time and showing a loading dialog if
 * asked. The time request and the list request are chained so the time is stored in BusinessHelper
 * before the list is parsed and handed to the view. The list source depends on where the request
 * came from. Errors go to the default consumer, and completion goes to the default action.
 */
package com.dorlalio.takeaways.module.order.list

import com.dorlalio.library.base.base.IActivityInterface
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.common.CommonBean
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.module.common.CommonModel
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.common.rx.DefaultErrorConsumer
import com.dorlalio.takeaways.module.common.rx.DefaultOnCompleteAction
import com.dorlalio.takeaways.module.im.IMModel
import io.reactivex.rxjava3.core.Observable

class OrderListPresenter(v: OrderListContract.OrderListView) :
    OrderListContract.Presenter(
        v,
        OrderListModel()
    ) {

    /**
     * Created only on first use. imModel is needed only for IM-selection requests.
     */
    private val commonModel by lazy {
        CommonModel()
    }

    private val imModel by lazy {
        IMModel()
    }

    override fun getOrderList(
        lastId: String,
        keywords: String?,
        showLoading: Boolean,
        from: Int,
        params: Map<String, String>?
    ) {
        if (showLoading) {
            (mView as? IActivityInterface)?.showLoadingDialog(null)
        }
        // A failed server-time request falls back to an empty bean so the order list still loads
        val serverTimeObservable = commonModel.getServeCurrentTime()
            .onErrorResumeNext {
                Observable.just(CommonBean())
            }
            .bindEventAndSchedulersThread(mView)
            .doOnNext {
                // concat subscribes to the list request only after this one completes, so
                // dServeSecond is already set when the list reaches the view.
                BusinessHelper.dServeSecond = it.dTime()
            }
        // For IM selection, params are used and keywords are ignored. Every other from value does
        // the reverse.
        val orderListObservable = (if (from == OrderListFragment.FROM_IM_SELECT) {
            imModel.getOrderListForIm(lastId, params)
        } else {
            mModel.getOrderList(
                lastId = lastId,
                keywords = keywords
            )
        }).bindEventAndSchedulersThread(mView)
            .doOnNext { body ->
                val result = object : HttpResultBuilder<List<OrderInfoBean>>(body) {}.build()
                // result.data may be null, and the view receives it as is.
                mView.setOrderList(result.data)
            }
        // The outer subscriber ignores values because each source handles its own in doOnNext.
        // concatArrayDelayError holds any error until both sources have run.
        Observable.concatArrayDelayError(serverTimeObservable, orderListObservable)
            .bindEventAndSchedulersThread(mView)
            .subscribe(
                { },
                DefaultErrorConsumer(mView),
                DefaultOnCompleteAction(mView)
            )
    }

}
