/*
 * Extends Product with the store that offers the recommended product.
 */
package com.dorlalio.takeaways.bean.recommend

import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.store.Store

class RecommendProductBean: Product() {

    var store_info: Store? = null

}
