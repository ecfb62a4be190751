/*
 * Data class that pairs an optional title with an image resource id, which defaults to 0.
 */
package com.dorlalio.takeaways.bean.share

data class ShareMenuItem(var title: String? = null, var imageResId: Int = 0)
