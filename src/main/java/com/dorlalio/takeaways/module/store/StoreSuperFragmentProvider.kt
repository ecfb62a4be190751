/*
 * Function object returning StoreSuperFragment.newInstance() on every invocation.
 */
package com.dorlalio.takeaways.module.store

import com.dorlalio.takeaways.module.store.index.StoreSuperFragment

internal object StoreSuperFragmentProvider : () -> StoreSuperFragment {
    override fun invoke(): StoreSuperFragment = StoreSuperFragment.newInstance()
}
