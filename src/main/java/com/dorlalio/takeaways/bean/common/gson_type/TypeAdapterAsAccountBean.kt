package com.dorlalio.takeaways.bean.common.gson_type

import com.dorlalio.takeaways.bean.order.AfterSalesAccountInfo

/**
 * 账户
 */
class TypeAdapterAsAccountBean : TypeAdapterBase<AfterSalesAccountInfo>()
