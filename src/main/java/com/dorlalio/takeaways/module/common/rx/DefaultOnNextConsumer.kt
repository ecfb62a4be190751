package com.dorlalio.takeaways.module.common.rx

import io.reactivex.rxjava3.functions.Consumer

/**
 * RxJava onNext default
 */
open class DefaultOnNextConsumer<T : Any> : Consumer <T> {

    /**
     * Placeholder for subscriptions that only need error and completion handling.
     */
    override fun accept(it: T) {
        // Default do nothing
    }

}
