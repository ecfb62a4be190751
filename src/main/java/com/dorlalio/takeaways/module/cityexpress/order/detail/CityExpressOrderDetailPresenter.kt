/*
 * Presenter for the detail contract, built with a new, empty detail model.
 */
package com.dorlalio.takeaways.module.cityexpress.order.detail

class CityExpressOrderDetailPresenter (v: CityExpressOrderDetailContract.View) : CityExpressOrderDetailContract.Presenter(v, CityExpressOrderDetailModel())
