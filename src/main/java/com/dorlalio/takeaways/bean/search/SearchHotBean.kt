/*
 * Holds an optional array of names, which stays null until assigned.
 */
package com.dorlalio.takeaways.bean.search

class SearchHotBean {
    var name: Array<String>? = null
}
