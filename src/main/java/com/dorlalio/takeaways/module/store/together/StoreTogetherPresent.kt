/*
 * Drives a store's group order screen by sending each action to a model request and routing the
 * reply back to the view or to a callback. Every request is bound to the view and switched onto
 * the right threads through bindEventAndSchedulersThread before it is subscribed. Most calls use
 * the StoreTogetherModel given to the base presenter. Cart edits and the store cart use a new
 * CartModel, and the draft order chains a cart fetch into SubmitOrderModel. No state is kept
 * between calls besides the view and the model, so the methods can be called in any order.
 */
package com.dorlalio.takeaways.module.store.together

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.event.TogetherOperationEvent
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.product.ProductAppendages
import com.dorlalio.takeaways.bean.submit_order.SubmitOrder
import com.dorlalio.takeaways.bean.together.TogetherBean
import com.dorlalio.takeaways.bean.together.TogetherMemberBean
import com.dorlalio.takeaways.http.DorlaLioCommonObserver
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.module.cart.CartModel
import com.dorlalio.takeaways.module.submit_order.SubmitOrderModel
import org.greenrobot.eventbus.EventBus

/**
 * The base Presenter receives a new StoreTogetherModel for each presenter, and getMModel() reads
 * it back from there.
 */
class StoreTogetherPresent(v: StoreTogetherContract.StoreTogetherView) :
    StoreTogetherContract.Presenter(
        v,
        StoreTogetherModel()
    ) {

    override fun getCartList(storeId: Int,  token: String?) {
        // The shared order data goes to the view through requestOrderData, and only when the reply
        // body is non-null; a null TogetherBean is dropped without any notice.
        getMModel().getOrderCart(storeId, token)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<TogetherBean?>(false, false, mView) {
                override fun onSuccess(t: TogetherBean?) {
                    t?.run {
                        mView.requestOrderData(this)

                    }
                }

                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                }

            }
            .setChangeUIAfterResult(false))

    }

    /**
     * The callback gets the list exactly as it arrives, null included, and is not called at all
     * when the request fails.
     */
    override fun getMembers(storeId: Int,  token: String?,callback:(List<TogetherMemberBean>?)->Unit) {
        getMModel().getMembers(storeId,  token)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object: DorlaLioCommonObserver2<List<TogetherMemberBean>?>(false,false,mView){
                override fun onSuccess(t: List<TogetherMemberBean>?) {
                    callback(t)
                }
            }.setChangeUIAfterResult(false))
    }

    override fun postOrderDraft(
        storeId: Int?,
        token: String?,
        storeName: String?,
        bagList: List<CartBagBean>?,
        callback: (SubmitOrder?) -> Unit
    ) {
        // The !! throws NullPointerException before any request is sent if storeId is null.
        getMModel().getOrderCart(storeId!!, token)
            .flatMap {
                // The raw response is unwrapped through HttpResultBuilder; when it has no data,
                // null is passed as the cart.
                object : HttpResultBuilder<TogetherBean>(it) {}.build().run {
                    SubmitOrderModel().postTogetherOrderDraft(null,storeId, storeName ,data?.cart)
                }
            }
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<SubmitOrder>(true, true, mView) {
                override fun onSuccess(t: SubmitOrder?) {
                    callback(t)
                }

                // The callback runs with null after the default failure handling, so the caller
                // learns that the draft was not created.
                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                    callback(null)
                }
            }
            .setChangeUIAfterResult(false))
    }

    override fun getTogetherStoreCart(
        storeId: Int,
        token: String?,
        callBack: (CartStoreBean?) -> Unit
    ) {
        CartModel().getTogetherStoreCart(storeId,  token)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<CartStoreBean?>(false, false, mView) {
                override fun onSuccess(t: CartStoreBean?) {
                    callBack(t)
                }

                // Codes other than 100408 do nothing here, because super.onFail is not called;
                // callBack is also skipped on every failure.
                override fun onFail(code: Int, message: String?) {
                    // This code means the group order is gone; tell listeners to cancel it
                    if (code==100408){
                        var event = TogetherOperationEvent()
                        event.operation = TogetherOperationEvent.operation_cancel
                        EventBus.getDefault().post(event)
                    }
                }
            }
            .setChangeUIAfterResult(false))
    }

    override fun patchTogetherStatus(
        storeId: Int,
        token: String?,
        status: Int,
        callBack: (Any?) -> Unit
    ) {
        // The status integer is forwarded unchanged; its result reaches callBack only on success.
        getMModel().patchTogetherStatus(storeId, token, status)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any?>(false, false, mView) {
                override fun onSuccess(t: Any?) {
                    callBack(t)
                }

            }
            .setChangeUIAfterResult(false))
    }

    override fun getOrderStatus(
        storeId: Int,
        token: String?,
        callBack: (TogetherMemberBean?) -> Unit
    ) {
        getMModel().getTogetherOrderStatus(storeId,token)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object:DorlaLioCommonObserver2<TogetherMemberBean?>(false,false,mView){
                override fun onSuccess(t: TogetherMemberBean?) {
                    callBack(t)
                }
            }
            .setChangeUIAfterResult(false))

    }

    /**
     * The number decides the request: 0 removes the line, identified by bagId, product id,
     * variant_id and appendages, while any other value, such as 3, sends the product with quantity
     * 3.
     */
    override fun updateCart(
        storeId: Int?, bagId: Int?, token: String?, number: Int, product: Product,
        appendages: List<ProductAppendages>?, fragment: StoreTogetherFragment
    ) {
        // The quantity is written onto the caller's Product before the request is sent, so the
        // object keeps the new value even if the request fails.
        product.quantity = number
        val request = if (number == 0) {
            CartModel().clearTogetherCart(storeId, token, bagId, product.id, product.variant_id, appendages)
        } else {
            CartModel().insertTogetherProduct(storeId, token, product)
        }
        // Unlike the other subscriptions, this one does not call setChangeUIAfterResult(false).
        request.bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any?>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    // After a successful change, the fragment reloads the whole group cart instead
                    // of patching the one line locally.
                    fragment.getTogetherCart()
                }
            })
    }

    override fun deleteFriendCart(
        storeId: Int?,
        cart_token: String?,
        uuid: String?,
        callBack: (Any?) -> Unit
    ) {
        getMModel().deleteFriendKick(storeId, cart_token, uuid)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object: DorlaLioCommonObserver2<Any?>(true,true,mView){
                override fun onSuccess(t: Any?) {
                    // The raw kick result is logged before it is handed on.
                    LogUtils.d(t)
                    if (null != callBack) {
                        callBack(t)
                    }
                }
            }.setChangeUIAfterResult(false))
    }

    override fun getKickStatus(
        storeId: Int?,
        token: String?,
        callBack: (TogetherMemberBean) -> Unit
    ) {
        getMModel().getKickStatus(storeId, token)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object: DorlaLioCommonObserver2<TogetherMemberBean?>(false,false,mView){
                override fun onSuccess(t: TogetherMemberBean?) {
                    // A null result is skipped because callBack only accepts a non-null member.
                    if (null != t) {
                        callBack(t)
                    }
                }
            }.setChangeUIAfterResult(false))
    }

    override fun getAlteration(
        storeId: Int?,
        token: String?,
        callBack: (Int?) -> Unit
    ) {
        getMModel().getAlteration(storeId, token)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object: DorlaLioCommonObserver2<TogetherMemberBean?>(false,false,mView){
                override fun onSuccess(t: TogetherMemberBean?) {
                    if (null != t) {
                        // Only the member's alteration value is passed on; callers never see the
                        // rest of the bean.
                        callBack(t.alteration)
                    }
                }

                // Failures get only the observer's default handling, and callBack is not called.
                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                }
            }.setChangeUIAfterResult(false))
    }
}
