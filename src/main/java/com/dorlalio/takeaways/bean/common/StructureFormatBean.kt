/*
 * Holds the main text with its matched-substring list and a secondary text, all nullable.
 */
package com.dorlalio.takeaways.bean.common

class StructureFormatBean {
    var main_text :String ?= null
    var main_text_matched_substrings : List<MatchInfoBean> ?= null
    var secondary_text :String ?= null
}
