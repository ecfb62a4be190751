/*
 * Wraps a status, a message and a list of shop detail entries.
 */
package com.dorlalio.common.model

data class DataSuperStoreProduct(
    var status: Int,
    var msg: String,
    var data: List<Data_WaiMai_ShopDetail.DetailEntity>,
)
