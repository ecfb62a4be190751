/*
 * Backs the address screens. Each method builds AddressApiService through DorlaLioHttpManager and
 * returns the raw response body Observable, leaving parsing to the presenter's observer.
 */
package com.dorlalio.takeaways.module.address.edit

import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.address.api.AddressApiService
import com.dorlalio.takeaways.utils.toRequestBody
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class AddressEditModel : AddressEditContract.Model {

    /**
     * A service is created on every call rather than kept.
     */
    private fun service() = DorlaLioHttpManager.createService(AddressApiService::class.java)

    /**
     * The params map is turned into the request body by the toRequestBody extension.
     */
    override fun addAddress(params: Map<String, Any>): Observable<ResponseBody> =
        service().addAddress(params.toRequestBody())

    /**
     * The address id goes into the URL path and the changed fields go into the body.
     */
    override fun updateAddress(addressId: String, params: Map<String, Any>): Observable<ResponseBody> =
        service().updateAddress(addressId, params.toRequestBody())

    /**
     * With a store id the answer carries the address's delivery range for that store.
     */
    override fun getAddressInfo(addressId: String, storeId: Int?): Observable<ResponseBody> =
        service().getAddressInfo(addressId, storeId?.let { mapOf("store_id" to it.toString()) } ?: mapOf())

    override fun needVerify(mobile: String): Observable<ResponseBody> = service().needVerify(mobile)

    override fun needWechatNo(mobile: String): Observable<ResponseBody> = service().needWechatNo(mobile)

    override fun getCommonlyConsignee(): Observable<ResponseBody> = service().getCommonlyConsignee()

    /**
     * listAddress and deleteAddress are not overrides of AddressEditContract.Model.
     * AddressListPresenter uses them.
     */
    fun listAddress(params: Map<String, String>): Observable<ResponseBody> = service().listAddress(params)

    /**
     * The server's answer to a delete is only checked for success by the caller.
     */
    fun deleteAddress(addressId: String): Observable<ResponseBody> = service().deleteAddress(addressId)
}
