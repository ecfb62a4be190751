/*
 * Handles the user actions on a takeaway order detail screen. Some actions open other screens
 * (refund, payment, evaluation, reorder, phone dialer) from an OrderInfo. Others post order
 * requests (remind, confirm delivery, cancel, customer-service help) with a JSON body from
 * createOrderIdStr that holds only the order id. Each of those requests calls refreshOrderDetail
 * on a success path, and that reload happens only when the context is an OrderDetailActivity.
 * Cancelling can pass through one or two CallDialog confirmations before cancelOrderReal sends the
 * request.
 */
package com.dorlalio.takeaways.order_detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.dorlalio.common.model.DorlaLioResult
import com.dorlalio.common.model.ShopOrderModel
import com.dorlalio.common.network.OnRequestSuccessCallbackImpl
import com.dorlalio.common.utils.HttpUtils
import com.dorlalio.common.utils.OnRequestSuccessCallback
import com.dorlalio.common.utils.ProgressDialogUtil
import com.dorlalio.common.utils.SaveCommodityUtils
import com.dorlalio.common.utils.ToastUtil
import com.dorlalio.common.model.SharedResponse
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.EvaluateActivity
import com.dorlalio.takeaways.activity.LookEvaluateActivity
import com.dorlalio.takeaways.activity.RefundActivity
import com.dorlalio.takeaways.activity.ShopActivity
import com.dorlalio.takeaways.activity.SuperStoreActivity
import com.dorlalio.takeaways.activity.ToPayNewActivity
import com.dorlalio.takeaways.bean.OrderInfo
import com.dorlalio.takeaways.dialog.CallDialog
import com.dorlalio.takeaways.order_detail.activity.OrderDetailActivity
import com.google.gson.Gson
import com.uuzuche.lib_zxing.activity.CodeUtils
import org.json.JSONObject

/**
 * The context is used in three ways: as a plain Context for strings and dialogs, softly cast to
 * Activity to start screens, and cast to OrderDetailActivity for reloading. Passing a non-Activity
 * context makes the `as?` launches do nothing.
 */
class OrderDetailHelper(val context: Context) {


    //申请退款
    fun refund(orderDetail:OrderInfo?){
        // A null order does nothing. RefundActivity gets the pay code, order id and shop phone
        // under these string keys.
        if (orderDetail!=null){
            (context as? Activity)?.apply {
                val intent = Intent(this, RefundActivity::class.java)
                intent.putExtra("pay_code", orderDetail.pay_code)
                intent.putExtra("order_id", orderDetail.order_id)
                intent.putExtra("shop_phone", orderDetail.shopInfo.phone)
                startActivity(intent)
            }
        }
    }


    fun remindOrder(orderId:String) {
        val str = createOrderIdStr(orderId)
        if (str.isEmpty()){return}
        // The body is the JSON text from createOrderIdStr, for example {"order_id":"42"}.
        HttpUtils.postUrl(context, "client/v5/waimai/order/remind", str,true,object : OnRequestSuccessCallbackImpl<String>(){
            override fun success(result: DorlaLioResult<String>) {
                // Status 0 means the remind was accepted, so a toast is shown and the detail
                // reloads. Any other status only shows the server message.
                if (result.status==0){
                    ToastUtil.show(context.getString(R.string.催单成功))
                    ProgressDialogUtil.dismiss(context)
                    refreshOrderDetail()
                }else{
                    ToastUtil.show(result.msg)
                }
            }

            // A failed request shows the parse-error string and closes the progress dialog.
            override fun fail(result: DorlaLioResult<String>) {
                ToastUtil.show(context.getString(R.string.数据解析异常))
                ProgressDialogUtil.dismiss(context)
            }

        })
    }

    //去支付
    fun goToPay(orderDetail:OrderInfo?){
        if (orderDetail!=null){
            (context as? Activity)?.apply {
                // The payment screen gets the amount, the RMB value, the order id, the shop name
                // and a FROM flag of TO_WAIMAI, using ToPayNewActivity's own key constants.
                val intent = Intent(this, ToPayNewActivity::class.java)
                intent.putExtra(ToPayNewActivity.TO_PAY_MONEY, orderDetail.amount)
                intent.putExtra("RMB", orderDetail.rmb)
                intent.putExtra(ToPayNewActivity.ORDER_ID, orderDetail.order_id)
                intent.putExtra(ToPayNewActivity.SHOP_NAME, orderDetail.shopInfo.shopName)
                intent.putExtra(ToPayNewActivity.FROM, ToPayNewActivity.TO_WAIMAI)
                startActivity(intent)
                // The current activity is finished after starting payment, so pressing back from
                // payment does not return to this detail screen.
                finish()
            }
        }
    }

