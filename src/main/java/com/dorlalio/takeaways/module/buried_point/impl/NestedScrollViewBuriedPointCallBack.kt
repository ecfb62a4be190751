/*
 * Declares an empty callback interface that has no members to implement.
 */
package com.dorlalio.takeaways.module.buried_point.impl

interface NestedScrollViewBuriedPointCallBack {
}
