/*
 * Callbacks a main-screen item receives on selection and on back press.
 */
package com.dorlalio.takeaways.module.main.interfaces

interface IMainItemInterface {
    fun onSelect(what: Int, first: Boolean, obj: Any?)
    fun onPressBack(): Boolean
}