    //确认送达
    fun orderConfirm(orderId:String) {
        val str = createOrderIdStr(orderId)
        HttpUtils.postUrl(context, "client/v5/waimai/order/confirm", str,true,object : OnRequestSuccessCallbackImpl<String>(){

            override fun success(result: DorlaLioResult<String>) {
                // The progress dialog is closed before the status is checked, so it closes whether
                // the confirm succeeds or not. Only status 0 reloads the detail.
                ProgressDialogUtil.dismiss(context)
                if (result.status!=0){
                    ToastUtil.show(result.msg)
                }else{
                    refreshOrderDetail()
                }
            }

            override fun fail(result: DorlaLioResult<String>) {
                ToastUtil.show(context.getString(R.string.数据解析异常))
                ProgressDialogUtil.dismiss(context)
            }

        })

    }


    fun goToEvaluate(orderDetail: OrderInfo?) {
        if(orderDetail!=null){
            (context as? Activity)?.apply {
                // The ShopOrderModel is copied field by field from the order, shop and staff data.
                // lookEvaluate builds the same mapping, so a change to one should be made in both.
                val model = ShopOrderModel().apply {
                    shop_logo = orderDetail.shopInfo.logo
                    shop_title = orderDetail.shopInfo.shopName
                    products = orderDetail.products
                    time = orderDetail.time
                    order_id = orderDetail.order_id
                    spend_number = orderDetail.spend_number
                    jifen_total = orderDetail.jifen_total
                    pei_type = orderDetail.peiType
                    staff_id = orderDetail.staff_id
                    staff_name = orderDetail.staff.name
                    staff_face = orderDetail.staff.face
                    dispath_time = orderDetail.dispath_time
                }
                val intent=Intent(this,EvaluateActivity::class.java)
                intent.putExtra("model",model)
                startActivity(intent)
            }
        }
    }


    fun lookEvaluate(orderDetail:OrderInfo?) {
        if (orderDetail!=null){
            (context as? Activity)?.apply {
                val model = ShopOrderModel().apply {
                    shop_logo = orderDetail.shopInfo.logo
                    shop_title = orderDetail.shopInfo.shopName
                    products = orderDetail.products
                    time = orderDetail.time
                    order_id = orderDetail.order_id
                    spend_number = orderDetail.spend_number
                    jifen_total = orderDetail.jifen_total
                    pei_type = orderDetail.peiType
                    staff_id = orderDetail.staff_id
                    staff_name = orderDetail.staff.name
                    staff_face = orderDetail.staff.face
                    dispath_time = orderDetail.dispath_time
                }
                // Here `context` is the same object as `this`, because this block only runs when
                // the cast to Activity succeeds.
                val intent=Intent(context,LookEvaluateActivity::class.java)
                // Besides the model, the view screen needs the comment id and the delivery type
                // under their own keys.
                intent.putExtra("comment_id",orderDetail.comment_id)
                intent.putExtra("peitype",orderDetail.peiType)
                intent.putExtra("model",model)
                startActivity(intent)
            }
        }
    }

    fun orderAgain(orderDetail: OrderInfo?) {
        if (orderDetail!=null){
            // Any exception from clearing the shop cart is swallowed, so the reorder still opens
            // the shop even if the old cart could not be cleared.
            try {
                SaveCommodityUtils.clearShopCart(orderDetail.shopInfo.shopId)
            }catch (e:Exception){

            }
            (context as? Activity)?.apply {
                // Shops where haveSuper() is true open SuperStoreActivity with the order id. Other
                // shops open ShopActivity with the shop id under "TYPE" and the old product list
                // under "ORDER_AGAIN", which it uses for the reorder.
                if(orderDetail.shopInfo.haveSuper()){
                    val shopId = orderDetail.shopInfo.shopId
                    SuperStoreActivity.start(this, shopId,null,orderDetail.order_id)
                }else{
                    val intent=Intent(this,ShopActivity::class.java)
                    intent.putExtra("TYPE",orderDetail.shopInfo.shopId)
                    intent.putExtra("ORDER_AGAIN",orderDetail?.products)
                    intent.putExtra("order_id",orderDetail?.order_id)
                    startActivity(intent)
                }
            }
        }
    }

