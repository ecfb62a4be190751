/*
 * Account deletion screen showing one of three panels, a submit form, a success notice or a cancel
 * notice, chosen by the "status" extra that start() puts on the Intent. initView wires the
 * toolbar, a service-phone action sheet and the agreement link. initData fills the panels and
 * guards the submit button. Submitting needs the checkbox ticked and a confirm dialog accepted;
 * then submit() posts "member/delete", switches to the success panel through showSuccess and calls
 * logOut, which on a successful logout clears the locally stored login values and finishes
 * PersonalActivity.
 */
package com.dorlalio.community.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.common.dialog.actionsheet.ActionSheetDialog
import com.dorlalio.common.model.AccountDestroyBean
import com.dorlalio.common.model.DorlaLioResult
import com.dorlalio.common.network.OnRequestSuccessCallbackImpl
import com.dorlalio.common.utils.Api
import com.dorlalio.common.utils.CommonUtils
import com.dorlalio.common.utils.DorlaLioDateUtils
import com.dorlalio.common.utils.HttpUtils
import com.dorlalio.common.utils.OnRequestSuccessCallback
import com.dorlalio.common.utils.SaveCommodityUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.SwipeBaseActivity
import com.dorlalio.takeaways.activity.WebViewActivity
import com.dorlalio.takeaways.dialog.CommonDialog
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import com.lzy.okgo.model.HttpParams
import com.orhanobut.hawk.Hawk
import kotlinx.android.synthetic.main.activity_destroy_account.*

