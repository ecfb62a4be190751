/*
 * Declares the view, presenter and model roles for the profile tab. The view only receives
 * customer details through setCustomerInfo. Every other presenter result goes back through a
 * callback lambda passed with the call. The model returns RxJava Observables, several of them as a
 * raw ResponseBody. The typed lists that the presenter callbacks expect therefore have to be built
 * from those bodies outside the model. Presenter takes both the view and the model in its
 * constructor and passes them on to BasePresenter.
 */
package com.dorlalio.takeaways.module.mine

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.customer.Customer
import com.dorlalio.takeaways.bean.integral.EarnItemBean
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.bean.voucher.VoucherRedeemBean
import com.dorlalio.takeaways.bean.wallet.BalanceBean

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

interface MineContract {
    interface MineView : BaseView {
        fun setCustomerInfo(customer: Customer)
    }

    abstract class Presenter(v: MineView, m: MineModel) : BasePresenter<MineView, MineModel>(v, m) {
        /**
         * Shows a loading indicator by default; MineFragment passes false for its quiet startup
         * fetch.
         */
        abstract fun getUserInfo(showLoading: Boolean = true)
        abstract fun getUserPerfect(callback: (List<EarnItemBean>) -> Unit)
        abstract fun changeCustomerInfo(type: String, value: String, call: (List<Customer>) -> Unit)
        abstract fun logout(call: (t: Any) -> Unit)
        abstract fun patchNoticeAble(able: Boolean, call: (List<Customer>) -> Unit)
        abstract fun postDestroyAccount()
        abstract fun thirdBind(bind_type: String, k: String, value: String, call: (List<LoginBean>) -> Unit)
        abstract fun thirdUnbind(bind_type: String, call: (List<LoginBean>) -> Unit)
        abstract fun getAllMoney(call: (BalanceBean) -> Unit)
        abstract fun getMyCouponQuantity(call: (BalanceBean) -> Unit)
        /**
         * Unlike getAllMoney and getMyCouponQuantity, this callback and getUserLuckPoint's may
         * receive null, so callers must handle a missing balance.
         */
        abstract fun getUserPoint(callback: (BalanceBean?) -> Unit)
        abstract fun getUserLuckPoint(callback: (BalanceBean?) -> Unit)
        abstract fun getRechargeConfig(call: (Boolean) -> Unit)
        abstract fun checkDevice()
        abstract fun getBottomBanner(callback: (List<BannerBean>?) -> Unit)
        abstract fun requestOther()
        abstract fun voucherRedeem(params: HashMap<String, Any>, callback: (VoucherRedeemBean?) -> Unit)
    }

    /**
     * Only some presenter operations have a model counterpart here; logout, thirdBind, the balance
     * calls and the banner have none.
     */
    interface MineModel : BaseModel {
        fun getUserInfo(save: Boolean = true): Observable<Customer>
        fun getUserPerfect(): Observable<ResponseBody>
        fun changeCustomerInfo(type: String, value: String): Observable<ResponseBody>
        fun patchNoticeAble(able: Boolean): Observable<ResponseBody>
        fun postDestroyAccount(): Observable<ResponseBody>
        fun voucherRedeem(params: HashMap<String, Any>): Observable<ResponseBody>
    }
}
