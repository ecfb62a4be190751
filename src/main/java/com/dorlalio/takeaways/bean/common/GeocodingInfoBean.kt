/*
 * Holds the nullable list of GeocodingResultBean entries, which is null until assigned.
 */
package com.dorlalio.takeaways.bean.common

/**
 * 通过经纬度获取地址列表
 */
class GeocodingInfoBean {
    var results: ArrayList<GeocodingResultBean>? = null
}
