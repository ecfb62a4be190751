/*
 * Presenter that pairs the given view with a new CityExpressModel.
 */
package com.dorlalio.takeaways.module.cityexpress

class CityExpressPresenter(v: CityExpressContract.View) : CityExpressContract.Presenter(v, CityExpressModel()) {

}
