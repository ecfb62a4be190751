package com.dorlalio.takeaways.module.store

import com.dorlalio.takeaways.module.store.together.guide.TogetherGuideFragment

/**
 * Function object building a TogetherGuideFragment with its no-argument constructor on each call.
 */
internal object TogetherGuideFragmentProvider : () -> TogetherGuideFragment {
    override fun invoke(): TogetherGuideFragment = TogetherGuideFragment()
}
