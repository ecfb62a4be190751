/*
 * Closes the group-order guide: removes its fragment at once, even after state is saved, stores
 * true under "together_guide", then clicks the activity's together text if present.
 */
package com.dorlalio.takeaways.module.store

import androidx.fragment.app.FragmentTransaction
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.module.store.together.guide.TogetherGuideFragment

internal class ShowGuideDismissAction(
    private val transaction: FragmentTransaction,
    private val fragment: TogetherGuideFragment,
    private val activity: StoreActivity
) : () -> Unit {
    override fun invoke() {
        transaction.remove(fragment).commitNowAllowingStateLoss()
        EGetSSPUtils.put("together_guide", true)
        activity.getTogetherText()?.performClick()
    }
}
