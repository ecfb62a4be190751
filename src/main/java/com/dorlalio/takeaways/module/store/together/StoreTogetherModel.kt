/*
 * Adapts TogetherApiService to the cart pool model contract for a store. Every method gets a
 * service from DorlaLioHttpManager and makes exactly one call on it. Creating, quitting and
 * kicking put their arguments into a map built with ParamsBuilder. The other calls pass storeId
 * and token as plain arguments. No state is kept between calls, so the methods can be called in
 * any order.
 */
package com.dorlalio.takeaways.module.store.together

import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.module.store.together.api.TogetherApiService
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * Every call returns the raw response body of the cart pool service; the token travels as
 * cart_token.
 */
class StoreTogetherModel : StoreTogetherContract.StoreTogetherModel {

    /**
     * A service is asked for on every call, and this class keeps no reference to it between calls.
     */
    private fun service() = DorlaLioHttpManager.createService(TogetherApiService::class.java)

    // 发起拼单
    override fun postCreationOrder(storeId: Int): Observable<ResponseBody> =
        service().postCreationOrder(storeId, ParamsBuilder().add("store_id", storeId).build())

    // 退出拼单
    override fun getQuitTogetherOrder(storeId: Int, token: String?): Observable<ResponseBody> =
        service().getQuitOrder(storeId, ParamsBuilder().add("cart_token", token).build())

    // 拼单成员
    override fun getMembers(storeId: Int, token: String?): Observable<ResponseBody> =
        service().getTogetherMembers(storeId, token)

    // 拼单购物车详情
    override fun getOrderCart(storeId: Int, token: String?): Observable<ResponseBody> =
        service().getOrderDetail(storeId, token)

    /**
     * status goes straight through to the service. What its values mean is decided by the caller
     * and the server, not here.
     */
    override fun patchTogetherStatus(storeId: Int, token: String?, status: Int): Observable<ResponseBody> =
        service().patchTogetherStatus(storeId, token, status)

    override fun getTogetherOrderStatus(storeId: Int, token: String?): Observable<ResponseBody> =
        service().getOderStatus(storeId, token)

    // 踢出好友
    override fun deleteFriendKick(storeId: Int?, token: String?, uuid: String?): Observable<ResponseBody> =
        service().deleteFriend(storeId, ParamsBuilder().add("cart_token", token).add("uuid", uuid).build())

    /**
     * Takes a nullable storeId, like the kick and alteration calls.
     */
    override fun getKickStatus(storeId: Int?, token: String?): Observable<ResponseBody> =
        service().getKickStatus(storeId, token)

    override fun getAlteration(storeId: Int?, token: String?): Observable<ResponseBody> =
        service().getAlteration(storeId, token)
}
