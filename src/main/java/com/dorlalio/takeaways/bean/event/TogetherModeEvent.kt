package com.dorlalio.takeaways.bean.event

/**
 * 一起模式事件
 */
class TogetherModeEvent(var token: String?, var edit: Boolean)
