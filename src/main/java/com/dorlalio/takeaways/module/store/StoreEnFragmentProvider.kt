/*
 * Function object returning StoreIndexEnFragment.newInstance() on every invocation.
 */
package com.dorlalio.takeaways.module.store

import com.dorlalio.takeaways.module.store.index.StoreIndexEnFragment

internal object StoreEnFragmentProvider : () -> StoreIndexEnFragment {
    override fun invoke(): StoreIndexEnFragment = StoreIndexEnFragment.newInstance()
}
