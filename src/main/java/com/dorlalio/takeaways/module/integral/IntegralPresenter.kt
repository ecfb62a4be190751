/*
 * Backs the points screen: it loads the point balance, exchange offers, earning tasks, sign-in
 * data and lucky points, and posts exchanges and sign-ins, passing each result to the view through
 * requestDataResult under a fixed code (16 balance, 17 exchange list, 18 lucky, 19 earn list, 20
 * sign-in data, 21 sign result). Single requests are subscribed through DorlaLioCommonObserver2,
 * which unwraps the response. The private builder chains unwrap it themselves and are chained in
 * uiDataUpdate for a full reload. After a successful exchange or sign-in, the presenter
 * re-requests the sections that the action changes.
 */
package com.dorlalio.takeaways.module.integral

import com.dorlalio.library.base.base.IActivityInterface
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaway.libs.rx.schedulersThread
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.integral.EarnItemBean
import com.dorlalio.takeaways.bean.integral.ExchangeRedBean
import com.dorlalio.takeaways.bean.integral.SignItemBean
import com.dorlalio.takeaways.bean.integral.SignRuleItem
import com.dorlalio.takeaways.bean.wallet.BalanceBean
import com.dorlalio.takeaways.bean.wallet.WalletMessage
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.common.rx.DefaultErrorConsumer
import com.dorlalio.takeaways.module.common.rx.DefaultOnCompleteAction
import com.dorlalio.takeaways.module.common.rx.DefaultOnNextConsumer
import com.dorlalio.takeaways.module.walletandwelfare.WalletModel
import com.dorlalio.takeaways.utils.showToast

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.HashMap

/**
 * Takes the view and builds its own IntegralModel; WalletModel is created fresh on each wallet
 * call rather than held.
 */
