/*
 * Screen that asks the user to grant an authorization request described by query parameters on the
 * launching intent. Each resume reads client_id and loads that client's info into the
 * authorization view, while scope and state are read once in initLogic. Agreeing sends all three
 * to the presenter and broadcasts an "authorization" intent with the returned code and state.
 * Declining or going back broadcasts a fixed cancel code instead, and every outcome then finishes
 * all activities.
 */
package com.dorlalio.takeaways.module.login.activity

import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.databinding.ActivityAuthorizationBinding
import com.dorlalio.takeaways.module.login.LoginContract
import com.dorlalio.takeaways.module.login.LoginPresenter
import com.dorlalio.takeaways.module.login.view.AuthorizationView
import com.dorlalio.takeaways.utils.DorlaLioAppLinkUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils

class AuthorizationActivity :
    DorlaLioActivity<LoginContract.Presenter, ActivityAuthorizationBinding>(), LoginContract.LoginView {

    /**
     * Defaults used when the intent lacks the matching query parameter; each is replaced from the
     * intent before a request uses it.
     */
    var clientId = "11"
    var scope = "userinfo" //授权范围
    var state = "123"

    override fun createPresenter(): LoginContract.Presenter = LoginPresenter(this)
    override fun createViewBinding(): ActivityAuthorizationBinding = ActivityAuthorizationBinding.inflate(layoutInflater)
    override fun initLogic() {
        super.initLogic()
        // The login screen opens on top while this one stays underneath, so onResume decides later
        // whether to stay.
        if (!DorlaLioUtils.isHasLogin()) {
            QuickLoginActivity.start(this, false)
        }
        val scopeValue = DorlaLioAppLinkUtils.getQueryParameterByIntent(intent, "scope")
        scope = if (null != scopeValue) scopeValue else "userinfo"

        val stateValue = DorlaLioAppLinkUtils.getQueryParameterByIntent(intent, "state")
        state = if (null != stateValue) stateValue else "123"

        setTitleValue(R.string.title_authorization)
        viewBinding?.authorization?.setAuthorizationOperation(object :
            AuthorizationView.AuthorizationOperation {
            override fun agree() {
                // The fields are read when the user taps, so clientId is whatever the latest
                // onResume stored.
                val map = hashMapOf("client_id" to this@AuthorizationActivity.clientId, "scope" to this@AuthorizationActivity.scope,"state" to this@AuthorizationActivity.state )
                presenter.requestAuthorization(map) {
                    val mIntent = Intent()
                    mIntent.action = "authorization"
                    mIntent.putExtra("code", it?.code)
                    mIntent.putExtra("state", it?.state)
                    // Limits delivery to receivers in this app's own package.
                    mIntent.setPackage(packageName)
                    sendBroadcast(mIntent)
                    // Closes every open activity, not just this screen.
                    ActivityUtils.finishAllActivities()
                }
            }

            override fun disAgree() {
                val mIntent = Intent()
                mIntent.action = "authorization"
                mIntent.putExtra("code", "授权取消")
                sendBroadcast(mIntent)
                ActivityUtils.finishAllActivities()
            }
        })
    }


    override fun initData() {
        super.initData()
    }

    override fun back() {
        val mIntent = Intent()
        mIntent.action = "authorization"
        mIntent.putExtra("code", "授权取消")
        sendBroadcast(mIntent)
        ActivityUtils.finishAllActivities()
    }

    /**
     * Set in onPause and never reset, so it stays true for the rest of this activity's life.
     */
    var havePause: Boolean = false //是否暂停

    override fun onResume() {
        super.onResume()
        // The first resume always loads data; a later resume while still logged out, such as
        // returning from the login screen, closes the screen instead.
        if (havePause && !DorlaLioUtils.isHasLogin()) {
            finish()
        } else {
            val clientIdValue = DorlaLioAppLinkUtils.getQueryParameterByIntent(intent, "client_id")
            clientId = if (null != clientIdValue) clientIdValue else "11"
            presenter.getAuthorizationInfo(clientId) {
                viewBinding?.authorization?.setData(it)
            }
        }

    }

    override fun onPause() {
        super.onPause()
        havePause = true
    }

    /**
     * Required by LoginView; this screen does nothing with it.
     */
    override fun captcha(isSuccess: Boolean) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, AuthorizationActivity::class.java)
            context.startActivity(intent)
        }
    }
}
