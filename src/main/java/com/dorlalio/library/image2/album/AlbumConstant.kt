/*
 * Distinct request codes, one per launch path, for matching results in onActivityResult.
 */
package com.dorlalio.library.image2.album

object AlbumConstant {
    const val TAKE_PHOTO_REQUEST = 0x9123 + 2
    const val CHOOSE_REQUEST = 0x9123
    const val TAKE_PHOTO_SYS_REQUEST = 0x9123 + 3
    const val CHOOSE_SYS_REQUEST = 0x9123 + 1

}
