/*
 * Serves the "mine" page and its account screens. It draws on MineModel and on wallet, login,
 * recharge, banner and device models, and binds every request to the view. Only getUserInfo writes
 * to the view directly; the other requests hand results to caller-supplied callbacks. Most of
 * these turn a null list into an empty one. logout and postDestroyAccount both clear the stored
 * login.
 */
package com.dorlalio.takeaways.module.mine

import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.library.base.base.IActivityInterface
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaway.libs.rx.schedulersThread
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.customer.Customer
import com.dorlalio.takeaways.bean.integral.EarnItemBean
import com.dorlalio.takeaways.bean.login.LoginBean
import com.dorlalio.takeaways.bean.voucher.VoucherRedeemBean
import com.dorlalio.takeaways.bean.wallet.BalanceBean
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.module.balance_recharge.BalanceRechargeModel
import com.dorlalio.takeaways.module.common.banner.BannerModel
import com.dorlalio.takeaways.module.common.device.DeviceModel
import com.dorlalio.takeaways.module.login.LoginModel
import com.dorlalio.takeaways.module.mine.activity.DestroyAccountActivity
import com.dorlalio.takeaways.module.mine.activity.PersonalActivity
import com.dorlalio.takeaways.module.walletandwelfare.WalletModel
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.google.gson.JsonObject

/**
 * 我的：个人信息、资料修改、退出登录、注销账号、三方账号绑定，以及“我的”页上的余额、积分、券、横幅
 */
class MinePresenter(v: MineContract.MineView) : MineContract.Presenter(v, MineModel()) {

    /**
     * Created once and shared by the balance, coupon, point and lucky-point requests.
     */
    private val walletModel by lazy { WalletModel() }

    override fun getUserInfo(showLoading: Boolean) {
        // The loading dialog shows only if the view is an IActivityInterface. doFinally hides it
        // after success or error, and errors are otherwise ignored.
        mModel.getUserInfo().bindEventAndSchedulersThread(mView)
            .doOnSubscribe { if (showLoading) (mView as? IActivityInterface)?.showLoadingDialog(null) }
            .doFinally { if (showLoading) (mView as? IActivityInterface)?.hideLoadingDialog() }
            .subscribe({ mView?.setCustomerInfo(it) }, {})
    }