//注销账号
class DestroyAccountActivity : SwipeBaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_destroy_account)
        setTooBarStyle(toolbar)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        // The action sheet holds a single entry, the service phone; tapping it (position 0) opens
        // the dialer with that number unless it is null or empty, and any tap dismisses the sheet.
        rightIcon.setOnClickListener {
            CommonUtils.servicePhone.let { it1 ->
                val list = mutableListOf(
                    it1
                )
                val arrayList = ArrayList(list)
                val dialog = arrayList.toTypedArray()
                    .let { it2 -> ActionSheetDialog(this, it2, null) }

                dialog.isTitleShow(false).lvBgColor(
                    Color.parseColor("#FFFFFF")
                ).show()
                dialog.setOnOperItemClickL { parent, view, position, id ->

                    if (position == 0) {
                        val number: String? = CommonUtils.servicePhone
                        // 电话为空时不拨号
                        if (!number.isNullOrEmpty()) {
                            val intent = Intent(Intent.ACTION_DIAL)
                            val data = Uri.parse("tel:$number")
                            intent.data = data
                            context.startActivity(intent)
                        }
                    }
                    dialog.dismiss()
                }
            }
        }
        // Only the leading agree text is tinted grey, so the agreement title after it keeps the
        // view's own colour; e.g. if the agree text is 10 characters, the span covers indices 0 to
        // 10.
        var combineString = toResString(R.string.destory_tips_agree) + toResString(R.string.destroy_tips_agreement)
        val ssb = SpannableStringBuilder(combineString)
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF8C8C8C")),
            0,
            toResString(R.string.destory_tips_agree).length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        protocol.setText(ssb)
        protocol.setOnClickListener {
            // The activity's own launching intent is retargeted rather than a new one built, so
            // its mobile, status and time extras travel to WebViewActivity along with the URL.
            startActivity(intent.setClass(this, WebViewActivity::class.java).also {
                it.putExtra(WebViewActivity.URL, Api.USER_DESTROY)
            })
        }



    }

    override fun initData() {
        tv_title.text = getString(R.string.personal__destroy_account)
        val status: String? = intent.getStringExtra("status")
        // Time arrives in seconds (default 0) and is multiplied by 1000 before formatting; a null
        // or unknown status matches no branch, leaving panel visibility as the layout declares it.
        val time: Long = intent.getLongExtra("time", 0)
        when (status) {
            type_sub -> {
                submitLayout.visibility = View.VISIBLE
                successLayout.visibility = View.GONE
                cancelLayout.visibility = View.GONE
            }
            type_success -> {
                showSuccess(time)
            }
            type_cancel -> {
                submitLayout.visibility = View.GONE
                successLayout.visibility = View.GONE
                cancelLayout.visibility = View.VISIBLE
                rightIcon.visibility = View.VISIBLE
                rightIcon.setImageResource(R.mipmap.icon_destroy_mobile)
                tvTimeCancel.text = toResString(R.string.destroy_cancel_time) +
                        DorlaLioDateUtils.formatDate(
                            time * 1000,
                            DorlaLioDateUtils.defaultDateFormat1
                        )

            }
        }

        val account: String? = intent.getStringExtra("mobile")
        account?.let {
            // Keeps the first length-8 characters and the last 4, with "****" between; e.g.
            // "13812345678" (11 chars) gives "138" + "****" + "5678". The value must be at least 8
            // characters long for the substrings to be valid.
            val newAccount =
                "${it.substring(0, it.length - 8)}****${it.substring(it.length - 4, it.length)}"
            tvAccount.text = String.format(toResString(R.string.destroy_account_s), newAccount)
        }



        submit_bt.setOnClickListener {
            // With the box unticked only a toast appears; the request is sent only from the
            // dialog's right button.
            if (checkBox.isChecked) {
                CommonDialog(this)
                    .setTipTitle(
                        getString(R.string.personal__destroy_account)
                    )
                    .setMessage(
                        getString(R.string.dialog_destroy_title)
                    )
                    .setLeftButton(getString(R.string.取消)) {
                    }
                    .setRightButton(
                        getString(R.string.确定)
                    ) {
                        submit()
                    }
                    .show()
            } else {
                showToast(getString(R.string.toast_destroy_tips))
            }
        }
    }

    // Called both from initData, for a launch with the success status, and from submit() after a
    // live deletion; time is in seconds like the Intent extra.
    private fun showSuccess(time: Long) {
        submitLayout.visibility = View.GONE
        successLayout.visibility = View.VISIBLE
        cancelLayout.visibility = View.GONE
        rightIcon.visibility = View.VISIBLE
        rightIcon.setImageResource(R.mipmap.icon_destroy_mobile)
        tvTime.text = toResString(R.string.destroy_time) + " " +
                DorlaLioDateUtils.formatDate(
                    time * 1000,
                    DorlaLioDateUtils.defaultDateFormat1
                )
    }


    // Sends no parameters; if the response carries no data, the screen is left unchanged and
    // logOut is not called.
    fun submit() {
        HttpUtils.postV1Url(
            context,
            "member/delete",
            HttpParams(),
            true,
            object :
                OnRequestSuccessCallbackImpl<AccountDestroyBean>(true) {
                override fun success(dorlaLioResult: DorlaLioResult<AccountDestroyBean>) {
                    val resultData: AccountDestroyBean? = dorlaLioResult.data
                    resultData?.let { bean ->
                        showSuccess(bean.deleted_time)
                        logOut()
                    }
                }
            }
        )
    }


    /**退出登录**/
    private fun logOut() {
        val params = HttpParams()
        params.put("is_app", "1")
        HttpUtils.postV1Url(
            this,
            Api.SESSION_LOGOUT,
            params,
            false,
            object : OnRequestSuccessCallback {
                override fun onBeforeAnimate() {

                }

                override fun onErrorAnimate() {

                }

                // Local cleanup runs only here, so if the logout request fails, the stored user
                // and tokens remain. It removes the stored user and tokens, empties every shop
                // cart, blanks the in-memory Api.TOKEN and then finishes PersonalActivity.
                override fun onSuccess(url: String, Json: String) {
                    if (Hawk.contains("user")) Hawk.delete("user")
                    Hawk.put("token", null)
                    Hawk.put("upload_token", null)
                    Hawk.put("register_id", null)
                    SaveCommodityUtils.clearAllShopCart()
                    Api.TOKEN = ""
                    ActivityUtils.finishActivity(PersonalActivity::class.java);
                }
            }
        )
    }

    // These are the status values that start() writes and initData matches.
    companion object {
        const val type_sub = "submit"
        const val type_success = "success"
        const val type_cancel = "cancel"

        @JvmStatic
        fun start(context: Context, type: String? = type_sub, mobile: String?, time: Long? = 0L) {
            val starter = Intent(context, DestroyAccountActivity::class.java)
            starter.putExtra("mobile", mobile)
            starter.putExtra("status", type)
            starter.putExtra("time", time)
            context.startActivity(starter)
        }
    }
}
