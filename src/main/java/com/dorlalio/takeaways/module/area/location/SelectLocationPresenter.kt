/*
 * Presenter built with a new SelectLocationModel; adds no behaviour.
 */
package com.dorlalio.takeaways.module.area.location

class SelectLocationPresenter(v: SelectLocationContract.View) :
    SelectLocationContract.Presenter(v, SelectLocationModel()) {

}
