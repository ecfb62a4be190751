/*
 * Dialog that shows a server-supplied image code, lets the user type it, and checks it against
 * session/checkImgVerifyCode together with the mobile number and country code set beforehand
 * through setRequestParams. Each show() sizes the window and fetches a new image; tapping the
 * image fetches another. On a positive status the registered VerifyImageCodeListener receives true
 * and the dialog closes; on a rejected code the server message is toasted and the image is
 * refreshed so the user retries against a new one.
 */
package com.dorlalio.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorlalio.common.model.V1Base
import com.dorlalio.common.utils.Api
import com.dorlalio.common.utils.EditUtils
import com.dorlalio.common.utils.HttpUtils
import com.dorlalio.common.utils.OnRequestSuccessCallback
import com.dorlalio.common.utils.ProgressDialogUtil
import com.dorlalio.common.utils.ScreenUtils
import com.dorlalio.common.utils.ToastUtil
import com.dorlalio.common.widget.ClearEditText
import com.dorlalio.takeaways.R
import com.google.gson.Gson
import com.lzy.okgo.model.HttpParams

/**
 * 图片验证码对话框
 */
class ImageCodeDialog(context: Context):Dialog(context) {

    private var mobile:String? = null
    private var countryCode:String? = null
    private var verifyImageCodeListener:VerifyImageCodeListener? = null

    /**
     * Called when the dialog is starting.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_image_code)
        findViewById<TextView>(R.id.imageCodeCancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.imageCodeConfirm).setOnClickListener {
            // Blank input is rejected locally with a toast and never sent.
            if (TextUtils.isEmpty(findViewById<ClearEditText>(R.id.imageCodeInput).text)) {
                ToastUtil.show(context.getString(R.string.图片验证码不能为空))
                return@setOnClickListener
            }
            verifyImageCode(findViewById<ClearEditText>(R.id.imageCodeInput).text.toString())
        }
        findViewById<ImageView>(R.id.imageCodeImg).setOnClickListener {
            refreshImageCode()
        }
    }

    /**
     * 设置请求参数
     * @param mobile String 手机号
     * @param countryCode String 区号
     */
    fun setRequestParams(mobile:String?,countryCode:String?){
        this.mobile = mobile
        this.countryCode = countryCode
    }

    /**
     * 为图片验证码结果绑定监听器
     * @param verifyImageCodeListener VerifyImageCodeListener?
     */
    fun setVerifyImageCodeListener(verifyImageCodeListener:VerifyImageCodeListener?){
        this.verifyImageCodeListener = verifyImageCodeListener
    }

    /**
     * 重新请求验证码
     */
    fun refreshImageCode(){
        EditUtils.requestImageCode(context,findViewById(R.id.imageCodeImg))
    }

    /**
     * 验证图片验证码
     * @param verifyCode String
     */
    private fun verifyImageCode(verifyCode:String){
        val params = HttpParams()
        params.put("mobile",mobile)
        params.put("country_code",countryCode)
        params.put("verify_code",verifyCode)
        params.put("language",Api.LANGUAGE)
        // The progress dialog is shown in onBeforeAnimate and dismissed on both success and error,
        // so it cannot outlive the request.
        HttpUtils.postV1Url(context, "session/checkImgVerifyCode", params, true, object : OnRequestSuccessCallback {
            override fun onSuccess(url: String, json: String) {
                ProgressDialogUtil.dismiss()
                try {
                    val data = Gson().fromJson(json,V1Base::class.java)
                    // Only a status above zero counts as accepted; zero or negative is a
                    // rejection. The listener is only ever called with true.
                    if (data.status > 0){
                        this@ImageCodeDialog.verifyImageCodeListener?.verifyResult(true)
                        dismiss()
                    }else{
                        ToastUtil.show(data?.msg)
                        refreshImageCode()
                    }
                }catch (e : Exception){
                    // A response Gson cannot parse leaves the dialog open and the image unchanged.
                    ToastUtil.show(R.string.数据解析异常)
                }
            }

            override fun onBeforeAnimate() {
                ProgressDialogUtil.showProgressDialog(context)
            }

            override fun onErrorAnimate() {
                ProgressDialogUtil.dismiss()
            }

        })
    }

    /**
     * Display the dialog on the screen.
     */
    override fun show() {
        super.show()
        val window = window
        if (window != null)
        {
            val params = window.attributes
            // Eighty percent of screen width; a 1080 px screen gives 864 px.
            params.width = (ScreenUtils.getScreenWidth() * 0.8).toInt()
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
        // Runs after super.show(), which calls onCreate on first show, so the image view from the
        // layout exists when findViewById looks it up.
        refreshImageCode()
    }

    interface VerifyImageCodeListener{
        fun verifyResult(success:Boolean)
    }
}
