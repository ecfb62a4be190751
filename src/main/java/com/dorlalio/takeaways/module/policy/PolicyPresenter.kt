/*
 * Calls back 0 at once when the policy is already agreed; otherwise shows PrivacyPolicyDialog,
 * which receives the callback, but only if the view is a Context.
 */
package com.dorlalio.takeaways.module.policy

import android.content.Context
import com.dorlalio.takeaways.module.common.privacy.PrivacyPolicyDialog

class PolicyPresenter(v: PolicyContract.PolicyView) : PolicyContract.Presenter(v, PolicyModel()) {

    override fun showPrivacyPolicy(method: (type: Int, object1: Any?) -> Unit) {
        if (mModel.hasAgreePrivacyPolicy()) {
            method(0, null)
            return
        }
        val context = mView as? Context ?: return
        PrivacyPolicyDialog(context).apply {
            initMethod(method)
        }.show()
    }
}
