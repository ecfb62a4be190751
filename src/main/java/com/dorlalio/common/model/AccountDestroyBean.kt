/*
 * Holds the single deleted_time value returned for an account deletion.
 */
package com.dorlalio.common.model

data class AccountDestroyBean(
    var deleted_time: Long,
)
