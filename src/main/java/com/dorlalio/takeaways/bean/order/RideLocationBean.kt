/*
 * Holds a rider's current and previous longitude and latitude plus an order status; toString
 * prints them all in one brace-delimited line.
 */
package com.dorlalio.takeaways.bean.order

class RideLocationBean {
    //骑手经度
    var lng: Double = 0.0
    //骑手纬度
    var lat: Double = 0.0
    //骑手前一次经度
    var pre_lng: Double = 0.0
    //骑手前一次纬度
    var pre_lat: Double = 0.0
    var order_status: Int = 0

    override fun toString(): String {
        return "{lat:$lat, lng:$lng, pre_lat:$pre_lat, pre_lng:$pre_lng, status:$order_status}"
    }
}