    fun cancelOrder(orderDetail: OrderInfo?) {
        if (orderDetail!=null){
            // 货到付款订单仅在未接单时可取消
            if (orderDetail?.onlinePay == "0") {
                // Any order_status other than "0" only shows the notice, and no request is sent.
                if (!orderDetail?.order_status.equals("0")) {
                    ToastUtil.show(context.getResources().getString(R.string.为保障商家权益货到付款订单不支持取消敬请见谅))
                } else {
                    requestCancelOrder(orderDetail)
                }
            } else {
                // Paid orders with pay_code "pipay" or "icbcwxpay" first get a refund-timing
                // notice. For example, onlinePay "1", pay_status "1" and pay_code "icbcwxpay" lead
                // to showPipayDialog, its confirm button opens requestCancelOrder, and that
                // confirm button calls cancelOrderReal. The user sees two dialogs in a row.
                if (("1") == orderDetail?.pay_status && ("pipay") == orderDetail?.pay_code) { // pipay
                    showPipayDialog(orderDetail)
                } else if (("1") == orderDetail?.pay_status && ("icbcwxpay") == orderDetail?.pay_code) {

                    showPipayDialog(orderDetail)
                } else {
                    // Online orders that are unpaid, or paid some other way, go straight to the
                    // single cancel confirmation.
                    requestCancelOrder(orderDetail)
                }
            }
        }
    }

    /**
     * The left button has a null listener, so it only closes the dialog. Only the right button
     * moves on to the second confirmation.
     */
    private fun showPipayDialog(orderDetail: OrderInfo) {
        val dialog = CallDialog(context)
        dialog.setTipTitle(context.getResources().getString(R.string.温馨提示))
                .setMessage(context.getResources().getString(R.string.订单取消后钱款将在3个工作日返回))
                .setLeftButton(context.getResources().getString(R.string.放弃), null)
                .setRightButton(context.getResources().getString(R.string.确认取消), View.OnClickListener {
                    requestCancelOrder(orderDetail)
                }).show()
    }

    /**
     * This is the last confirmation step. Nothing is sent unless the user presses the right
     * button.
     */
    private fun requestCancelOrder(orderDetail: OrderInfo) {
        val dialog = CallDialog(context)
        dialog.setTipTitle(context.getResources().getString(R.string.温馨提示))
                .setMessage(context.getResources().getString(R.string.确认取消订单吗))
                .setLeftButton(context.getResources().getString(R.string.取消), null)
                .setRightButton(context.getResources().getString(R.string.确认), View.OnClickListener {
                    cancelOrderReal(orderDetail.order_id)
                }).show()
    }

    fun cancelOrderReal(orderId: String){
        val str = createOrderIdStr(orderId)
        // The cancel request goes to the chargeback endpoint.
        HttpUtils.postUrl(context, "client/v5/waimai/order/chargeback", str,true,object : OnRequestSuccessCallbackImpl<String>(){

            // A success reply closes the progress dialog and reloads the detail without reading
            // the result status.
            override fun success(result: DorlaLioResult<String>) {
                ProgressDialogUtil.dismiss(context)
                refreshOrderDetail()
            }

            override fun fail(result: DorlaLioResult<String>) {
                ToastUtil.show(context.getString(R.string.数据解析异常))
                ProgressDialogUtil.dismiss(context)
            }

        })
    }

    /**
     * The order id is always sent as a JSON string value, so "123" becomes {"order_id":"123"}.
     */
    fun createOrderIdStr(orderId:String):String{
        val obj=JSONObject()
        obj.put("order_id",orderId)
        return obj.toString()
    }

