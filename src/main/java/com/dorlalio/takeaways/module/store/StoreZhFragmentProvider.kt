/*
 * Function object returning StoreIndexFragment.newInstance() on every invocation.
 */
package com.dorlalio.takeaways.module.store

import com.dorlalio.takeaways.module.store.index.StoreIndexFragment

internal object StoreZhFragmentProvider : () -> StoreIndexFragment {
    override fun invoke(): StoreIndexFragment = StoreIndexFragment.newInstance()
}
