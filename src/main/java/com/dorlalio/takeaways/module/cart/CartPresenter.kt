/*
 * Presenter for the cart screen that turns view requests into Rx calls on CartModel,
 * SubmitOrderModel or StoreModel and returns each result through a caller-supplied callback. Every
 * request is bound to the view with bindEventAndSchedulersThread and observed by a
 * DorlaLioCommonObserver variant whose first two flags control error display and the loading
 * indicator. The only state shared between methods is togetherToken: once set, clearCart,
 * getStoreCart and insertProduct switch to the group-order endpoints. Removals can first go
 * through a dimmed confirm dialog, and the request runs only from its right button.
 */
package com.dorlalio.takeaways.module.cart

import android.view.WindowManager
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.cart.event.CartLeftNumEvent
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.product.ProductAppendages
import com.dorlalio.takeaways.bean.store.StoreShareContent
import com.dorlalio.takeaways.bean.submit_order.SubmitOrder
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.http.DorlaLioCommonObserver
import com.dorlalio.takeaways.module.common.dialog.CommonConfirmDialog
import com.dorlalio.takeaways.module.store.StoreModel
import com.dorlalio.takeaways.module.submit_order.SubmitOrderModel
import com.dorlalio.takeaways.utils.toResString
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus

class CartPresenter(v: CartContract.CartView) :
    CartContract.CartPresenter(v, CartModel()) {
    var togetherMode = false
    /**
     * The explicit JvmName avoids a JVM signature clash with the setter Kotlin already generates
     * for the togetherMode property, which is also named setTogetherMode(Boolean).
     */
    @JvmName("setTogetherModeFn") fun setTogetherMode(v: Boolean) { togetherMode = v }

    //拼单情况下使用.
    private var togetherToken: String? = null

    fun getTogetherToken() = togetherToken

    fun setTogetherToken(token: String?) {
        togetherToken = token
    }

    /**
     * Lazy, so SubmitOrderModel is only built when postOrderDraft first runs.
     */
    private val submitOrderModel by lazy { SubmitOrderModel() }

    override fun getUserCart(callBack: (List<CartStoreBean>?) -> Unit) {
        mModel.getUserCart().bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<CartStoreBean>>(true, false, mView) {
                override fun onSuccess(t: List<CartStoreBean>?) {
                    callBack(t)
                }

                override fun onFail(code: Int, message: String?) {
                    // super.onFail runs the base observer's failure handling before the caller
                    // sees null.
                    super.onFail(code, message)
                    callBack(null)
                }
            })
    }

    override fun clearCart(
        title: Int?,
        storeId: Int?,
        bag_id: Int?,
        product_id: Int?,
        variant_id: Int?,
        appendages: List<ProductAppendages>?,
        callBack: (List<CartStoreBean>?) -> Unit
    ) {
        // A null title skips confirmation and removes at once, with positional flags
        // showError=true and showLoading=false. A non-null title is a string resource shown in the
        // dialog, and its request uses both flags true.
        if (title == null) {
            clearCart(storeId, bag_id, product_id, variant_id, appendages, true, false, callBack)
        } else {
            val dialog = CommonConfirmDialog(mView.getActivityOrContext())
                .setMsg(title)
                .setRightButton(R.string.cart_confirm_remove) {
                    clearCart(
                        storeId, bag_id, product_id, variant_id, appendages, showLoading = true, showError = true, callBack = callBack
                    )
                }
            //背景变暗
            dialog.window?.let {
                // The dim amount of 0.5 only takes effect together with FLAG_DIM_BEHIND, which
                // darkens the content behind the dialog by half.
                it.setDimAmount(0.5f)
                it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            dialog.show()
        }
    }

    /**
     * This overload performs the removal. Which items go depends on the ids passed, and the result
     * is the cart list the server returns afterwards.
     */
    fun clearCart(
        storeId: Int?,
        bag_id: Int?,
        product_id: Int?,
        variant_id: Int?,
        appendages: List<ProductAppendages>?,
        showError: Boolean = true,
        showLoading: Boolean = true,
        callBack: (List<CartStoreBean>?) -> Unit
    ) {
        if (togetherToken != null) {
            LogUtils.d("清空or删除 $product_id")
            // The together call gets null product_id and variant_id replaced by 0, while the
            // ordinary call below passes them through as null.
            mModel.clearTogetherCart(
                storeId,
                token = togetherToken,
                bag_id = bag_id,
                product_id = product_id ?: 0,
                variant_id = variant_id ?: 0,
                appendages = appendages
            ).bindEventAndSchedulersThread(mView).subscribe(
                object : DorlaLioCommonObserver2<List<CartStoreBean>>(showError, showLoading, mView) {
                    override fun onSuccess(t: List<CartStoreBean>?) {
                        // An empty success body becomes an empty list, so callers can tell a
                        // success with nothing left (empty) from a failure (null).
                        callBack(t ?: ArrayList())
                    }

                    // Unlike getUserCart, this does not call super.onFail. Only the null callback
                    // runs here, whatever the showError flag was.
                    override fun onFail(code: Int, message: String?) {
                        callBack(null)
                    }
                }.setChangeUIAfterResult(false)
            )
        } else {
            mModel.clearCart(
                storeId,
                bag_id,
                product_id,
                variant_id,
                appendages
            ).bindEventAndSchedulersThread(mView).subscribe(object :
                DorlaLioCommonObserver2<List<CartStoreBean>>(
                    showError,
                    showLoading,
                    mView
                ) {
                override fun onSuccess(t: List<CartStoreBean>?) {
                    callBack(t ?: ArrayList())
                }

                override fun onFail(code: Int, message: String?) {
                    callBack(null)
                }
            })
        }

    }

    /**
     * Same token branching as clearCart. The callback gets the store's cart on success, which may
     * itself be null, and null on failure.
     */
    override fun getStoreCart(
        storeId: Int?,
        showLoading: Boolean,
        showError: Boolean,
        callBack: (CartStoreBean?) -> Unit,
    ) {
        LogUtils.d("店铺购物车$togetherToken")
        if (togetherToken != null) {
            mModel.getTogetherStoreCart(storeId, token = togetherToken).bindEventAndSchedulersThread(mView)
                .subscribe(object : DorlaLioCommonObserver2<CartStoreBean>(
                    showError,
                    showLoading,
                    mView
                ) {
                    override fun onSuccess(t: CartStoreBean?) {
                        callBack(t)
                    }

                    override fun onFail(code: Int, message: String?) {
                        callBack(null)
                    }
                }.setChangeUIAfterResult(false))
        } else {
            mModel.getStoreCart(storeId).bindEventAndSchedulersThread(mView)
                .subscribe(object : DorlaLioCommonObserver2<CartStoreBean>(
                    showError,
                    showLoading,
                    mView
                ) {
                    override fun onSuccess(t: CartStoreBean?) {
                        callBack(t)
                    }

                    override fun onFail(code: Int, message: String?) {
                        callBack(null)
                    }
                }.setChangeUIAfterResult(false))
        }

    }

    override fun insertProduct(
        storeId: Int?,
        bagId: Int?,
        product: Product,
        showError: Boolean,
        showLoading: Boolean,
        callBack: (Product?) -> Unit,
    ) {
        if (togetherToken != null) {
            // The together insert passes no bagId and hard-codes showError to false, so the
            // showError argument only affects the ordinary branch.
            mModel.insertTogetherProduct(storeId, token = togetherToken, product).bindEventAndSchedulersThread(mView)
                .subscribe(object : DorlaLioCommonObserver2<Product>(false, showLoading, mView) {
                    override fun onSuccess(t: Product?) {
                        callBack(t)
                    }

                    override fun onFail(code: Int, message: String?) {
                        super.onFail(code, message)
                        callBack(null)
                    }
                }.setChangeUIAfterResult(false))
        } else {
            mModel.insertProduct(storeId, bagId, product).bindEventAndSchedulersThread(mView)
                .subscribe(object : DorlaLioCommonObserver2<Product>(showError, showLoading, mView) {
                    override fun onSuccess(t: Product?) {
                        callBack(t)
                    }

                    override fun onFail(code: Int, message: String?) {
                        super.onFail(code, message)
                        callBack(null)
                    }
                }.setChangeUIAfterResult(false))
        }
    }

    /**
     * There is no together branch here: the patch always goes to the ordinary endpoint with the
     * given bagId, even when togetherToken is set.
     */
    override fun patchProduct(
        storeId: Int?,
        bagId: Int?,
        product: Product,
        showError: Boolean,
        showLoading: Boolean,
        callBack: (List<CartBagBean>?) -> Unit
    ) {
        mModel.patchProduct(storeId, bagId, product).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<CartBagBean>>(showError, showLoading, mView) {
                override fun onSuccess(t: List<CartBagBean>?) {
                    callBack(t ?: ArrayList())
                }

                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                    callBack(null)
                }
            }.setChangeUIAfterResult(false))
    }

    override fun postOrderDraft(
        order_no: String?,
        storeId: Int?,
        storeName: String?,
        bagList: List<CartBagBean>?,
        callback: (SubmitOrder?) -> Unit
    ) {
        // This uses DorlaLioCommonObserver rather than the 2 variant, with both error display and
        // loading shown.
        submitOrderModel.postOrderDraft(order_no, storeId, storeName, bagList).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<SubmitOrder>(true, true, mView) {
                override fun onSuccess(t: SubmitOrder?) {
                    callback(t)
                }

                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                    callback(null)
                    // After the caller gets null, a CartLeftNumEvent("off", false) goes out on the
                    // default EventBus, so subscribers outside this presenter also learn the draft
                    // failed.
                    EventBus.getDefault()
                        .post(CartLeftNumEvent("off", false))
                }
            }.setChangeUIAfterResult(false))
    }

    /**
     * Builds a fresh CartModel instead of using mModel and returns the raw ResponseBody stream for
     * one store's cart, without subscribing to it.
     */
    private fun buildDraftCartData(storeId: Int?): Observable<ResponseBody> {
        //草案情况下,获取对应店铺的购物车数据.
        return CartModel().getStoreCart(storeId)
    }

    override fun putCart(callBack: (List<CartBagBean>?) -> Unit) {
        // Both flags are true, and a null success body is turned into an empty list as in
        // clearCart.
        mModel.putCart().bindEventAndSchedulersThread(mView).subscribe(object :
            DorlaLioCommonObserver2<List<CartBagBean>>(true, true, mView) {
            override fun onSuccess(t: List<CartBagBean>?) {
                callBack(t ?: ArrayList())
            }

            override fun onFail(code: Int, message: String?) {
                super.onFail(code, message)
                callBack(null)
            }
        })
    }

    override fun clearInvalidCart(clearStore: Boolean, product: Product?, callBack: (Any?) -> Unit) {
        // clearStore selects both texts. Clearing a store shows dialog_invalid_store with the
        // remove button, while clearing a product shows dialog_invalid_product with the delete
        // button.
        val hint = if (clearStore) {
            toResString(R.string.dialog_invalid_store)
        } else {
            toResString(R.string.dialog_invalid_product)
        }
        val left = if (clearStore) R.string.cart_confirm_remove else R.string.cart_confirm_delete
        val dialog = CommonConfirmDialog(mView.getActivityOrContext())
            .setMsg(hint!!)
            .setRightButton(left) {
                clearInvalid(clearStore, product, callBack)
            }
        //背景变暗
        dialog.window?.let {
            it.setDimAmount(0.5f)
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        dialog.show()
    }

    override fun getShareContent(type: Int, callBack: (StoreShareContent?) -> Unit) {
        // A new StoreModel is created on each call rather than held in a field.
        StoreModel().getShareContent(type).bindEventAndSchedulersThread(mView).subscribe(object :
            DorlaLioCommonObserver2<StoreShareContent>(true, true, mView) {
            override fun onSuccess(t: StoreShareContent?) {
                callBack(t)
            }

            override fun onFail(code: Int, message: String?) {
                super.onFail(code, message)
                callBack(null)
            }
        }.setChangeUIAfterResult(false))
    }

    //清楚失效购物车
    private fun clearInvalid(clearStore: Boolean, product: Product?, callBack: (Any?) -> Unit) {
        if (clearStore) {
            // The store id comes from the product and falls back to 0 when the product or its
            // store_id is null.
            mModel.clearInvalid(product?.store_id ?: 0).bindEventAndSchedulersThread(mView).subscribe(object :
                DorlaLioCommonObserver2<Any>(true, true, mView) {
                // Only onSuccess is overridden in both branches, so the callback is never invoked
                // when the request fails.
                override fun onSuccess(t: Any?) {
                    callBack(t)
                }
            })
        } else {
            // With no product, nothing is requested and the callback is never invoked.
            if (product == null) return
            mModel.deleteInvalidProduct(product).bindEventAndSchedulersThread(mView).subscribe(object :
                DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    callBack(t)
                }
            })
        }
    }

}
