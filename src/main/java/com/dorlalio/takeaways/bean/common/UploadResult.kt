/*
 * Subclasses UploadBean without adding members, which gives it its own type name.
 */
package com.dorlalio.takeaways.bean.common

import com.dorlalio.library.upload.bean.UploadBean

class UploadResult : UploadBean() {
}