    /**
     * The customer-service request is sent only after the user confirms in the CallDialog.
     */
    fun customerIn(orderId:String) {
        val dialog = CallDialog(context)
        dialog.setTipTitle(context.getResources().getString(R.string.温馨提示))
                .setMessage(context.getResources().getString(R.string.确认申请客服介入吗))
                .setLeftButton(context.getResources().getString(R.string.取消), null)
                .setRightButton(context.getResources().getString(R.string.确认), View.OnClickListener {
                    val str = createOrderIdStr(orderId)
                    // This call uses the raw OnRequestSuccessCallback, so onSuccess gets the
                    // unparsed body text and parses it here with Gson.
                    HttpUtils.postUrl(context, "client/v5/waimai/order/kefu", str,true,object: OnRequestSuccessCallback {
                        override fun onSuccess(url: String, s: String) {
                            val result = Gson().fromJson<SharedResponse>(s, SharedResponse::class.java)
                            // This endpoint answers in the SharedResponse shape rather than
                            // DorlaLioResult, so success is error == "0". Any other code goes to
                            // Utils.exit along with the message toast.
                            if (result.error.equals("0")) {
                                ToastUtil.show(context.getResources().getString(R.string.申请成功耐心等待))
                                refreshOrderDetail()
                            } else {
                                Utils.exit(context, result.error)
                                ToastUtil.show(result.message)
                            }
                        }

                        // Both animation hooks are empty, so this callback makes no UI change
                        // before the request or on an error.
                        override fun onBeforeAnimate() {
                        }

                        override fun onErrorAnimate() {
                        }
                    })
                }).show()
    }

    fun openQrCodeWindow(orderDetail:OrderInfo?){
        if (orderDetail!=null){
            // The layout is inflated with no parent, and the PopupWindow below sets the size to
            // fill the screen in both directions.
            val view = LayoutInflater.from(context).inflate(R.layout.waimai_order_zitima_layout,null)
            val ZiTiMaTitle_tv = view.findViewById<TextView>(R.id.ZiTiMaTitle_tv)
            // The pick-up code text goes in the title, and the same spend_number is later encoded
            // as the QR image.
            ZiTiMaTitle_tv.setText(orderDetail?.spend_number)
            val ZiTiMaTitle_Iv = view.findViewById<ImageView>(R.id.ZiTiMaTitle_Iv)
            val ZiTiMaTitle_Layout = view.findViewById<LinearLayout>(R.id.ZiTiMaTitle_Layout)
            val window = PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true)
            // 已使用的自提码以半透明显示
            if (orderDetail?.spend_status.equals("0")) {
                // spend_status "0" shows the code fully opaque (alpha 255). Any other value,
                // including null, uses alpha 127.
                ZiTiMaTitle_Iv.setImageAlpha(255)
            } else {
                ZiTiMaTitle_Iv.setImageAlpha(127)
            }

            window.contentView=view
            window.isOutsideTouchable=true
            window.isFocusable=true
            // Tapping the full-screen layout closes the popup. isOutsideTouchable and isFocusable
            // also let outside touches and the back key close it.
            ZiTiMaTitle_Layout.setOnClickListener(
                    object : View.OnClickListener{
                        override fun onClick(p0: View?) {
                            if (window.isShowing) {
                                window.dismiss()
                            }
                        }
                    }
            )
            // CodeUtils builds an 80 by 80 QR bitmap from spend_number with no logo, and it is set
            // on the image view before the popup is shown.
            val bitmap = CodeUtils.createImage(orderDetail?.spend_number, 80, 80, null)
            ZiTiMaTitle_Iv.setImageBitmap(bitmap)
            if(!(window.isShowing)){
                // This is a hard cast to Activity, unlike the soft casts elsewhere. The popup is
                // anchored to the window's content root and centered with no offset.
                val findViewById = (context as Activity).findViewById<View>(android.R.id.content)
                window.showAtLocation(findViewById, Gravity.CENTER,0,0)
            }
        }
    }


    /**
     * 刷新详情页面
     */
    fun refreshOrderDetail(){
        (context as? OrderDetailActivity)?.apply {
            // The reload only happens when the helper was built with an OrderDetailActivity. With
            // any other context it does nothing.
            this.requestOrderDetail()
        }
    }

    fun startContractShop(orderDetail: OrderInfo){
        // 用intent启动拨打电话
        val intent =  Intent(Intent.ACTION_DIAL, Uri.parse("tel:${orderDetail.shopInfo.phone}"))
        // ACTION_DIAL opens the dialer with the shop's number filled in but does not place the
        // call, so no call permission is needed.
        context.startActivity(intent)
    }

    fun startDistributionStation(orderDetail: OrderInfo){
        // 用intent启动拨打电话
        val intent =  Intent(Intent.ACTION_DIAL, Uri.parse("tel:${orderDetail.group_phone}"))
        // This is the same dial flow, using the order's group_phone instead of the shop's phone.
        context.startActivity(intent)
    }
}
