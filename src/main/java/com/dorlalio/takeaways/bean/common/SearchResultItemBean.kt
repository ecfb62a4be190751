/*
 * Holds one search result: a place id, a description and a StructureFormatBean breakdown, all
 * nullable.
 */
package com.dorlalio.takeaways.bean.common

class SearchResultItemBean {
    var place_id :String ?= null
    var description :String ?= null
    var structured_formatting: StructureFormatBean ?= null
}
