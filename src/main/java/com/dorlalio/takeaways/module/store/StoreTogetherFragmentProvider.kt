/*
 * Function object returning StoreTogetherFragment.newInstance() on every invocation of it.
 */
package com.dorlalio.takeaways.module.store

import com.dorlalio.takeaways.module.store.together.StoreTogetherFragment

internal object StoreTogetherFragmentProvider : () -> StoreTogetherFragment {
    override fun invoke(): StoreTogetherFragment = StoreTogetherFragment.newInstance()
}
