/*
 * Presenter for the wallet screens that loads coupons, red packets, balances, balance or bean
 * details, points and luck points. Each method asks WalletModel for a stream, binds it to the view
 * with bindEventAndSchedulersThread and subscribes with a DorlaLioCommonObserver2. The result then
 * goes either to a view method or to a callback the caller passes in. The only state is mModel and
 * mView from the base class. The methods do not depend on each other, so they can be called in any
 * order.
 */
package com.dorlalio.takeaways.module.walletandwelfare

import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.bean.wallet.BalanceBean
import com.dorlalio.takeaways.bean.wallet.WalletMessage
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2

/**
 * The model is built here, so every presenter gets its own WalletModel instead of receiving one
 * from outside.
 */
class WalletPresenter(v: WalletContract.WalletView) :
    WalletContract.Presenter(v, WalletModel()) {

    /**
     * 获取用户卡包中的优惠券列表
     * @param status 优惠券状态
     */
    override fun getCouponList(status: Int, params: HashMap<String, Long>, showLoading: Boolean) {
        // The status and params go to the model unchanged; the list reaches the screen only
        // through setCouponsList.
        mModel.getCouponList(status, params)
                .bindEventAndSchedulersThread(mView)
                .subscribe(object :
                    DorlaLioCommonObserver2<MutableList<Coupons>>(true, showLoading, mView) {
                    override fun onSuccess(t: MutableList<Coupons>?) {
                        // The return leaves only onSuccess, so a null list leaves the view as it
                        // was, while an empty list is still passed on.
                        mView.setCouponsList(t ?: return)
                    }
                })
    }

    /**
     * 获取红包列表
     */
    override fun listRedPackets(status: Int, params: HashMap<String, Long>, showLoading: Boolean) {
        mModel.listRedPackets(status, params)
                .bindEventAndSchedulersThread(mView)
                .subscribe(object :
                    DorlaLioCommonObserver2<MutableList<RedPacketBean>>(true, showLoading, mView) {
                    override fun onSuccess(t: MutableList<RedPacketBean>?) {
                        // This follows the coupon rule: listRedPacketsSuccess is called only for a
                        // non-null list.
                        mView.listRedPacketsSuccess(t ?: return)
                    }
                })
    }

    /**
     * 获取余额信息
     * @param callback 成功时收到类型为[BalanceBean]的对象
     */
    override fun getBalanceInfo(callback: (balanceBean: BalanceBean) -> Unit) {
        // Unlike most methods here, this one passes false for both observer flags and calls
        // setChangeUIAfterResult(false) on the observer before subscribing.
        mModel.getBalanceInfo()
                .bindEventAndSchedulersThread(mView)
                .subscribe(object :
                    DorlaLioCommonObserver2<BalanceBean>(false, false, mView) {
                    override fun onSuccess(t: BalanceBean?) {
                        // A null balance never reaches the callback, so the caller gets no call at
                        // all in that case.
                        callback(t ?: return)
                    }
                }.setChangeUIAfterResult(false))
    }

    /**
     * 获取余额或豆子明细
     */
    override fun getBalanceList(
        params: HashMap<String, String>,
        callback: (Balancelist: List<WalletMessage>) -> Unit
    ) {
        // This is the only query whose params map holds String values; the others use Long.
        mModel.getBalanceList(params)
                .bindEventAndSchedulersThread(mView)
                .subscribe(object :
                    DorlaLioCommonObserver2<MutableList<WalletMessage>>(true, false, mView) {
                    override fun onSuccess(t: MutableList<WalletMessage>?) {
                        callback(t ?: return)
                    }
                })
    }

    /**
     * 获取红包和优惠券信息
     */
    override fun getRedPacketAndCoupon(callback: (balanceBean: BalanceBean) -> Unit) {
        // This uses the same BalanceBean type as getBalanceInfo, but passes true for both observer
        // flags and leaves out setChangeUIAfterResult.
        mModel.getRedPacketAndCoupon()
                .bindEventAndSchedulersThread(mView)
                .subscribe(object : DorlaLioCommonObserver2<BalanceBean>(true, true, mView) {
                    override fun onSuccess(t: BalanceBean?) {
                        callback(t ?: return)
                    }
                })
    }

    /**
     * 获取全部余额列表
     */
    override fun getBalanceAllList(callback: (balanceAllList: List<BalanceBean>) -> Unit) {
        mModel.getBalanceAll()
                .bindEventAndSchedulersThread(mView)
                .subscribe(object :
                    DorlaLioCommonObserver2<MutableList<BalanceBean>>(true, true, mView) {
                    override fun onSuccess(t: MutableList<BalanceBean>?) {
                        callback(t ?: return)
                    }
                })
    }

    /**
     * 获取用户总积分
     */
    override fun getUserPoint(callback: (pointNumber: BalanceBean) -> Unit) {
        // Points use the same flag and setChangeUIAfterResult pattern as getBalanceList, with the
        // result delivered to the callback.
        mModel.getUserPoint()
                .bindEventAndSchedulersThread(mView)
                .subscribe(object :
                    DorlaLioCommonObserver2<BalanceBean>(true, false, mView) {
                    override fun onSuccess(t: BalanceBean?) {
                        callback(t ?: return)
                    }
                }.setChangeUIAfterResult(false))
    }

    /**
     * 获取用户总积分明细
     */
    override fun getUserPointList(
        params: HashMap<String, Long>,
        callback: (userPointlist: List<WalletMessage>) -> Unit
    ) {
        // The point details request takes Long params, like the coupon and red packet lists.
        mModel.getUserPointList(params)
                .bindEventAndSchedulersThread(mView)
                .subscribe(object :
                    DorlaLioCommonObserver2<MutableList<WalletMessage>>(true, false, mView) {
                    override fun onSuccess(t: MutableList<WalletMessage>?) {
                        callback(t ?: return)
                    }
                }.setChangeUIAfterResult(false))
    }

    /**
     * 获取用户幸运点数
     */
    override fun getUserLuckPoint(callback: (luckPointNumber: BalanceBean?) -> Unit) {
        // The model returns a list, but the callback receives a single BalanceBean or null.
        mModel.getLuckyPointList()
                .bindEventAndSchedulersThread(mView)
                .subscribe(object :
                    DorlaLioCommonObserver2<MutableList<BalanceBean>?>(true, false, mView) {
                    override fun onSuccess(t: MutableList<BalanceBean>?) {
                        if (t != null) {
                            // For example, [a, b] calls callback(a) and [] calls callback(null),
                            // while a null list makes no call, so the nullable callback can tell
                            // "empty" apart.
                            if (t.isNotEmpty()) callback(t[0]) else callback(null)
                        }
                    }
                }.setChangeUIAfterResult(false))
    }
}