    override fun getUserPerfect(callback: (List<EarnItemBean>) -> Unit) {
        mModel.getUserPerfect().bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<EarnItemBean>>(true, false, mView) {
                override fun onSuccess(t: List<EarnItemBean>?) {
                    callback(t ?: emptyList())
                }
            })
    }

    /**
     * 修改成功后重新取个人信息：保存并通知各界面刷新
     */
    override fun changeCustomerInfo(type: String, value: String, call: (List<Customer>) -> Unit) {
        mModel.changeCustomerInfo(type, value).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<Customer>>(true, true, mView) {
                override fun onSuccess(t: List<Customer>?) {
                    // The follow-up profile fetch runs on its own: call does not wait for it, and
                    // its errors are swallowed.
                    mModel.getUserInfo().schedulersThread().subscribe({}, {})
                    call(t ?: emptyList())
                }
            })
    }

    /**
     * 服务端退出失败时本地也退出
     */
    override fun logout(call: (t: Any) -> Unit) {
        // Both branches clear the login and call back, so the caller always ends up logged out.
        // onFail does not call super.
        LoginModel().logout().bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(false, true, mView) {
                override fun onSuccess(t: Any?) {
                    DorlaLioUtils.clearLoginInfo()
                    // A null result is replaced with Unit because call takes a non-null value.
                    call(t ?: Unit)
                }

                override fun onFail(code: Int, message: String?) {
                    DorlaLioUtils.clearLoginInfo()
                    call(Unit)
                }
            })
    }

    override fun patchNoticeAble(able: Boolean, call: (List<Customer>) -> Unit) {
        mModel.patchNoticeAble(able).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<Customer>>(true, true, mView) {
                override fun onSuccess(t: List<Customer>?) {
                    call(t ?: emptyList())
                }
            })
    }

    /**
     * 注销成功：清除登录信息，显示注销结果（deleted_time 为注销时间，单位秒）
     */
    override fun postDestroyAccount() {
        mModel.postDestroyAccount().bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<JsonObject>(true, true, mView) {
                override fun onSuccess(t: JsonObject?) {
                    // deleted_time is read only if it is a JSON primitive; if it is missing or is
                    // an object or array, 0 is used.
                    val time = t?.get("deleted_time")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
                    // Cleared before the view check, so the login is gone even if the view has
                    // already been detached.
                    DorlaLioUtils.clearLoginInfo()
                    val activity = mView?.activityOrContext ?: return
                    DestroyAccountActivity.start(activity, DestroyAccountActivity.type_success, null, time)
                    // 个人资料页也关掉，返回时不再显示已注销的账号
                    ActivityUtils.finishActivity(PersonalActivity::class.java)
                    // Runs after the result screen has started and the profile screen is finished.
                    mView?.killMySelf()
                }
            })
    }

    override fun thirdBind(bind_type: String, k: String, value: String, call: (List<LoginBean>) -> Unit) {
        LoginModel().loginThirdBind(bind_type, k, value).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<LoginBean>>(true, true, mView) {
                override fun onSuccess(t: List<LoginBean>?) {
                    call(t ?: emptyList())
                }
            })
    }

    override fun thirdUnbind(bind_type: String, call: (List<LoginBean>) -> Unit) {
        LoginModel().thirdUnBind(bind_type).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<LoginBean>>(true, true, mView) {
                override fun onSuccess(t: List<LoginBean>?) {
                    call(t ?: emptyList())
                }
            })
    }

    override fun getAllMoney(call: (BalanceBean) -> Unit) {
        walletModel.getBalanceInfo().bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<BalanceBean>(false, false, mView) {
                override fun onSuccess(t: BalanceBean?) {
                    // A null balance skips the callback.
                    t?.let(call)
                }
            }.setChangeUIAfterResult(false))
    }

    override fun getMyCouponQuantity(call: (BalanceBean) -> Unit) {
        walletModel.getRedPacketAndCoupon().bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<BalanceBean>(false, false, mView) {
                override fun onSuccess(t: BalanceBean?) {
                    t?.let(call)
                }
            }.setChangeUIAfterResult(false))
    }

    override fun getUserPoint(callback: (BalanceBean?) -> Unit) {
        walletModel.getUserPoint().bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<BalanceBean>(false, false, mView) {
                override fun onSuccess(t: BalanceBean?) {
                    callback(t)
                }
            }.setChangeUIAfterResult(false))
    }

    /**
     * 幸运转盘：只取第一个，没有时回调 null
     */
    override fun getUserLuckPoint(callback: (BalanceBean?) -> Unit) {
        walletModel.getLuckyPointList().bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<BalanceBean>>(false, false, mView) {
                override fun onSuccess(t: List<BalanceBean>?) {
                    // A null or empty list gives null.
                    callback(t?.firstOrNull())
                }
            }.setChangeUIAfterResult(false))
    }

    /**
     * 是否允许充值
     */
    override fun getRechargeConfig(call: (Boolean) -> Unit) {
        BalanceRechargeModel().requestRechargeConfigure().bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<BalanceBean>(false, false, mView) {
                override fun onSuccess(t: BalanceBean?) {
                    // Only an exact 1 allows recharge; null or any other value gives false.
                    call(t?.is_allow_recharge == 1)
                }
            }.setChangeUIAfterResult(false))
    }

    /**
     * 设备还没注册成功（没有 device_uuid）时重新注册
     */
    override fun checkDevice() {
        // An empty UUID is treated as a device that has not been registered; a non-empty one makes
        // no request.
        if (DorlaLioUtils.getDeviceUUID().isEmpty()) {
            DeviceModel().registerDeviceAgain()
        }
    }

    override fun getBottomBanner(callback: (List<BannerBean>?) -> Unit) {
        BannerModel().requestBannerData(arrayOf(BannerBean.BANNER_MINE))
            .bindEventAndSchedulersThread(mView)
            .subscribe({ callback(it[BannerBean.BANNER_MINE]) }, { callback(null) })
    }

    /**
     * 登录后补做的请求
     */
    override fun requestOther() {
        // Currently this only re-checks device registration.
        checkDevice()
    }

    override fun voucherRedeem(params: HashMap<String, Any>, callback: (VoucherRedeemBean?) -> Unit) {
        mModel.voucherRedeem(params).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<VoucherRedeemBean>(true, true, mView) {
                override fun onSuccess(t: VoucherRedeemBean?) {
                    // The result is passed on even when it is null.
                    callback(t)
                }
            })
    }
}
