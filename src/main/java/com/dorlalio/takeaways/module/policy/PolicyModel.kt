/*
 * Reads the stored "privacy_policy" flag, treating a missing value as not agreed.
 */
package com.dorlalio.takeaways.module.policy

import com.dorlalio.takeaway.libs.utils.EGetSSPUtils

class PolicyModel : PolicyContract.PolicyModel {
    override fun hasAgreePrivacyPolicy(): Boolean = EGetSSPUtils.getBoolean("privacy_policy", false)
}
