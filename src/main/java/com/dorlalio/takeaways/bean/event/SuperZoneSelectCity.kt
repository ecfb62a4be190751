/*
 * City selection event whose from field starts at 1 until a sender overwrites it.
 */
package com.dorlalio.takeaways.bean.event

/**
 * 选择城市事件
 *
 */
class SuperZoneSelectCity {

    var from = 0x00000001
}
