package com.dorlalio.common.hawk;

import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.NoEncryption;

/**
 * Hands NoEncryption to Hawk from Java: Kotlin casts the argument to Hawk's package-private
 * Encryption type, which the JVM refuses with an IllegalAccessError.
 */
final class HawkEncryption {

    private HawkEncryption() {
    }

    /**
     * Returns the builder, so the caller can go on chaining and build.
     */
    static HawkBuilder none(HawkBuilder builder) {
        return builder.setEncryption(new NoEncryption());
    }
}
