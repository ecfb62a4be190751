package com.dorlalio.takeaways.bean.order

/** The account an after-sales refund goes to (read with the refund info, not shown yet). */
class AfterSalesAccountInfo
