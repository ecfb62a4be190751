/*
 * Model for the detail contract; it adds no members to the base model.
 */
package com.dorlalio.takeaways.module.cityexpress.order.detail

class CityExpressOrderDetailModel : CityExpressOrderDetailContract.Model