class IntegralPresenter(
    v: IntegralContract.IntegralView
) : IntegralContract.Presenter(v, IntegralModel()) {

    override fun uiDataUpdate() {
        // Declared before the dialog so the cancel lambda can capture it; if cancel fires before
        // the subscription is assigned, the safe call does nothing.
        var disposable: Disposable? = null

        (mView as? IActivityInterface)?.showLoadingDialog {
            disposable?.dispose()
        }

        // Load the point balance first, then the remaining sections together
        disposable = buildUserPointObservable()
            .flatMap {
                // Runs the three section requests together only after the balance has emitted, so
                // a failed balance skips them all. DelayError lets every section still deliver
                // through its own doOnNext when another fails, and the first error is reported
                // only after all three end.
                Observable.mergeArrayDelayError(
                    buildSigInDataObservable(),
                    buildExchangeListObservable(),
                    buildEarnListObservable()
                )
            }
            .bindEventAndSchedulersThread(mView)
            .subscribe(DefaultOnNextConsumer(), object : DefaultErrorConsumer(mView) {
                override fun accept(it: Throwable) {
                    super.accept(it)
                }
            }, DefaultOnCompleteAction(mView))
    }

    override fun getUserPoint() {
        WalletModel().getUserPoint()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<BalanceBean>(true, false, mView) {
                override fun onSuccess(t: BalanceBean?) {
                    mView.requestDataResult(16, t)
                }
            }.setChangeUIAfterResult(false))
    }

    /**
     * The list, or null, goes to the caller's callback instead of the view's result codes.
     */
    override fun getUserPointList(params: HashMap<String, Long>, callback: (List<WalletMessage>?) -> Unit) {
        WalletModel().getUserPointList(params)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<WalletMessage>>(true, false, mView) {
                override fun onSuccess(t: List<WalletMessage>?) {
                    callback(t)
                }
            }.setChangeUIAfterResult(false))
    }

    override fun getExchangeList(showLoading: Boolean) {
        mModel.getExchangeRed()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<ExchangeRedBean>>(true, showLoading, mView) {
                override fun onSuccess(t: List<ExchangeRedBean>?) {
                    mView.requestDataResult(17, t)
                }
            }.setChangeUIAfterResult(false))
    }

    /**
     * On success it re-reads both the exchange list and the balance, since redeeming changes both;
     * the list reload passes false so no second loading indicator shows.
     */
    override fun postExchange(id: Int?) {
        mModel.postExchange(id)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    showToast(R.string.redeemed_success)
                    getExchangeList(false)
                    getUserPoint()
                }
            }.setChangeUIAfterResult(false))
    }

    override fun getEarnList(showLoading: Boolean) {
        mModel.getEarnList()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<EarnItemBean>>(true, showLoading, mView) {
                override fun onSuccess(t: List<EarnItemBean>?) {
                    mView.requestDataResult(19, t)
                }
            }.setChangeUIAfterResult(false))
    }

    override fun getSignInFor(showLoading: Boolean) {
        mModel.getSignInFor()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<SignItemBean>(true, showLoading, mView) {
                override fun onSuccess(t: SignItemBean?) {
                    mView.requestDataResult(20, t)
                }
            }.setChangeUIAfterResult(false))
    }

    /**
     * Delivers the sign result under 21, then refreshes sign-in data, balance and exchange list in
     * that order. All three requests run on their own, so their results can reach the view in any
     * order.
     */
    override fun postSign() {
        mModel.postSign()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<SignRuleItem>(true, true, mView) {
                override fun onSuccess(t: SignRuleItem?) {
                    mView.requestDataResult(21, t)

                    getSignInFor()
                    getUserPoint()
                    getExchangeList(false)
                }
            }.setChangeUIAfterResult(false))
    }

    /**
     * Same callback pattern as getUserPointList, but the list comes from the integral model's
     * getPositList rather than from WalletModel.
     */
    override fun getSignPointList(params: HashMap<String, Long>, callback: (List<WalletMessage>?) -> Unit) {
        mModel.getPositList(params)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<WalletMessage>>(true, false, mView) {
                override fun onSuccess(t: List<WalletMessage>?) {
                    callback(t)
                }
            }.setChangeUIAfterResult(false))
    }

    private fun buildLuckyObservable() = WalletModel().getLuckyPointList()
        .schedulersThread()
        .flatMap {
            // Each builder below unwraps the raw HTTP result itself, because these chains are not
            // subscribed through DorlaLioCommonObserver2; a non-success result is turned into a
            // ServicesException so it travels the error path.
            val result = object : HttpResultBuilder<List<BalanceBean>>(it) {}.build()
            if (result.isSuccess) {
                val balanceBean = (result?.data ?: arrayListOf())
                Observable.just(if (balanceBean.isEmpty()) BalanceBean() else balanceBean[0])
            } else {
                throw ServicesException(result.errorCode!!, result.errorMessage)
            }
        }.doOnNext { mView.requestDataResult(18, it) }

    /**
     * Sends the first lucky entry under code 18, or null when the list is null or empty.
     */
    private fun buildLucky() {
        WalletModel().getLuckyPointList()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<BalanceBean>>(true, false, mView) {
                override fun onSuccess(t: List<BalanceBean>?) {
                    mView.requestDataResult(18, if (t.isNullOrEmpty()) null else t[0])
                }
            }.setChangeUIAfterResult(false))
    }

    /**
     * First step of uiDataUpdate: doOnNext posts the balance to the view before flatMap starts the
     * other sections.
     */
    private fun buildUserPointObservable() = WalletModel().getUserPoint()
        .schedulersThread()
        .flatMap {
            val result = object : HttpResultBuilder<BalanceBean>(it) {}.build()
            if (result.isSuccess) {
                // A success result with null data throws a NullPointerException here, which also
                // goes down the error path to DefaultErrorConsumer.
                Observable.just(result.data!!)
            } else {
                // The non-null assertion means a failed result with no error code throws a
                // NullPointerException instead of a ServicesException.
                throw ServicesException(result.errorCode!!, result.errorMessage)
            }
        }.doOnNext { mView.requestDataResult(16, it) }

    /**
     * Unwraps the exchange list the same way and posts it under 17 as the merged chain emits it.
     */
    private fun buildExchangeListObservable() = mModel.getExchangeRed()
        .schedulersThread()
        .flatMap {
            val result = object : HttpResultBuilder<List<ExchangeRedBean>>(it) {}.build()
            if (result.isSuccess) {
                Observable.just(result.data!!)
            } else {
                throw ServicesException(result.errorCode!!, result.errorMessage)
            }
        }.doOnNext { mView.requestDataResult(17, it) }

    /**
     * Unwraps the earn list and posts it under 19, like the exchange builder.
     */
    private fun buildEarnListObservable() = mModel.getEarnList()
        .schedulersThread()
        .flatMap {
            val result = object : HttpResultBuilder<List<EarnItemBean>>(it) {}.build()
            if (result.isSuccess) {
                Observable.just(result.data!!)
            } else {
                throw ServicesException(result.errorCode!!, result.errorMessage)
            }
        }.doOnNext { mView.requestDataResult(19, it) }

    /**
     * Unwraps the sign-in data, posts it under 20, then starts the lucky-points request.
     */
    private fun buildSigInDataObservable() = mModel.getSignInFor()
        .schedulersThread()
        .flatMap {
            val result = object : HttpResultBuilder<SignItemBean>(it) {}.build()
            if (result.isSuccess) {
                Observable.just(result.data!!)
            } else {
                throw ServicesException(result.errorCode!!, result.errorMessage)
            }
        }.doOnNext {
            mView.requestDataResult(20, it)
            // Starts a separate subscription that is not part of the merged chain. Its errors go
            // to its own observer, not to DefaultErrorConsumer, and cancelling the loading dialog
            // does not dispose it.
            buildLucky()
        }
}
