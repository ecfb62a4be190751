/*
 * Holds one search result as its type, title and highlight text.
 */
package com.dorlalio.common.model

data class SearchResultBean(
    val type: String, val title: String, val highlight: String
)
