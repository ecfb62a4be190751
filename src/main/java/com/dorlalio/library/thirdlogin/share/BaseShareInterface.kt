/*
 * Base for each platform's share class: it holds the ThirdHelper and declares share(), which
 * returns whether sharing began.
 */
package com.dorlalio.library.thirdlogin.share

import com.dorlalio.library.thirdlogin.ThirdHelper
import com.dorlalio.library.thirdlogin.bean.ShareItem

abstract class BaseShareInterface(protected var thirdHelper: ThirdHelper) {
    abstract fun share(shareItem: ShareItem): Boolean

}
