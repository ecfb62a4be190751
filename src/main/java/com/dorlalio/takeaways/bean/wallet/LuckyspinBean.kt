package com.dorlalio.takeaways.bean.wallet

import com.dorlalio.takeaways.bean.common.MultiStringBean

/**
 * Data holder with a nullable id, a MultiStringBean title and a type that defaults to 1.
 */
class LuckyspinBean {

    var id: Int? = null
    var title: MultiStringBean? = null
    var type = 1
}
