/*
 * Builds the recharge network requests through DorlaLioHttpManager's BalanceRechargeApiService.
 * Two of them return raw bodies. Order creation sends a parameter map and turns the reply into a
 * BaseOrder or an error.
 */
package com.dorlalio.takeaways.module.balance_recharge

import com.dorlalio.takeaways.bean.balance.BalanceRechargeBean
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.order.BaseOrder
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.balance_recharge.api.BalanceRechargeApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.getCurrentCurrencyCode
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class BalanceRechargeModel : BalanceRechargeContract.BalanceRechargeModel {

    override fun requestRechargeItem(): Observable<ResponseBody> {
        // Each request passes a different argument to getRegionCode: -1 here, 0 for order creation
        // and none for configuration.
        return DorlaLioHttpManager.createService(BalanceRechargeApiService::class.java).requestBalanceRechargeList(DorlaLioUtils.getRegionCode(-1))
    }

    override fun createBalanceRechargeOrder(balanceRechargeBean: BalanceRechargeBean): Observable<BaseOrder> {
        // total_user_price is recharge_money as a Double, run through formatRateValue with the
        // bean's currency_rate and 2.
        val totalUserPrice = formatRateValue(balanceRechargeBean.recharge_money.toDouble(), balanceRechargeBean.currency_rate, 2)
        // Besides id, region and rate, the parameters carry the current currency code and fixed
        // client and client_ver strings.
        return DorlaLioHttpManager.createService(BalanceRechargeApiService::class.java).createBalanceRecharge(
            ParamsBuilder()
                .add("id", balanceRechargeBean.id)
                .add("region_code", DorlaLioUtils.getRegionCode(0))
                .add("currency_rate", balanceRechargeBean.currency_rate)
                .add("total_user_price", totalUserPrice)
                .add("user_currency_code", getCurrentCurrencyCode())
                .add("client", "Android")
                .add("client_ver", "4.2.6.20230426.1").build()
        ).flatMap { res ->
            val result = object : HttpResultBuilder<BaseOrder>(res) {}.build()
            // An order number in the parsed result is the only sign of success. Otherwise
            // ServicesException is thrown inside flatMap, built from the result's error code and
            // message, and it reaches subscribers as a stream error.
            if (result?.data?.order_no != null) {
                Observable.just(result.data)
            } else {
                throw ServicesException(result?.errorCode!!, result?.errorMessage)
            }
        }
    }

    override fun requestRechargeConfigure(): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(BalanceRechargeApiService::class.java).getRechargeConfig(DorlaLioUtils.getRegionCode())
    }

}
