/*
 * A java.util.Timer that also carries the ReportBean it was created for and an optional callback
 * taking a list of ReportComposeBean; setCallBack replaces that callback after construction.
 */
package com.dorlalio.library.report.timer

import com.dorlalio.library.report.entity.ReportBean
import com.dorlalio.library.report.entity.ReportComposeBean
import java.util.Timer

class ReportTimer constructor(reportBean: ReportBean, callback: ((list: List<ReportComposeBean>) -> Unit)?) : Timer() {

    var reportItem: ReportBean
    var back: ((list: List<ReportComposeBean>) -> Unit)? = null

    init {
        this.reportItem = reportBean
        this.back = callback
    }

    fun setCallBack(callback: ((list: List<ReportComposeBean>) -> Unit)?) {
        this.back = callback
    }
}
