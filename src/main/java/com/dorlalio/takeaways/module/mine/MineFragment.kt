/*
 * Shows the profile tab: a header with customer info, balance, coupons and points, a function list
 * and a bottom banner. Requests go to MinePresenter, and its callbacks write into the header,
 * function and banner views through the nullable viewBinding. Results that arrive after the
 * binding is gone are therefore dropped. Data is refreshed in onResume, on tab selection, and on
 * EventBus events for login, logout, order submission and customer updates. Account requests are
 * skipped while logged out. A LanguagePresenter is created lazily and handed to the function view.
 */
package com.dorlalio.takeaways.module.mine

import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.customer.Customer
import com.dorlalio.takeaways.bean.event.CustomerUpdateEvent
import com.dorlalio.takeaways.bean.login.LoginEvent
import com.dorlalio.takeaways.databinding.FragmentMineBinding
import com.dorlalio.takeaways.module.cart.manage.CartDataManage
import com.dorlalio.takeaways.module.currency.common.CurrencyCommonContract
import com.dorlalio.takeaways.module.language.LanguageContract
import com.dorlalio.takeaways.module.language.LanguagePresenter
import com.dorlalio.takeaways.module.main.fragment.MainBaseFragment
import com.dorlalio.takeaways.module.store.helper.StoreHelper
import com.dorlalio.takeaways.utils.DorlaLioUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的
 */
class MineFragment : MainBaseFragment<MineContract.Presenter, FragmentMineBinding>(), MineContract.MineView,
    LanguageContract.LanguageBaseView, CurrencyCommonContract.CurrencyCommonView {

    /**
     * Created on first access, which happens in initLogic when it is handed to funView.
     */
    private val languagePresenter: LanguagePresenter by lazy {
        LanguagePresenter(this)
    }

    override fun createPresenter(): MineContract.Presenter {
        return MinePresenter(this)
    }

    override fun createViewBinding(): FragmentMineBinding {
        return FragmentMineBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
        // Runs whatever the login state, unlike the same request in updateUI and onSelect.
        presenter.getRechargeConfig { b ->
            viewBinding?.headerView?.updateRechargeConfig(b)
        }
        // 重置数据
        viewBinding?.headerView?.updateLoginOut()
        // 获取用户信息
        val customer = DorlaLioUtils.getCustomer()
        // With no cached customer, user info is fetched only if a token exists, and the header
        // stays in its reset state until setCustomerInfo arrives. The device check and the header
        // fill run only for a cached customer.
        if (customer == null) {
            if (DorlaLioUtils.getToken() != null) {
                presenter.getUserInfo(showLoading = false)
            }
        } else {
            presenter.checkDevice()
            viewBinding?.headerView?.updateCustomers(customer)
        }
        viewBinding?.funView?.setLanguagePresenter(languagePresenter)
    }

    override fun onResume() {
        super.onResume()
        // Skipped when logged out, so the header keeps the state left by updateLoginOut.
        if (DorlaLioUtils.isHasLogin()) {
            updateUI()
        }
    }

    /**
     * Sends five independent requests; each callback updates its own part of the header or
     * function view, in whatever order the replies arrive.
     */
    private fun updateUI() {
        presenter.getRechargeConfig { b -> viewBinding?.headerView?.updateRechargeConfig(b) }
        presenter.getAllMoney { t -> viewBinding?.headerView?.updateBalance(t) }
        presenter.getMyCouponQuantity { t -> viewBinding?.headerView?.updateRedAndCoupon(t) }
        presenter.getUserPoint { t -> viewBinding?.headerView?.updateUserPoint(t) }
        presenter.getUserLuckPoint { t -> viewBinding?.funView?.updateSpin(t) }
    }

    override fun setCustomerInfo(customer: Customer) {
        viewBinding?.headerView?.updateCustomers(customer)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loginEvent: LoginEvent) {
        // Event types are matched as literal strings; any other value is ignored. On logout, both
        // views are reset and cart data is cleared twice, once through StoreHelper and once
        // through CartDataManage, each with argument 0.
        when (loginEvent.type) {
            "loginOut" -> {
                viewBinding?.headerView?.updateLoginOut()
                viewBinding?.funView?.updateLoginOut()
                StoreHelper.postClearStoreCartEvent(0)
                CartDataManage.get().clearCartData(0)
            }
            "loginSuccess" -> {
                updateUI()
                // A login also triggers requestOther in addition to the account refresh.
                presenter.requestOther()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOperationEvent(operationEvent: OperationEvent) {
        // Only submitOrderSuccess reloads the account figures; other operations are ignored.
        when (operationEvent.operation) {
            "submitOrderSuccess" -> {
                updateUI()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomerUpdate(customerUpdateEvent: CustomerUpdateEvent) {
        // The event carries no data; the current customer is re-read from DorlaLioUtils and ignored
        // if null.
        DorlaLioUtils.getCustomer()?.let {
            setCustomerInfo(it)
        }
    }

    override fun getTabItemId(): Int {
        return 3
    }

    override fun updateLanguageResult(success: Boolean, obj: Any?) {

    }

    override fun needEventBus(): Boolean {
        return true
    }

    /**
     * The banner is requested on every selection, even when logged out; recharge config and points
     * are requested only when logged in.
     */
    override fun onSelect(what: Int, first: Boolean, any: Any?) {
        if (DorlaLioUtils.isHasLogin()) {
            presenter.getRechargeConfig { b -> viewBinding?.headerView?.updateRechargeConfig(b) }
            presenter.getUserPoint { t -> viewBinding?.headerView?.updateUserPoint(t) }
        }
        presenter.getBottomBanner { t ->
            viewBinding?.superHeadView?.setBannerData(t?.toMutableList())
        }
    }

    override fun onPressBack(): Boolean {
        return false
    }
}
