/*
 * Defines the view, model and presenter roles for the wallet screen. The model returns raw
 * ResponseBody observables with no parsing. The presenter is built from a view and a model and
 * hands its results over as beans. Most of its lookups return those beans through callback lambdas
 * passed on each call.
 */
package com.dorlalio.takeaways.module.walletandwelfare

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.bean.wallet.BalanceBean
import com.dorlalio.takeaways.bean.wallet.WalletMessage
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap
import okhttp3.ResponseBody

interface WalletContract {

    interface WalletView : BaseView{
        fun setCouponsList(mutableList: List<Coupons>)
        fun listRedPacketsSuccess(dataList: List<RedPacketBean>)
    }

    interface WalletModel : BaseModel{
        fun listRedPackets(status: Int, params: HashMap<String, Long>): Observable<ResponseBody>
        fun getRedPacketAndCoupon(): Observable<ResponseBody>
        fun getBalanceInfo(): Observable<ResponseBody>
        fun getBalanceList(params: HashMap<String, String>): Observable<ResponseBody>
        fun getBalanceAll(): Observable<ResponseBody>
        fun getCouponList(status: Int, params: HashMap<String, Long>): Observable<ResponseBody>
        fun getUserPoint(): Observable<ResponseBody>
        fun getUserPointList(params: HashMap<String, Long>): Observable<ResponseBody>
        fun getLuckyPointList(): Observable<ResponseBody>
    }

    abstract class Presenter(v: WalletView, m: WalletModel) : BasePresenter<WalletView, WalletModel>(v,m){
        /**
         * Has no callback parameter, so any result has to reach the caller through the WalletView;
         * listRedPackets works the same way.
         */
        abstract fun getCouponList(status: Int, params: HashMap<String, Long>, showLoading: Boolean)
        abstract fun getUserPoint(callback: (BalanceBean) -> Unit)
        /**
         * This is the only callback that accepts null, so callers must handle a missing
         * lucky-point bean.
         */
        abstract fun getUserLuckPoint(callback: (BalanceBean?) -> Unit)
        abstract fun getBalanceInfo(callback: (BalanceBean) -> Unit)
        /**
         * Takes String-valued params, while the coupon, red packet and point list methods take
         * Long values.
         */
        abstract fun getBalanceList(params: HashMap<String, String>, callback: (List<WalletMessage>) -> Unit)
        abstract fun getBalanceAllList(callback: (List<BalanceBean>) -> Unit)
        abstract fun listRedPackets(status: Int, params: HashMap<String, Long>, showLoading: Boolean)
        abstract fun getRedPacketAndCoupon(callback: (BalanceBean) -> Unit)
        abstract fun getUserPointList(params: HashMap<String, Long>, callback: (List<WalletMessage>) -> Unit)
    }
}
