/*
 * Shows the third-party app that is asking for authorization, with its name and logo. The agree
 * and disagree taps are passed to whatever AuthorizationOperation the host has set with
 * setAuthorizationOperation.
 */
package com.dorlalio.takeaways.module.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorlalio.takeaways.bean.login.AuthorizationBean
import com.dorlalio.takeaways.databinding.ViewAuthorizationBinding
import com.dorlalio.takeaways.utils.load

/**
 * 第三方应用授权：显示申请授权的应用，同意或拒绝交给 AuthorizationOperation
 */
class AuthorizationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout is added to this LinearLayout right away.
     */
    val bind: ViewAuthorizationBinding = ViewAuthorizationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until the host sets it. Taps made before that do nothing.
     */
    private var operation: AuthorizationOperation? = null

    init {
        orientation = VERTICAL
        bind.tvAgree.setOnClickListener { operation?.agree() }
        bind.tvDisagree.setOnClickListener { operation?.disAgree() }
    }

    fun setAuthorizationOperation(operation: AuthorizationOperation) {
        this.operation = operation
    }

    /**
     * 申请授权的应用名称和图标
     */
    fun setData(bean: AuthorizationBean?) {
        // A null bean sets the name text to null.
        bind.tvAppName.text = bean?.name
        bind.ivLogo.load(bean?.logo)
    }

    /**
     * The host implements this to receive the user's choice from the two buttons.
     */
    interface AuthorizationOperation {
        fun agree()
        fun disAgree()
    }
}
