/*
 * Wraps a list of buyer label beans under the key tagList.
 */
package com.dorlalio.common.model

import com.dorlalio.takeaways.bean.BuyerLabelBean

data class Response_Buyer_Label(
    var tagList: List<BuyerLabelBean>
)
